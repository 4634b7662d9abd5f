/*
 * Holds one exercise of a session, filled by Gson from the server JSON through its field names and
 * passed between screens as a Parcelable. isSecction returning false marks it as an item row
 * rather than a section header in lists typed by ISecctionListView. Through its own methods, only
 * numberRepetition and select can change after creation; the other fields come from Gson or from
 * the Parcel constructor. The Parcel constructor and writeToParcel must keep the same field order
 * and types, because the Parcel carries values without names.
 */
package com.Zaltalin.TgApp.V2.Training.Data;

import android.os.Parcel;
import android.os.Parcelable;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

/**
 * Un ejercicio de la sesion (una fila del listado de la rutina). Los nombres de los campos son
 * las claves del JSON del servidor, porque se lee y se escribe con Gson.
 */
public class ExercisePhase implements ISecctionListView, Parcelable {

    private int idExerciseDetail;     // Id del ejercicio dentro de la sesion
    private int idExercise;           // Id del ejercicio en el catalogo
    private int idPartWorkout;        // 0 calentamiento, 1 principal, 2 vuelta a la calma
    private int idTypeWorkout;        // 5 fuerza, 6 cardio, 7 flexibilidad, otro: duracion
    private int idGroupMuscle;
    /**
     * Strings start empty, so a key missing from the JSON leaves empty text rather than null.
     */
    private String exercise = "";
    private String execution = "";
    private String colorExecution = "";
    private String groupMuscle = "";
    private String groupMuscleSet = "";
    private String urlExercise = "";
    private String urlExerciseVideo = "";
    /**
     * Read by DetailExerciseInteractorImpl as the series count shown with the chronometer.
     */
    private int numberSerie;
    /**
     * Kept as text and handed on as is for types 5 and 7, so it is never parsed here.
     */
    private String numberRepetition = "";
    private int weightKg;
    private int timeDuration;         // Segundos
    private int timeRestSeconds;
    private int frecuencyObjetive;
    private boolean circuit;
    private int circuitLaps;
    private boolean completed;
    private boolean select;           // Marcado en el listado para borrar o sustituir

    /**
     * A public no-arg constructor lets Gson build each item through it, so the field initializers
     * above run for every parsed exercise.
     */
    public ExercisePhase() {
    }

    /**
     * Always false: every ExercisePhase is an exercise row, never a section header.
     */
    @Override
    public boolean isSecction() {
        return false;
    }

    public int getIdExerciseDetail() { return idExerciseDetail; }
    public int getIdExercise() { return idExercise; }
    public int getIdPartWorkout() { return idPartWorkout; }
    public int getIdTypeWorkout() { return idTypeWorkout; }
    public int getIdGroupMuscle() { return idGroupMuscle; }
    public String getExercise() { return exercise; }
    public String getExecution() { return execution; }
    public String getColorExecution() { return colorExecution; }
    public String getGroupMuscle() { return groupMuscle; }
    public String getGroupMuscleSet() { return groupMuscleSet; }
    public String getUrlExercise() { return urlExercise; }
    public String getUrlExerciseVideo() { return urlExerciseVideo; }
    public int getNumberSerie() { return numberSerie; }
    public String getNumberRepetition() { return numberRepetition; }
    public void setNumberRepetition(String numberRepetition) { this.numberRepetition = numberRepetition; }
    public int getWeightKg() { return weightKg; }
    public int getTimeDuration() { return timeDuration; }
    public int getTimeRestSeconds() { return timeRestSeconds; }
    public int getFrecuencyObjetive() { return frecuencyObjetive; }
    public boolean isCircuit() { return circuit; }
    public int getCircuitLaps() { return circuitLaps; }
    public boolean isCompleted() { return completed; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }

    // Duracion con el formato del cronometro (00:00:40)
    public String getTimeDurationFormat() {
        return Funciones.formatTimer(timeDuration);
    }

    /**
     * Reads in exactly the order writeToParcel writes; moving one read shifts every later value
     * into the wrong field.
     */
    protected ExercisePhase(Parcel in) {
        idExerciseDetail = in.readInt();
        idExercise = in.readInt();
        idPartWorkout = in.readInt();
        idTypeWorkout = in.readInt();
        idGroupMuscle = in.readInt();
        exercise = in.readString();
        execution = in.readString();
        colorExecution = in.readString();
        groupMuscle = in.readString();
        groupMuscleSet = in.readString();
        urlExercise = in.readString();
        urlExerciseVideo = in.readString();
        numberSerie = in.readInt();
        numberRepetition = in.readString();
        weightKg = in.readInt();
        timeDuration = in.readInt();
        timeRestSeconds = in.readInt();
        frecuencyObjetive = in.readInt();
        // Booleans travel as one byte each; any non-zero byte reads back as true.
        circuit = in.readByte() != 0;
        circuitLaps = in.readInt();
        completed = in.readByte() != 0;
        select = in.readByte() != 0;
    }

    /**
     * This order is the contract the Parcel constructor reads, so a new field must go in at the
     * same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idExerciseDetail);
        dest.writeInt(idExercise);
        dest.writeInt(idPartWorkout);
        dest.writeInt(idTypeWorkout);
        dest.writeInt(idGroupMuscle);
        dest.writeString(exercise);
        dest.writeString(execution);
        dest.writeString(colorExecution);
        dest.writeString(groupMuscle);
        dest.writeString(groupMuscleSet);
        dest.writeString(urlExercise);
        dest.writeString(urlExerciseVideo);
        dest.writeInt(numberSerie);
        dest.writeString(numberRepetition);
        dest.writeInt(weightKg);
        dest.writeInt(timeDuration);
        dest.writeInt(timeRestSeconds);
        dest.writeInt(frecuencyObjetive);
        // true becomes 1 and false 0, matching the != 0 test on read.
        dest.writeByte((byte) (circuit ? 1 : 0));
        dest.writeInt(circuitLaps);
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeByte((byte) (select ? 1 : 0));
    }

    /**
     * 0 because the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds items from a Parcel, for example when Session restores its list through
     * createTypedArrayList; newArray only sizes an empty array.
     */
    public static final Creator<ExercisePhase> CREATOR = new Creator<ExercisePhase>() {
        @Override
        public ExercisePhase createFromParcel(Parcel in) {
            return new ExercisePhase(in);
        }

        @Override
        public ExercisePhase[] newArray(int size) {
            return new ExercisePhase[size];
        }
    };
}
