// Stand-in for QuickBlox's group chat manager (the QuickBlox SDK is not served by any registry):
// one chat per room JID, and the creation of dialogs.
package com.quickblox.chat;

import com.quickblox.chat.model.QBDialog;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.server.QBServer;

import java.util.HashMap;
import java.util.Map;

public class QBGroupChatManager {

    private final QBChatService connection;
    private final Map<String, QBGroupChat> chats = new HashMap<>();

    QBGroupChatManager(QBChatService connection) {
        this.connection = connection;
    }

    public QBGroupChat createGroupChat(String roomJid) {
        QBGroupChat chat = chats.get(roomJid);
        if (chat == null) {
            chat = new QBGroupChat(connection, roomJid);
            chats.put(roomJid, chat);
        }
        return chat;
    }

    public QBGroupChat getGroupChat(String roomJid) {
        return chats.get(roomJid);
    }

    public void createDialog(final QBDialog dialog, QBEntityCallbackImpl<QBDialog> callback) {
        final QBServer server = QBServer.get();
        server.answer(callback, () -> server.createDialog(dialog));
    }
}
