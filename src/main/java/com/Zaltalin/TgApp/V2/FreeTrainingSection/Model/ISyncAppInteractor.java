package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

/**
 * Acceso a Precor guardado en preferencias (PREFS_INFO_PRECOR / ACCESS_PRECOR).
 */
public interface ISyncAppInteractor {

    interface onFinishedListener {
        void onSuccessGetAccessPrecor(boolean accessPrecor);
    }

    void getAccessPrecor(onFinishedListener listener);

    void deleteConfPrecor(onFinishedListener listener);
}
