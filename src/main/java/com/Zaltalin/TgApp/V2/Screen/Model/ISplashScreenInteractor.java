package com.Zaltalin.TgApp.V2.Screen.Model;

import org.json.JSONObject;

/**
 * Interface que comunica el Presenter con su Interactor (Model)
 */

public interface ISplashScreenInteractor {

    /**
     * Callbacks the presenter receives results through. getInfo and getMenu each report one
     * success and two kinds of error. checkLogin reports only a tag.
     */
    interface onFinishedListener {

        void onError();

        void onErrorGeneralGetInfo();

        void onSuccessGetInfo();

        void onErrorGetMenu();

        void onErrorGeneralGetMenu();

        void onSuccessGetMenu();

        /**
         * TAGLogin is the value SplashScreen.openApp branches on: "getLoginUser", "getLoginStaff",
         * "firtsAccess", or anything else for the login screen.
         */
        void onSuccessCheckLogin(String TAGLogin);
    }

    void getInfo(final onFinishedListener listener);

    void updatePrefsLoginUser(String tokenUser);

    /**
     * Takes the getInfo response JSON; the save methods below store its parts in preferences.
     */
    void processDataGetInfo(JSONObject jsonObjectRequest);

    void getMenu(final onFinishedListener listener);

    void processLoginStaff(JSONObject jsonObjectRequest);

    void checkLogin(final onFinishedListener listener);

    void deleteCacheApp();

    void deleteCacheGetMenu();

    /**
     * Cancels the pending getInfo web-service request; cancelWSGetMenu does the same for getMenu.
     */
    void cancelWSGetInfo();

    void cancelWSGetMenu();

    /*
    * Preferences
    * */
    boolean getFirtsAccess();

    /*
    * Preferences User
    * */
    String getTokenUser();

    /*
    * Preferences Staff
    * */
    String getTokenStaff();

    void deletePreferencesGetLoginStaff();

    /*
    * Preferences Staff Permission Loyalty
    * */
    void savePrefsStaffPermissionLoyalty(JSONObject response);

    void savePrefsUserPermissionLoyalty(String permissionLoyalty);

    /*
    * LOPDChecker (Data Protection Law)
    * */
    void saveInfoLOPD(String info);

    /*
    * AtributoLoyalty (Tactile Training)
    * */
    void saveTactileTrainingUser(boolean isTactile);

    /*
    * Information Menu
    * */
    void saveInfoMenu(String menuId, String name, String icon, String link, String name_tab, boolean loyaltySubtitle);

    /*
    * Survey (Satisfaction)
    * */
    void saveSurvey(boolean status, String token);

    /*
    * Access TgBand
    * */
    void saveAccessTgBand(String memberId, String deviceId);

    /*
    * Information Loyalty User
    * */
    void saveUserInformation(String name, String surname, String mail, String phone, String lineOne, String city, String country, String postalCode, String date);

    /*
    * Information Loyalty Training (User)
    * */
    void saveTrainingInformation(double weight, int height, Double muscle_mass, int age, int baseMetabolism, int fatMass, int fatPercentage, int hydration, int bodyWater, int total_mass, int calories, String metabolism, String gender, String date, String phase, int objective);

    /*
    * Information Loyalty (App Work Unit) Staff
    * */
    void saveUnitInfo(String type, String id, String name);

    void saveUnitKgInfo(String account);

    /*
    * Information Loyalty Login (Staff Permission) Staff
    * */
    void saveVirtualOfficeInformation(String member_id, String member_name);

    void processDataGetMenu(JSONObject jsonObjectRequest);
}
