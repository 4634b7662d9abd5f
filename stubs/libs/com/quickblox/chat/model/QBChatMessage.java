// Stand-in for QuickBlox's live chat message (the QuickBlox SDK is not served by any registry).
// A message with the property save_to_history = "1" is kept in its dialog's history.
package com.quickblox.chat.model;

public class QBChatMessage extends QBMessage {

    private boolean markable;

    public boolean isMarkable() {
        return markable;
    }

    public void setMarkable(boolean markable) {
        this.markable = markable;
    }
}
