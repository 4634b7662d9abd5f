/*
 * Drives the health tutorial page. Each resume builds a TutorialsData through a private
 * TabTutorialInteractorImpl from the health image and three string IDs and gives it to setData;
 * the close icon calls finish. Once onDestroy has nulled the view and interactor, neither resume
 * nor clicks reach the view.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Tutorials.Model.ITabTutorialInteractor;
import com.Zaltalin.TgApp.V2.Tutorials.Model.TabTutorialInteractorImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialHealth;

/**
 * Presentador de la página de tutorial: rellena la vista y la cierra al pulsar la X.
 */
public class TabTutorialHealthPresenterImpl implements ITabTutorialHealthPresenter {

    private ITabTutorialHealth iTabTutorialHealth;
    private ITabTutorialInteractor iTabTutorialInteractor;

    public TabTutorialHealthPresenterImpl(ITabTutorialHealth iTabTutorialHealth) {
        this.iTabTutorialHealth = iTabTutorialHealth;
        this.iTabTutorialInteractor = new TabTutorialInteractorImpl();
    }

    @Override
    public void onResume() {
        if (iTabTutorialHealth != null && iTabTutorialInteractor != null) {
            iTabTutorialHealth.setData(iTabTutorialInteractor.getTutorialsData(R.drawable.img_tutorial_health, R.string.txt_tutorial_health_title, R.string.txt_tutorial_health_subtitle, R.string.txt_tutorial_health_description));
        }
    }

    @Override
    public void onDestroy() {
        // Nulling releases the view, so this presenter no longer holds it; resume and clicks then
        // become no-ops.
        iTabTutorialHealth = null;
        iTabTutorialInteractor = null;
    }

    @Override
    public void onClickListener(int viewId) {
        if (iTabTutorialHealth != null && viewId == R.id.iv_closeView) {
            iTabTutorialHealth.finish();
        }
    }
}
