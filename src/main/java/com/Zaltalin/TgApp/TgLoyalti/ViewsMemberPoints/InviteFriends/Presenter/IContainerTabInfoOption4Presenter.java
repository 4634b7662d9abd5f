/*
 * Lifecycle contract for the fourth tab: load on resume, release on destroy.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

public interface IContainerTabInfoOption4Presenter {
    void onResume();

    void onDestroy();
}
