package com.Zaltalin.TgApp.V2.Main.Model;

import android.os.Bundle;

import com.Zaltalin.TgApp.V2.Main.Data.PermissionsMenuOptions;
import com.Zaltalin.TgApp.modelMenu.NavHeaderDrawerItem;
import com.quickblox.chat.model.QBDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data side of the main screen. Methods that take a listener report their result through one of
 * its onSuccess callbacks instead of returning it.
 */
public interface IMainActivityInteractor {

    /**
     * Implemented by the presenter. Each callback reaches the view only while the presenter still
     * holds it.
     */
    interface onFinishedListener {
        void onSuccessGetLanguageApp (String language);
        void onSuccessTypeLoginSelect (String TAG);
        /**
         * The presenter forwards this Bundle and TAG to the view only when receiverPush() returns
         * true.
         */
        void onSuccessSelectSectionMain (Bundle savedInstanceState,String TAG);
        /**
         * The presenter handles both permission callbacks with the same option-by-option mapping.
         */
        void onSuccessPermissionsUserMenu (PermissionsMenuOptions permissionsMenuOptions);
        void onSuccessPermissionsStaffMenu (PermissionsMenuOptions permissionsMenuOptions);
        void onSuccessGetStaffHeader (ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems);
        void onSuccessWSGetUserInfo (ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems);
        /**
         * Arrives as login, then password. The presenter passes them in that order to
         * initializeChat.
         */
        void onSuccessWSGetTokenChat (String loginChat, String passChat);
        void onSuccessNavigateToViewChat (QBDialog qbDialog, ArrayList oponentesGrupoChat, int valIdOponente);
        void onSuccessNavigateToNotificationFragment ();
    }

    void getLanguageApp(IMainActivityInteractor.onFinishedListener listener);

    void getTypeLoginSelect(IMainActivityInteractor.onFinishedListener listener);

    void getSelectSectionMain(IMainActivityInteractor.onFinishedListener listener,Bundle savedInstanceState);

    void getPermissionsUserMenu(IMainActivityInteractor.onFinishedListener listener);

    void getPermissionsStaffMenu(IMainActivityInteractor.onFinishedListener listener);

    void getStaffHeader(IMainActivityInteractor.onFinishedListener listener);

    void initParseConfiguration(IMainActivityInteractor.onFinishedListener listener);

    void getWSUserInfo(IMainActivityInteractor.onFinishedListener listener);

    void getWSTokenChat(IMainActivityInteractor.onFinishedListener listener);

    void enablePushNotification();

    void enablePushChatNotification();

    void processUserHeader(String userName,String urlPhotoUser);

    void deleteCacheMemberPoints ();

    void deleteCacheStaffPoints ();

    void deleteCacheNotification ();

    void registrerDeviceToken(IMainActivityInteractor.onFinishedListener listener,String token);

    void saveDeviceToken (String token);

    void processDeviceToken (JSONObject results);

    void processTokenChat (JSONObject results);

    void processDataUserInfo (JSONObject results);

    void processArrayGroups (JSONArray results);

    void processArrayMembers (JSONArray results);

    int getIdChatOwn ();

    void savePreferencesIdChatOwn(int idOwn);

    void savePreferencesLoginChat ( String login, String pass);

    void savePreferencesUnits (String totalDiets,String passedDiets, String favExercise, String favRoutine, String points);

    void savePreferencesDietsInfo (String typeProd, String produced, String sale, String stock, String objAim, String kcalExp, String dimProtein, String dimCarbih, String dimLipid, String dailyCalDone, String dailyCalorieControl);

    void savePreferencesTGBandAssitantInfo (String name, String battery,String distance, String batteryState, String date, String steps, String cal, String duration, String heart);

    void processArrayStaff (JSONArray results);

    void processArraySupervisors (JSONArray results);

    void processArrayMyData (JSONArray results);

    void navigateToChatView ();

    /**
     * Checked by the presenter before selecting the main section. False suppresses that selection.
     */
    boolean receiverPush ();

    void saveArrayGroups (ArrayList<Object> collection);

    void saveArrayMembers (ArrayList<Object> collection);

    void saveArrayStaff (ArrayList<Object> collection);

    void saveArraySupervisors (ArrayList<Object> collection);

    void saveArrayMyData (ArrayList<Object> collection);

    void savePreferencesPermissionShowTabChat (boolean showTab, boolean showChat);

    String getCenterName ();

    String getDataLoginChat ();

    String getDataPassChat ();

    String pushNotificationType ();

    String getPermissionChat ();

    String getPermissionAwards ();

    String getPermissionIntegrationDiets ();

    String getPermissionReservations ();

    String getPermissionPointsLoyaltiUser ();

    String getPermissionPointsLoyaltiStaff ();

    void navigateToNotificationFragment ();

}
