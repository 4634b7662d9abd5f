/*
 * Lists the workout templates of one objective. Each row shows the template name and a subtitle
 * built from the objective, the description and, when isAsignada is true, the assigned label.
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
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ObjetivesWorkout;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.WorkoutTemplates;

import java.util.ArrayList;

/**
 * Plantillas de rutina de un objetivo; la asignada al socio lo dice en su fila.
 */
public class WorkoutDetailTemplatesAdapter extends ArrayAdapter<WorkoutTemplates> {

    /**
     * May be null; in that case the subtitle starts with the description alone.
     */
    private ObjetivesWorkout objetivesWorkout;

    public WorkoutDetailTemplatesAdapter(Context context, ArrayList<WorkoutTemplates> items, ObjetivesWorkout objetivesWorkout) {
        super(context, 0, items);
        this.objetivesWorkout = objetivesWorkout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_free_training_v2, parent, false);
        }
        WorkoutTemplates item = getItem(position);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
        Funciones.setFont(getContext(), tv_title);
        tv_title.setText(item.getNombre());
        // Example: with an objective, an assigned template gets "objective name · description · "
        // plus the assigned label in upper case; without one it gets just "description · " plus
        // that label.
        String subtitle = objetivesWorkout != null ? objetivesWorkout.getNombre() + " · " + item.getDescripcion() : item.getDescripcion();
        if (item.isAsignada()) {
            // toUpperCase without arguments follows the device's default locale.
            subtitle += " · " + getContext().getString(R.string.txt_asignada).toUpperCase();
        }
        tv_subtitle.setText(subtitle);
        return convertView;
    }
}
