/*
 * Declares the step after login where a centre or staff entry is chosen: loading the stored lists,
 * processing the choice, fetching the menu, and saving or deleting the related preferences.
 * Results come back through onFinishedListener.
 */
package com.Zaltalin.TgApp.V2.Login.Model;

import com.Zaltalin.TgApp.IniciarSesion.Usuario;
import com.Zaltalin.TgApp.V2.Login.Data.LoginStaff;

import java.util.List;

import org.json.JSONObject;

public interface IViewCenterInteractor {

    /**
     * The callbacks carry either the loaded lists, the TAG of a processed choice together with a
     * LoginStaff entry when staff is chosen, or the menu outcome.
     */
    interface onFinishedListener {
        void onSuccessGetLoginStaff(List<LoginStaff> data);

        void onSuccessGetLoginUsers(List<Usuario> data);

        void onSuccessProcessDataLoginStaff(String TAG, LoginStaff data);

        void onSuccessProcessDataLoginUsers(String TAG);

        void onSuccessGetMenu(String TAG);

        void onErrorGetMenu();
    }

    void getLoginStaff(onFinishedListener listener);

    void processDataLoginStaff(onFinishedListener listener, LoginStaff data, String TAG);

    void getLoginUsers(onFinishedListener listener);

    void processDataLoginUsers(onFinishedListener listener, Usuario data, String TAG);

    /**
     * Besides the listener, getMenu receives a TAG string and a LoginStaff item. Its outcome
     * arrives as onSuccessGetMenu with a TAG or as onErrorGetMenu.
     */
    void getMenu(onFinishedListener listener, String TAG, LoginStaff itemStaff);

    void processDataGetMenu(JSONObject response);

    //Recoger listas de USERS y STAFF
    List<Usuario> recoverListCenterUsers();

    List<LoginStaff> recoverListCenterStaff();

    //Preferencias
    void savePrefsLoginStaff(LoginStaff data);

    void savePrefsLoginUser(Usuario data);

    void savePrefsUserPermissionLoyalti(Usuario data);

    void savePrefsStaffPermissionLoyalty(JSONObject response);

    void checkAccessStaff(JSONObject response);

    void saveLoginUserInfoLOPD(Usuario data);

    void saveLoginUserInfoMenu(Usuario data);

    void saveLoginUserInfoAccesoTgBand(Usuario data);

    void cancelWSGetMenu();

    //Borrar preferencias
    void deletePreferencesGetLoginStaff();

    void deleteCacheGetMenu();
}
