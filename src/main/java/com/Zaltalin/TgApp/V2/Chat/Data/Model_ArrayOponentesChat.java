/*
 * Pairs a socio and a monitor in one chat record: each side's id, its name string and its chat id,
 * all held as Strings. There is no no-argument constructor. Every instance therefore starts from
 * six explicit values or from a JSON object that carries all six keys.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_ArrayOponentesChat implements Serializable {
    private String idSocio;
    private String idMonitor;
    private String socio;
    private String monitor;
    private String idChatSocio;
    private String idChatMonitor;

    /**
     * Arguments come in pairs: idSocio, idMonitor, then socio, monitor, then idChatSocio,
     * idChatMonitor. All six are Strings, so swapping the two members of a pair compiles and
     * silently crosses socio and monitor data.
     */
    public Model_ArrayOponentesChat(String idSocio, String idMonitor, String socio, String monitor, String idChatSocio, String idChatMonitor) {
        this.idSocio = idSocio;
        this.idMonitor = idMonitor;
        this.socio = socio;
        this.monitor = monitor;
        this.idChatSocio = idChatSocio;
        this.idChatMonitor = idChatMonitor;
    }

    /**
     * Every field, including the ids, is read with getString. A missing key throws JSONException
     * before the object is returned.
     */
    public Model_ArrayOponentesChat(JSONObject jsonObj) throws JSONException {
        this.idSocio = jsonObj.getString("idSocio");
        this.idMonitor = jsonObj.getString("idMonitor");
        this.socio = jsonObj.getString("socio");
        this.monitor = jsonObj.getString("monitor");
        this.idChatSocio = jsonObj.getString("idChatSocio");
        this.idChatMonitor = jsonObj.getString("idChatMonitor");
    }


    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }

    public String getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(String idMonitor) {
        this.idMonitor = idMonitor;
    }

    public String getSocio() {
        return socio;
    }

    public void setSocio(String socio) {
        this.socio = socio;
    }

    public String getMonitor() {
        return monitor;
    }

    public void setMonitor(String monitor) {
        this.monitor = monitor;
    }

    public String getIdChatSocio() {
        return idChatSocio;
    }

    public void setIdChatSocio(String idChatSocio) {
        this.idChatSocio = idChatSocio;
    }

    public String getIdChatMonitor() {
        return idChatMonitor;
    }

    public void setIdChatMonitor(String idChatMonitor) {
        this.idChatMonitor = idChatMonitor;
    }
}
