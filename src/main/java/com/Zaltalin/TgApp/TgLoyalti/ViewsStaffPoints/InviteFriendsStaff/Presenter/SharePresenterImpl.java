/*
 * Presenter for the share screen, with an IShare view and an interactor it creates and listens to.
 * Resume hands the invitation URL and text to the interactor. A click either starts a WhatsApp
 * share or validates an email address and sends the invitation, showing a progress dialog while
 * sending. The interactor answers through the callbacks here, which hide the dialog and show the
 * success, the navigation or a generic error. onDestroy cancels any email web-service call before
 * dropping both references.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter;

import com.Zaltalin.TgApp.Funciones.ValidatorEmailUtil;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model.IShareInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model.ShareInrteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View.IShare;

public class SharePresenterImpl implements ISharePresenter, IShareInteractor.onFinishedListener {

    private IShare iShare;
    private IShareInteractor iShareInteractor;

    public SharePresenterImpl(IShare iShare) {
        this.iShare = iShare;
        iShareInteractor = new ShareInrteractorImpl();
    }

    @Override
    public void onResume(String urlInvitation, String urlInvitationText) {
        if (iShareInteractor != null) {
            iShareInteractor.getInformationShippingAddresses(urlInvitation, urlInvitationText);
        }
    }

    @Override
    public void onDestroy() {
        if (iShareInteractor != null) {
            // The cancel must come before the field is nulled below, or the pending send could no
            // longer be reached.
            iShareInteractor.cancelWSSendEmail();
        }

        if (iShare != null) {
            iShare = null;
        }

        if (iShareInteractor != null) {
            iShareInteractor = null;
        }
    }

    @Override
    public void onClickListener(int id, String referredEmail, String invitationText) {
        if (iShareInteractor != null) {
            if (id == R.id.iv_whatsapp) {
                // The interactor answers through onSuccessShareWhatsapp, which opens WhatsApp with
                // the URL and text.
                iShareInteractor.shareWhatsapp(this);
            } else if (id == R.id.btn_sendEmail) {
                // referredEmail must not be null. An empty address, or one rejected by
                // ValidatorEmailUtil, shows onErrorEmail and sends nothing.
                if (referredEmail.equals("")
                        || !ValidatorEmailUtil.validateEmail(referredEmail)) {
                    if (iShare != null) {
                        iShare.onErrorEmail();
                    }
                } else {
                    if (iShare != null) {
                        // The dialog opened here is closed by either onSuccessSentEmail or
                        // onError.
                        iShare.showProgressDialog();
                    }
                    // The send still starts if the view is already null; its reply is then dropped
                    // by the null checks.
                    iShareInteractor.sendEmail(this, referredEmail, invitationText);
                }
            }
        }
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
            // The dialog is hidden first, so the error is not shown behind a spinner.
            iShare.hideProgressDialog();
            iShare.onGenericError();
        }
    }
}
