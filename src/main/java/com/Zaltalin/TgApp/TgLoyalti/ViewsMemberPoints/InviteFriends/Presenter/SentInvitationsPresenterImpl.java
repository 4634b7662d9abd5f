/*
 * Lets the user switch the sent-invitations screen between accepted and pending invitations.
 * onResume hands both caller-supplied lists to the interactor, and a radio-button change then asks
 * the interactor for one of them. The interactor answers through the onFinishedListener callbacks,
 * which route validated items to the view's accepted setter and not-validated items to its pending
 * setter. onDestroy clears both references without cancelling anything, so later calls and
 * callbacks are ignored.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.ISentInvitationsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.SentInvitationsInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.ISentInvitations;

import java.util.List;

public class SentInvitationsPresenterImpl implements ISentInvitationsPresenter, ISentInvitationsInteractor.onFinishedListener {
    private ISentInvitations iSentInvitations;
    private ISentInvitationsInteractor iSentInvitationsInteractor;

    public SentInvitationsPresenterImpl(ISentInvitations iSentInvitations) {
        this.iSentInvitations = iSentInvitations;
        this.iSentInvitationsInteractor = new SentInvitationsInteractorImpl();
    }

    @Override
    public void onResume(List<InvitationsHistory> itemsInvitationsHistoryValidated, List<InvitationsHistory> itemsInvitationsHistoryNotValidated) {
        if (iSentInvitationsInteractor != null) {
            iSentInvitationsInteractor.getInvitationsHistory(this, itemsInvitationsHistoryValidated, itemsInvitationsHistoryNotValidated);
        }
    }

    @Override
    public void onDestroy() {
        iSentInvitations = null;
        iSentInvitationsInteractor = null;
    }

    @Override
    public void onCheckedListener(int Id) {
        if (iSentInvitationsInteractor != null) {
            // The pending button maps to the not-validated list and the accepted button to the
            // validated list; any other id leaves the view unchanged.
            if (Id == com.Zaltalin.TgApp.R.id.radiobtn_pending) {
                iSentInvitationsInteractor.getInvitationsHistoryNotValidated(this);
            } else if (Id == com.Zaltalin.TgApp.R.id.radiobtn_accepted) {
                iSentInvitationsInteractor.getInvitationHistoryValidated(this);
            }
        }
    }

    @Override
    public void onSuccessGetInvitationsHistoryValidated(List<InvitationsHistory> itemsInvitationsValidated) {
        if (iSentInvitations != null) {
            iSentInvitations.setDataInvitationsHistoryAccepted(itemsInvitationsValidated);
        }
    }

    @Override
    public void onSuccessGetInvitationsHistoryNotValidated(List<InvitationsHistory> itemsInvitationsNotValidated) {
        if (iSentInvitations != null) {
            iSentInvitations.setDataInvitationsHistoryPending(itemsInvitationsNotValidated);
        }
    }
}
