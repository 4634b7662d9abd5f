package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;

import java.util.List;

/**
 * Hands out the invitation history as validated and not-validated lists, each through its own
 * callback.
 */
public interface ISentInvitationsInteractor {

    interface onFinishedListener {
        void onSuccessGetInvitationsHistoryValidated(List<InvitationsHistory> itemsInvitationsValidated);

        void onSuccessGetInvitationsHistoryNotValidated(List<InvitationsHistory> itemsInvitationsNotValidated);
    }

    /**
     * Keeps both lists, supplied by the caller, and hands out the pending one.
     */
    void getInvitationsHistory(onFinishedListener listener, List<InvitationsHistory> itemsInvitationsValidated, List<InvitationsHistory> itemsInvitationsNotValidated);

    void getInvitationHistoryValidated(onFinishedListener listener);

    void getInvitationsHistoryNotValidated(onFinishedListener listener);
}
