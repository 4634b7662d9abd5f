/*
 * Holds one socio row for a chat list: name, photo, numeric chat id, room identifiers and a socio
 * id kept as a String. It also holds a message-counter string and a visibility flag. Both
 * constructors fill only the identity fields; contadorMsg and isCounterVisible change only through
 * setters, so they start as null and false.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelDatosSociosChat implements Serializable {

    private String nombre;
    /**
     * Kept as text rather than a number. Nothing in this class keeps it in step with
     * isCounterVisible.
     */
    private String contadorMsg;
    /**
     * Initialised to false, so every constructor yields false until setCounterVisible(true) is
     * called.
     */
    private boolean isCounterVisible = false;
    private String foto;
    private int idChat;
    private String xmpp_room_jid;
    private String _idSala;
    private String idSocio;

    public ModelDatosSociosChat() {
    }

    /**
     * Parameter order is nombre, foto, idChat, xmpp_room_jid, _idSala, idSocio, which differs from
     * the field order. Five of the arguments are Strings, so a swapped pair compiles silently.
     */
    public ModelDatosSociosChat(String nombre,  String foto, int idChat, String xmpp_room_jid, String _idSala,String idSocio) {
        this.nombre = nombre;
        this.foto = foto;
        this.idChat = idChat;
        this.xmpp_room_jid = xmpp_room_jid;
        this._idSala = _idSala;
        this.idSocio=idSocio;
    }

    /**
     * Reads idChat with getInt but idSocio with getString, so the socio id stays text. No counter
     * key is read, and a missing key throws JSONException.
     */
    public ModelDatosSociosChat(JSONObject jsonObj) throws JSONException {
        this.nombre = jsonObj.getString("nombre");
        this.foto = jsonObj.getString("foto");
        this.idChat = jsonObj.getInt("idChat");
        this.xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
        this._idSala = jsonObj.getString("_idSala");

        this.idSocio=jsonObj.getString("idSocio");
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

    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }
}
