/*
 * Carries a group chat's id, a room id, an XMPP room JID and the counterpart's chat id, all as
 * Strings. It is built from explicit values or from a JSON object with matching keys. Unlike most
 * of the classes around it, it does not implement Serializable, so it cannot go through Java
 * serialization.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_ChatGrupo_WS {
    private String idGrupo;
    private String _idSala;
    private String xmpp_room_jid;
    private String idChatOponente;

    /**
     * Argument order is idGrupo, _idSala, xmpp_room_jid, idChatOponente. All four are Strings, so
     * a misordered call compiles.
     */
    public Model_ChatGrupo_WS(String idGrupo, String _idSala, String xmpp_room_jid, String idChatOponente) {
        this.idGrupo = idGrupo;
        this._idSala = _idSala;
        this.xmpp_room_jid = xmpp_room_jid;
        this.idChatOponente = idChatOponente;
    }

    /**
     * Reads the four keys with getString; a missing key raises JSONException.
     */
    public Model_ChatGrupo_WS(JSONObject jsonObj) throws JSONException {
        this.idGrupo = jsonObj.getString("idGrupo");
        this._idSala = jsonObj.getString("_idSala");
        this.xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
        this.idChatOponente = jsonObj.getString("idChatOponente");
    }

    public String getIdChatOponente() {
        return idChatOponente;
    }

    public void setIdChatOponente(String idChatOponente) {
        this.idChatOponente = idChatOponente;
    }

    public String getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(String idGrupo) {
        this.idGrupo = idGrupo;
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
}
