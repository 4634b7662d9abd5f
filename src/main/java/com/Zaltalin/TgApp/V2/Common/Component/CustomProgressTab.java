/*
 * Draws the routine's progress as one segment per exercise across the full width, green when the
 * exercise is completed and light grey otherwise. A dark bar under one segment marks the current
 * position. setPosition replaces both list and index and requests a redraw.
 */
package com.Zaltalin.TgApp.V2.Common.Component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

import java.util.ArrayList;

/**
 * Barra de progreso de la rutina: un tramo por ejercicio, de color si esta validado, y el
 * ejercicio que se muestra marcado debajo.
 */
public class CustomProgressTab extends View {

    private ArrayList<ExercisePhase> itemsExercises = new ArrayList<>();
    /**
     * Index of the marked exercise; a value outside 0..count-1 marks none.
     */
    private int position = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomProgressTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(ArrayList<ExercisePhase> itemsExercises, int position) {
        // The list is kept by reference, so later changes to it show on the next redraw.
        this.itemsExercises = itemsExercises;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsExercises.size();
        // An empty list draws nothing and avoids dividing by zero below.
        if (count == 0) {
            return;
        }
        // Example: 300 px wide with 4 exercises gives 75 px each; segment 1 spans 76 to 149,
        // leaving a 2 px gap between segments.
        float width = (float) getWidth() / count;
        float height = getHeight();
        for (int i = 0; i < count; i++) {
            paint.setColor(itemsExercises.get(i).isCompleted() ? Color.rgb(123, 209, 72) : Color.LTGRAY);
            // The colour bar takes the top two thirds of the height.
            canvas.drawRect(i * width + 1, 0, (i + 1) * width - 1, height * 2 / 3, paint);
            if (i == position) {
                paint.setColor(Color.DKGRAY);
                // The marker fills the bottom third under the current segment only.
                canvas.drawRect(i * width + 1, height * 2 / 3, (i + 1) * width - 1, height, paint);
            }
        }
    }
}
