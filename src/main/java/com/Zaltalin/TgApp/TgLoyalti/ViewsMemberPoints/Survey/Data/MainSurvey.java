/*
 * Holds the texts and settings shown at the start of the survey as a Parcelable: title, date,
 * hour, points feedback, the button labels, the center, and one integer, unsuscribeButtonAction.
 * Values enter through the full constructor or the setters, are flattened by writeToParcel, and
 * are rebuilt by CREATOR through the Parcel constructor. That constructor reads fields in exactly
 * the order writeToParcel writes them: ten strings, with the single int in sixth place. Any new
 * field must be added at the same position in both methods. The empty constructor leaves every
 * string null and the int at 0.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Esta clase se utiliza para obtener los datos del inicio de la Encuesta
 */
public class MainSurvey implements Parcelable {

    // Atributos
    private String title;
    private String date;
    private String hour;
    private String pointsFeedbackText;
    private String pointsFeedback;
    /**
     * The only non-String field; it is written with writeInt and read with readInt, so its slot in
     * the parcel sequence is an int, not a string.
     */
    private int unsuscribeButtonAction;
    private String unsuscribeButtonText;
    private String skipButtonText;
    private String nextButtonText;
    private String sendButtonText;
    private String center;

    // Requerido

    public MainSurvey() {
    }

    // Constructor
    public MainSurvey(String title, String date, String hour, String pointsFeedbackText, String pointsFeedback,
                      int unsuscribeButtonAction, String unsuscribeButtonText, String skipButtonText, String nextButtonText,
                      String sendButtonText, String center) {
        this.title = title;
        this.date = date;
        this.hour = hour;
        this.pointsFeedbackText = pointsFeedbackText;
        this.pointsFeedback = pointsFeedback;
        this.unsuscribeButtonAction = unsuscribeButtonAction;
        this.unsuscribeButtonText = unsuscribeButtonText;
        this.skipButtonText = skipButtonText;
        this.nextButtonText = nextButtonText;
        this.sendButtonText = sendButtonText;
        this.center = center;
    }

    //Constructor que recibe un objeto Parcel.
    protected MainSurvey(Parcel in) {
        // Parcel stores no field names, only a sequence, so each read must match the write at the
        // same position. For example, moving readInt above readString for pointsFeedback would
        // read string data as the int and shift every later field.
        title = in.readString();
        date = in.readString();
        hour = in.readString();
        pointsFeedbackText = in.readString();
        pointsFeedback = in.readString();
        unsuscribeButtonAction = in.readInt();
        unsuscribeButtonText = in.readString();
        skipButtonText = in.readString();
        nextButtonText = in.readString();
        sendButtonText = in.readString();
        center = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and must stay identical to the Parcel constructor.
        // writeString accepts null, so fields left unset come back as null after the round trip.
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(hour);
        dest.writeString(pointsFeedbackText);
        dest.writeString(pointsFeedback);
        dest.writeInt(unsuscribeButtonAction);
        dest.writeString(unsuscribeButtonText);
        dest.writeString(skipButtonText);
        dest.writeString(nextButtonText);
        dest.writeString(sendButtonText);
        dest.writeString(center);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and an int, with no file descriptors
        // that would need a content flag.
        return 0;
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling, so
     * renaming or removing it makes the object unreadable from a Parcel.
     */
    public static final Creator<MainSurvey> CREATOR = new Creator<MainSurvey>() {
        @Override
        public MainSurvey createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which does all the reading.
            return new MainSurvey(in);
        }

        @Override
        public MainSurvey[] newArray(int size) {
            // Supplies a typed array of the requested size, every element null, for unparceling
            // arrays of this class.
            return new MainSurvey[size];
        }
    };

    // GETTER AND SETTER
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getPointsFeedbackText() {
        return pointsFeedbackText;
    }

    public void setPointsFeedbackText(String pointsFeedbackText) {
        this.pointsFeedbackText = pointsFeedbackText;
    }

    public String getPointsFeedback() {
        return pointsFeedback;
    }

    public void setPointsFeedback(String pointsFeedback) {
        this.pointsFeedback = pointsFeedback;
    }

    public int getUnsuscribeButtonAction() {
        return unsuscribeButtonAction;
    }

    public void setUnsuscribeButtonAction(int unsuscribeButtonAction) {
        this.unsuscribeButtonAction = unsuscribeButtonAction;
    }

    public String getUnsuscribeButtonText() {
        return unsuscribeButtonText;
    }

    public void setUnsuscribeButtonText(String unsuscribeButtonText) {
        this.unsuscribeButtonText = unsuscribeButtonText;
    }

    public String getSkipButtonText() {
        return skipButtonText;
    }

    public void setSkipButtonText(String skipButtonText) {
        this.skipButtonText = skipButtonText;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public void setNextButtonText(String nextButtonText) {
        this.nextButtonText = nextButtonText;
    }

    public String getSendButtonText() {
        return sendButtonText;
    }

    public void setSendButtonText(String sendButtonText) {
        this.sendButtonText = sendButtonText;
    }

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }
}
