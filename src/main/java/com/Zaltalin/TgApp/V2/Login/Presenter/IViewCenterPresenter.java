/*
 * Declares the lifecycle hooks of the presenter for the screen shown after login, plus requests to
 * list users or staff and to process a chosen one.
 */
package com.Zaltalin.TgApp.V2.Login.Presenter;

import com.Zaltalin.TgApp.IniciarSesion.Usuario;
import com.Zaltalin.TgApp.V2.Login.Data.LoginStaff;

public interface IViewCenterPresenter
{
    // Listener activity
    void onResume();
    void onDestroy();
    // Functionality
    void getLoginUsers();
    void getLoginStaff();
    void processDataLoginUsers(Usuario itemUsuario, String menu);
    void processDataLoginStaff(LoginStaff itemStaff, String role);
}
