/*
 * Holds one bookable activity block of a day: twenty-seven values, mostly strings, plus int flags
 * and the date split into year, month and day. Values are stored exactly as the constructor
 * receives them and read back through getters; nothing is parsed, validated or changed after
 * construction. The Parcel constructor and writeToParcel mirror each other field by field, using
 * readString and readInt against writeString and writeInt at the same positions, and CREATOR lets
 * Android rebuild the block on the receiving screen.
 */
package com.Zaltalin.TgApp.Reservas;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bloque de una actividad reservable de un dia (una fila de "datas" de la disponibilidad). Viaja
 * en el intent de las fichas de reserva, por eso es Parcelable.
 */
public class Model_Bloque_Reservas_Diarias implements Parcelable {

    private String nombre;
    private String plazasLibres;
    private String aforo;
    /**
     * Six fields are ints (these two, bookingStateOnline, year, month and day) and go through
     * readInt and writeInt; the rest are strings.
     */
    private int claseReservada;
    private int seleccionada;
    private String json;
    private String horario;
    private String sala;
    private String idHorarioActividad;
    /**
     * A string rather than a boolean; this class does no conversion, so callers must compare its
     * text.
     */
    private String tieneAsientos;
    private String descripcion;
    private String duracion;
    private String reservas;
    private String nombreCompletoMonitor;
    private String idReserva;
    private String plazasOnline;
    private String idEscalaBorg;
    private String idEscalaDificultad;
    private String urlDificultad;
    private String colorCuadrante;
    private String horaFin;
    private int bookingStateOnline;
    /**
     * fechaActual is stored alongside year, month and day, but nothing here keeps the two in
     * agreement.
     */
    private String fechaActual;
    private int year;
    private int month;
    private int day;
    private String hora;

    /**
     * Twenty-seven positional arguments, with several of the same type next to each other, so a
     * swapped pair still compiles; the Parcel constructor relies on this exact order.
     */
    public Model_Bloque_Reservas_Diarias(String nombre, String plazasLibres, String aforo, int claseReservada,
                                         int seleccionada, String json, String horario, String sala,
                                         String idHorarioActividad, String tieneAsientos, String descripcion,
                                         String duracion, String reservas, String nombreCompletoMonitor,
                                         String idReserva, String plazasOnline, String idEscalaBorg,
                                         String idEscalaDificultad, String urlDificultad, String colorCuadrante,
                                         String horaFin, int bookingStateOnline, String fechaActual, int year,
                                         int month, int day, String hora) {
        this.nombre = nombre;
        this.plazasLibres = plazasLibres;
        this.aforo = aforo;
        this.claseReservada = claseReservada;
        this.seleccionada = seleccionada;
        this.json = json;
        this.horario = horario;
        this.sala = sala;
        this.idHorarioActividad = idHorarioActividad;
        this.tieneAsientos = tieneAsientos;
        this.descripcion = descripcion;
        this.duracion = duracion;
        this.reservas = reservas;
        this.nombreCompletoMonitor = nombreCompletoMonitor;
        this.idReserva = idReserva;
        this.plazasOnline = plazasOnline;
        this.idEscalaBorg = idEscalaBorg;
        this.idEscalaDificultad = idEscalaDificultad;
        this.urlDificultad = urlDificultad;
        this.colorCuadrante = colorCuadrante;
        this.horaFin = horaFin;
        this.bookingStateOnline = bookingStateOnline;
        this.fechaActual = fechaActual;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hora = hora;
    }

    protected Model_Bloque_Reservas_Diarias(Parcel in) {
        // Reads run left to right, as Java evaluates arguments; positions 4, 5, 22, 24, 25 and 26
        // are readInt and must stay aligned with the writeInt calls below.
        this(in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readInt(),
                in.readInt(), in.readInt(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mismo orden que el constructor
        dest.writeString(nombre);
        // A type mismatch corrupts every later field: if claseReservada were written with
        // writeString but read with readInt, the int read would take the string's data, and
        // seleccionada, json and the rest would come back wrong.
        dest.writeString(plazasLibres);
        dest.writeString(aforo);
        dest.writeInt(claseReservada);
        dest.writeInt(seleccionada);
        dest.writeString(json);
        dest.writeString(horario);
        dest.writeString(sala);
        dest.writeString(idHorarioActividad);
        dest.writeString(tieneAsientos);
        dest.writeString(descripcion);
        dest.writeString(duracion);
        dest.writeString(reservas);
        dest.writeString(nombreCompletoMonitor);
        dest.writeString(idReserva);
        dest.writeString(plazasOnline);
        dest.writeString(idEscalaBorg);
        dest.writeString(idEscalaDificultad);
        dest.writeString(urlDificultad);
        dest.writeString(colorCuadrante);
        dest.writeString(horaFin);
        dest.writeInt(bookingStateOnline);
        dest.writeString(fechaActual);
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeString(hora);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written, no file descriptors.
        return 0;
    }

    /**
     * Android requires this exact name; createFromParcel delegates to the Parcel constructor
     * above.
     */
    public static final Creator<Model_Bloque_Reservas_Diarias> CREATOR = new Creator<Model_Bloque_Reservas_Diarias>() {
        @Override
        public Model_Bloque_Reservas_Diarias createFromParcel(Parcel in) {
            return new Model_Bloque_Reservas_Diarias(in);
        }

        @Override
        public Model_Bloque_Reservas_Diarias[] newArray(int size) {
            // Sized array of nulls for unparcelling arrays.
            return new Model_Bloque_Reservas_Diarias[size];
        }
    };

    public String getNombre() {
        return nombre;
    }

    public String getPlazasLibres() {
        return plazasLibres;
    }

    // Aforo ya con la barra delante ("/20"), para mostrarlo detras de las plazas libres
    public String getAforo() {
        return aforo;
    }

    // Distinto de 0 cuando el socio ya tiene reservada la clase
    public int getClaseReservada() {
        return claseReservada;
    }

    // Hora de inicio del bloque, "H:mm"
    public String getHorario() {
        return horario;
    }

    public String getSala() {
        return sala;
    }

    public String getIdHorarioActividad() {
        return idHorarioActividad;
    }

    public String getTieneAsientos() {
        return tieneAsientos;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getDuracion() {
        return duracion;
    }

    public String getNombreCompletoMonitor() {
        return nombreCompletoMonitor;
    }

    public String getIdReserva() {
        return idReserva;
    }

    public String getUrlDificultad() {
        return urlDificultad;
    }

    // Color del cuadrante, seis digitos hexadecimales sin '#'
    public String getColorCuadrante() {
        return colorCuadrante;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public int getBookingStateOnline() {
        return bookingStateOnline;
    }

    /**
     * year, month and day come back exactly as passed in; with month 1 to 12, a caller using
     * java.util.Calendar must subtract one, e.g. March is 3 here but Calendar.MARCH is 2.
     */
    public int getYear() {
        return year;
    }

    // Mes de 1 a 12
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Kept apart from horario and horaFin; the three are independent strings with no cross-check
     * here.
     */
    public String getHora() {
        return hora;
    }
}
