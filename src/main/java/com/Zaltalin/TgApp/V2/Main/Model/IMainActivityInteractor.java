/*
 * Defines the model-side contract for the main screen. Request methods take an onFinishedListener
 * and hand their results back through its onSuccess callbacks rather than as return values. The
 * other methods run directly: they process JSON results, save or read preferences, clear caches
 * and return stored permission strings. The presenter passes itself as the listener, so results
 * come back to it.
 */
package com.Zaltalin.TgApp.V2.Main.Model;

import android.os.Bundle;

import com.Zaltalin.TgApp.V2.Main.Data.PermissionsMenuOptions;
import com.Zaltalin.TgApp.modelMenu.NavHeaderDrawerItem;
import com.quickblox.chat.model.QBDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IMainActivityInteractor {

    /**
     * Results arrive only through these success callbacks. No failure callback is declared, so a
     * caller gets no signal when a request does not succeed.
     */
    interface onFinishedListener {
        void onSuccessGetLanguageApp (String language);
        void onSuccessTypeLoginSelect (String TAG);
        /**
         * The Bundle given to getSelectSectionMain comes back here together with a TAG string, so
         * the caller can restore state once the section is known.
         */
        void onSuccessSelectSectionMain (Bundle savedInstanceState,String TAG);
        void onSuccessPermissionsUserMenu (PermissionsMenuOptions permissionsMenuOptions);
        void onSuccessPermissionsStaffMenu (PermissionsMenuOptions permissionsMenuOptions);
        void onSuccessGetStaffHeader (ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems);
        void onSuccessWSGetUserInfo (ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems);
        void onSuccessWSGetTokenChat (String loginChat, String passChat);
        /**
         * oponentesGrupoChat is a raw ArrayList, so the compiler does not check its element type
         * and callers must agree on what it holds.
         */
        void onSuccessNavigateToViewChat (QBDialog qbDialog, ArrayList oponentesGrupoChat, int valIdOponente);
        void onSuccessNavigateToNotificationFragment ();
    }

    void getLanguageApp(IMainActivityInteractor.onFinishedListener listener);

    void getTypeLoginSelect(IMainActivityInteractor.onFinishedListener listener);

    /**
     * savedInstanceState may be null on a first launch. The interactor receives it only so it can
     * hand it back through onSuccessSelectSectionMain.
     */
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

    /**
     * Unlike saveDeviceToken, this takes a listener, so registration is expected to report back
     * through a callback.
     */
    void registrerDeviceToken(IMainActivityInteractor.onFinishedListener listener,String token);

    void saveDeviceToken (String token);

    void processDeviceToken (JSONObject results);

    void processTokenChat (JSONObject results);

    void processDataUserInfo (JSONObject results);

    void processArrayGroups (JSONArray results);

    void processArrayMembers (JSONArray results);

    /**
     * Reads the chat id that savePreferencesIdChatOwn stores. Both use a plain int.
     */
    int getIdChatOwn ();

    void savePreferencesIdChatOwn(int idOwn);

    void savePreferencesLoginChat ( String login, String pass);

    void savePreferencesUnits (String unidadCm, String unidadKg, String unidadM, String unidadKm, String unidadKh);

    /**
     * All eleven arguments are Strings, so swapping two of them still compiles. Callers must keep
     * exactly this positional order.
     */
    void savePreferencesDietsInfo (String integracionDieta, String loginDieta, String appKeyDieta, String passDieta, String idSocioDieta, String app, String vasosAgua, String acd, String tmb, String caloriasConsumidasEntreno, String urlBaseDieta);

    /**
     * All nine arguments are Strings, so their order is enforced only by position. Birth year,
     * month and day are passed as separate strings.
     */
    void savePreferencesTGBandAssistantInfo (String sexo, String altura, String idSexo, String edad, String altura_v2, String peso, String fechaNacimiento_Year, String fechaNacimiento_Month, String fechaNacimiento_Day);

    void processArrayStaff (JSONArray results);

    void processArraySupervisors (JSONArray results);

    void processArrayMyData (JSONArray results);

    void navigateToChatView ();

    /**
     * The presenter checks this before it selects a section. If it returns false,
     * onSuccessSelectSectionMain does nothing.
     */
    boolean receiverPush ();

    /**
     * These save methods take ArrayList<Object>, so the element type is not checked at compile
     * time.
     */
    void saveArrayGroups (ArrayList<Object> collection);

    void saveArrayMembers (ArrayList<Object> collection);

    void saveArrayStaff (ArrayList<Object> collection);

    void saveArraySupervisors (ArrayList<Object> collection);

    void saveArrayMyData (ArrayList<Object> collection);

    void savePreferencesPermissionShowTabChat (boolean permisoChatSocios, boolean permisoChatEmpleado);

    String getCenterName ();

    String getDataLoginChat ();

    String getDataPassChat ();

    String pushNotificationType ();

    /**
     * The permission getters return String rather than boolean, so callers must interpret the
     * stored value themselves.
     */
    String getPermissionChat ();

    String getPermissionAwards ();

    String getPermissionIntegrationDiets ();

    String getPermissionReservations ();

    String getPermissionPointsLoyaltiUser ();

    String getPermissionPointsLoyaltiStaff ();

    void navigateToNotificationFragment ();

}
