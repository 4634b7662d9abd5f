/*
 * Presenter for the invitations screen that holds a view and an interactor it creates but makes no
 * calls on either. onResume does nothing, and onDestroy only releases the two references.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.IInvitationsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.InvitationsInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IInvitations;

public class InvitationsPresenterImpl implements IInvitationsPresenter {
    private IInvitations iInvitations;
    private IInvitationsInteractor iInvitationsInteractor;

    public InvitationsPresenterImpl(IInvitations iInvitations) {
        this.iInvitations = iInvitations;
        this.iInvitationsInteractor = new InvitationsInteractorImpl();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Drops both references so that the presenter no longer holds the view after it is
        // destroyed.
        iInvitations = null;
        iInvitationsInteractor = null;
    }
}
