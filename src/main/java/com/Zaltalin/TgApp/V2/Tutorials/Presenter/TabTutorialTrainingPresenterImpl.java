/*
 * Drives the training tutorial page. Each resume builds a TutorialsData through a private
 * TabTutorialInteractorImpl from the training image and three string IDs and gives it to setData;
 * the close icon calls finish. Once onDestroy has nulled the view and interactor, neither resume
 * nor clicks reach the view.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Tutorials.Model.ITabTutorialInteractor;
import com.Zaltalin.TgApp.V2.Tutorials.Model.TabTutorialInteractorImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialTraining;

/**
 * Presentador de la página de tutorial: rellena la vista y la cierra al pulsar la X.
 */
public class TabTutorialTrainingPresenterImpl implements ITabTutorialTrainingPresenter {

    private ITabTutorialTraining iTabTutorialTraining;
    private ITabTutorialInteractor iTabTutorialInteractor;

    public TabTutorialTrainingPresenterImpl(ITabTutorialTraining iTabTutorialTraining) {
        this.iTabTutorialTraining = iTabTutorialTraining;
        this.iTabTutorialInteractor = new TabTutorialInteractorImpl();
    }

    @Override
    public void onResume() {
        if (iTabTutorialTraining != null && iTabTutorialInteractor != null) {
            iTabTutorialTraining.setData(iTabTutorialInteractor.getTutorialsData(R.drawable.img_tutorial_training, R.string.txt_tutorial_training_title, R.string.txt_tutorial_training_subtitle, R.string.txt_tutorial_training_description));
        }
    }

    @Override
    public void onDestroy() {
        iTabTutorialTraining = null;
        iTabTutorialInteractor = null;
    }

    @Override
    public void onClickListener(int viewId) {
        // Only the close icon finishes the page, and only while the view is still attached.
        if (iTabTutorialTraining != null && viewId == R.id.iv_closeView) {
            iTabTutorialTraining.finish();
        }
    }
}
