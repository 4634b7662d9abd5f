/*
 * Binds each bookable class of a day to a row: colour strip, time range, upper-case name, room,
 * places text and a status label. Rows are recycled through a ViewHolder kept in the row's tag, so
 * view lookups and fonts happen only when a row is first inflated, while every bind rewrites all
 * six views.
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

import java.util.ArrayList;

/**
 * Listado de las actividades reservables de un dia: hora, actividad, sala, plazas libres sobre
 * aforo y si el socio ya la tiene reservada o esta completa.
 */
public class ReservationsAvailableAdapter extends ArrayAdapter<Model_Bloque_Reservas_Diarias> {

    private Context context;

    public ReservationsAvailableAdapter(Context context, ArrayList<Model_Bloque_Reservas_Diarias> items) {
        super(context, 0, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.xml_item_reservas_disponibles, parent, false);
            holder = new ViewHolder();
            holder.view_color = row.findViewById(R.id.view_colorCuadrante);
            holder.txt_hora = (TextView) row.findViewById(R.id.txt_hora_reserva);
            holder.txt_actividad = (TextView) row.findViewById(R.id.txt_actividad_reserva);
            holder.txt_sala = (TextView) row.findViewById(R.id.txt_sala_reserva);
            holder.txt_plazas = (TextView) row.findViewById(R.id.txt_plazas_reserva);
            holder.txt_estado = (TextView) row.findViewById(R.id.txt_estado_reserva);
            Funciones.setFont(context, holder.txt_hora);
            Funciones.setFont(context, holder.txt_actividad);
            Funciones.setFont(context, holder.txt_sala);
            Funciones.setFont(context, holder.txt_plazas);
            Funciones.setFont(context, holder.txt_estado);
            // The tag lets a recycled row skip findViewById; the else branch relies on every row
            // it gets back carrying this holder.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // The colour below expects six hex digits: "336699" parses to 3368601, and subtracting
        // 16777216 gives -13408615, which is the int 0xFF336699; text that is not hex makes
        // parseInt throw.
        Model_Bloque_Reservas_Diarias item = getItem(position);
        // Color sin alfa: se le suma el byte FF de opacidad, como en las fichas
        holder.view_color.setBackgroundColor(Integer.parseInt(item.getColorCuadrante(), 16) - 16777216);
        holder.txt_hora.setText(item.getHorario() + "-" + Funciones.getHourEnd(item.getHoraFin()));
        holder.txt_actividad.setText(item.getNombre().toUpperCase());
        holder.txt_sala.setText(item.getSala());
        holder.txt_plazas.setText(item.getPlazasLibres() + item.getAforo());

        // Reserved wins over full, so a booked class shows only the reserved label even when its
        // online state is 3; the empty text in the last branch matters because a recycled row may
        // still show the previous label.
        if (item.getClaseReservada() != 0) {
            holder.txt_estado.setText(context.getString(R.string.txt_reservations_reservered).toUpperCase());
        } else if (item.getBookingStateOnline() == 3) {
            holder.txt_estado.setText(context.getString(R.string.txt_full_booking).toUpperCase());
        } else {
            holder.txt_estado.setText("");
        }
        return row;
    }

    static class ViewHolder {
        View view_color;
        TextView txt_hora;
        TextView txt_actividad;
        TextView txt_sala;
        TextView txt_plazas;
        TextView txt_estado;
    }
}
