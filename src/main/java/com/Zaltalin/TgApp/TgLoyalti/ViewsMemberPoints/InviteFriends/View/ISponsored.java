/*
 * Referral list screen driven by SponsoredPresenterImpl, which shows the progress dialog before
 * loading invitations and hides it on data success or either error callback. Item clicks and the
 * history and share-URL success callbacks call its navigation methods.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface ISponsored {
    void actionBar();

    void listener();

    void setFont();

    /**
     * May throw JSONException while reading jsonObjectDetails; the presenter passes it on to its
     * caller.
     */
    void setDataInvitations(List<ReferredData> itemsReferredData, JSONObject jsonObjectDetails, int points) throws JSONException;

    void setJustifyHealthGridView();

    void showProgressDialog();

    void hideProgressDialog();

    void hideKeyboard();

    // Errrores
    void onError();

    void onErrorExtraInvitationsExchange(String message);

    // Navigate
    void navigateToSponsoredActivityDetail(ReferredData itemReferredData);

    void navigateToInvitationsSent(List<InvitationsHistory> itemsInvitationsAccepted, List<InvitationsHistory> itemsInvitationsPending);

    void navigateToShareActivity(String urlInvitation, String urlInvitationText);
}
