/*
 * Lifecycle contract for the third info tab's presenter: resume and destroy only.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter;

public interface IContainerTabInfoAttendClubOption3Presenter {
    void onResume();

    void onDestroy();
}
