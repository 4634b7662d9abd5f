/*
 * Carries one booking from the history as fifteen text values that can be written to and rebuilt
 * from a Parcel. The main constructor stores the values as given. The Parcel constructor reads
 * them back in the order writeToParcel wrote them, and CREATOR is how Android rebuilds the object
 * from that Parcel. isSecction marks it as a plain entry.
 */
package com.Zaltalin.TgApp.Reservas;

import android.os.Parcel;
import android.os.Parcelable;

import com.Zaltalin.TgApp.V2.Common.Data.Item;

/**
 * Una reserva del historial. Viaja en el intent de Ficha_Detalle_Cancelar_Reserva.
 */
public class Model_Bloque_List_Historial_Reservas implements Item, Parcelable {

    /**
     * Hour and minute are stored as separate strings, as are horaFin and minutosFin; nothing here
     * parses or checks them.
     */
    private String hora;
    private String minutos;
    private String nombre;
    private String sala;
    private String idReserva;
    private String descripcion;
    private String duracion;
    private String puestoReservado;
    private String nombreCompletoMonitor;
    private String colorCuadrante;
    private String idEscalaBorg;
    private String idEscalaDificultad;
    private String urlDificultad;
    private String horaFin;
    private String minutosFin;

    /**
     * The Parcel constructor passes its reads in this argument order, so swapping two parameters
     * here silently swaps those values after a round trip.
     */
    public Model_Bloque_List_Historial_Reservas(String hora, String minutos, String nombre, String sala,
                                                String idReserva, String descripcion, String duracion,
                                                String puestoReservado, String nombreCompletoMonitor,
                                                String colorCuadrante, String idEscalaBorg, String idEscalaDificultad,
                                                String urlDificultad, String horaFin, String minutosFin) {
        this.hora = hora;
        this.minutos = minutos;
        this.nombre = nombre;
        this.sala = sala;
        this.idReserva = idReserva;
        this.descripcion = descripcion;
        this.duracion = duracion;
        this.puestoReservado = puestoReservado;
        this.nombreCompletoMonitor = nombreCompletoMonitor;
        this.colorCuadrante = colorCuadrante;
        this.idEscalaBorg = idEscalaBorg;
        this.idEscalaDificultad = idEscalaDificultad;
        this.urlDificultad = urlDificultad;
        this.horaFin = horaFin;
        this.minutosFin = minutosFin;
    }

    protected Model_Bloque_List_Historial_Reservas(Parcel in) {
        // Java evaluates these arguments left to right, so the fifteen readString calls consume
        // the parcel in exactly the writeToParcel order; null strings come back as null.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mismo orden que el constructor
        dest.writeString(hora);
        dest.writeString(minutos);
        // Adding a field means writing and reading it at the same position; for example, a new
        // string written just before this one without a matching read would come back as nombre
        // and shift every later field by one.
        dest.writeString(nombre);
        dest.writeString(sala);
        dest.writeString(idReserva);
        dest.writeString(descripcion);
        dest.writeString(duracion);
        dest.writeString(puestoReservado);
        dest.writeString(nombreCompletoMonitor);
        dest.writeString(colorCuadrante);
        dest.writeString(idEscalaBorg);
        dest.writeString(idEscalaDificultad);
        dest.writeString(urlDificultad);
        dest.writeString(horaFin);
        dest.writeString(minutosFin);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings, no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild the object when reading it from
     * a Parcel.
     */
    public static final Creator<Model_Bloque_List_Historial_Reservas> CREATOR = new Creator<Model_Bloque_List_Historial_Reservas>() {
        @Override
        public Model_Bloque_List_Historial_Reservas createFromParcel(Parcel in) {
            return new Model_Bloque_List_Historial_Reservas(in);
        }

        @Override
        public Model_Bloque_List_Historial_Reservas[] newArray(int size) {
            // Used when a whole array of these is unparcelled; entries start as null.
            return new Model_Bloque_List_Historial_Reservas[size];
        }
    };

    @Override
    public boolean isSecction() {
        // Constant: every history booking reports false.
        return false;
    }

    public String getHora() {
        return hora;
    }

    public String getMinutos() {
        return minutos;
    }

    public String getNombre() {
        return nombre;
    }

    public String getSala() {
        return sala;
    }

    public String getIdReserva() {
        return idReserva;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getDuracion() {
        return duracion;
    }

    // Numero de puesto reservado ("0" en las clases sin asientos)
    public String getPuestoReservado() {
        return puestoReservado;
    }

    public String getNombreCompletoMonitor() {
        return nombreCompletoMonitor;
    }

    public String getColorCuadrante() {
        return colorCuadrante;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public String getMinutosFin() {
        return minutosFin;
    }
}
