/*
 * Gives the Precor user id synchronously: the idSocio saved in the PreferenciaLogin preferences,
 * or an empty string when none is stored, passed straight to the listener.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import android.content.Context;

import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

/**
 * El usuario de Precor es el idSocio del login.
 */
public class ConfigurationPrecorInteractorImpl implements IConfigurationPrecorInteractor {

    @Override
    public void getIdUser(onFinishedListener listener) {
        listener.onSuccessGetIdUser(ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).getString("idSocio", ""));
    }
}
