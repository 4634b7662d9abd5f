/*
 * Declares what a staff points summary view must do: load and show a points count with its name,
 * fonts, sync progress, errors and terms.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.View;

public interface ITabSummaryPoints {

    void getDataPoints();

    void setDataPoints(int pointsUser, String pointsName);

    void setFont();

    void showProgressBarSync();

    void hideProgressBarSync();

    void onError();

    void listener();

    void navigateDialogTermOfUseLoyaltyStaff(String gamificationTerms);
}
