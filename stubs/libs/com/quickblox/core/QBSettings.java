// Stand-in for QuickBlox's settings (the QuickBlox SDK is not served by any registry): keeps the
// application's credentials, which the chat service stand-in checks before opening a session.
package com.quickblox.core;

import com.quickblox.core.server.QBServer;

public class QBSettings {

    private String applicationId;
    private String authorizationKey;
    private String authorizationSecret;

    public static QBSettings getInstance() {
        return QBServer.get().settings();
    }

    public QBSettings fastConfigInit(String applicationId, String authorizationKey, String authorizationSecret) {
        this.applicationId = applicationId;
        this.authorizationKey = authorizationKey;
        this.authorizationSecret = authorizationSecret;
        return this;
    }

    public String getApplicationId() {
        return applicationId;
    }

    /** True once fastConfigInit has given the three credentials. */
    public boolean isConfigured() {
        return applicationId != null && !applicationId.isEmpty() && authorizationKey != null
                && !authorizationKey.isEmpty() && authorizationSecret != null && !authorizationSecret.isEmpty();
    }
}
