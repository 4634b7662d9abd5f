// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a view
// that keeps its BarData and draws one bar per entry, scaled to the largest value, showing at
// most the last maxVisibleCount bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public class BarChart extends View {

    private BarData data;
    private int maxVisibleCount = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0 || data.getYMax() <= 0) {
            return;
        }
        BarDataSet set = data.getDataSetByIndex(0);
        // Here the cap limits the bars drawn to the last entries; in MPAndroidChart it only stops
        // value labels from being drawn when more entries are visible.
        int count = Math.min(maxVisibleCount, set.getValues().size());
        int first = set.getValues().size() - count;
        float width = (float) getWidth() / count;
        paint.setColor(set.getColor());
        for (int i = 0; i < count; i++) {
            float value = set.getValues().get(first + i).getY();
            float top = getHeight() * (1 - value / data.getYMax());
            canvas.drawRect(i * width + width / 4, top, (i + 1) * width - width / 4, getHeight(), paint);
        }
    }
}
