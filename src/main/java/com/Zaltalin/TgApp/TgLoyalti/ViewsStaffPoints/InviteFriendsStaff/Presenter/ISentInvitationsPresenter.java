package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;

import java.util.List;

/**
 * Presenter of the sent invitations: the two lists the screen got, and the checked segment.
 */
public interface ISentInvitationsPresenter {
    void onResume(List<InvitationsHistory> itemsInvitationsValidated, List<InvitationsHistory> itemsInvitationsNotValidated);

    void onDestroy();

    void onCheckedListener(int checkedId);
}
