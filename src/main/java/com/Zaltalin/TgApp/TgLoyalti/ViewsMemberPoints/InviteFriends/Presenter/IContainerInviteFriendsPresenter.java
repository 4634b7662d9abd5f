/*
 * Lifecycle, load and click operations that the invite-friends container view calls.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

public interface IContainerInviteFriendsPresenter {
    void onResume();

    void onDestroy();

    void getInfoInviteFriends();

    void onClickListener(int idButton);
}
