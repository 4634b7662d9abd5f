package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

/**
 * The invitations screen loads nothing, so its interactor has no work.
 */
public class InvitationsInteractorImpl implements IInvitationsInteractor {
}
