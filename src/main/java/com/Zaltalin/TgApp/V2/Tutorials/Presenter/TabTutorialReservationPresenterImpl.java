/*
 * Drives the reservations tutorial page. Each resume builds a TutorialsData through a private
 * TabTutorialInteractorImpl from the reservations image and three string IDs and gives it to
 * setData; the close icon calls finish. Once onDestroy has nulled the view and interactor, neither
 * resume nor clicks reach the view.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Tutorials.Model.ITabTutorialInteractor;
import com.Zaltalin.TgApp.V2.Tutorials.Model.TabTutorialInteractorImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialReservation;

/**
 * Presentador de la página de tutorial: rellena la vista y la cierra al pulsar la X.
 */
public class TabTutorialReservationPresenterImpl implements ITabTutorialReservationPresenter {

    private ITabTutorialReservation iTabTutorialReservation;
    private ITabTutorialInteractor iTabTutorialInteractor;

    public TabTutorialReservationPresenterImpl(ITabTutorialReservation iTabTutorialReservation) {
        this.iTabTutorialReservation = iTabTutorialReservation;
        this.iTabTutorialInteractor = new TabTutorialInteractorImpl();
    }

    @Override
    public void onResume() {
        if (iTabTutorialReservation != null && iTabTutorialInteractor != null) {
            // The image resource is img_tutorial_reservations, while the string IDs share the
            // txt_tutorial_reservations prefix; all four are fixed at compile time.
            iTabTutorialReservation.setData(iTabTutorialInteractor.getTutorialsData(R.drawable.img_tutorial_reservations, R.string.txt_tutorial_reservations_title, R.string.txt_tutorial_reservations_subtitle, R.string.txt_tutorial_reservations_description));
        }
    }

    @Override
    public void onDestroy() {
        iTabTutorialReservation = null;
        iTabTutorialInteractor = null;
    }

    @Override
    public void onClickListener(int viewId) {
        if (iTabTutorialReservation != null && viewId == R.id.iv_closeView) {
            iTabTutorialReservation.finish();
        }
    }
}
