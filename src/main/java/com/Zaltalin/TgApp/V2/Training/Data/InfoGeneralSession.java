/*
 * Holds the name, objective and week count of the assigned workout, either read from a server
 * JSONObject or restored from a Parcel. A missing JSON key leaves empty text or 0.
 */
package com.Zaltalin.TgApp.V2.Training.Data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Datos generales del entrenamiento asignado que acompanan a las sesiones: nombre, objetivo y
 * semanas.
 */
public class InfoGeneralSession implements Parcelable {

    private String nameWorkout = "";
    private String objective = "";
    private int numberWeeks;

    public InfoGeneralSession() {
    }

    /**
     * Expects a non-null json; each opt call returns its default instead of throwing when a key is
     * absent or cannot be converted.
     */
    public InfoGeneralSession(JSONObject json) {
        nameWorkout = json.optString("nameWorkout");
        objective = json.optString("objective");
        numberWeeks = json.optInt("numberWeeks");
    }

    /**
     * Must read in writeToParcel's order: two strings, then the int.
     */
    protected InfoGeneralSession(Parcel in) {
        nameWorkout = in.readString();
        objective = in.readString();
        numberWeeks = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameWorkout);
        dest.writeString(objective);
        dest.writeInt(numberWeeks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InfoGeneralSession> CREATOR = new Creator<InfoGeneralSession>() {
        @Override
        public InfoGeneralSession createFromParcel(Parcel in) {
            return new InfoGeneralSession(in);
        }

        @Override
        public InfoGeneralSession[] newArray(int size) {
            return new InfoGeneralSession[size];
        }
    };
}
