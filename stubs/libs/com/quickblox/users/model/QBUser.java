// Stand-in for QuickBlox's chat user (the QuickBlox SDK is not served by any registry).
package com.quickblox.users.model;

/**
 * Keeps only id, login and password, while QuickBlox's user also has fields such as email and full
 * name.
 */
public class QBUser {

    private Integer id;
    private String login;
    private String password;

    public QBUser() {
    }

    public QBUser(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
