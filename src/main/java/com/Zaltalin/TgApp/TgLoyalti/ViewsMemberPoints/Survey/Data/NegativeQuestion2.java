/*
 * Holds the texts of one survey question (title, icon, button label) plus an isActive flag, and
 * carries them between screens as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same field order and types: the int first, then title, icon and buttonText. Swapping two
 * strings would silently mix up their values. The public no-argument constructor and the setters
 * allow building an instance by hand.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data;

import android.os.Parcel;
import android.os.Parcelable;

//NEGATIVA 2: pregunta con un boton si/no
public class NegativeQuestion2 implements Parcelable {

    // Atributos
    private int isActive;
    private String title;
    private String icon;
    private String buttonText;

    // Constructor
    public NegativeQuestion2() {
    }

    //Constructor que recibe un objeto Parcel.
    protected NegativeQuestion2(Parcel in) {
        // Mismo orden que writeToParcel
        isActive = in.readInt();
        title = in.readString();
        icon = in.readString();
        buttonText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be added at the same position here and in the Parcel constructor.
        dest.writeInt(isActive);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(buttonText);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android rebuilds instances through this public static field, which must be named CREATOR.
     */
    public static final Creator<NegativeQuestion2> CREATOR = new Creator<NegativeQuestion2>() {
        @Override
        public NegativeQuestion2 createFromParcel(Parcel in) {
            return new NegativeQuestion2(in);
        }

        @Override
        public NegativeQuestion2[] newArray(int size) {
            // Arrays come back with every entry null; Android fills them.
            return new NegativeQuestion2[size];
        }
    };

    // GETTERS AND SETTERS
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

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
