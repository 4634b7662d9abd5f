/*
 * Shows a fixed message screen from the fragment_vista_dieta_caducada layout, with a flag image, a
 * title and a subtitle, and applies the app font to the two texts. The texts come from the layout,
 * as nothing here sets them.
 */
package com.Zaltalin.TgApp.Dietas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

public class Fragment_Dieta_Caducada extends Fragment {
    private View view;

    private ImageView img_bandera_msg_sin_datos;
    private TextView txt_msg_sin_datos_titulo;
    private TextView txt_msg_sin_datos_subtitulo;

    private String titulo;
    private String subtitulo;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setUserVisibleHint(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vista_dieta_caducada, container, false);
        // Stored before initWidgetPrincipales, which looks up its child views through this field.
        this.view                   = view;
        initWidgetPrincipales();
        return view;
    }

    /**
     * Inicializar los componentes graficos.
     */
    private void initWidgetPrincipales() {
        // A failure is only printed, leaving the remaining fields null.
        try {
            img_bandera_msg_sin_datos = (ImageView) view.findViewById(R.id.img_bandera_msg_sin_datos);
            txt_msg_sin_datos_titulo = (TextView) view.findViewById(R.id.txt_msg_sin_datos_titulo);
            Funciones.setFont(getActivity(), txt_msg_sin_datos_titulo);
            txt_msg_sin_datos_subtitulo = (TextView) view.findViewById(R.id.txt_msg_sin_datos_subtitulo);
            Funciones.setFont(getActivity(), txt_msg_sin_datos_subtitulo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
