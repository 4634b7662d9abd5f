/*
 * Inflates the placeholder screen for a member with no daily training assigned, and gives its
 * title and subtitle the app font.
 */
package com.Zaltalin.TgApp.Funciones;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;

/**
 * Pantalla sin datos del entreno diario: el socio no tiene entrenamiento asignado.
 */
public class Fragment_Sin_Datos_Entreno_Diario extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sin_datos_entreno_diario, container, false);
        // getActivity supplies the asset context for the font, so this relies on the fragment
        // being attached when its view is created.
        Funciones.setFont(getActivity(), (TextView) view.findViewById(R.id.txt_msg_sin_datos_titulo));
        Funciones.setFont(getActivity(), (TextView) view.findViewById(R.id.txt_msg_sin_datos_subtitulo));
        return view;
    }
}
