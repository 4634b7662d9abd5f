/*
 * Declares the calls a loyalty points summary tab screen offers its controller: fonts, listeners,
 * a sync progress bar, a terms dialog, loading and showing points, and errors.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.View;

public interface ITabSummaryPoints {
    void setFont();

    void listener();

    void showProgressBarSync();

    void hideProgressBarSync();

    void navigateDialogTermOfUseLoyaltyMembers(String loyaltyTermsOfUse);

    void getDataPoints();

    void setDataPoints(int userPoints, String pointsName);

    void onError();
}
