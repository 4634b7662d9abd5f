/*
 * Contract for the history of sent invitations, split into validated and not validated entries.
 * getInvitationsHistory takes the listener and both lists; each of the other two calls asks for
 * one group, which comes back through its own callback.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;

import java.util.List;

public interface ISentInvitationsInteractor {

    public interface onFinishedListener{
        void onSuccessGetInvitationsHistoryValidated(List<InvitationsHistory> invitationsHistory);
        void onSuccessGetInvitationsHistoryNotValidated(List<InvitationsHistory> invitationsHistory);
    }

    public void getInvitationsHistory(onFinishedListener listener, List<InvitationsHistory> itemsValidatedInvitationsHistory, List<InvitationsHistory> itemsNotValidatedInvitationsHistory);
    public void getInvitationHistoryValidated(onFinishedListener listener);
    public void getInvitationsHistoryNotValidated(onFinishedListener listener);
}
