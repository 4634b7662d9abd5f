package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the referred friends and the invitation data, hands out the invitation link and the sent
 * invitations kept from that load, and exchanges points for extra invitations.
 */
public interface ISponsoredInteractor {

    public interface onFinishedListener {
        void onSuccessGetDataInvitations(List<ReferredData> itemsReferredData, JSONObject jsonObjectDetails, int points) throws JSONException;

        void onSuccessGetInvitationsHistory(List<InvitationsHistory> itemsInvitationsValidated, List<InvitationsHistory> itemsInvitationsNotValidated);

        void onSuccessGetUrlInvitation(String urlInvitation, String urlInvitationText);

        void onError();

        void onErrorExtraInvitationsExchange(String message);
    }

    public void getUpdateDateReferrals(onFinishedListener listener);

    public void getUrlInvitation(onFinishedListener listener);

    public void getInvitationsHistory(onFinishedListener listener);

    public void getInvitations(onFinishedListener listener);

    public void cancelWSGetReferrals();

    public void cancelWSGetExtraInvitationsExchange();
}
