package com.Zaltalin.TgApp.Funciones;

import android.content.Context;
import android.util.AttributeSet;

import com.Zaltalin.TgApp.R;

/**
 * Ring of the day's diet: the share of the target kcal already eaten, in the diet colour.
 */
public class CircularProgressBar_GraficaDietas extends CircularProgressBar {

    public CircularProgressBar_GraficaDietas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int colorProgreso() {
        return R.color.circular_progreso_dietas;
    }
}
