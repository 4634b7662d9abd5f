/*
 * Lifecycle contract for the second tab: load on resume, release on destroy.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

public interface IContainerTabInfoOption2Presenter {
    void onResume();

    void onDestroy();
}
