/*
 * Runs the share screen. onResume passes the invitation link and text to the interactor. A
 * WhatsApp tap asks the interactor for the share data, and the view is then sent to WhatsApp. A
 * send-email tap first checks the address, and only an accepted one shows the progress dialog and
 * starts the request. The email result callbacks hide that dialog before showing a success message
 * or a generic error. onDestroy cancels a pending email request and then clears both references.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.Funciones.ValidatorEmailUtil;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.IShareInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.ShareInrteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IShare;

public class SharePresenterImpl implements ISharePresenter, IShareInteractor.onFinishedListener {
    private IShare iShare;
    private IShareInteractor iShareInteractor;

    public SharePresenterImpl(IShare iShare) {
        this.iShare = iShare;
        this.iShareInteractor = new ShareInrteractorImpl();
    }

    @Override
    public void onResume(String urlInvitation, String urlInvitationText) {
        // Hands the link and text to the interactor, which presumably keeps them so that the share
        // calls below can use them.
        if (iShareInteractor != null) {
            iShareInteractor.getInformationShippingAddresses(urlInvitation, urlInvitationText);
        }
    }

    @Override
    public void onClickListener(int idButton, String addresseeEditText, String invitationText) {
        if (iShareInteractor != null) {
            // Only the WhatsApp icon and the send-email button are handled; clicks with other ids
            // are ignored.
            if (idButton == R.id.iv_whatsapp) {
                iShareInteractor.shareWhatsapp(this);
            } else if (idButton == R.id.btn_sendEmail) {
                // An empty address, or one the validator rejects, leads to onErrorEmail and no
                // request; a null address would throw at equals before reaching the validator.
                if (!addresseeEditText.equals("") && ValidatorEmailUtil.validateEmail(addresseeEditText)) {
                    if (iShare != null) {
                        iShare.showProgressDialog();
                    }
                    iShareInteractor.sendEmail(this, addresseeEditText, invitationText);
                } else {
                    if (iShare != null) {
                        iShare.onErrorEmail();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the email request while the interactor is still referenced; after the fields are
        // nulled it could no longer be reached.
        if (iShareInteractor != null) {
            iShareInteractor.cancelWSSendEmail();
        }
        iShare = null;
        iShareInteractor = null;
    }

    @Override
    public void onSuccessShareWhatsapp(String urlInvitation, String urlInvitationText) {
        if (iShare != null) {
            iShare.navigateToWhatsapp(urlInvitation, urlInvitationText);
        }
    }

    @Override
    public void onSuccessSentEmail(String message) {
        if (iShare != null) {
            iShare.hideProgressDialog();
            iShare.onSuccessSendEmail(message);
        }
    }

    @Override
    public void onError() {
        if (iShare != null) {
            iShare.hideProgressDialog();
            iShare.onGenericError();
        }
    }
}
