package com.Zaltalin.TgApp.V2.Training.Data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Una serie realizada de un ejercicio, con las claves del JSON del servidor (se lee con Gson).
 */
public class EditSeries implements Parcelable {

    private int id;
    @SerializedName("datePerformed")
    private String dateCompleted = "";
    private int numberSeries;
    private String rhythm = "";
    private int load;
    private String numberRepetition = "0";
    private int duration;      // Segundos
    private int distance;
    private int pulse;
    private int rest;          // Las series de cardio envian su tiempo como descanso
    private int idDetail;      // Id del ejercicio dentro de la sesion

    /**
     * Serie nueva: numberSeries es el numero de series que ya tiene el ejercicio.
     */
    public EditSeries(int numberSeries, int idDetail) {
        this.numberSeries = numberSeries;
        this.idDetail = idDetail;
    }

    public int getId() { return id; }
    public String getDateCompleted() { return dateCompleted; }
    public int getNumberSeries() { return numberSeries; }
    public String getRhythm() { return rhythm; }
    public int getLoad() { return load; }
    public void setLoad(int load) { this.load = load; }
    public String getNumberRepetition() { return numberRepetition; }
    public void setNumberRepetition(String numberRepetition) { this.numberRepetition = numberRepetition; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getPulse() { return pulse; }
    public void setPulse(int pulse) { this.pulse = pulse; }
    public int getIdDetail() { return idDetail; }

    // Tiempo de la serie: la duracion, o el descanso en las series de cardio, que lo envian asi
    public int getDuration() { return duration != 0 ? duration : rest; }
    public void setDuration(int duration) { this.duration = duration; }

    protected EditSeries(Parcel in) {
        id = in.readInt();
        dateCompleted = in.readString();
        numberSeries = in.readInt();
        rhythm = in.readString();
        load = in.readInt();
        numberRepetition = in.readString();
        duration = in.readInt();
        distance = in.readInt();
        pulse = in.readInt();
        rest = in.readInt();
        idDetail = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(dateCompleted);
        dest.writeInt(numberSeries);
        dest.writeString(rhythm);
        dest.writeInt(load);
        dest.writeString(numberRepetition);
        dest.writeInt(duration);
        dest.writeInt(distance);
        dest.writeInt(pulse);
        dest.writeInt(rest);
        dest.writeInt(idDetail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EditSeries> CREATOR = new Creator<EditSeries>() {
        @Override
        public EditSeries createFromParcel(Parcel in) {
            return new EditSeries(in);
        }

        @Override
        public EditSeries[] newArray(int size) {
            return new EditSeries[size];
        }
    };
}
