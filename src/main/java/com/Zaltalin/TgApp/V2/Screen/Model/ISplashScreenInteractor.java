/*
 * Contract for the splash-screen data layer. checkLogin, getInfo and getMenu each report through
 * an onFinishedListener. processDataGetInfo, processDataGetMenu and processLoginStaff take a
 * JSONObject response. The save and get methods read or write stored preferences for the user or
 * staff session. getInfo and getMenu each have a cancel method, and the delete methods clear
 * cached data and stored staff login preferences.
 */
package com.Zaltalin.TgApp.V2.Screen.Model;

import org.json.JSONObject;

/**
 * Interface que comunica el Presenter con su Interactor (Model)
 */

public interface ISplashScreenInteractor {

    /**
     * getMenu has a specific error, a general error and a success callback; getInfo has a general
     * error and a success. onError is not tied to one request, and checkLogin reports only a
     * success that carries a string tag.
     */
    interface onFinishedListener {

        void onError();

        void onErrorGeneralGetInfo();

        void onSuccessGetInfo();

        void onErrorGetMenu();

        void onErrorGeneralGetMenu();

        void onSuccessGetMenu();

        void onSuccessCheckLogin(String TAGLogin);
    }

    void getInfo(final onFinishedListener listener);

    void updatePrefsLoginUser(String idMembers);

    /**
     * Takes an already parsed JSONObject, so the response text must be turned into JSON before
     * this call.
     */
    void processDataGetInfo(JSONObject jsonObjectRequest);

    void getMenu(final onFinishedListener listener);

    void processLoginStaff(JSONObject jsonObjectRequest);

    void checkLogin(final onFinishedListener listener);

    void deleteCacheApp();

    void deleteCacheGetMenu();

    /**
     * One cancel per request: this one pairs with getInfo, the next with getMenu.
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

    /**
     * Staff permission is saved from a whole JSON response, whereas the user permission arrives as
     * a single string.
     */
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
    void saveInfoMenu(String permissionIntegrationDiet, String permissionChat, String permissionAwards, String permissionReservations, String lopdDiet, boolean isQrActive);

    /*
    * Survey (Satisfaction)
    * */
    void saveSurvey(boolean isSurvey, String survey);

    /*
    * Access TgBand
    * */
    void saveAccessTgBand(String permissionTgBand, String nameTgBand);

    /*
    * Information Loyalty User
    * */
    void saveUserInformation(String name, String lastName, String sex, String height, String facebook, String language, String publicFB, String urlReservations, String reservationsType);

    /*
    * Information Loyalty Training (User)
    * */
    void saveTrainingInformation(double caloriesConsumed, int frecuency, Double weight, int pCalories, int pDays, int trainingCalories, int tmbDaily, int currentCalories, int caloriesWeeklyTraining, int tmbWeekly, int weeklyCalories, String startDate, String endDate, String objetive, String imgUrlObjective, int idObjetive);

    /*
    * Information Loyalty (App Work Unit) Staff
    * */
    void saveUnitInfo(String unitKg, String unitM, String unitKh);

    /**
     * Saves only the kg unit, unlike saveUnitInfo, which takes all three units at once.
     */
    void saveUnitKgInfo(String unitKg);

    /*
    * Information Loyalty Login (Staff Permission) Staff
    * */
    void saveVirtualOfficeInformation(String urlOfficeProvis, String officeVirtualProvis);

    void processDataGetMenu(JSONObject jsonObjectRequest);
}
