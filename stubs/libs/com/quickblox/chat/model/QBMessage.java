// Stand-in for QuickBlox's chat message base (the QuickBlox SDK is not served by any registry).
package com.quickblox.chat.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * getProperties returns the live map, which the server copies with putAll when it keeps a sent
 * message.
 */
public class QBMessage implements Serializable {

    private String id;
    private String dialogId;
    private Integer senderId;
    private String body;
    private final Map<String, String> properties = new HashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
