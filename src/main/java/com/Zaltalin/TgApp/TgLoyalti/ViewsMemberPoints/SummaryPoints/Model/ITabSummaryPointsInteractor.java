/*
 * Declares the contract between the summary-points presenter and its data layer. It covers three
 * web requests (points, loyalty terms text, accepting the terms), each with calls to start it,
 * parse its reply and cancel it, plus reads and writes of stored preferences. Results and failures
 * come back later through the nested listener.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Model;

import org.json.JSONObject;

public interface ITabSummaryPointsInteractor {

    /**
     * The presenter implements these callbacks. onError takes no arguments and is shared by every
     * request, so the receiver cannot tell which request failed.
     */
    interface onFinishedListener {
        void onError();

        void onSuccessGetPointsReward(int userPoints, String pointsName);

        void onSuccessGetTermOfUseLoyalty(String gamificationTerms);

        void onSuccessAcceptTermOfUseLoyalty();

        void onSuccessDataMembersPoints(int userPoints, String pointsName);
    }

    /* Points Rewards */
    void getWSPointsRewards(onFinishedListener listener);

    void cancelWSGetPointsRewards();

    void processDataPointsRewards(JSONObject response);

    void savePrefsMemberPoints(int userPoints);

    /* Get Data Members Points */
    void getDataMembersPoints(onFinishedListener listener);

    /* Term Of Use Loyalty Members */
    int checkTermOfUseLoyaltyPermission();

    void getWSTermOfUseLoyalty(onFinishedListener listener);

    void processDataTermOfUserLoyalty(JSONObject response);

    void cancelWSGetTermOfUserLoyaltyMembers();

    /* Accept Term Of Use Loyalty Members */
    void acceptTermOfUseLoyalty(onFinishedListener listener);

    void proccessAcceptTermOfUseLoyalty(JSONObject response);

    void cancelAcceptTermOfUserLoyalty();

    void updatePreferencesTermOfUserMembersLoyalty();
}
