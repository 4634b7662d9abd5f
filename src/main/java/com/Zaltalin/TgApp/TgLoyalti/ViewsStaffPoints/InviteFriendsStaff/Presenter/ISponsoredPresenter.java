package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter;

/**
 * Presenter of the staff invitations screen; onClickListener takes the id of the tapped button.
 */
public interface ISponsoredPresenter {
    void onResume();

    void onDestroy();

    void onClickListener(int id);

    /**
     * Loads the invitations data again (details, points, link and sent invitations).
     */
    void getUpdateDateReferrals();
}
