package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import org.json.JSONObject;

/**
 * Shares the invitation by WhatsApp or e-mail and clears cached requests.
 */
public interface IShareInteractor {

    public interface onFinishedListener {
        void onSuccessShareWhatsapp(String urlInvitation, String urlInvitationText);
        /**
         * Receives the message taken from the e-mail response.
         */
        void onSuccessSentEmail(String message);
        void onError();
    }

    public void shareWhatsapp(onFinishedListener listener);

    /**
     * Keeps the invitation link and its text, which the share actions send.
     */
    public void getInformationShippingAddresses(String urlInvitation, String urlInvitationText);

    public void sendEmail(onFinishedListener listener, String eMail, String textInvitation);

    public void deleteCacheReferrals();

    public void deleteCacheSendEmail();

    public void processResponseEmail(JSONObject response);

    public void cancelWSSendEmail();
}
