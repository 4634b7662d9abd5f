package com.Zaltalin.TgApp.V2.FreeTrainingSection.Data;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

/**
 * Fila del entreno libre: una opcion (correr, deportes) o, si registrado, una actividad ya
 * registrada por el socio (tipo run, sport, aadd o template).
 */
public class FreeTrainingItem implements ISecctionListView {

    private String tipo;
    private String nombre;
    private String dateCompleted;
    private int duration;
    private double distance;
    private boolean registrado;

    public FreeTrainingItem(String tipo, String nombre) {
        this.tipo = tipo;
        this.nombre = nombre;
    }

    public String getTipo() { return tipo; }
    public String getNombre() { return nombre; }
    public String getDateCompleted() { return dateCompleted; }
    public int getDuration() { return duration; }
    public double getDistance() { return distance; }
    public boolean isRegistrado() { return registrado; }

    @Override
    public boolean isSecction() {
        return false;
    }
}
