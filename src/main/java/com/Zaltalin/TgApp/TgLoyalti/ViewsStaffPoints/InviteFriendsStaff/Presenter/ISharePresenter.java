package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter;

/**
 * Presenter of the share screen: the invitation link and text to share, and the tapped button with
 * the typed address.
 */
public interface ISharePresenter {
    void onResume(String urlInvitation, String urlInvitationText);

    void onDestroy();

    void onClickListener(int id, String referredEmail, String invitationText);
}
