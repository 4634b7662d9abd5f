/*
 * Holds one timetable block of an activity: start and end times as strings, a subtitle, a photo
 * string, an int color, the room, the difficulty and Borg scale ids, a difficulty URL, the
 * instructor's first name and surnames, and the ObjetoAADD it was built from. The constructor sets
 * every field, and the getters and setters read and replace them one at a time with no checks, so
 * null values pass through unchanged. It is an Item_Horario whose section flag is false, and it is
 * Serializable together with the ObjetoAADD it references.
 */
package com.Zaltalin.TgApp.Model;

import java.io.Serializable;

public class BloqueActividades implements Item_Horario, Serializable {

    protected String hora_ini;
    protected String hora_fin;
    protected String subtitle;
    protected String foto;
    protected int color;
    /**
     * The source ObjetoAADD, which carries its own room, scale ids and difficulty URL; the setters
     * in this class change only the copies held here, not the ones inside this object.
     */
    protected ObjetoAADD objAADD;
    protected String sala;
    protected int idEscalaDificulad;
    protected int idEscalaBorg;
    protected String urlDificultad;
    protected String nombreMonitor;
    protected String apellidosMonitor;

    /**
     * Each argument is stored directly in its field; the idEscalaDificultad parameter goes into
     * the field spelled idEscalaDificulad.
     */
    public BloqueActividades(String hora_ini, String hora_fin, String subtitle, String foto, int color,
                             ObjetoAADD objAADD, String sala, int idEscalaDificultad, int idEscalaBorg, String urlDificultad,
                             String nombreMonitor, String apellidosMonitor) {
        this.hora_ini = hora_ini;
        this.hora_fin = hora_fin;
        this.subtitle = subtitle;
        this.foto = foto;
        this.color = color;
        this.objAADD = objAADD;
        this.sala = sala;
        this.idEscalaDificulad = idEscalaDificultad;
        this.idEscalaBorg = idEscalaBorg;
        this.urlDificultad = urlDificultad;
        this.nombreMonitor = nombreMonitor;
        this.apellidosMonitor = apellidosMonitor;
    }

    public ObjetoAADD getObjetoAADD() {
        return objAADD;
    }

    public void setObjetoAADD(ObjetoAADD objAADD) {
        this.objAADD = objAADD;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getFoto() {
        return foto;
    }

    public String getHoraInicial() {
        return hora_ini;
    }

    public String getHoraFinal() {
        return hora_fin;
    }

    /**
     * Always false for this class, so any caller that separates section entries from ordinary
     * Item_Horario entries sees this block as an ordinary one.
     */
    @Override
    public boolean isSecction() {
        return false;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setHoraInicial(String hora_ini) {
        this.hora_ini = hora_ini;
    }

    public void setHoraFinal(String hora_fin) {
        this.hora_fin = hora_fin;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getSala() {
        return sala;
    }

    public void setSala(String sala) {
        this.sala = sala;
    }

    public int getIdEscalaDificulad() {
        return idEscalaDificulad;
    }

    public void setIdEscalaDificulad(int idEscalaDificulad) {
        this.idEscalaDificulad = idEscalaDificulad;
    }

    public int getIdEscalaBorg() {
        return idEscalaBorg;
    }

    public void setIdEscalaBorg(int idEscalaBorg) {
        this.idEscalaBorg = idEscalaBorg;
    }

    public String getNombreMonitor() {
        return nombreMonitor;
    }

    public void setNombreMonitor(String nombreMonitor) {
        this.nombreMonitor = nombreMonitor;
    }

    public String getUrlDificultad() {
        return urlDificultad;
    }

    public void setUrlDificultad(String urlDificultad) {
        this.urlDificultad = urlDificultad;
    }

    public String getApellidosMonitor() {
        return apellidosMonitor;
    }

    public void setApellidosMonitor(String apellidosMonitor) {
        this.apellidosMonitor = apellidosMonitor;
    }
}
