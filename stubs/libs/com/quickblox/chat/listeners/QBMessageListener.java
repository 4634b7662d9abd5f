// Stand-in for QuickBlox's message listener (the QuickBlox SDK is not served by any registry):
// called on the main thread for each message that reaches a chat the listener was added to.
package com.quickblox.chat.listeners;

import com.quickblox.chat.model.QBChatMessage;

public interface QBMessageListener<T> {

    void processMessage(T chat, QBChatMessage message);
}
