/*
 * Drives the awards tutorial page. Each resume builds a TutorialsData through a private
 * TabTutorialInteractorImpl from the awards image and three string IDs and gives it to setData;
 * the close icon calls finish. Once onDestroy has nulled the view and interactor, neither resume
 * nor clicks reach the view.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Tutorials.Model.ITabTutorialInteractor;
import com.Zaltalin.TgApp.V2.Tutorials.Model.TabTutorialInteractorImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialAwards;

/**
 * Presentador de la página de tutorial: rellena la vista y la cierra al pulsar la X.
 */
public class TabTutorialAwardsPresenterImpl implements ITabTutorialAwardsPresenter {

    private ITabTutorialAwards iTabTutorialAwards;
    private ITabTutorialInteractor iTabTutorialInteractor;

    public TabTutorialAwardsPresenterImpl(ITabTutorialAwards iTabTutorialAwards) {
        this.iTabTutorialAwards = iTabTutorialAwards;
        this.iTabTutorialInteractor = new TabTutorialInteractorImpl();
    }

    @Override
    public void onResume() {
        if (iTabTutorialAwards != null && iTabTutorialInteractor != null) {
            iTabTutorialAwards.setData(iTabTutorialInteractor.getTutorialsData(R.drawable.img_tutorial_awards, R.string.txt_tutorial_awards_title, R.string.txt_tutorial_awards_subtitle, R.string.txt_tutorial_awards_description));
        }
    }

    @Override
    public void onDestroy() {
        iTabTutorialAwards = null;
        iTabTutorialInteractor = null;
    }

    @Override
    public void onClickListener(int viewId) {
        // viewId is compared with iv_closeView alone; any other id, or a click after onDestroy, is
        // ignored.
        if (iTabTutorialAwards != null && viewId == R.id.iv_closeView) {
            iTabTutorialAwards.finish();
        }
    }
}
