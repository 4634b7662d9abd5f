/*
 * Holds one visit date and writes it to a Parcel as a single string, so lists of visits can travel
 * in Intent extras; the Parcel constructor reads that same field back, and CREATOR rebuilds
 * instances and arrays from a Parcel.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Una visita al club, por su fecha. Parcelable para pasar la lista al detalle.
 */
public class HistoryVisits implements Parcelable {

    private String date;

    public HistoryVisits(String date) {
        this.date = date;
    }

    /**
     * Must read fields in the same order writeToParcel writes them, so any new field has to be
     * added to both methods in matching positions.
     */
    protected HistoryVisits(Parcel in) {
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HistoryVisits> CREATOR = new Creator<HistoryVisits>() {
        @Override
        public HistoryVisits createFromParcel(Parcel in) {
            return new HistoryVisits(in);
        }

        @Override
        public HistoryVisits[] newArray(int size) {
            return new HistoryVisits[size];
        }
    };

    public String getDate() {
        return date;
    }
}
