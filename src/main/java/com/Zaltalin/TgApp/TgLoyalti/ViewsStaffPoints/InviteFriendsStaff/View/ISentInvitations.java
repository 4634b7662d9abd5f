/*
 * View contract driven by SentInvitationsPresenterImpl, which fills it with one of two
 * invitation-history lists.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;

import java.util.List;

public interface ISentInvitations {
    void actionBar();
    void setFont();
    void listener();
    /**
     * SentInvitationsPresenterImpl passes the validated list here when the accepted radio option
     * is chosen.
     */
    void setDataInvitationsHistoryAccepted(List<InvitationsHistory> itemsInvitationsValidated);
    /**
     * SentInvitationsPresenterImpl passes the not-validated list here when the pending radio
     * option is chosen.
     */
    void setDataInvitationsHistoryPending(List<InvitationsHistory> itemsInvitationsNotValidated);
}
