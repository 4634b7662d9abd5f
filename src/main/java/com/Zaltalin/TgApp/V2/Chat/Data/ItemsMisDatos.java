/*
 * Holds one chat account record: a numeric chat id, a login string and a pass string. It can start
 * empty, take explicit values, or be read from a JSON object whose keys match the field names
 * exactly.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemsMisDatos implements Serializable {
    private int idChat;
    private String loginChat;
    private String passChat;

    public ItemsMisDatos() {
    }

    public ItemsMisDatos(int idChat, String loginChat, String passChat) {
        this.idChat = idChat;
        this.loginChat = loginChat;
        this.passChat = passChat;
    }


    /**
     * Reads the three keys in order. org.json throws JSONException if any key is absent or idChat
     * cannot be read as an int, so construction aborts and no half-filled instance is returned.
     */
    public ItemsMisDatos(JSONObject jsonObj) throws JSONException {
        this.idChat = jsonObj.getInt("idChat");
        this.loginChat = jsonObj.getString("loginChat");
        this.passChat = jsonObj.getString("passChat");
    }

    public int getIdChat() {
        return idChat;
    }

    public void setIdChat(int idChat) {
        this.idChat = idChat;
    }

    public String getLoginChat() {
        return loginChat;
    }

    public void setLoginChat(String loginChat) {
        this.loginChat = loginChat;
    }

    public String getPassChat() {
        return passChat;
    }

    public void setPassChat(String passChat) {
        this.passChat = passChat;
    }
}
