// Stand-in for QuickBlox's chat dialog (the QuickBlox SDK is not served by any registry).
// A group dialog is a chat room reached through its room JID; a private dialog joins two users.
package com.quickblox.chat.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A plain holder whose getOccupants returns the stored list itself, so adding to it changes this
 * dialog; the server's join relies on that.
 */
public class QBDialog implements Serializable {

    private String dialogId;
    private String name;
    private QBDialogType type;
    private String roomJid;
    private String photo;
    private ArrayList<Integer> occupants = new ArrayList<>();
    private String lastMessage;
    private long lastMessageDateSent;
    private Integer unreadMessageCount = 0;

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public QBDialogType getType() {
        return type;
    }

    public void setType(QBDialogType type) {
        this.type = type;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public ArrayList<Integer> getOccupants() {
        return occupants;
    }

    public void setOccupantsIds(ArrayList<Integer> occupants) {
        this.occupants = occupants;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageDateSent() {
        return lastMessageDateSent;
    }

    public void setLastMessageDateSent(long lastMessageDateSent) {
        this.lastMessageDateSent = lastMessageDateSent;
    }

    public Integer getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(Integer unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
