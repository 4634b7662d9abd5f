/*
 * Lifecycle contract for the third tab: load on resume, release on destroy.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

public interface IContainerTabInfoOption3Presenter {
    void onResume();

    void onDestroy();
}
