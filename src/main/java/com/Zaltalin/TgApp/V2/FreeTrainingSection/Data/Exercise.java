/*
 * Holds a sport's id, name and image URL and passes between Android components as a Parcelable;
 * unlike the list row classes, it does not implement ISecctionListView.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deporte que el socio puede registrar como entreno libre.
 */
public class Exercise implements Parcelable {

    private int id;
    private String nombre;
    private String ejerIMGURL;

    /**
     * Reads id, name and image URL in the same order writeToParcel writes them, so the two methods
     * must change together.
     */
    protected Exercise(Parcel in) {
        id = in.readInt();
        nombre = in.readString();
        ejerIMGURL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nombre);
        dest.writeString(ejerIMGURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by name when unparceling, so it must remain public static CREATOR.
     */
    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel in) {
            return new Exercise(in);
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };

    public int getId() { return id; }
    public String getNombre() { return nombre; }
    public String getEjerIMGURL() { return ejerIMGURL; }
}
