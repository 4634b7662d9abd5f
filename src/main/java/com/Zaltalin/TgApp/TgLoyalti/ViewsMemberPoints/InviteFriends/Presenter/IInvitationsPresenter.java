/*
 * Lifecycle contract for the invitations screen: resume and destroy only.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

public interface IInvitationsPresenter {
    void onResume();

    void onDestroy();
}
