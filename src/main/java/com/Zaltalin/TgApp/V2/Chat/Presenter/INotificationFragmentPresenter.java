/*
 * Presenter contract for the notifications screen: lifecycle calls, where stop and destroy take
 * the request tag to cancel, a load call with token, centre id and tag, and the interactor's
 * progress and result callbacks.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

import com.Zaltalin.TgApp.Model.Notificaciones.ObjetoNotificacionesWS;

import java.util.ArrayList;

public interface INotificationFragmentPresenter {

    void onResume();

    void onStop(String tareaCargarNotificaciones);

    void onDestroy(String tareaCargarNotificaciones);

    void chargeData(String accessToken, int idCentro, String tareaCargarNotificaciones);

    void showProgressBar();

    void hideProgressBar();

    void processedData(ArrayList<ObjetoNotificacionesWS> listNotificaciones);
}
