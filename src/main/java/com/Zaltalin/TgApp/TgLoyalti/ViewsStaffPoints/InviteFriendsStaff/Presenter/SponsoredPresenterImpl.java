/*
 * Presenter for the sponsored-invitations screen, linking an ISponsored view to an interactor it
 * creates and listens to. Three button ids map to interactor requests: the share URL, the
 * invitation history, and the invitation data, the last with a progress dialog.
 * getUpdateDateReferrals shows the dialog too and makes its own request. The callbacks either
 * navigate to the share or sent-invitations screens or fill the view with details and points.
 * Errors hide the dialog before reporting. onDestroy cancels two web-service calls, then drops
 * both references.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model.ISponsoredInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model.SponsoredInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View.ISponsored;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SponsoredPresenterImpl implements ISponsoredPresenter, ISponsoredInteractor.onFinishedListener {

    private ISponsored iSponsored;
    private ISponsoredInteractor iSponsoredInteractor;

    public SponsoredPresenterImpl(ISponsored iSponsored) {
        this.iSponsored = iSponsored;
        iSponsoredInteractor = new SponsoredInteractorImpl();
    }

    /**
     * This method does nothing; data is only fetched on clicks or through getUpdateDateReferrals.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        if (iSponsoredInteractor != null) {
            // Both cancels run while the interactor is still reachable, before it is nulled below.
            iSponsoredInteractor.cancelWSGetReferrals();
            iSponsoredInteractor.cancelWSGetExtraInvitationsExchange();
        }

        if (iSponsored != null) {
            iSponsored = null;
        }

        if (iSponsoredInteractor != null) {
            iSponsoredInteractor = null;
        }
    }

    @Override
    public void onClickListener(int id) {
        // After onDestroy the view is null, so every click is ignored, whichever id it carries.
        if (iSponsored != null) {
            if (id == R.id.btn_invitations) {
                if (iSponsoredInteractor != null) {
                    // No dialog is shown for this request, and onSuccessGetUrlInvitation does not
                    // hide one.
                    iSponsoredInteractor.getUrlInvitation(this);
                }
            } else if (id == R.id.btn_invitationsSent) {
                if (iSponsoredInteractor != null) {
                    iSponsoredInteractor.getInvitationsHistory(this);
                }
            } else if (id == R.id.btn_getInvitations) {
                if (iSponsored != null) {
                    // This dialog is closed by onSuccessGetDataInvitations or by one of the error
                    // callbacks.
                    iSponsored.showProgressDialog();
                }
                if (iSponsoredInteractor != null) {
                    iSponsoredInteractor.getInvitations(this);
                }
            }
        }
    }

    @Override
    public void getUpdateDateReferrals() {
        if (iSponsored != null) {
            iSponsored.showProgressDialog();
        }
        if (iSponsoredInteractor != null) {
            iSponsoredInteractor.getUpdateDateReferrals(this);
        }
    }

    @Override
    public void onSuccessGetDataInvitations(JSONObject jsonObjectDetails, int points) throws JSONException {
        if (iSponsored != null) {
            iSponsored.hideProgressDialog();
            iSponsored.setDataInvitations(jsonObjectDetails, points);
        }
    }

    @Override
    public void onSuccessGetInvitationsHistory(List<InvitationsHistory> itemsInvitationsValidated,
                                               List<InvitationsHistory> itemsInvitationsNotValidated) {
        if (iSponsored != null) {
            // Both lists go to the next screen unchanged, so the sent-invitations view receives
            // them on resume.
            iSponsored.navigateToInvitationsSent(itemsInvitationsValidated, itemsInvitationsNotValidated);
        }
    }

    @Override
    public void onSuccessGetUrlInvitation(String urlInvitation, String urlInvitationText) {
        if (iSponsored != null) {
            iSponsored.navigateToShareActivity(urlInvitation, urlInvitationText);
        }
    }

    @Override
    public void onError() {
        if (iSponsored != null) {
            iSponsored.hideProgressDialog();
            iSponsored.onError();
        }
    }

    @Override
    public void onErrorExtraInvitationsExchange(String message) {
        if (iSponsored != null) {
            // The message from the interactor goes to the view unchanged, unlike onError, which
            // carries none.
            iSponsored.hideProgressDialog();
            iSponsored.onErrorExtraInvitationsExchange(message);
        }
    }
}
