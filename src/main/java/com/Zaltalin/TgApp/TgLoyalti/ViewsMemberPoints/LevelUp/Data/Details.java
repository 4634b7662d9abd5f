/*
 * Holds the six texts describing a member's current level and the next one (icon, names, colors
 * and a date), and makes them Parcelable so they can travel between Android components. The fields
 * are filled either by the full constructor or by the setters after the empty constructor, as
 * LevelUpInteractorImpl does. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data;

import android.os.Parcel;
import android.os.Parcelable;

public class Details implements Parcelable {
    private String icon;
    private String currentLevelName;
    private String currentLevelColor;
    private String nextLevelName;
    private String nextLevelColor;
    private String nextLevelDate;

    /**
     * Leaves every field null until the setters fill it, so details requested before any server
     * reply have all fields null.
     */
    public Details() {
    }

    public Details(String icon, String currentLevelName, String currentLevelColor, String nextLevelName, String nextLevelColor, String nextLevelDate) {
        this.icon = icon;
        this.currentLevelName = currentLevelName;
        this.currentLevelColor = currentLevelColor;
        this.nextLevelName = nextLevelName;
        this.nextLevelColor = nextLevelColor;
        this.nextLevelDate = nextLevelDate;
    }

    /**
     * A Parcel carries no field names, so values are matched by position only. Swapping two reads
     * here without swapping the matching writes would put, for example, the level color into the
     * level name.
     */
    protected Details(Parcel in) {
        icon = in.readString();
        currentLevelName = in.readString();
        currentLevelColor = in.readString();
        nextLevelName = in.readString();
        nextLevelColor = in.readString();
        nextLevelDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(currentLevelName);
        dest.writeString(currentLevelColor);
        dest.writeString(nextLevelName);
        dest.writeString(nextLevelColor);
        dest.writeString(nextLevelDate);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this field by name to rebuild instances from a Parcel, and newArray
     * supplies typed arrays.
     */
    public static final Creator<Details> CREATOR = new Creator<Details>() {
        @Override
        public Details createFromParcel(Parcel in) {
            return new Details(in);
        }

        @Override
        public Details[] newArray(int size) {
            return new Details[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCurrentLevelName() {
        return currentLevelName;
    }

    public void setCurrentLevelName(String currentLevelName) {
        this.currentLevelName = currentLevelName;
    }

    public String getCurrentLevelColor() {
        return currentLevelColor;
    }

    public void setCurrentLevelColor(String currentLevelColor) {
        this.currentLevelColor = currentLevelColor;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public String getNextLevelColor() {
        return nextLevelColor;
    }

    public void setNextLevelColor(String nextLevelColor) {
        this.nextLevelColor = nextLevelColor;
    }

    public String getNextLevelDate() {
        return nextLevelDate;
    }

    public void setNextLevelDate(String nextLevelDate) {
        this.nextLevelDate = nextLevelDate;
    }
}
