package com.Zaltalin.TgApp.Model.Notificaciones;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notificacion tal como llega en el array "push" del servicio de notificaciones.
 */
public class ObjetoNotificacionesWS {

    private String fechaEnviado;
    private String mensaje;

    public ObjetoNotificacionesWS(JSONObject jsonObj) throws JSONException {
        this.fechaEnviado = jsonObj.getString("fechaEnviado");
        this.mensaje = jsonObj.getString("mensaje");
    }

    public String getFechaEnviado() {
        return fechaEnviado;
    }

    public String getMensaje() {
        return mensaje;
    }
}
