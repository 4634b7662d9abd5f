/*
 * Holds the texts of one survey question (title, icon, input placeholder, button label) and an
 * isActive flag, and carries them between screens as a Parcelable. The Parcel constructor reads
 * the int and then the four strings in exactly the order writeToParcel writes them. Since four
 * strings sit side by side, a swapped pair would pass unnoticed, with placeholder and buttonText
 * trading places, for example. The no-argument constructor and the setters allow building an
 * instance by hand.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data;

import android.os.Parcel;
import android.os.Parcelable;

//POSITIVA 2: pregunta de texto libre
public class PositiveQuestion2 implements Parcelable {

    // Atributos
    private int isActive;
    private String title;
    private String icon;
    private String placeholder;
    private String buttonText;

    // Constructor
    public PositiveQuestion2() {
    }

    //Constructor que recibe un objeto Parcel.
    protected PositiveQuestion2(Parcel in) {
        // Mismo orden que writeToParcel
        isActive = in.readInt();
        title = in.readString();
        icon = in.readString();
        placeholder = in.readString();
        buttonText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to be added at the same position here and in the Parcel constructor.
        dest.writeInt(isActive);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(placeholder);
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
    public static final Creator<PositiveQuestion2> CREATOR = new Creator<PositiveQuestion2>() {
        @Override
        public PositiveQuestion2 createFromParcel(Parcel in) {
            return new PositiveQuestion2(in);
        }

        @Override
        public PositiveQuestion2[] newArray(int size) {
            // Arrays come back with every entry null; Android fills them.
            return new PositiveQuestion2[size];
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

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
