/*
 * Callback contract for loading configuration tab rows, delivered only through
 * onSuccessGetOptions.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import com.Zaltalin.TgApp.Model.ListaConfiguracion;

import java.util.ArrayList;

public interface IConfigurationTabInteractor {

    interface onFinishedListener {
        void onSuccessGetOptions(ArrayList<ListaConfiguracion> items);
    }

    void getOptions(onFinishedListener listener);
}
