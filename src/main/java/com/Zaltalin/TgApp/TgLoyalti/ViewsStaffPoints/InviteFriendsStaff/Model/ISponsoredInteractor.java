package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the staff member's invitation data, hands out the invitation link and the sent
 * invitations kept from that load, and exchanges points for extra invitations.
 */
public interface ISponsoredInteractor {

    interface onFinishedListener {
        void onSuccessGetDataInvitations(JSONObject jsonObjectDetails, int points) throws JSONException;

        void onSuccessGetInvitationsHistory(List<InvitationsHistory> itemsInvitationsValidated, List<InvitationsHistory> itemsInvitationsNotValidated);

        void onSuccessGetUrlInvitation(String urlInvitation, String urlInvitationText);

        void onError();

        void onErrorExtraInvitationsExchange(String message);
    }

    void getUpdateDateReferrals(onFinishedListener listener);

    void getUrlInvitation(onFinishedListener listener);

    void getInvitationsHistory(onFinishedListener listener);

    void getInvitations(onFinishedListener listener);

    void cancelWSGetReferrals();

    void cancelWSGetExtraInvitationsExchange();
}
