// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the data
// a bar chart draws (one data set here).
package com.github.mikephil.charting.data;

public class BarData {

    private final BarDataSet dataSet;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSetByIndex(int index) {
        return index == 0 ? dataSet : null;
    }

    public int getEntryCount() {
        return dataSet.getValues().size();
    }

    public float getYMax() {
        float max = 0;
        for (BarEntry entry : dataSet.getValues()) {
            max = Math.max(max, entry.getY());
        }
        return max;
    }
}
