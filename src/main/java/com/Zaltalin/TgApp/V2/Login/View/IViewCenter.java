/*
 * Declares what the post-login screen offers its presenter: showing user or staff lists, opening
 * either tutorial, opening the main activity with a menu string, and reporting a menu error.
 */
package com.Zaltalin.TgApp.V2.Login.View;

import com.Zaltalin.TgApp.IniciarSesion.Usuario;
import com.Zaltalin.TgApp.V2.Login.Data.LoginStaff;

import java.util.List;

public interface IViewCenter
{
    void setToolbar();
    void setFont();
    void setDataLoginUsers(List<Usuario> itemsLoginUsers);
    void setDataLoginStaff(List<LoginStaff> itemsLoginStaff);
    void listener();
    /**
     * Receives the string returned by processing when it is not one of the tutorial markers.
     */
    void navigateToMainActivity(String mainActivity);
    void navigateToContainerTutorialLoginStaff();
    void navigateToContainerTutorialLoginUser();
    void onErrorGetMenu();
}
