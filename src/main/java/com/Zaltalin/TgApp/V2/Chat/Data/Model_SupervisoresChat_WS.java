/*
 * Wraps a single chat id string, given directly or read from a JSON object.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Model_SupervisoresChat_WS implements Serializable {

    private String IdChat;

    public Model_SupervisoresChat_WS(String IdChat) {
        this.IdChat = IdChat;
    }

    /**
     * Reads the key "IdChat" with a capital I, unlike the "idChat" key the other classes read.
     * JSON that uses the lowercase key throws JSONException.
     */
    public Model_SupervisoresChat_WS(JSONObject jsonObj) throws JSONException {
        this.IdChat = jsonObj.getString("IdChat");
    }

    public String getIdChat() {
        return IdChat;
    }

    public void setIdChat(String IdChat) {
        this.IdChat = IdChat;
    }
}
