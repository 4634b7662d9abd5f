/*
 * Mediates between the invite-friends container view and an interactor it creates for itself. A
 * load request shows the view's progress bar and asks the interactor for referral data. The
 * interactor reports back through the onFinishedListener callbacks, each of which hides the bar
 * and then hands the view either the referral items, an error state, or the data for opening the
 * sponsored view. onDestroy cancels the pending referrals request and then drops both references.
 * After that, every later call or late callback does nothing because of the null checks.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferralItems;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.ContainerInviteFriendsInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.IContainerInviteFriendsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IContainerInviteFriends;

import java.util.List;

/**
 * Acts both as the view's presenter and as the listener that the interactor calls back.
 */
public class ContainerInviteFriendsPresenterImpl implements IContainerInviteFriendsPresenter, IContainerInviteFriendsInteractor.onFinishedListener {
    private IContainerInviteFriends iContainerInviteFriends;
    private IContainerInviteFriendsInteractor iContainerInviteFriendsInteractor;

    public ContainerInviteFriendsPresenterImpl(IContainerInviteFriends iContainerInviteFriends) {
        this.iContainerInviteFriends = iContainerInviteFriends;
        this.iContainerInviteFriendsInteractor = new ContainerInviteFriendsInteractorImpl();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // Cancel first, while the interactor reference still exists; after the field is nulled
        // below, the request could no longer be reached to stop it.
        if (iContainerInviteFriendsInteractor != null) {
            iContainerInviteFriendsInteractor.cancelWSGetReferrals();
        }
        if (iContainerInviteFriends != null) {
            iContainerInviteFriends = null;
        }
        if (iContainerInviteFriendsInteractor != null) {
            iContainerInviteFriendsInteractor = null;
        }

    }

    @Override
    public void getInfoInviteFriends() {
        // Shows the progress bar before the request starts; each result callback below hides it
        // again, on success or error.
        if (iContainerInviteFriends != null) {
            iContainerInviteFriends.showProgressBar();
        }
        if (iContainerInviteFriendsInteractor != null) {
            iContainerInviteFriendsInteractor.getInfoInviteFriends(this);
        }
    }

    @Override
    public void onClickListener(int idButton) {
        if (iContainerInviteFriendsInteractor != null) {
            if (iContainerInviteFriends != null) {
                // Only the detail button is handled; any other id, or a call after onDestroy, is
                // silently ignored.
                if (idButton == R.id.btn_detail) {
                    iContainerInviteFriendsInteractor.getIntentData(this);
                }
            }
        }
    }

    @Override
    public void onErrorGetInfoInviteFriends() {
        if (iContainerInviteFriends != null) {
            iContainerInviteFriends.hideProgressBar();
            iContainerInviteFriends.setErrorInviteFriends();
        }
    }

    @Override
    public void onSuccessGetInfoInviteFriends(List<ReferralItems> itemsReferralsItems) {
        if (iContainerInviteFriends != null) {
            iContainerInviteFriends.hideProgressBar();
            iContainerInviteFriends.setInfoInviteFriends(itemsReferralsItems);
        }
    }

    @Override
    public void onSuccessGetIntentData(String urlInvitation, String urlInvitationText, String invitationsHistory, List<ReferredData> itemsReferredData, String details) {
        if (iContainerInviteFriends != null) {
            iContainerInviteFriends.hideProgressBar();
            iContainerInviteFriends.navigateToViewSponsored(urlInvitation, urlInvitationText, invitationsHistory, itemsReferredData, details);
        }
    }

}
