/*
 * Draws a mixed list of day headers and bookings, choosing the layout from each item's isSecction.
 * The two view types keep recycling apart: a header row is only handed back for another header, so
 * the casts and the view lookups in getView find the views they expect. Unlike the
 * available-classes list there is no holder, so lookups and fonts run on every bind.
 */
package com.Zaltalin.TgApp.Reservas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Data.Item;

import java.util.ArrayList;

/**
 * Historial de reservas: una cabecera por dia (Model_Seccion_List_Historial_Reservas) seguida de
 * sus reservas (Model_Bloque_List_Historial_Reservas).
 */
public class ReservationsHistoryAdapter extends ArrayAdapter<Item> {

    private Context context;

    public ReservationsHistoryAdapter(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.context = context;
    }

    /**
     * Must match the number of distinct values getItemViewType returns, here 0 for headers and 1
     * for bookings.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isSecction() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(context);

        if (item.isSecction()) {
            View row = convertView != null ? convertView
                    : inflater.inflate(R.layout.xml_item_seccion_historial_reservas, parent, false);
            TextView txt_fecha = (TextView) row.findViewById(R.id.txt_fecha_historial);
            Funciones.setFont(context, txt_fecha);
            txt_fecha.setText(((Model_Seccion_List_Historial_Reservas) item).getFecha());
            return row;
        }

        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.xml_item_bloque_historial_reservas, parent, false);
        // Every item that is not a header must be a Model_Bloque_List_Historial_Reservas, or this
        // cast throws ClassCastException.
        Model_Bloque_List_Historial_Reservas reserva = (Model_Bloque_List_Historial_Reservas) item;
        TextView txt_hora = (TextView) row.findViewById(R.id.txt_hora_reserva);
        TextView txt_actividad = (TextView) row.findViewById(R.id.txt_actividad_reserva);
        TextView txt_sala = (TextView) row.findViewById(R.id.txt_sala_reserva);
        TextView txt_puesto = (TextView) row.findViewById(R.id.txt_puesto_reserva);
        Funciones.setFont(context, txt_hora);
        Funciones.setFont(context, txt_actividad);
        Funciones.setFont(context, txt_sala);
        Funciones.setFont(context, txt_puesto);

        row.findViewById(R.id.view_colorCuadrante)
                .setBackgroundColor(Integer.parseInt(reserva.getColorCuadrante(), 16) - 16777216);
        // Parts are joined as they come, with no padding added here, so the time shows whatever
        // hour and minute text the booking holds.
        txt_hora.setText(reserva.getHora() + ":" + reserva.getMinutos() + "-"
                + reserva.getHoraFin() + ":" + reserva.getMinutosFin());
        txt_actividad.setText(reserva.getNombre().toUpperCase());
        // The seat check below calls equals on the seat value, so it must not be null; only the
        // exact text "0" hides the label, and any other value follows the reserved-seat caption
        // after a space.
        txt_sala.setText(reserva.getSala());
        // Las clases sin asientos llegan con puesto "0"
        if (reserva.getPuestoReservado().equals("0")) {
            txt_puesto.setText("");
        } else {
            txt_puesto.setText(context.getString(R.string.txt_puesto_reservado) + " " + reserva.getPuestoReservado());
        }
        return row;
    }
}
