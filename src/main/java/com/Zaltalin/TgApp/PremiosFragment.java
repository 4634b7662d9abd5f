package com.Zaltalin.TgApp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sección Logros del menú. La app no tiene datos de logros que mostrar: solo su pantalla vacía.
 */
public class PremiosFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_premios, container, false);
    }
}
