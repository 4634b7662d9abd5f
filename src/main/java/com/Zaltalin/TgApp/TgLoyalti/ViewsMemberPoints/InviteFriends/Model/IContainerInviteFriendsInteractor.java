/*
 * Contract for fetching the invite-friends data: start the referrals request, parse its response,
 * read back the invitation link, texts and referred entries, and cancel the request.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferralItems;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;

import java.util.List;

import org.json.JSONObject;

public interface IContainerInviteFriendsInteractor {

    public interface onFinishedListener {
        void onSuccessGetInfoInviteFriends(List<ReferralItems> itemsReferralsItems);
        void onErrorGetInfoInviteFriends();

        /**
         * Delivers in one call every value kept from the last parsed response, including the
         * referred entries.
         */
        void onSuccessGetIntentData(String urlInvitation, String urlInvitationText, String invitationsHistory, List<ReferredData> referredDataList, String details);
    }

    public void getInfoInviteFriends(onFinishedListener listener);

    public void processReferrals(JSONObject response);

    public void getIntentData(onFinishedListener listener);

    public void cancelWSGetReferrals();
}
