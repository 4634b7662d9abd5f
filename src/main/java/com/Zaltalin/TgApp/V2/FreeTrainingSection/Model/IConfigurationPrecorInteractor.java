package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

/**
 * Usuario con el que se abre la pagina de Precor.
 */
public interface IConfigurationPrecorInteractor {

    interface onFinishedListener {
        void onSuccessGetIdUser(String idUser);
    }

    void getIdUser(onFinishedListener listener);
}
