/*
 * Shows one informational text under a toolbar with a back arrow. onCreate builds the toolbar
 * through setToolbar and fills the text through getText, so subclasses change the title or the
 * text by overriding those two hooks. The back arrow simply finishes the activity.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

/**
 * Cambiar datos de acceso (configuración, fila 0). La app no tiene servicio para cambiarlos, así
 * que la pantalla indica cómo hacerlo.
 */
public class CambiarDatosAcceso extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_info_v2);
        // setContentView must run first, because setToolbar looks up the toolbar and its title
        // view in this layout.
        setToolbar(getString(R.string.txt_item_list_tab_configuracion_titulo_1));
        TextView tv_text_info = (TextView) findViewById(R.id.tv_text_info);
        Funciones.setFont(this, tv_text_info);
        tv_text_info.setText(getText());
    }

    /**
     * Texto de la pantalla.
     */
    protected String getText() {
        return getString(R.string.txt_change_access_data_info);
    }

    protected void setToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(title.toUpperCase());
        // Clears the built-in title so that only the custom, upper-cased title view shows text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the back arrow is set only when a bar exists.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
