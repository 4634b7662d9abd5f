/*
 * Presenter that fetches configuration options through an interactor and hands them to the view.
 * getOptions asks the interactor, passing this presenter as the listener, and onSuccessGetOptions
 * forwards the returned list to setupListView. The caller supplies the view, while the constructor
 * builds the interactor. Once onDestroy clears both references, later requests and callbacks are
 * silently dropped.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

import com.Zaltalin.TgApp.Model.ListaConfiguracion;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.ConfigurationTabInteractorImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.IConfigurationTabInteractor;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IConfigurationTab;

import java.util.ArrayList;

public class ConfigurationTabPresenterImpl implements IConfigurationTabPresenter, IConfigurationTabInteractor.onFinishedListener {
    private IConfigurationTab iConfigurationTab;
    private IConfigurationTabInteractor iConfigurationTabInteractor;

    public ConfigurationTabPresenterImpl(IConfigurationTab iConfigurationTab) {
        this.iConfigurationTab = iConfigurationTab;
        this.iConfigurationTabInteractor = new ConfigurationTabInteractorImpl();
    }

    @Override
    public void onDestroy() {
        if (iConfigurationTab != null) iConfigurationTab = null;
        if (iConfigurationTabInteractor != null) iConfigurationTabInteractor = null;
    }

    @Override
    public void getOptions() {
        if (iConfigurationTabInteractor != null) iConfigurationTabInteractor.getOptions(this);
    }

    @Override
    public void onSuccessGetOptions(ArrayList<ListaConfiguracion> itemsOptions) {
        // The null check matters after onDestroy, because a result that arrives late then updates
        // nothing.
        if (iConfigurationTab != null) iConfigurationTab.setupListView(itemsOptions);
    }
}
