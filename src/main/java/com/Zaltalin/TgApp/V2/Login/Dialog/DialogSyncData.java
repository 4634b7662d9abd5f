package com.Zaltalin.TgApp.V2.Login.Dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

/**
 * Modal de espera mientras se sincronizan datos con el servidor (login, reservas). Quien lo
 * muestra lo cierra con dismiss() al llegar la respuesta.
 */
public class DialogSyncData extends DialogFragment {

    public DialogSyncData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Solo se cierra desde el código, nunca con atrás
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sync_data, container, false);
        Funciones.setFont(getActivity(), (TextView) view.findViewById(R.id.tv_sync_data));
        return view;
    }
}
