package com.Zaltalin.TgApp.V2.SeccionUsuario.Activity;

import android.content.Context;

import com.Zaltalin.TgApp.R;

/**
 * Política de privacidad (configuración, fila 1): el texto LOPD del centro que guardan el login y
 * el arranque (InfoLopd/lopd), o el texto general si el centro no tiene.
 */
public class Privacidad extends CambiarDatosAcceso {

    @Override
    protected void setToolbar(String title) {
        super.setToolbar(getString(R.string.txt_item_list_tab_configuracion_titulo_3));
    }

    @Override
    protected String getText() {
        String lopd = getSharedPreferences("InfoLopd", Context.MODE_PRIVATE).getString("lopd", "");
        return lopd.isEmpty() ? getString(R.string.terminos_condiciones) : lopd;
    }
}
