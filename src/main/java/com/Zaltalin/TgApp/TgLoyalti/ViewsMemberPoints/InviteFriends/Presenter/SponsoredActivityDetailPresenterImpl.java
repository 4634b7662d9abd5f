/*
 * Connects the referral detail screen to its interactor. onResume and processDataAssists pass the
 * given ReferredData to the interactor, with this presenter as the listener. The success callbacks
 * hand the results to the view. onDestroy clears both references, and after that the null checks
 * drop every request and callback.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.ISponsoredActivityDetailInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.SponsoredActivityDetailInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.ISponsoredActivityDetail;

import java.util.List;

/**
 * Presenter for the referral detail screen. It is also its own interactor listener, so results
 * come back through onSuccessReferredData and onSuccessDataAssists.
 */
public class SponsoredActivityDetailPresenterImpl implements ISponsoredActivityDetailPresenter, ISponsoredActivityDetailInteractor.onFinishedListener {
    /**
     * Set in the constructor and cleared in onDestroy, so each callback checks it before touching
     * the screen.
     */
    private ISponsoredActivityDetail iSponsoredActivityDetail;
    /**
     * Always a SponsoredActivityDetailInteractorImpl built in the constructor; once onDestroy
     * nulls it, onResume and processDataAssists do nothing.
     */
    private ISponsoredActivityDetailInteractor iSponsoredActivityDetailInteractor;

    public SponsoredActivityDetailPresenterImpl(ISponsoredActivityDetail iSponsoredActivityDetail) {
        this.iSponsoredActivityDetail = iSponsoredActivityDetail;
        this.iSponsoredActivityDetailInteractor = new SponsoredActivityDetailInteractorImpl();
    }

    /**
     * Método ciclo de vida de la vista
     */
    @Override
    public void onResume(ReferredData itemReferredData) {
        // The interactor answers through onSuccessReferredData on this same object.
        if (iSponsoredActivityDetailInteractor != null) {
            iSponsoredActivityDetailInteractor.getReferredData(this, itemReferredData);
        }
    }

    /**
     * Método ciclo de vida de la vista
     */
    @Override
    public void onDestroy() {
        // Unlike SponsoredPresenterImpl.onDestroy, nothing is cancelled here; a result that still
        // arrives is discarded by the null checks in the callbacks.
        iSponsoredActivityDetail = null;
        iSponsoredActivityDetailInteractor = null;
    }

    /**
     * Proceso mostrar DataAssists
     */
    @Override
    public void processDataAssists(ReferredData itemReferredData) {
        if (iSponsoredActivityDetailInteractor != null) {
            // The visit history comes back through onSuccessDataAssists.
            iSponsoredActivityDetailInteractor.getDataAssists(this, itemReferredData);
        }
    }


    /**
     * Se inicializa el model ReferredData
     */
    @Override
    public void onSuccessReferredData(ReferredData itemReferredData) {
        // Null after onDestroy, so a late result is ignored.
        if (iSponsoredActivityDetail != null) {
            iSponsoredActivityDetail.setReferredData(itemReferredData);
        }
    }

    /**
     * Se inicializa el model DataAssists
     */
    @Override
    public void onSuccessDataAssists(List<HistoryVisits> itemsHistoryVisits) {
        if (iSponsoredActivityDetail != null) {
            iSponsoredActivityDetail.setDataAssists(itemsHistoryVisits);
        }
    }
}
