// Stand-in for QuickBlox's session (the QuickBlox SDK is not served by any registry).
package com.quickblox.auth.model;

public class QBSession {

    private final String token;
    private final Integer userId;

    public QBSession(String token, Integer userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }
}
