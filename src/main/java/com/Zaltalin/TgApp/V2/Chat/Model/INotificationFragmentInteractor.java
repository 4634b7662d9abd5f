/*
 * Contract for the notification screen's model: getData takes a token, center id and task tag,
 * processData handles a JSON response, and completion reaches the listener.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import org.json.JSONObject;

public interface INotificationFragmentInteractor {

    void getDataFragment(onFinishedListener listener);

    void getData(String accessToken, int idCentro, String tareaCargarNotificaciones);

    void processData(JSONObject response);

    interface onFinishedListener {

        void onFinishedProcessData();

    }

}
