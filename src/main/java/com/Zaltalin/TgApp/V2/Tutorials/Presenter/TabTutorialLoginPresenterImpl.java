/*
 * Drives the login tutorial page. Each resume builds a TutorialsData through a private
 * TabTutorialInteractorImpl and gives it to setData; the close icon calls finish. onDestroy nulls
 * both references, turning later calls into no-ops.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Tutorials.Model.ITabTutorialInteractor;
import com.Zaltalin.TgApp.V2.Tutorials.Model.TabTutorialInteractorImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialLogin;

/**
 * Presentador de la página de tutorial: rellena la vista y la cierra al pulsar la X.
 */
public class TabTutorialLoginPresenterImpl implements ITabTutorialLoginPresenter {

    private ITabTutorialLogin iTabTutorialLogin;
    private ITabTutorialInteractor iTabTutorialInteractor;

    public TabTutorialLoginPresenterImpl(ITabTutorialLogin iTabTutorialLogin) {
        this.iTabTutorialLogin = iTabTutorialLogin;
        this.iTabTutorialInteractor = new TabTutorialInteractorImpl();
    }

    @Override
    public void onResume() {
        if (iTabTutorialLogin != null && iTabTutorialInteractor != null) {
            // 0 takes the place where the other pages pass a subtitle string ID; Android never
            // assigns 0 to a resource, so this page gets no subtitle resource.
            iTabTutorialLogin.setData(iTabTutorialInteractor.getTutorialsData(R.drawable.img_tutorial_login, R.string.txt_tutorial_login_title, 0, R.string.txt_tutorial_login_description));
        }
    }

    @Override
    public void onDestroy() {
        iTabTutorialLogin = null;
        iTabTutorialInteractor = null;
    }

    @Override
    public void onClickListener(int viewId) {
        if (iTabTutorialLogin != null && viewId == R.id.iv_closeView) {
            iTabTutorialLogin.finish();
        }
    }
}
