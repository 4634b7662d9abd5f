/*
 * On each resume, asks the interactor for the member's id and hands it to the view, which loads
 * the Precor web page for that id. onDestroy only drops both references and cancels nothing. The
 * success callback checks the view, so a result after teardown is ignored.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ConfigurationPrecorInteractorImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.IConfigurationPrecorInteractor;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.IConfigurationPrecor;

/**
 * Presenter de la configuracion de Precor: abre la pagina de Precor del socio.
 */
public class ConfigurationPrecorPresenterImpl implements IConfigurationPrecorPresenter, IConfigurationPrecorInteractor.onFinishedListener {

    private IConfigurationPrecor iConfigurationPrecor;
    private IConfigurationPrecorInteractor iConfigurationPrecorInteractor;

    public ConfigurationPrecorPresenterImpl(IConfigurationPrecor iConfigurationPrecor) {
        this.iConfigurationPrecor = iConfigurationPrecor;
        this.iConfigurationPrecorInteractor = new ConfigurationPrecorInteractorImpl();
    }

    @Override
    public void onResume() {
        // The guard is on the interactor, so a resume after onDestroy does nothing.
        if (iConfigurationPrecorInteractor != null) {
            iConfigurationPrecorInteractor.getIdUser(this);
        }
    }

    @Override
    public void onDestroy() {
        // No request is cancelled; a late onSuccessGetIdUser is absorbed by the null check below.
        iConfigurationPrecor = null;
        iConfigurationPrecorInteractor = null;
    }

    @Override
    public void onSuccessGetIdUser(String idUser) {
        if (iConfigurationPrecor != null) {
            iConfigurationPrecor.loadWebViewPrecor(idUser);
        }
    }
}
