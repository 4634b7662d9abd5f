// Stand-in for QuickBlox's authentication (the QuickBlox SDK is not served by any registry): a
// session is opened for a user whose login and password the chat service knows.
package com.quickblox.auth;

import com.quickblox.auth.model.QBSession;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.server.QBServer;
import com.quickblox.users.model.QBUser;

public class QBAuth {

    public static void createSession(QBUser user, QBEntityCallbackImpl<QBSession> callback) {
        QBServer server = QBServer.get();
        server.answer(callback, () -> server.createSession(user.getLogin(), user.getPassword()));
    }
}
