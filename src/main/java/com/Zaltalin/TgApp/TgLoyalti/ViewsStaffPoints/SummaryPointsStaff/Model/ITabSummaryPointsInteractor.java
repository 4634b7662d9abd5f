package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Model;

/**
 * Model for the staff points summary: the balance, or the loyalty terms while the staff member
 * has not accepted them, and their acceptance.
 */
public interface ITabSummaryPointsInteractor {

    interface onFinishedListener {
        void onError();

        void onSuccessGetPointsReward(int userPoints, String pointsName);

        void onSuccessGetTermOfUseLoyalty(String gamificationTerms);

        void onSuccessAcceptTermOfUseLoyalty();
    }

    /**
     * Fetches the points, or the terms when PREFS_STAFF_PERMISSION_LOYALTY says they are not
     * accepted.
     */
    void getWSPointsRewards(onFinishedListener listener);

    void acceptTermOfUseLoyalty(onFinishedListener listener);

    void cancelWSGetPointsRewards();

    void cancelWSGetTermOfUserLoyaltyStaff();

    void cancelAcceptTermOfUserLoyalty();
}
