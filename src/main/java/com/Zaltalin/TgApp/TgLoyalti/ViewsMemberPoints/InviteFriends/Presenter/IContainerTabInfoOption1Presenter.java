/*
 * Lifecycle contract: resume to load the tab, destroy to release.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

public interface IContainerTabInfoOption1Presenter {
    void onResume();

    void onDestroy();
}
