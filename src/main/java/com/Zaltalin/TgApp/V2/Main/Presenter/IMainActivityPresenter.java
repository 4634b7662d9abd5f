/*
 * Lists what the main screen can ask of its presenter: lifecycle hooks plus requests that are
 * relayed to the model. Every method is void, so results reach the view through callbacks, not
 * return values.
 */
package com.Zaltalin.TgApp.V2.Main.Presenter;

import android.os.Bundle;

public interface IMainActivityPresenter {

    void onResume();

    void onDestroy();

    void getLanguageApp();

    void getTypeLoginSelect();

    void getSelectSectionMain(Bundle savedInstanceState);

    void getPermissionsUserMenu();

    void getPermissionsStaffMenu();

    void getStaffHeader();

    void initParseConfiguration();

    void getUserInfo();

    void getTokenChat();

    void enablePushNotificacion();

    void savePreferencesIdChatOwn(int idOwn);

    void enablePushChatNotification();

    void deleteCacheMembersPoints();

    void deleteCacheStaffPoints();

}
