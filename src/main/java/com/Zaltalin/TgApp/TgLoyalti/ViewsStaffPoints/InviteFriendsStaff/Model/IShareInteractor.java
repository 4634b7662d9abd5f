package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model;

/**
 * Shares the staff member's invitation by WhatsApp or e-mail.
 */
public interface IShareInteractor {

    interface onFinishedListener {
        void onSuccessShareWhatsapp(String urlInvitation, String urlInvitationText);

        void onSuccessSentEmail(String message);

        void onError();
    }

    /**
     * Keeps the invitation link and its text, which the share actions send.
     */
    void getInformationShippingAddresses(String urlInvitation, String urlInvitationText);

    void shareWhatsapp(onFinishedListener listener);

    void sendEmail(onFinishedListener listener, String eMail, String textInvitation);

    void cancelWSSendEmail();
}
