/*
 * Carries one scheduled activity as read from the server: its id, colors, name, weekday number,
 * start time as both a string and an int, end time, duration, intensity, room, links, description,
 * instructor data, schedule id, and Borg and difficulty scale ids, plus the calendar year, month
 * and day of one occurrence. One constructor builds an empty record, and the other fills it from
 * two JSON objects: the first supplies the activity fields and the second supplies the date. After
 * construction, plain getters and setters read and replace single fields. It is Serializable, so
 * it can be serialized together with BloqueActividades, which holds a reference to it.
 */
package com.Zaltalin.TgApp.Model;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjetoAADD implements Serializable {

    private int id;
    private String color;
    private String colorFont;
    private String actividad;
    /**
     * dia is read from the activity JSON, while day, together with year and month, comes from the
     * separate date JSON; the two are stored independently and nothing here checks that they
     * agree.
     */
    private int dia;
    private String hInicio;
    /**
     * Integer form of the start time, kept next to the hInicio string; both are read from the JSON
     * as given, and nothing in this class derives one from the other.
     */
    private int hInicioInt;
    private String hFin;
    private int duracion;
    private String intensidad;
    private String sala;
    private String urlAADD;
    private String descripcion;
    private String monitor;
    private int idHorario;
    private String urlMonitor;
    private String apellidos;
    private int idEscalaBorg;
    private int idEscalaDificultad;
    private String urlDificultad;
    /**
     * year, month and day are set only by the JSON constructor or by their setters; the
     * no-argument constructor leaves them at Java's default of 0.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Builds an empty record: every string field becomes "" and the other ints become 0, so the
     * string getters return non-null values until a setter stores null.
     */
    public ObjetoAADD() {
        this.id = 0;
        this.color = "";
        this.colorFont = "";
        this.actividad = "";
        this.dia = 0;
        this.hInicio = "";
        this.hInicioInt = 0;
        this.hFin = "";
        this.duracion = 0;
        this.intensidad = "";
        this.sala = "";
        this.urlAADD = "";
        this.descripcion = "";
        this.monitor = "";
        this.idHorario = 0;
        this.urlMonitor = "";
        this.apellidos = "";
        this.idEscalaBorg = 0;
        this.idEscalaDificultad = 0;
        this.urlDificultad = "";
    }

    /**
     * Reads each field by key from respo and the date from thidat. A missing key, or a value the
     * org.json getters cannot convert, throws JSONException partway through, and no object is
     * returned, so both objects must carry every key read below.
     */
    public ObjetoAADD(JSONObject respo, JSONObject thidat) throws JSONException, IOException {

        this.id = respo.getInt("id");
        this.color = respo.getString("color");
        this.colorFont = respo.getString("colorFont");
        this.actividad = respo.getString("actividad");
        this.dia = respo.getInt("dia");
        this.hInicio = respo.getString("hInicio");
        this.hInicioInt = respo.getInt("hInicioInt");
        this.hFin = respo.getString("hFin");
        this.duracion = respo.getInt("duracion");
        this.intensidad = respo.getString("intensidad");
        this.sala = respo.getString("sala");
        this.urlAADD = respo.getString("urlAADD");
        this.descripcion = respo.getString("descripcion");
        this.monitor = respo.getString("monitor");
        this.idHorario = respo.getInt("idHorario");
        this.urlMonitor = respo.getString("urlMonitor");
        this.apellidos = respo.getString("apellidos");
        this.idEscalaBorg = respo.getInt("idEscalaBorg");
        this.idEscalaDificultad = respo.getInt("idEscalaDificultad");
        this.urlDificultad = respo.getString("urlDificultad");

        // The date comes from the second object, so the same activity JSON can be paired with
        // different date objects to build one record per dated occurrence.
        this.year = thidat.getInt("year");
        this.month = thidat.getInt("month");
        this.day = thidat.getInt("day");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColorFont() {
        return colorFont;
    }

    public void setColorFont(String colorFont) {
        this.colorFont = colorFont;
    }

    public String getActividad() {
        return actividad;
    }

    public void setActividad(String actividad) {
        this.actividad = actividad;
    }

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }

    public String gethInicio() {
        return hInicio;
    }

    public void sethInicio(String hInicio) {
        this.hInicio = hInicio;
    }

    public int gethInicioInt() {
        return hInicioInt;
    }

    public void sethInicioInt(int hInicioInt) {
        this.hInicioInt = hInicioInt;
    }

    public String gethFin() {
        return hFin;
    }

    public void sethFin(String hFin) {
        this.hFin = hFin;
    }

    public int getDuracion() {
        return duracion;
    }

    public void setDuracion(int duracion) {
        this.duracion = duracion;
    }

    public String getIntensidad() {
        return intensidad;
    }

    public void setIntensidad(String intensidad) {
        this.intensidad = intensidad;
    }

    public String getSala() {
        return sala;
    }

    public void setSala(String sala) {
        this.sala = sala;
    }

    public String getUrlAADD() {
        return urlAADD;
    }

    public void setUrlAADD(String urlAADD) {
        this.urlAADD = urlAADD;
    }

    public String getUrlMonitor() {
        return urlMonitor;
    }

    public void setUrlMonitor(String urlMonitor) {
        this.urlMonitor = urlMonitor;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public int getIdHorario() {
        return idHorario;
    }

    public void setIdHorario(int idHorario) {
        this.idHorario = idHorario;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public int getIdEscalaDificultad() {
        return idEscalaDificultad;
    }

    public void setIdEscalaDificultad(int idEscalaDificultad) {
        this.idEscalaDificultad = idEscalaDificultad;
    }

    public int getIdEscalaBorg() {
        return idEscalaBorg;
    }

    public void setIdEscalaBorg(int idEscalaBorg) {
        this.idEscalaBorg = idEscalaBorg;
    }

    public String getUrlDificultad() {
        return urlDificultad;
    }

    public void setUrlDificultad(String urlDificultad) {
        this.urlDificultad = urlDificultad;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay() {
        this.day = day;
    }

    public void setDay(int day) {
        this.day = day;
    }

}
