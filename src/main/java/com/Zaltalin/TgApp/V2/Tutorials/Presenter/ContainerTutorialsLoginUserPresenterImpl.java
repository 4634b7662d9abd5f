/*
 * Presents the after-login tutorial. On resume it asks its interactor for the tutorial permissions
 * and passes them straight to the view, which builds the pager from them. On destroy it drops both
 * references. The interactor is created in the constructor, so onResume can run right after
 * construction.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

import com.Zaltalin.TgApp.V2.Tutorials.Model.ContainerTutorialsLoginUserInteractorImpl;
import com.Zaltalin.TgApp.V2.Tutorials.Model.IContainerTutorialsLoginUserInteractor;
import com.Zaltalin.TgApp.V2.Tutorials.View.IContainerTutorialsLoginUser;

/**
 * Presentador del tutorial tras el login de usuario: pide al interactor las páginas permitidas
 * y la vista crea el pager con ellas.
 */
public class ContainerTutorialsLoginUserPresenterImpl implements IContainerTutorialsLoginUserPresenter {

    private IContainerTutorialsLoginUser iContainerTutorialsLoginUser;
    private IContainerTutorialsLoginUserInteractor iContainerTutorialsLoginUserInteractor;

    public ContainerTutorialsLoginUserPresenterImpl(IContainerTutorialsLoginUser iContainerTutorialsLoginUser) {
        this.iContainerTutorialsLoginUser = iContainerTutorialsLoginUser;
        this.iContainerTutorialsLoginUserInteractor = new ContainerTutorialsLoginUserInteractorImpl();
    }

    @Override
    public void onResume() {
        // Both references are checked because onDestroy nulls them, so an onResume after destroy
        // does nothing.
        if (iContainerTutorialsLoginUser != null && iContainerTutorialsLoginUserInteractor != null) {
            iContainerTutorialsLoginUser.createViewPagerFragments(iContainerTutorialsLoginUserInteractor.getTutorialsPermissions());
        }
    }

    @Override
    public void onDestroy() {
        iContainerTutorialsLoginUser = null;
        iContainerTutorialsLoginUserInteractor = null;
    }
}
