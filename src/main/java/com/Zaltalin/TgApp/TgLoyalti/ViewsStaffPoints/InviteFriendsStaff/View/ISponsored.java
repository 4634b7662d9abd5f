/*
 * View contract driven by SponsoredPresenterImpl: navigation to the share and sent-invitations
 * screens, a progress dialog, and invitation details with a points value.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface ISponsored {
    void actionBar();
    void setFont();
    void listener();
    /**
     * SponsoredPresenterImpl passes both lists straight from the interactor's history result.
     */
    void navigateToInvitationsSent(List<InvitationsHistory> itemsInvitationsValidated, List<InvitationsHistory> itemsInvitationsNotValidated);
    void navigateToShareActivity(String urlInvitation, String urlInvitationText);
    void hideProgressDialog();
    void showProgressDialog();
    /**
     * Declared to throw, so a parsing failure here propagates through
     * SponsoredPresenterImpl.onSuccessGetDataInvitations to the interactor.
     */
    void setDataInvitations(JSONObject jsonDetailsInvitations, int points) throws JSONException;
    void onError();
    /**
     * This takes the interactor's message, while onError reports a failure with no text.
     */
    void onErrorExtraInvitationsExchange(String message);
    void hideKeyboard();
}
