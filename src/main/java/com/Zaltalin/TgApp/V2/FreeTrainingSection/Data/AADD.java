/*
 * Carries one schedule entry as a row of the free-training list and can pass between Android
 * components as a Parcelable. It is always a data row, since isSecction returns false, and its
 * only constructor reads from a Parcel.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Data;

import android.os.Parcel;
import android.os.Parcelable;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

/**
 * Clase (AADD) del horario del dia que el socio puede registrar como entreno libre. La duracion
 * va en segundos.
 */
public class AADD implements Parcelable, ISecctionListView {

    private int id;
    private int idHorario;
    private String actividad;
    private String hInicio;
    private int duracion;
    private String urlAADD;

    /**
     * Reads int, int, string, string, int, string, which must match the write order in
     * writeToParcel; adding a field means changing both methods at the same position.
     */
    protected AADD(Parcel in) {
        id = in.readInt();
        idHorario = in.readInt();
        actividad = in.readString();
        hInicio = in.readString();
        duracion = in.readInt();
        urlAADD = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(idHorario);
        dest.writeString(actividad);
        dest.writeString(hInicio);
        dest.writeInt(duracion);
        dest.writeString(urlAADD);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays when unparceling, so it
     * must stay public and named CREATOR.
     */
    public static final Creator<AADD> CREATOR = new Creator<AADD>() {
        @Override
        public AADD createFromParcel(Parcel in) {
            return new AADD(in);
        }

        @Override
        public AADD[] newArray(int size) {
            return new AADD[size];
        }
    };

    public int getId() { return id; }
    public int getIdHorario() { return idHorario; }
    public String getActividad() { return actividad; }
    public String gethInicio() { return hInicio; }
    public int getDuracion() { return duracion; }
    public String getUrlAADD() { return urlAADD; }

    @Override
    public boolean isSecction() {
        return false;
    }
}
