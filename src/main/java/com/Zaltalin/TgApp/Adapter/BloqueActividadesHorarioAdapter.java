/*
 * Shows a schedule list that mixes section headers and activity blocks in one ListView, and picks
 * the row layout from each item's isSecction flag. Headers show a title in the app font and can't
 * be selected. Blocks show a colour strip, the time range, a title, and the room with the
 * instructor's full name. Two view types keep ListView recycling the two kinds apart, so a reused
 * row always has the layout getView expects.
 */
package com.Zaltalin.TgApp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Model.BloqueActividades;
import com.Zaltalin.TgApp.Model.Cabecera_ActividadesHorario;
import com.Zaltalin.TgApp.Model.Item_Horario;
import com.Zaltalin.TgApp.R;

import java.util.ArrayList;

/**
 * Adapter del horario de actividades: cabeceras de seccion y bloques de actividad con su hora,
 * sala y monitor, con la franja del color de la actividad.
 */
public class BloqueActividadesHorarioAdapter extends ArrayAdapter<Item_Horario> {

    private static final int TYPE_CABECERA = 0;
    private static final int TYPE_BLOQUE = 1;

    private LayoutInflater inflater;

    public BloqueActividadesHorarioAdapter(Context context, ArrayList<Item_Horario> items) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // This must stay above every value getItemViewType returns (0 and 1), so that ListView
        // keeps a separate recycle pool for each kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isSecction() ? TYPE_CABECERA : TYPE_BLOQUE;
    }

    @Override
    public boolean isEnabled(int position) {
        return !getItem(position).isSecction();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item_Horario item = getItem(position);
        // Each branch casts the item to a concrete type, so a header item must be a
        // Cabecera_ActividadesHorario and every other item a BloqueActividades.
        if (item.isSecction()) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_horario_cabecera_v2, parent, false);
                // The font is set only when the row is first inflated, and a recycled header keeps
                // it.
                Funciones.setFont(getContext(), (TextView) convertView.findViewById(R.id.tv_header));
            }
            ((TextView) convertView.findViewById(R.id.tv_header)).setText(((Cabecera_ActividadesHorario) item).getTitulo());
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_horario_bloque_v2, parent, false);
            }
            BloqueActividades bloque = (BloqueActividades) item;
            // Every value is set on each call, because a recycled row still holds the previous
            // item's data; for example, start 09:00 and end 10:00 show as "09:00 - 10:00".
            convertView.findViewById(R.id.view_color).setBackgroundColor(bloque.getColor());
            ((TextView) convertView.findViewById(R.id.tv_hour)).setText(bloque.getHoraInicial() + " - " + bloque.getHoraFinal());
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(bloque.getSubtitle());
            ((TextView) convertView.findViewById(R.id.tv_subtitle)).setText(bloque.getSala() + " · " + bloque.getNombreMonitor() + " " + bloque.getApellidosMonitor());
        }
        return convertView;
    }
}
