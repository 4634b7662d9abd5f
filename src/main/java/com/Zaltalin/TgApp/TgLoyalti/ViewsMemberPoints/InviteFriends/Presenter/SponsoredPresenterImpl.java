package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.ISponsoredInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.SponsoredInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.ISponsored;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the sponsored screen. It is its own interactor listener, and every call it makes
 * to the view is guarded against a destroyed view.
 */
public class SponsoredPresenterImpl implements ISponsoredPresenter, ISponsoredInteractor.onFinishedListener {
    private ISponsored iSponsored;
    private ISponsoredInteractor iSponsoredInteractor;

    public SponsoredPresenterImpl(ISponsored iSponsored) {
        this.iSponsored = iSponsored;
        this.iSponsoredInteractor = new SponsoredInteractorImpl();
    }

    /**
     * Does nothing. Loading starts from getUpdateDateReferrals or from the button handlers.
     */
    @Override
    public void onResume() {

    }

    /**
     * Método ciclo de vida de la vista
     */
    @Override
    public void onDestroy() {
        // The calls are cancelled before the interactor reference is cleared, because after that
        // the interactor can no longer be reached.
        if (iSponsoredInteractor != null) {
            // Se cancelan las llamadas a los web services
            iSponsoredInteractor.cancelWSGetReferrals();
            iSponsoredInteractor.cancelWSGetExtraInvitationsExchange();
        }

        iSponsored = null;
        iSponsoredInteractor = null;
    }

    /**
     * Proceso para obtener la fecha de actualización de los datos de los member referals.
     */
    @Override
    public void getUpdateDateReferrals() {
        // The dialog opened here is closed only by onSuccessGetDataInvitations, onError or
        // onErrorExtraInvitationsExchange.
        if (iSponsored != null) {
            iSponsored.showProgressDialog();
        }
        if (iSponsoredInteractor != null) {
            iSponsoredInteractor.getUpdateDateReferrals(this);
        }
    }

    /**
     * El click en cualquier parte del item muestra
     * el detalle del referido
     */
    @Override
    public void onItemClick(ReferredData itemReferredData) {
        if (iSponsored != null) {
            iSponsored.navigateToSponsoredActivityDetail(itemReferredData);
        }
    }

    /**
     * Acción click btn
     */
    @Override
    public void onClickListener(int id) {
        // No button action runs once the view is destroyed. Ids other than the three below are
        // ignored.
        if (iSponsored != null) {
            if (id == R.id.btn_invitations) {
                if (iSponsoredInteractor != null) {
                    iSponsoredInteractor.getUrlInvitation(this);
                }
            } else if (id == R.id.btn_invitationsSent) {
                if (iSponsoredInteractor != null) {
                    iSponsoredInteractor.getInvitationsHistory(this);
                }
            } else if (id == R.id.btn_getInvitations) {
                if (iSponsored != null) {
                    iSponsored.showProgressDialog();
                }
                if (iSponsoredInteractor != null) {
                    iSponsoredInteractor.getInvitations(this);
                }
            }
        }
    }

    /**
     * Respuesta satisfactoria del proceso que obtiene los datos de las invitaciones.
     * Oculta el progreso y actualiza la vista con los datos obtenidos.
     *
     * @param itemsReferredData List ReferredData
     * @param jsonObjectDetails JsonObject Details
     * @param points            Puntos
     * @throws JSONException
     */
    @Override
    public void onSuccessGetDataInvitations(List<ReferredData> itemsReferredData, JSONObject jsonObjectDetails, int points) throws JSONException {
        // Progress is hidden before the data is set. A JSONException from setDataInvitations
        // propagates to the interactor.
        if (iSponsored != null) {
            iSponsored.hideProgressDialog();
            iSponsored.setDataInvitations(itemsReferredData, jsonObjectDetails, points);
        }
    }

    /**
     * Respuesta satisfactoria del proceso el cual obtiene las invitaciones realizadas,
     * navega a la vista de invitaciones enviadas.
     *
     * @param itemsInvitationsValidated    List InvitationsHistory Validated
     * @param itemsInvitationsNotValidated List InvitationsHistory Pending
     */
    @Override
    public void onSuccessGetInvitationsHistory(List<InvitationsHistory> itemsInvitationsValidated, List<InvitationsHistory> itemsInvitationsNotValidated) {
        // The validated list becomes the accepted one and the not-validated list the pending one,
        // in the same parameter order.
        if (iSponsored != null) {
            iSponsored.navigateToInvitationsSent(itemsInvitationsValidated, itemsInvitationsNotValidated);
        }
    }

    /**
     * Respuesta satisfactoria del proceso el cual obtiene URL de la app para mandar
     * como invitacion, navega a la vista para compartirla.
     *
     * @param urlInvitation     URL de la app
     * @param urlInvitationText TEXT de la app
     */
    @Override
    public void onSuccessGetUrlInvitation(String urlInvitation, String urlInvitationText) {
        if (iSponsored != null) {
            iSponsored.navigateToShareActivity(urlInvitation, urlInvitationText);
        }
    }

    @Override
    public void onError() {
        // The dialog is hidden even if none was shown, which also closes one opened by
        // getUpdateDateReferrals or btn_getInvitations.
        if (iSponsored != null) {
            iSponsored.hideProgressDialog();
            iSponsored.onError();
        }
    }

    /**
     * Error en proceso que obtiene las invitaciones extra
     *
     * @param message Mensaje error
     */
    @Override
    public void onErrorExtraInvitationsExchange(String message) {
        if (iSponsored != null) {
            iSponsored.hideProgressDialog();
            iSponsored.onErrorExtraInvitationsExchange(message);
        }
    }
}
