/*
 * Holds one referred friend, built from the referrals reply by the public constructor or rebuilt
 * from a Parcel by CREATOR. writeToParcel and the protected constructor move the five strings in a
 * fixed order. This lets the object be put in an Intent and read back whole on the detail screen.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Un amigo referido: nombre, texto, puntos que ha dado y sus visitas (historyVisits, un array JSON
 * de fechas guardado como texto). Viaja entre pantallas como Parcelable.
 */
public class ReferredData implements Parcelable {

    private String icon;
    private String name;
    private String text;
    private String points;
    private String historyVisits;

    /**
     * The arguments are stored as given; historyVisits stays unparsed text until the detail
     * interactor turns it into a JSON array.
     */
    public ReferredData(String icon, String name, String text, String points, String historyVisits) {
        this.icon = icon;
        this.name = name;
        this.text = text;
        this.points = points;
        this.historyVisits = historyVisits;
    }

    protected ReferredData(Parcel in) {
        // Mismo orden que writeToParcel
        icon = in.readString();
        name = in.readString();
        text = in.readString();
        points = in.readString();
        historyVisits = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string comes back as null, because Parcel.writeString records null apart from
        // text.
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeString(text);
        dest.writeString(points);
        dest.writeString(historyVisits);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReferredData> CREATOR = new Creator<ReferredData>() {
        @Override
        public ReferredData createFromParcel(Parcel in) {
            return new ReferredData(in);
        }

        @Override
        public ReferredData[] newArray(int size) {
            return new ReferredData[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getPoints() {
        return points;
    }

    public String getHistoryVisits() {
        return historyVisits;
    }
}
