/*
 * Carries the data of the first positive-branch survey screen as a Parcelable: title, icon, a
 * staffList string, a button text and two int flags, isActive and isSend. The full constructor,
 * writeToParcel and the Parcel constructor all use the same order: int, title, icon, staffList,
 * int, buttonText. The empty constructor leaves strings null and flags 0.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data;

import android.os.Parcel;
import android.os.Parcelable;

//POSITIVA
public class PositiveQuestion1 implements Parcelable {

    //Atributos
    private int isActive;
    private String title;
    private String icon;
    /**
     * Kept as one String, and this class does no parsing of it.
     * IOption1PositiveInteractor.getDataSpinnerStaff receives the whole object and reports a list
     * of ObjetoSpinner back to its listener.
     */
    private String staffList;
    private int isSend;
    private String buttonText;

    // Constructor
    public PositiveQuestion1() {
    }

    // Constructor
    public PositiveQuestion1(int isActive, String title, String icon, String staffList, int isSend, String buttonText) {
        this.isActive = isActive;
        this.title = title;
        this.icon = icon;
        this.staffList = staffList;
        this.isSend = isSend;
        this.buttonText = buttonText;
    }

    //Constructor que recibe un objeto Parcel.
    protected PositiveQuestion1(Parcel in) {
        // Must read in the same order writeToParcel writes. A mismatch between the two string
        // reads would silently exchange values, because the parcel holds no field names.
        isActive = in.readInt();
        title = in.readString();
        icon = in.readString();
        staffList = in.readString();
        isSend = in.readInt();
        buttonText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the parcel layout; any added field needs a matching read at the same position in
        // the Parcel constructor.
        dest.writeInt(isActive);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(staffList);
        dest.writeInt(isSend);
        dest.writeString(buttonText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name when unparceling; it rebuilds single objects through the Parcel
     * constructor and supplies arrays of null elements.
     */
    public static final Creator<PositiveQuestion1> CREATOR = new Creator<PositiveQuestion1>() {
        @Override
        public PositiveQuestion1 createFromParcel(Parcel in) {
            return new PositiveQuestion1(in);
        }

        @Override
        public PositiveQuestion1[] newArray(int size) {
            return new PositiveQuestion1[size];
        }
    };

    // GETTER And SETTER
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

    public String getStaffList() {
        return staffList;
    }

    public void setStaffList(String staffList) {
        this.staffList = staffList;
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
