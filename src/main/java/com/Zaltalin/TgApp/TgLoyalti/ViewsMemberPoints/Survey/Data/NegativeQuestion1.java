/*
 * Carries the data of the first negative-branch survey screen as a Parcelable: an icon, a title, a
 * placeholder, a button text and two int flags, isActive and isSend. In the parcel the sequence is
 * int, title, icon, placeholder, int, buttonText. The six-argument constructor instead takes icon
 * before title, so callers follow the constructor's order, not the parcel's.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data;

import android.os.Parcel;
import android.os.Parcelable;

//NEGATIVA
public class NegativeQuestion1 implements Parcelable {

    // Atributos
    private int isActive;
    private String icon;
    private String title;
    private String placeholder;
    private int isSend;
    private String buttonText;

    // Constructor
    public NegativeQuestion1() {
    }

    // Constructor
    public NegativeQuestion1(int isActive, String icon, String title, String placeholder, int isSend,
                             String buttonText) {
        this.isActive = isActive;
        this.icon = icon;
        this.title = title;
        this.placeholder = placeholder;
        this.isSend = isSend;
        this.buttonText = buttonText;
    }

    //Constructor que recibe un objeto Parcel.
    protected NegativeQuestion1(Parcel in) {
        // Reads title before icon to mirror writeToParcel. Both are strings, so swapping just
        // these two reads raises no error; it silently exchanges the title and icon values after a
        // round trip.
        isActive = in.readInt();
        title = in.readString();
        icon = in.readString();
        placeholder = in.readString();
        isSend = in.readInt();
        buttonText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is int, string, string, string, int, string, and the Parcel constructor
        // must consume exactly that sequence.
        dest.writeInt(isActive);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(placeholder);
        dest.writeInt(isSend);
        dest.writeString(buttonText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances, including arrays via
     * newArray, from a Parcel.
     */
    public static final Creator<NegativeQuestion1> CREATOR = new Creator<NegativeQuestion1>() {
        @Override
        public NegativeQuestion1 createFromParcel(Parcel in) {
            return new NegativeQuestion1(in);
        }

        @Override
        public NegativeQuestion1[] newArray(int size) {
            return new NegativeQuestion1[size];
        }
    };

    // GETTERS AND SETTERS
    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
