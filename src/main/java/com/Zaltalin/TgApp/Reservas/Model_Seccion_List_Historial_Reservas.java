/*
 * Holds the date shown above a day's bookings; isSecction returning true makes
 * ReservationsHistoryAdapter draw it with the header layout.
 */
package com.Zaltalin.TgApp.Reservas;

import com.Zaltalin.TgApp.V2.Common.Data.Item;

/**
 * Cabecera de dia del historial de reservas.
 */
public class Model_Seccion_List_Historial_Reservas implements Item {

    private String fecha;

    public Model_Seccion_List_Historial_Reservas(String fecha) {
        this.fecha = fecha;
    }

    public String getFecha() {
        return fecha;
    }

    @Override
    public boolean isSecction() {
        return true;
    }
}
