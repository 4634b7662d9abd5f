/*
 * Carries a routine template between screens as a Parcelable, so it can be placed in a Bundle and
 * read back. writeToParcel and the Parcel constructor must handle the same five fields in the same
 * order. Apart from the Parcel constructor, the class is read-only.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plantilla de rutina de una familia de objetivos; asignada dice si es la rutina del socio.
 */
public class WorkoutTemplates implements Parcelable {

    private int idRutina;
    private int idFamilia;
    private String nombre;
    private String descripcion;
    private boolean asignada;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * alone would shift every later value into the wrong field.
     */
    protected WorkoutTemplates(Parcel in) {
        idRutina = in.readInt();
        idFamilia = in.readInt();
        nombre = in.readString();
        descripcion = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        asignada = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idRutina);
        dest.writeInt(idFamilia);
        dest.writeString(nombre);
        dest.writeString(descripcion);
        dest.writeByte((byte) (asignada ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkoutTemplates> CREATOR = new Creator<WorkoutTemplates>() {
        @Override
        public WorkoutTemplates createFromParcel(Parcel in) {
            return new WorkoutTemplates(in);
        }

        @Override
        public WorkoutTemplates[] newArray(int size) {
            return new WorkoutTemplates[size];
        }
    };

    public int getIdRutina() { return idRutina; }
    public int getIdFamilia() { return idFamilia; }
    public String getNombre() { return nombre; }
    public String getDescripcion() { return descripcion; }
    public boolean isAsignada() { return asignada; }
}
