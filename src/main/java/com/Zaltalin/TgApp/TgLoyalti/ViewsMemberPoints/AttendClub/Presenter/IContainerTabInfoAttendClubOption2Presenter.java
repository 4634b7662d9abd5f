/*
 * Lifecycle contract for the second info tab's presenter: resume and destroy only.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter;

public interface IContainerTabInfoAttendClubOption2Presenter {
    void onResume();

    void onDestroy();
}
