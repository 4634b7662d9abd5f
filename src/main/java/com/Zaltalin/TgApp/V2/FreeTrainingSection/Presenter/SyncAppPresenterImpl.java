/*
 * On resume, reads the stored Precor access flag and sets the switch from it. deleteConfPrecor
 * removes the flag, and the interactor then reports the re-read value through the same callback,
 * so the switch resets. The interactor works on local preferences, so there is nothing to cancel,
 * and onDestroy only drops references.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISyncAppInteractor;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.SyncAppInteractorImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.ISyncApp;

/**
 * Presenter de la sincronizacion: el interruptor refleja el acceso a Precor; encenderlo abre la
 * configuracion de Precor y apagarlo borra el acceso.
 */
public class SyncAppPresenterImpl implements ISyncAppPresenter, ISyncAppInteractor.onFinishedListener {

    private ISyncApp iSyncApp;
    private ISyncAppInteractor iSyncAppInteractor;

    public SyncAppPresenterImpl(ISyncApp iSyncApp) {
        this.iSyncApp = iSyncApp;
        this.iSyncAppInteractor = new SyncAppInteractorImpl();
    }

    @Override
    public void onResume() {
        if (iSyncAppInteractor != null) {
            iSyncAppInteractor.getAccessPrecor(this);
        }
    }

    @Override
    public void onDestroy() {
        iSyncApp = null;
        iSyncAppInteractor = null;
    }

    @Override
    public void onCheckedChangeListener(int idComponent) {
        // Any change reported for toggleBtn_precor opens the configuration screen; the switch
        // state is not checked here.
        if (iSyncApp != null && idComponent == R.id.toggleBtn_precor) {
            iSyncApp.navigateToConfigurationPrecor();
        }
    }

    @Override
    public void deleteConfPrecor() {
        if (iSyncAppInteractor != null) {
            iSyncAppInteractor.deleteConfPrecor(this);
        }
    }

    @Override
    public void onSuccessGetAccessPrecor(boolean accessPrecor) {
        if (iSyncApp != null) {
            // Both resume and deletion end here, so the switch always mirrors the stored flag.
            iSyncApp.checkedStatePrecor(accessPrecor);
        }
    }
}
