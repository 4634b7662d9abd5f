/*
 * Drives the diets tutorial page. Each resume builds a TutorialsData through a private
 * TabTutorialInteractorImpl from the diets image and three string IDs and gives it to setData; the
 * close icon calls finish. Once onDestroy has nulled the view and interactor, neither resume nor
 * clicks reach the view.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Tutorials.Model.ITabTutorialInteractor;
import com.Zaltalin.TgApp.V2.Tutorials.Model.TabTutorialInteractorImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialDiets;

/**
 * Presentador de la página de tutorial: rellena la vista y la cierra al pulsar la X.
 */
public class TabTutorialDietsPresenterImpl implements ITabTutorialDietsPresenter {

    private ITabTutorialDiets iTabTutorialDiets;
    private ITabTutorialInteractor iTabTutorialInteractor;

    public TabTutorialDietsPresenterImpl(ITabTutorialDiets iTabTutorialDiets) {
        this.iTabTutorialDiets = iTabTutorialDiets;
        this.iTabTutorialInteractor = new TabTutorialInteractorImpl();
    }

    @Override
    public void onResume() {
        // The data is rebuilt on every resume, so returning to the page repaints it with the same
        // resources.
        if (iTabTutorialDiets != null && iTabTutorialInteractor != null) {
            iTabTutorialDiets.setData(iTabTutorialInteractor.getTutorialsData(R.drawable.img_tutorial_diets, R.string.txt_tutorial_diets_title, R.string.txt_tutorial_diets_subtitle, R.string.txt_tutorial_diets_description));
        }
    }

    @Override
    public void onDestroy() {
        iTabTutorialDiets = null;
        iTabTutorialInteractor = null;
    }

    @Override
    public void onClickListener(int viewId) {
        if (iTabTutorialDiets != null && viewId == R.id.iv_closeView) {
            iTabTutorialDiets.finish();
        }
    }
}
