/*
 * Share screen contract: setup with invitation link and text, button clicks, teardown.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

public interface ISharePresenter {
    void onResume(String urlInvitation, String urlInvitationText);

    void onClickListener(int idButton, String addresseeEditText, String invitationText);

    void onDestroy();
}
