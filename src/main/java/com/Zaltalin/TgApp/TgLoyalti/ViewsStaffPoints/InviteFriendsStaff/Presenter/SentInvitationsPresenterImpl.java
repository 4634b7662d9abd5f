/*
 * Presenter that connects an ISentInvitations view to an interactor it creates itself, registering
 * itself as the interactor's onFinishedListener. Resume passes both the validated and the
 * not-validated lists to the interactor. A radio-button choice asks for one of the two lists. The
 * success callbacks pass the result back to the view as accepted or pending data. onDestroy nulls
 * both references, and every entry point checks for null first, so calls or late callbacks after
 * teardown do nothing.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model.ISentInvitationsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model.SentInvitationsInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View.ISentInvitations;

import java.util.List;

public class SentInvitationsPresenterImpl implements ISentInvitationsPresenter,
        ISentInvitationsInteractor.onFinishedListener {

    private ISentInvitations iSentInvitations;
    private ISentInvitationsInteractor iSentInvitationsInteractor;

    public SentInvitationsPresenterImpl(ISentInvitations iSentInvitations) {
        this.iSentInvitations = iSentInvitations;
        // The interactor is built here rather than passed in, so this presenter always uses
        // SentInvitationsInteractorImpl.
        iSentInvitationsInteractor = new SentInvitationsInteractorImpl();
    }

    @Override
    public void onResume(List<InvitationsHistory> itemsInvitationsValidated, List<InvitationsHistory> itemsInvitationsNotValidated) {
        if (iSentInvitationsInteractor != null) {
            // The presenter passes itself as the listener, so the interactor's results arrive in
            // the onSuccess callbacks below.
            iSentInvitationsInteractor.getInvitationsHistory(this, itemsInvitationsValidated, itemsInvitationsNotValidated);
        }
    }

    @Override
    public void onDestroy() {
        if (iSentInvitations != null) {
            // Releasing the view lets an interactor reply that arrives after teardown be dropped
            // by the null checks in the callbacks.
            iSentInvitations = null;
        }

        if (iSentInvitationsInteractor != null) {
            iSentInvitationsInteractor = null;
        }
    }

    @Override
    public void onCheckedListener(int checkedId) {
        if (iSentInvitationsInteractor != null) {
            // Only the pending and accepted radio ids trigger a request; any other checkedId is
            // ignored.
            if (checkedId == R.id.radiobtn_pending) {
                iSentInvitationsInteractor.getInvitationsHistoryNotValidated(this);
            } else if (checkedId == R.id.radiobtn_accepted) {
                iSentInvitationsInteractor.getInvitationHistoryValidated(this);
            }
        }
    }

    @Override
    public void onSuccessGetInvitationsHistoryValidated(List<InvitationsHistory> itemsInvitationsValidated) {
        // A null view here means onDestroy has run, so the list is discarded.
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
