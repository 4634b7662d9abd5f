package com.Zaltalin.TgApp.Model;

import java.io.Serializable;

/**
 * Section header of the activities timetable (morning, afternoon or night).
 */
public class Cabecera_ActividadesHorario implements Item_Horario, Serializable {

    private String titulo;

    public Cabecera_ActividadesHorario(String titulo) {
        this.titulo = titulo;
    }

    public String getTitulo() {
        return titulo;
    }

    @Override
    public boolean isSecction() {
        return true;
    }
}
