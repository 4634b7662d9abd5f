// Stand-in for QuickBlox's stored message (the QuickBlox SDK is not served by any registry), as
// the dialog history returns it; the send date is in seconds.
package com.quickblox.chat.model;

public class QBChatHistoryMessage extends QBMessage {

    private long dateSent;

    public long getDateSent() {
        return dateSent;
    }

    public void setDateSent(long dateSent) {
        this.dateSent = dateSent;
    }
}
