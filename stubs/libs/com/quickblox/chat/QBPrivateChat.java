// Stand-in for QuickBlox's private chat (the QuickBlox SDK is not served by any registry): the
// messages to one opponent, and the listeners for the opponent's messages.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.server.QBServer;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages go through the in-process server, which calls deliver on the opponent's chats; nothing
 * leaves the process.
 */
public class QBPrivateChat {

    private final QBChatService connection;
    private final int participant;
    private final List<QBMessageListener<QBPrivateChat>> listeners = new CopyOnWriteArrayList<>();

    QBPrivateChat(QBChatService connection, int participant) {
        this.connection = connection;
        this.participant = participant;
    }

    public void addMessageListener(QBMessageListener<QBPrivateChat> listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(QBMessageListener<QBPrivateChat> listener) {
        listeners.remove(listener);
    }

    public void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        if (!connection.isLoggedIn()) {
            throw new SmackException.NotConnectedException();
        }
        QBServer.get().sendPrivate(connection.userId(), participant, message);
    }

    void deliver(QBChatMessage message) {
        for (QBMessageListener<QBPrivateChat> listener : listeners) {
            listener.processMessage(this, message);
        }
    }
}
