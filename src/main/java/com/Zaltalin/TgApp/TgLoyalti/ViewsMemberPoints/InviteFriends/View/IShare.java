/*
 * Share screen contract: setup, progress and keyboard control, handing invitation URL and text to
 * WhatsApp, and email success or error reporting.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View;

public interface IShare {
    void actionBar();

    void listener();

    void setFont();

    void showProgressDialog();

    void hideProgressDialog();

    void hideKeyboard();

    // Navigate
    void navigateToWhatsapp(String urlInvitation, String urlInvitationText);

    // Respuesta Satisfactoria
    void onSuccessSendEmail(String emailMessage);

    // Errores
    void onErrorEmail();

    void onGenericError();
}
