// Stand-in for QuickBlox's group chat (the QuickBlox SDK is not served by any registry): a chat
// room joined by its JID; every message sent to the room reaches the listeners of each joined chat,
// the sender's included.
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.server.QBServer;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * join adds the user to the room on the in-process server and sets joined before its callback runs
 * on the main thread; sendMessage needs both login and join.
 */
public class QBGroupChat {

    private final QBChatService connection;
    private final String jid;
    private final List<QBMessageListener<QBGroupChat>> listeners = new CopyOnWriteArrayList<>();
    private boolean joined;

    QBGroupChat(QBChatService connection, String jid) {
        this.connection = connection;
        this.jid = jid;
    }

    public boolean isJoined() {
        return joined;
    }

    public void join(QBEntityCallbackImpl callback) {
        final QBServer server = QBServer.get();
        server.answer(callback, () -> {
            if (!connection.isLoggedIn()) {
                throw new QBServer.Refused("Not connected to the chat");
            }
            server.join(jid, connection.userId());
            joined = true;
            return null;
        });
    }

    /**
     * This only clears the local flag; the server still counts the user as an occupant of the
     * room.
     */
    public void leave() throws XMPPException, SmackException.NotConnectedException {
        if (!connection.isLoggedIn()) {
            throw new SmackException.NotConnectedException();
        }
        joined = false;
    }

    public void addMessageListener(QBMessageListener<QBGroupChat> listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(QBMessageListener<QBGroupChat> listener) {
        listeners.remove(listener);
    }

    public void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        if (!connection.isLoggedIn()) {
            throw new SmackException.NotConnectedException();
        }
        if (!joined) {
            throw new IllegalStateException("You must join the room before sending messages");
        }
        try {
            QBServer.get().sendToRoom(jid, connection.userId(), message);
        } catch (QBServer.Refused refused) {
            throw new SmackException.NotConnectedException(refused.getMessage());
        }
    }

    void deliver(QBChatMessage message) {
        for (QBMessageListener<QBGroupChat> listener : listeners) {
            listener.processMessage(this, message);
        }
    }
}
