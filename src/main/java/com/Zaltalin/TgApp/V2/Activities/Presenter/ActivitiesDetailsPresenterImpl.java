/*
 * Loads an activity's details for the details screen. onResume passes the received AADDProperty to
 * the interactor, with this presenter as listener, and the result that comes back through
 * onSuccessGetAADDProperty is pushed to the view with setDataView. onDestroy drops both
 * references, and every method null-checks them, so calls after teardown do nothing.
 */
package com.Zaltalin.TgApp.V2.Activities.Presenter;

import com.Zaltalin.TgApp.V2.Activities.Data.AADDProperty;
import com.Zaltalin.TgApp.V2.Activities.Model.ActivitiesDetailsInteractorImpl;
import com.Zaltalin.TgApp.V2.Activities.Model.IActivitiesDetailsInteractor;
import com.Zaltalin.TgApp.V2.Activities.View.IActivitiesDetails;

public class ActivitiesDetailsPresenterImpl implements IActivitiesDetailsPresenter, IActivitiesDetailsInteractor.onFinishedListener {

    private IActivitiesDetails iActivitiesDetails;
    private IActivitiesDetailsInteractor iActivitiesDetailsInteractor;

    public ActivitiesDetailsPresenterImpl(IActivitiesDetails iActivitiesDetails) {
        this.iActivitiesDetails = iActivitiesDetails;
        this.iActivitiesDetailsInteractor = new ActivitiesDetailsInteractorImpl();
    }


    // View - Presenter methods
    @Override
    public void onResume(AADDProperty aaddProperty) {
        if (iActivitiesDetailsInteractor != null) {
            iActivitiesDetailsInteractor.getAADDProperty(this, aaddProperty);
        }
    }

    @Override
    public void onDestroy() {
        // No interactor work is cancelled here; a result arriving later is dropped by the null
        // check in onSuccessGetAADDProperty.
        if (iActivitiesDetails != null) {
            iActivitiesDetails = null;
        }
        if (iActivitiesDetailsInteractor != null) {
            iActivitiesDetailsInteractor = null;
        }
    }


    // onFinishedListener methods
    @Override
    public void onSuccessGetAADDProperty(AADDProperty aaddDetails) {
        if (iActivitiesDetails != null) {
            iActivitiesDetails.setDataView(aaddDetails);
        }
    }

}
