/*
 * Contract for a notification view: font and data setup, progress toggling, and a method that
 * takes a list of ObjetoNotificacionesWS results.
 */
package com.Zaltalin.TgApp.V2.Chat.View;

import com.Zaltalin.TgApp.Model.Notificaciones.ObjetoNotificacionesWS;

import java.util.ArrayList;

public interface INotificationFragment {
    void setFont();

    void setDataNotificationFragment();

    void showProgressBar();

    void hideProgressBar();

    void procesarDatosPeticion(ArrayList<ObjetoNotificacionesWS> respuestaWS);
}
