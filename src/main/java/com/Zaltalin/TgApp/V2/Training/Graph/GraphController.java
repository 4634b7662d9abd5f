/*
 * Fills an MPAndroidChart BarChart with one bar per series and redraws it. The bar value depends
 * on the workout type: load for 5 and 7, distance for 6 and EditSeries.getDuration for any other.
 * initGraph only caps how many value labels are drawn, while setDataGraphStatistics replaces the
 * chart's data on every call.
 */
package com.Zaltalin.TgApp.V2.Training.Graph;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Grafica de barras del historico de series: la carga en fuerza y flexibilidad, la distancia en
 * cardio y el tiempo en el resto.
 */
public class GraphController {

    private Context context;

    public GraphController(Context context) {
        this.context = context;
    }

    /**
     * countSeries is that cap: with more bars than this, the chart draws no value labels.
     */
    public void initGraph(BarChart barChart, int countSeries) {
        barChart.setMaxVisibleValueCount(countSeries);
    }

    public void setDataGraphStatistics(BarChart barChart, List<EditSeries> itemsSeries, String label, int idTypeWorkout) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < itemsSeries.size(); i++) {
            EditSeries editSeries = itemsSeries.get(i);
            float value;
            if (idTypeWorkout == 5 || idTypeWorkout == 7) {
                value = editSeries.getLoad();
            } else if (idTypeWorkout == 6) {
                value = editSeries.getDistance();
            } else {
                value = editSeries.getDuration();
            }
            // x is the list index (0, 1, 2...), not getNumberSeries, so bars follow list order.
            entries.add(new BarEntry(i, value));
        }
        BarDataSet dataSet = new BarDataSet(entries, label);
        dataSet.setColor(ContextCompat.getColor(context, R.color.f_Cabecera_tg));
        // Replaces any earlier data set, so a second call does not add bars to the first.
        barChart.setData(new BarData(dataSet));
        // Forces a redraw so the new bars show at once.
        barChart.invalidate();
    }
}
