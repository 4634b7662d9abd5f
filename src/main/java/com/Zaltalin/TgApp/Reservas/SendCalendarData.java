/*
 * Carries one booked class as a Serializable intent extra; SaveEventCalendarActivity reads it with
 * getSerializableExtra and turns the fields into start and end instants, both on the same day.
 */
package com.Zaltalin.TgApp.Reservas;

import java.io.Serializable;

/**
 * Datos de una clase reservada que se pasan a SaveEventCalendarActivity (extra CALENDAR_DATA)
 * para guardarla en el calendario. El mes va de 1 a 12.
 */
public class SendCalendarData implements Serializable {

    private String nombre;
    private int year;
    private int month;
    private int day;
    /**
     * Hours are hour of day from 0 to 23, since the reader passes them to GregorianCalendar as
     * hourOfDay and prints them with HH; e.g. 18 and 30 give 18:30.
     */
    private int horaInicio;
    private int minutoInicio;
    private int horaFin;
    private int minutoFin;

    public SendCalendarData(String nombre, int year, int month, int day, int horaInicio, int minutoInicio,
                            int horaFin, int minutoFin) {
        this.nombre = nombre;
        this.year = year;
        this.month = month;
        this.day = day;
        this.horaInicio = horaInicio;
        this.minutoInicio = minutoInicio;
        this.horaFin = horaFin;
        this.minutoFin = minutoFin;
    }

    public String getNombre() {
        return nombre;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHoraInicio() {
        return horaInicio;
    }

    public int getMinutoInicio() {
        return minutoInicio;
    }

    public int getHoraFin() {
        return horaFin;
    }

    public int getMinutoFin() {
        return minutoFin;
    }
}
