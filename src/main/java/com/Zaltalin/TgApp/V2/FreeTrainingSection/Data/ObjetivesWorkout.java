/*
 * Holds a workout objective's family id, name and description. It appears as a data row in the
 * free-training list, since isSecction is false, and passes between components as a Parcelable.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Data;

import android.os.Parcel;
import android.os.Parcelable;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

/**
 * Objetivo de entreno (familia de plantillas de rutina).
 */
public class ObjetivesWorkout implements Parcelable, ISecctionListView {

    private int idFamilia;
    private String nombre;
    private String descripcion;

    /**
     * The field order here, an int and then two strings, must match writeToParcel exactly, or
     * values land in the wrong fields.
     */
    protected ObjetivesWorkout(Parcel in) {
        idFamilia = in.readInt();
        nombre = in.readString();
        descripcion = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idFamilia);
        dest.writeString(nombre);
        dest.writeString(descripcion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ObjetivesWorkout> CREATOR = new Creator<ObjetivesWorkout>() {
        @Override
        public ObjetivesWorkout createFromParcel(Parcel in) {
            return new ObjetivesWorkout(in);
        }

        @Override
        public ObjetivesWorkout[] newArray(int size) {
            return new ObjetivesWorkout[size];
        }
    };

    public int getIdFamilia() { return idFamilia; }
    public String getNombre() { return nombre; }
    public String getDescripcion() { return descripcion; }

    /**
     * FreeTrainingAdapter shows the name as the title and the description as the subtitle for this
     * row.
     */
    @Override
    public boolean isSecction() {
        return false;
    }
}
