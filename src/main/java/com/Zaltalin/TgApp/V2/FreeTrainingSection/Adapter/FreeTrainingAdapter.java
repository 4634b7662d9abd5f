/*
 * Shows a mixed list in which each row is either a section header or a data row. getItemViewType
 * maps isSecction to type 0 or 1, and getView picks the matching layout. Data rows take their
 * title and subtitle from whichever of AADD, ObjetivesWorkout or FreeTrainingItem the item is.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Data.GeneralSectionListView;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.FreeTrainingItem;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ObjetivesWorkout;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lista del entreno libre: cabeceras, opciones, clases de hoy, objetivos y lo registrado.
 */
public class FreeTrainingAdapter extends ArrayAdapter<ISecctionListView> {

    private LayoutInflater inflater;

    public FreeTrainingAdapter(Context context, ArrayList<ISecctionListView> items) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Two types let the list recycle header and data views separately, so a convertView handed to
     * getView always has the layout of the row's own type.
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
        ISecctionListView item = getItem(position);
        if (item.isSecction()) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_horario_cabecera_v2, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_header)).setText(((GeneralSectionListView) item).getTitle());
            return convertView;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_free_training_v2, parent, false);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
        Funciones.setFont(getContext(), tv_title);
        // An item of none of the three data classes, or an unregistered FreeTrainingItem, keeps an
        // empty subtitle.
        String title = "", subtitle = "";
        if (item instanceof AADD) {
            title = ((AADD) item).getActividad();
            subtitle = ((AADD) item).gethInicio();
        } else if (item instanceof ObjetivesWorkout) {
            title = ((ObjetivesWorkout) item).getNombre();
            subtitle = ((ObjetivesWorkout) item).getDescripcion();
        } else if (item instanceof FreeTrainingItem) {
            FreeTrainingItem freeTrainingItem = (FreeTrainingItem) item;
            title = freeTrainingItem.getNombre();
            // A registered template shows only the assigned label. Other registered items show the
            // date and the formatted duration, plus the distance when it is above 0. For example,
            // 5.4 gives " · 5 " followed by the km unit string, because %.0f rounds to a whole
            // number, and Locale.US keeps the digits ASCII.
            if (freeTrainingItem.isRegistrado() && freeTrainingItem.getTipo().equals("template")) {
                subtitle = getContext().getString(R.string.txt_asignada);
            } else if (freeTrainingItem.isRegistrado()) {
                subtitle = freeTrainingItem.getDateCompleted() + " · " + Funciones.formatTimer(freeTrainingItem.getDuration());
                if (freeTrainingItem.getDistance() > 0) {
                    subtitle += String.format(Locale.US, " · %.0f %s", freeTrainingItem.getDistance(), getContext().getString(R.string.txt_unit_km));
                }
            }
        }
        tv_title.setText(title);
        tv_subtitle.setText(subtitle);
        // Visibility is set on every call because a recycled view may still be GONE from a row
        // that had no subtitle.
        tv_subtitle.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
