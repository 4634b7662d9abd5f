/*
 * Holds a socio's chat entry: numeric chat and socio ids, a name, a photo string and two room
 * identifiers. An instance starts empty, takes six explicit values, or is read from a JSON object
 * with matching keys. Its fields mirror the monitor entry class, with idSocio in place of
 * idMonitor.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemsSocios implements Serializable {
    private int idChat;
    private int idSocio;
    private String nombre;
    private String foto;
    private String _idSala;
    private String xmpp_room_jid;

    /**
     * Leaves ints at 0 and Strings null until setters fill them.
     */
    public ItemsSocios() {
    }

    public ItemsSocios(int idChat, int idSocio, String nombre, String foto, String _idSala, String xmpp_room_jid) {
        this.idChat = idChat;
        this.idSocio = idSocio;
        this.nombre = nombre;
        this.foto = foto;
        this._idSala = _idSala;
        this.xmpp_room_jid = xmpp_room_jid;
    }

    /**
     * Reads "idChat" and "idSocio" as ints and the other four keys as strings. Any missing key
     * throws JSONException before the object is returned.
     */
    public ItemsSocios(JSONObject jsonObj) throws JSONException {
        this.idChat = jsonObj.getInt("idChat");
        this.idSocio = jsonObj.getInt("idSocio");
        this.nombre = jsonObj.getString("nombre");
        this.foto = jsonObj.getString("foto");
        this._idSala = jsonObj.getString("_idSala");
        this.xmpp_room_jid = jsonObj.getString("xmpp_room_jid");

    }

    public String get_idSala() {
        return _idSala;
    }

    public void set_idSala(String _idSala) {
        this._idSala = _idSala;
    }

    public String getXmpp_room_jid() {
        return xmpp_room_jid;
    }

    public void setXmpp_room_jid(String xmpp_room_jid) {
        this.xmpp_room_jid = xmpp_room_jid;
    }

    /**
     * setIdSocio and setIdMonitor below both write idSocio. No separate monitor field exists, so
     * either call replaces the same value.
     */
    public void setIdSocio(int idSocio) {
        this.idSocio = idSocio;
    }

    public int getIdChat() {
        return idChat;
    }

    public void setIdChat(int idChat) {
        this.idChat = idChat;
    }

    public int getIdSocio() {
        return idSocio;
    }

    // Sets idSocio.
    public void setIdMonitor(int idSocio) {
        this.idSocio = idSocio;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }
}
