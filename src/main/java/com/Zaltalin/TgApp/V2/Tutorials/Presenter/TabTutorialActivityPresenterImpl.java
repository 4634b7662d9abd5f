/*
 * Drives one tutorial page. On each resume it asks its own TabTutorialInteractorImpl for a
 * TutorialsData built from a fixed image and the title, subtitle and description string IDs, and
 * passes it to the view's setData. A click on iv_closeView calls the view's finish. onDestroy
 * drops both references, after which resume and clicks do nothing.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Tutorials.Model.ITabTutorialInteractor;
import com.Zaltalin.TgApp.V2.Tutorials.Model.TabTutorialInteractorImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialActivity;

/**
 * Presentador de la página de tutorial: rellena la vista y la cierra al pulsar la X.
 */
public class TabTutorialActivityPresenterImpl implements ITabTutorialActivityPresenter {

    private ITabTutorialActivity iTabTutorialActivity;
    private ITabTutorialInteractor iTabTutorialInteractor;

    public TabTutorialActivityPresenterImpl(ITabTutorialActivity iTabTutorialActivity) {
        this.iTabTutorialActivity = iTabTutorialActivity;
        this.iTabTutorialInteractor = new TabTutorialInteractorImpl();
    }

    @Override
    public void onResume() {
        // Both fields are null after onDestroy, so a late resume returns without touching the
        // view.
        if (iTabTutorialActivity != null && iTabTutorialInteractor != null) {
            iTabTutorialActivity.setData(iTabTutorialInteractor.getTutorialsData(R.drawable.img_tutorial_activity, R.string.txt_tutorial_activity_title, R.string.txt_tutorial_activity_subtitle, R.string.txt_tutorial_activity_description));
        }
    }

    @Override
    public void onDestroy() {
        iTabTutorialActivity = null;
        iTabTutorialInteractor = null;
    }

    @Override
    public void onClickListener(int viewId) {
        if (iTabTutorialActivity != null && viewId == R.id.iv_closeView) {
            iTabTutorialActivity.finish();
        }
    }
}
