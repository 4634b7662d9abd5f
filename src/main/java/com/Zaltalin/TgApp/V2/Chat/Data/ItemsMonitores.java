/*
 * Holds a monitor's chat entry: numeric chat and monitor ids, a name, a photo string, and two room
 * identifiers, one named for an XMPP room JID. Instances come from the six-argument constructor,
 * from a JSON object with the same keys, or empty with setters filling the fields later. Every
 * field is an int or a String, so Java serialization covers each one.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemsMonitores implements Serializable {
    private int idChat;
    private int idMonitor;
    private String nombre;
    private String foto;
    private String _idSala;
    private String xmpp_room_jid;

    /**
     * Leaves both ints at 0 and all four Strings null until setters run.
     */
    public ItemsMonitores() {
    }

    /**
     * The order of the arguments matches the order of the fields. Four of them are Strings, so
     * swapping nombre, foto, _idSala or xmpp_room_jid still compiles and stores values in the
     * wrong fields.
     */
    public ItemsMonitores(int idChat, int idMonitor, String nombre, String foto, String _idSala, String xmpp_room_jid) {
        this.idChat = idChat;
        this.idMonitor = idMonitor;
        this.nombre = nombre;
        this.foto = foto;
        this._idSala = _idSala;
        this.xmpp_room_jid = xmpp_room_jid;
    }

    /**
     * Keys are read in declaration order, including the underscore-prefixed "_idSala". A missing
     * key, or an idChat or idMonitor that cannot be read as an int, raises JSONException and
     * aborts construction.
     */
    public ItemsMonitores(JSONObject jsonObj) throws JSONException {
        this.idChat = jsonObj.getInt("idChat");
        this.idMonitor = jsonObj.getInt("idMonitor");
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

    public int getIdChat() {
        return idChat;
    }

    public void setIdChat(int idChat) {
        this.idChat = idChat;
    }

    public int getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(int idMonitor) {
        this.idMonitor = idMonitor;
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
