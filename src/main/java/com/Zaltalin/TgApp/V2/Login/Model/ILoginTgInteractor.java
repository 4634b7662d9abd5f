/*
 * Contract between the login screen logic and its data layer. Three request methods send a member
 * login, a staff login and a password reset, and the matching process methods parse each reply and
 * report through onFinishedListener. The save, cache and cancel methods support those flows.
 */
package com.Zaltalin.TgApp.V2.Login.Model;

import org.json.JSONObject;

public interface ILoginTgInteractor {

    interface onFinishedListener {

        /**
         * TAG tells the receiver which login type succeeded.
         */
        void onSuccessGetLoginTgUser(String TAG);

        void onErrorLoginUser();
        void onErrorDownUser();

        void onSuccessGetLoginTgStaff(String TAG);

        void onSuccessForgetPassword();
        void onErrorForgetPassword();

        void onError();
    }

    void getLoginTgUser(onFinishedListener listener, String email, String password);

    void getForgetPassword(onFinishedListener listener, String email);

    void getLoginStaff(onFinishedListener listener, String email, String password);

    void processGertLoginTgUser(JSONObject response);

    void processLoginStaff(JSONObject response);

    void processForgetPassword(JSONObject response);

    void deleteCache();

    void saveUserLanguage(String checkLanguaje);

    void saveUsersData(String itemsDataUsers);

    void saveStaffData(String staffData);

    void saveTypeLoginSelect(String TAG);

    void cancelWSGetLoginUser();

    void cancelWSGetLoginStaff();

    void cancelWSGetForgetPassword();
}
