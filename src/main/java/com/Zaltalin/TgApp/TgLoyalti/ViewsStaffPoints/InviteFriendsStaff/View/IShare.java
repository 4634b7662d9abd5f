/*
 * View contract driven by SharePresenterImpl for sharing an invitation by WhatsApp or email.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View;

public interface IShare {
    void actionBar();
    void setFont();
    void listener();
    void navigateToWhatsapp(String urlInvitation, String urlInvitationText);
    /**
     * SharePresenterImpl calls this before an email send and the hide method on success or error.
     */
    void showProgressDialog();
    void hideProgressDialog();
    void onSuccessSendEmail(String message);
    void onErrorEmail();
    void onGenericError();
    void hideKeyboard();
}
