/*
 * Fills one row per EditSeries from the list given at construction, reusing the recycled row view
 * when one is passed in. The workout type fixed at construction picks which two series values fill
 * the left and center columns, while the right column always shows the series time. Whether rows
 * are editable depends on setOnClickValueListener having been called before the rows are bound:
 * with a listener, the three values and the delete icon take clicks and carry the row's EditSeries
 * as their tag, so one shared listener can tell which series was tapped.
 */
package com.Zaltalin.TgApp.V2.Training.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;

import java.util.List;

/**
 * Filas de series: numero, fecha y tres valores; repeticiones, carga y tiempo en fuerza y
 * flexibilidad (tipos 5 y 7), distancia, pulso y tiempo en el resto. Con un listener de valores
 * (pantalla de editar series) los valores y el boton de borrar de cada fila se pueden pulsar, y
 * llevan su serie en el tag.
 */
public class StatisticHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so getCount and getView always read the caller's own list.
     */
    private List<EditSeries> itemsSeries;
    private int idTypeWorkout;
    /**
     * Null until setOnClickValueListener is called; null means read-only rows with the delete icon
     * hidden.
     */
    private View.OnClickListener onClickValueListener;

    public StatisticHistoryAdapter(Context context, List<EditSeries> itemsSeries, int idTypeWorkout) {
        this.context = context;
        this.itemsSeries = itemsSeries;
        this.idTypeWorkout = idTypeWorkout;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their old state until
     * they are bound again.
     */
    public void setOnClickValueListener(View.OnClickListener onClickValueListener) {
        this.onClickValueListener = onClickValueListener;
    }

    @Override
    public int getCount() {
        return itemsSeries.size();
    }

    @Override
    public Object getItem(int position) {
        return itemsSeries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the place in the list, not the series.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given; otherwise inflates without attaching, since the list
        // adds the row to the parent itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_series_v2, parent, false);
        EditSeries editSeries = itemsSeries.get(position);
        ((TextView) view.findViewById(R.id.tv_numberSeries)).setText(String.valueOf(editSeries.getNumberSeries()));
        ((TextView) view.findViewById(R.id.tv_date)).setText(editSeries.getDateCompleted());
        TextView left = (TextView) view.findViewById(R.id.tv_valueLeft);
        TextView center = (TextView) view.findViewById(R.id.tv_valueCenter);
        TextView right = (TextView) view.findViewById(R.id.tv_valueRight);
        // Types 5 and 7 show repetitions (already text) and load; any other type, 6 included,
        // shows distance and pulse.
        if (idTypeWorkout == 5 || idTypeWorkout == 7) {
            left.setText(editSeries.getNumberRepetition());
            center.setText(String.valueOf(editSeries.getLoad()));
        } else {
            left.setText(String.valueOf(editSeries.getDistance()));
            center.setText(String.valueOf(editSeries.getPulse()));
        }
        // EditSeries.getDuration falls back to the rest value when duration is 0, so cardio rows
        // still show their time here.
        right.setText(Funciones.formatTimer(editSeries.getDuration()));
        View delete = view.findViewById(R.id.iv_delete);
        delete.setVisibility(onClickValueListener != null ? View.VISIBLE : View.GONE);
        // Tag, listener and clickability are reset on every bind, even with a null listener, so a
        // recycled row never keeps the series or listener of the row it showed before.
        for (View value : new View[]{left, center, right, delete}) {
            value.setTag(editSeries);
            value.setOnClickListener(onClickValueListener);
            value.setClickable(onClickValueListener != null);
        }
        return view;
    }
}
