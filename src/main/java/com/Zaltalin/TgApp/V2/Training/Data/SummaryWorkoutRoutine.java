/*
 * Carries four counts that sum up a finished session: session number, week, total exercises and
 * exercises completed. They are set once in the constructor and have only getters, so callers
 * cannot change them afterwards, and the Parcelable side lets the summary travel in an Intent or
 * Bundle.
 */
package com.Zaltalin.TgApp.V2.Training.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Resumen de la sesion que se muestra al finalizar la rutina.
 */
public class SummaryWorkoutRoutine implements Parcelable {

    private int numberSession;
    private int numberSessionWeek;
    private int totalExercises;
    private int exercisesCompleted;

    /**
     * Stores the values as given, without range checks; the four parameters are all ints, so
     * swapping two at the call site compiles and silently mixes them up.
     */
    public SummaryWorkoutRoutine(int numberSession, int numberSessionWeek, int totalExercises, int exercisesCompleted) {
        this.numberSession = numberSession;
        this.numberSessionWeek = numberSessionWeek;
        this.totalExercises = totalExercises;
        this.exercisesCompleted = exercisesCompleted;
    }

    public int getNumberSession() { return numberSession; }
    public int getNumberSessionWeek() { return numberSessionWeek; }
    public int getTotalExercises() { return totalExercises; }
    public int getExercisesCompleted() { return exercisesCompleted; }

    /**
     * Reads the four ints in the same order writeToParcel writes them.
     */
    protected SummaryWorkoutRoutine(Parcel in) {
        numberSession = in.readInt();
        numberSessionWeek = in.readInt();
        totalExercises = in.readInt();
        exercisesCompleted = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numberSession);
        dest.writeInt(numberSessionWeek);
        dest.writeInt(totalExercises);
        dest.writeInt(exercisesCompleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the summary from a Parcel; newArray only sizes an empty array.
     */
    public static final Creator<SummaryWorkoutRoutine> CREATOR = new Creator<SummaryWorkoutRoutine>() {
        @Override
        public SummaryWorkoutRoutine createFromParcel(Parcel in) {
            return new SummaryWorkoutRoutine(in);
        }

        @Override
        public SummaryWorkoutRoutine[] newArray(int size) {
            return new SummaryWorkoutRoutine[size];
        }
    };
}
