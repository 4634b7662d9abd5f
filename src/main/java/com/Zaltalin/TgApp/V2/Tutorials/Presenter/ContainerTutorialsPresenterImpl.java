package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

import com.Zaltalin.TgApp.V2.Tutorials.Model.ContainerTutorialsInteractorImpl;
import com.Zaltalin.TgApp.V2.Tutorials.Model.IContainerTutorialsInteractor;
import com.Zaltalin.TgApp.V2.Tutorials.View.IContainerTutorials;

/**
 * Presentador del tutorial del primer acceso: la vista crea las páginas y el interactor anota
 * que el tutorial ya se ha mostrado, para que el siguiente arranque vaya al login.
 */
public class ContainerTutorialsPresenterImpl implements IContainerTutorialsPresenter {

    private IContainerTutorials iContainerTutorials;
    private IContainerTutorialsInteractor iContainerTutorialsInteractor;

    public ContainerTutorialsPresenterImpl(IContainerTutorials iContainerTutorials) {
        this.iContainerTutorials = iContainerTutorials;
        this.iContainerTutorialsInteractor = new ContainerTutorialsInteractorImpl();
    }

    @Override
    public void onResume() {
        if (iContainerTutorials != null) {
            iContainerTutorials.createViewPagerFragments();
        }
        if (iContainerTutorialsInteractor != null) {
            iContainerTutorialsInteractor.saveFirtsAccess();
        }
    }

    @Override
    public void onDestroy() {
        iContainerTutorials = null;
        iContainerTutorialsInteractor = null;
    }
}
