/*
 * Interface for a chat session that can send a QuickBlox message and release its resources.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import com.quickblox.chat.model.QBChatMessage;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public interface ChatManager {
    void sendMessage(QBChatMessage qbChatMessage) throws XMPPException, SmackException.NotConnectedException;
    void release() throws XMPPException;
}
