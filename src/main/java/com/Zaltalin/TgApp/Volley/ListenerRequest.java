package com.Zaltalin.TgApp.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Respuestas de las peticiones de WSRequest, con la etiqueta con la que se lanzaron.
 * En un error llega el cuerpo de la respuesta (o el mensaje) y el codigo HTTP ("" sin respuesta).
 */
public interface ListenerRequest {

    void onResponseJSONObject(JSONObject response, String tag);

    void onResponseJSONArray(JSONArray response, String tag);

    void onError(String response, String code);
}
