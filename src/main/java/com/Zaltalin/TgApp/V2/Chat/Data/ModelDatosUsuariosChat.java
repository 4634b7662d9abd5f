/*
 * Holds one monitor row for a chat list: name, photo, numeric chat id, room identifiers and a
 * monitor id kept as a String, plus a message-counter string and a visibility flag. The
 * constructors set only the identity fields. contadorMsg and isCounterVisible change only through
 * setters, starting as null and false.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelDatosUsuariosChat implements Serializable {

    private String nombre;
    /**
     * Stored as text; nothing here ties it to isCounterVisible.
     */
    private String contadorMsg;
    /**
     * Initialised to false, so each newly built instance reports false until
     * setCounterVisible(true) runs.
     */
    private boolean isCounterVisible = false;
    private String foto;
    private int idChat;
    private String xmpp_room_jid;
    private String _idSala;
    private String idMonitor;

    public ModelDatosUsuariosChat() {
    }

    /**
     * Parameter order is nombre, foto, idChat, xmpp_room_jid, _idSala, idMonitor, not the field
     * order. The String arguments share a type, so a swapped pair still compiles.
     */
    public ModelDatosUsuariosChat(String nombre,  String foto, int idChat, String xmpp_room_jid, String _idSala,String idMonitor) {
        this.nombre = nombre;
        this.foto = foto;
        this.idChat = idChat;
        this.xmpp_room_jid = xmpp_room_jid;
        this._idSala = _idSala;
        this.idMonitor=idMonitor;
    }

    /**
     * Reads idChat as an int and idMonitor as a string; the counter fields are not read from JSON.
     * Any absent key raises JSONException and aborts construction.
     */
    public ModelDatosUsuariosChat(JSONObject jsonObj) throws JSONException {
        this.nombre = jsonObj.getString("nombre");
        this.foto = jsonObj.getString("foto");
        this.idChat = jsonObj.getInt("idChat");
        this.xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
        this._idSala = jsonObj.getString("_idSala");

        this.idMonitor=jsonObj.getString("idMonitor");
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getContadorMsg() {
        return contadorMsg;
    }

    public void setContadorMsg(String contadorMsg) {
        this.contadorMsg = contadorMsg;
    }

    public boolean isCounterVisible() {
        return isCounterVisible;
    }

    public void setCounterVisible(boolean counterVisible) {
        isCounterVisible = counterVisible;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public int getIdChat() {
        return idChat;
    }

    public void setIdChat(int idChat) {
        this.idChat = idChat;
    }

    public String getXmpp_room_jid() {
        return xmpp_room_jid;
    }

    public void setXmpp_room_jid(String xmpp_room_jid) {
        this.xmpp_room_jid = xmpp_room_jid;
    }

    public String get_idSala() {
        return _idSala;
    }

    public void set_idSala(String _idSala) {
        this._idSala = _idSala;
    }

    public String getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(String idMonitor) {
        this.idMonitor = idMonitor;
    }
}
