package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import org.json.JSONObject;

/**
 * Shares the invitation by WhatsApp or e-mail and clears cached requests.
 */
public interface IShareInteractor {

    public interface onFinishedListener {
        void onSuccessShareWhatsapp(String urlInvitation, String urlInvitationText);
        /**
         * Receives the code taken from the e-mail response.
         */
        void onSuccessSentEmail(String code);
        void onError();
    }

    public void shareWhatsapp(onFinishedListener listener);

    /**
     * The centre id is passed as a String here, while the login preferences store it as an int.
     */
    public void getInformationShippingAddresses(String accessToken, String idCentro);

    public void sendEmail(onFinishedListener listener, String eMail, String textInvitation);

    public void deleteCacheReferrals();

    public void deleteCacheSendEmail();

    public void processResponseEmail(JSONObject response);

    public void cancelWSSendEmail();
}
