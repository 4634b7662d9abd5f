/*
 * Carries one activity's data across an Intent as a Parcelable: writeToParcel flattens the eleven
 * fields and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 * The no-argument constructor and the setters fill an instance before it is sent, and the getters
 * read it on the other side.
 */
package com.Zaltalin.TgApp.V2.Activities.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Datos de una actividad del horario que se pasan a la pantalla de detalle (extra AADD_PROPERTY).
 */
public class AADDProperty implements Parcelable {

    private String actividad;
    private String urlAADD;
    private int duracion;
    private String intensidad;
    private String horaIni;
    private String horaFin;
    private String sala;
    private String descripcion;
    private String urlMonitor;
    private String monitor;
    private String apellidos;

    /**
     * Leaves every String null and duracion at 0 until the setters run; null strings survive the
     * parcel round trip.
     */
    public AADDProperty() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes, with duracion as the only int.
     * Reordering or adding a field on one side alone shifts every later value, for example a
     * string read where the int was written.
     */
    protected AADDProperty(Parcel in) {
        actividad = in.readString();
        urlAADD = in.readString();
        duracion = in.readInt();
        intensidad = in.readString();
        horaIni = in.readString();
        horaFin = in.readString();
        sala = in.readString();
        descripcion = in.readString();
        urlMonitor = in.readString();
        monitor = in.readString();
        apellidos = in.readString();
    }

    /**
     * This order is the wire format that the Parcel constructor mirrors; flags are not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actividad);
        dest.writeString(urlAADD);
        dest.writeInt(duracion);
        dest.writeString(intensidad);
        dest.writeString(horaIni);
        dest.writeString(horaFin);
        dest.writeString(sala);
        dest.writeString(descripcion);
        dest.writeString(urlMonitor);
        dest.writeString(monitor);
        dest.writeString(apellidos);
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only sizes an
     * array of null slots.
     */
    public static final Creator<AADDProperty> CREATOR = new Creator<AADDProperty>() {
        @Override
        public AADDProperty createFromParcel(Parcel in) {
            return new AADDProperty(in);
        }

        @Override
        public AADDProperty[] newArray(int size) {
            return new AADDProperty[size];
        }
    };

    public String getActividad() { return actividad; }
    public void setActividad(String actividad) { this.actividad = actividad; }
    public String getUrlAADD() { return urlAADD; }
    public void setUrlAADD(String urlAADD) { this.urlAADD = urlAADD; }
    public int getDuracion() { return duracion; }
    public void setDuracion(int duracion) { this.duracion = duracion; }
    public String getIntensidad() { return intensidad; }
    public void setIntensidad(String intensidad) { this.intensidad = intensidad; }
    public String getHoraIni() { return horaIni; }
    public void setHoraIni(String horaIni) { this.horaIni = horaIni; }
    public String getHoraFin() { return horaFin; }
    public void setHoraFin(String horaFin) { this.horaFin = horaFin; }
    public String getSala() { return sala; }
    public void setSala(String sala) { this.sala = sala; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getUrlMonitor() { return urlMonitor; }
    public void setUrlMonitor(String urlMonitor) { this.urlMonitor = urlMonitor; }
    public String getMonitor() { return monitor; }
    public void setMonitor(String monitor) { this.monitor = monitor; }
    public String getApellidos() { return apellidos; }
    public void setApellidos(String apellidos) { this.apellidos = apellidos; }
}
