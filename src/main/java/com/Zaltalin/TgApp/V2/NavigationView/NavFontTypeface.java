package com.Zaltalin.TgApp.V2.NavigationView;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Fuente de los títulos del menú lateral, cargada de assets.
 */
public class NavFontTypeface {

    private Typeface typeface;

    public NavFontTypeface(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/tradegothicltstd_bdcn20.otf");
    }
}
