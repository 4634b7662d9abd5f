// Stand-in for QuickBlox's dialog types (the QuickBlox SDK is not served by any registry).
package com.quickblox.chat.model;

public enum QBDialogType {
    GROUP, PRIVATE
}
