/*
 * Wraps the private chat with one opponent, reusing the chat the service already holds for that id
 * or creating one. The first constructor registers this object so incoming messages reach
 * ActivityConversation. The second requires a logged-in chat service, registers no listener and
 * serves only to send.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.QBPrivateChatManager;
import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

/**
 * Chat privado con un oponente. Con la conversacion abierta le pasa los mensajes del oponente; sin
 * ella solo envia (aviso de una sala nueva).
 */
public class PrivateChatManagerImpl implements ChatManager, QBMessageListener<QBPrivateChat> {

    private ActivityConversation chatActivity;
    private QBPrivateChat privateChat;

    public PrivateChatManagerImpl(ActivityConversation chatActivity, Integer opponentID) {
        this.chatActivity = chatActivity;
        QBPrivateChatManager privateChatManager = QBChatService.getInstance().getPrivateChatManager();
        // Reuses an existing chat for this opponent; a new one is created with this as its
        // listener, so both paths end with this object listening.
        privateChat = privateChatManager.getChat(opponentID);
        if (privateChat == null) {
            privateChat = privateChatManager.createChat(opponentID, this);
        } else {
            privateChat.addMessageListener(this);
        }
    }

    public PrivateChatManagerImpl(Integer opponentID) throws SmackException.NotConnectedException, XMPPException {
        QBChatService chatService = QBChatService.getInstance();
        // Fails early with NotConnectedException when there is no logged-in chat service.
        if (chatService == null || !chatService.isLoggedIn()) {
            throw new SmackException.NotConnectedException();
        }
        QBPrivateChatManager privateChatManager = chatService.getPrivateChatManager();
        privateChat = privateChatManager.getChat(opponentID);
        if (privateChat == null) {
            // Created with no listener, and chatActivity stays null, so this path only sends.
            privateChat = privateChatManager.createChat(opponentID, null);
        }
    }

    @Override
    public void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        privateChat.sendMessage(message);
    }

    @Override
    public void release() throws XMPPException {
        // Only detaches the listener; the chat stays with the service, where getChat can find it
        // again.
        privateChat.removeMessageListener(this);
    }

    @Override
    public void processMessage(QBPrivateChat chat, QBChatMessage message) {
        // Each message on this private chat is passed to the conversation screen.
        chatActivity.showMessage(message);
    }
}
