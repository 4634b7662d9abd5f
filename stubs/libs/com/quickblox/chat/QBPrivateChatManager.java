// Stand-in for QuickBlox's private chat manager (the QuickBlox SDK is not served by any registry):
// one chat per opponent.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBMessageListener;

import java.util.HashMap;
import java.util.Map;

public class QBPrivateChatManager {

    private final QBChatService connection;
    private final Map<Integer, QBPrivateChat> chats = new HashMap<>();

    QBPrivateChatManager(QBChatService connection) {
        this.connection = connection;
    }

    public QBPrivateChat getChat(int opponentId) {
        return chats.get(opponentId);
    }

    public QBPrivateChat createChat(int opponentId, QBMessageListener<QBPrivateChat> listener) {
        QBPrivateChat chat = new QBPrivateChat(connection, opponentId);
        if (listener != null) {
            chat.addMessageListener(listener);
        }
        chats.put(opponentId, chat);
        return chat;
    }
}
