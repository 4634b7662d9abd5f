/*
 * Lifecycle contract for the first info tab's presenter: resume and destroy only.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter;

public interface IContainerTabInfoAttendClubOption1Presenter {
    void onResume();
    void onDestroy();
}
