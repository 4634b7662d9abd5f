/*
 * Presenter that asks an interactor which tabs the home screen should show and passes the answer
 * to the view. loadTab requests the tab info with this presenter as listener, and
 * onSuccessGetTabInfo forwards both flags to setupTab. onDestroy clears both references, after
 * which both calls do nothing.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.HomeInteractorImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.IHomeInteractor;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IHome;

public class HomePresenterImpl implements IHomePresenter, IHomeInteractor.onFinishedListener {
    private IHome iHome;
    private IHomeInteractor iHomeInteractor;

    public HomePresenterImpl(IHome iHome) {
        this.iHome = iHome;
        this.iHomeInteractor = new HomeInteractorImpl();
    }

    @Override
    public void onDestroy() {
        if (iHome != null) iHome = null;
        if (iHomeInteractor != null) iHomeInteractor = null;
    }

    @Override
    public void loadTab() {
        if (iHomeInteractor != null) iHomeInteractor.getTabInfo(this);
    }

    @Override
    public void onSuccessGetTabInfo(boolean isBluetooth, boolean isTGBand) {
        if (iHome != null) iHome.setupTab(isBluetooth, isTGBand);
    }
}
