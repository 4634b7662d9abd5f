/*
 * Describes a chat group: name, moderator id, room id, XMPP room JID, group id, an opponents value
 * and a photo path, every one a String. Both constructors need all seven values, and there is no
 * empty constructor. Setters can replace any field afterwards.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_GruposChat implements Serializable {

    private String nombre;
    private String idModerador;
    private String _idSala;
    private String xmpp_room_jid;
    private String idGrupo;
    /**
     * Kept as the raw string stored under "oponentesObj"; this class does not parse it into
     * objects.
     */
    private String oponentesObj;
    private String rutaFoto;

    /**
     * Order is nombre, idModerador, _idSala, xmpp_room_jid, idGrupo, oponentesObj, rutaFoto. All
     * seven are Strings, so swapping two arguments compiles and stores them in the wrong fields.
     */
    public Model_GruposChat(String nombre, String idModerador, String _idSala, String xmpp_room_jid, String idGrupo, String oponentesObj, String rutaFoto) {
        this.nombre = nombre;
        this.idModerador = idModerador;
        this._idSala = _idSala;
        this.xmpp_room_jid = xmpp_room_jid;
        this.idGrupo = idGrupo;
        this.oponentesObj = oponentesObj;
        this.rutaFoto = rutaFoto;
    }

    /**
     * Reads all seven keys with getString, and each key must be present or JSONException is
     * thrown. The photo key is "rutaFoto", matching the field name.
     */
    public Model_GruposChat(JSONObject jsonObj) throws JSONException {
        this.nombre = jsonObj.getString("nombre");
        this.idModerador = jsonObj.getString("idModerador");
        this._idSala = jsonObj.getString("_idSala");
        this.xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
        this.idGrupo = jsonObj.getString("idGrupo");
        this.oponentesObj = jsonObj.getString("oponentesObj");
        this.rutaFoto = jsonObj.getString("rutaFoto");
    }

    public String getRutaFoto() {
        return rutaFoto;
    }

    public void setRutaFoto(String rutaFoto) {
        this.rutaFoto = rutaFoto;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIdModerador() {
        return idModerador;
    }

    public void setIdModerador(String idModerador) {
        this.idModerador = idModerador;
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

    public String getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(String idGrupo) {
        this.idGrupo = idGrupo;
    }

    public String getOponentesObj() {
        return oponentesObj;
    }

    public void setOponentesObj(String oponentesObj) {
        this.oponentesObj = oponentesObj;
    }
}
