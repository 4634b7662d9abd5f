package com.Zaltalin.TgApp.Funciones;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NumberPicker de las pantallas V2 (p. ej. el filtro de staff de la validacion de clases, que
 * muestra nombres con setDisplayedValues). Igual que CustomNumberPicker: la fuente de la app en
 * sus textos.
 */
public class CustomNumberPickerV2 extends CustomNumberPicker {

    public CustomNumberPickerV2(Context context) {
        super(context);
    }

    public CustomNumberPickerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPickerV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
