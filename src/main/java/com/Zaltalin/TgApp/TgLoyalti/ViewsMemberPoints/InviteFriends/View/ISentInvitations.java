/*
 * Screen listing sent invitations; it receives accepted and pending InvitationsHistory lists
 * separately, after action bar, listener and font setup.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;

import java.util.List;

public interface ISentInvitations {
    void actionBar();

    void listener();

    void setFont();

    void setDataInvitationsHistoryAccepted(List<InvitationsHistory> itemsInvitationsHistory);

    void setDataInvitationsHistoryPending(List<InvitationsHistory> itemsInvitationsHistory);
}
