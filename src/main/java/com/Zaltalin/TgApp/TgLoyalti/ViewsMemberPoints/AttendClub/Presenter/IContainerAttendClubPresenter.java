/*
 * Contract for the container presenter: lifecycle calls, a visit-data load request, and a click
 * handler keyed by view id.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter;

public interface IContainerAttendClubPresenter {
    void onResume();
    void onDestroy();
    void getInfoAttendClub();
    void onClickListener(int id);
}
