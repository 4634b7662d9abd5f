/*
 * View contract for the invite-friends container: setup steps, a progress bar, filling and
 * initialising from a list of ReferralItems, navigating to the sponsored view with four strings,
 * and an error state.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.ReferralItems;

import java.util.List;

public interface IContainerInviteFriends {
    void actionBar();
    void setFont();
    void showProgressBar();
    void navigateToViewSponsored(String titulo, String descripcion, String imagen, String textBtnReferidos);
    void setTextBtn();
    void initComponents(List<ReferralItems> listReferrals);
    void setInfoInviteFriends(List<ReferralItems> listReferrals);
    void hideProgressBar();
    void listener();
    void setErrorInviteFriends();
}
