package com.Zaltalin.TgApp.V2.Training.Data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Cabecera de una sesion de entrenamiento y sus ejercicios, tal y como la envia el servidor.
 */
public class Session implements Parcelable {

    private int idWorkoutHeader;       // Id del entrenamiento asignado al socio
    private int numberSession;         // Numero de la sesion dentro del entrenamiento
    private int numberSessionWeek;     // Semana de la sesion
    private int numberSessionDay;      // Dia de la sesion dentro de la semana
    private int sessionState;          // 0 pendiente, 1 actual, 2 realizada
    private int lapInCircuit;          // Vueltas que quedan del circuito
    private boolean allowEdit;         // El socio puede editar la rutina
    private ArrayList<ExercisePhase> exercises = new ArrayList<>();

    /**
     * Lee la sesion del JSON del servidor; una clave que falta deja su valor por defecto.
     */
    public Session(JSONObject json) {
        idWorkoutHeader = json.optInt("idWorkoutHeader");
        numberSession = json.optInt("numberSession");
        numberSessionWeek = json.optInt("numberSessionWeek");
        numberSessionDay = json.optInt("numberSessionDay");
        sessionState = json.optInt("sessionState");
        lapInCircuit = json.optInt("lapInCircuit");
        allowEdit = json.optBoolean("allowEdit");
        if (json.optJSONArray("exercises") != null) {
            exercises = new Gson().fromJson(json.optJSONArray("exercises").toString(),
                    new TypeToken<ArrayList<ExercisePhase>>() {
                    }.getType());
        }
    }

    public int getIdWorkoutHeader() { return idWorkoutHeader; }
    public int getNumberSession() { return numberSession; }
    public int getNumberSessionWeek() { return numberSessionWeek; }
    public int getNumberSessionDay() { return numberSessionDay; }
    public int getSessionState() { return sessionState; }
    public int getLapInCircuit() { return lapInCircuit; }
    public void setLapInCircuit(int lapInCircuit) { this.lapInCircuit = lapInCircuit; }
    public boolean isAllowEdit() { return allowEdit; }
    public ArrayList<ExercisePhase> getExercises() { return exercises; }

    protected Session(Parcel in) {
        idWorkoutHeader = in.readInt();
        numberSession = in.readInt();
        numberSessionWeek = in.readInt();
        numberSessionDay = in.readInt();
        sessionState = in.readInt();
        lapInCircuit = in.readInt();
        allowEdit = in.readByte() != 0;
        exercises = in.createTypedArrayList(ExercisePhase.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idWorkoutHeader);
        dest.writeInt(numberSession);
        dest.writeInt(numberSessionWeek);
        dest.writeInt(numberSessionDay);
        dest.writeInt(sessionState);
        dest.writeInt(lapInCircuit);
        dest.writeByte((byte) (allowEdit ? 1 : 0));
        dest.writeTypedList(exercises);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
