/*
 * Feeds the fourth information tab through an interactor it creates in its constructor. Each
 * onResume requests the data again. onSuccessData then forwards the resulting
 * DataInfoFrameworkType1 to the view as it is, and only a success path is defined. onDestroy drops
 * the view and the interactor, so any resume or callback that follows does nothing.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.ContainerTabInfoOption4InteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.IContainerTabInfoOption4Interactor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IContainerTabInfoOption4;

public class ContainerTabInfoOption4PresenterImpl implements IContainerTabInfoOption4Presenter, IContainerTabInfoOption4Interactor.onFinishedListener {
    private IContainerTabInfoOption4 iContainerTabInfoOption4;
    private IContainerTabInfoOption4Interactor iContainerTabInfoOption4Interactor;

    public ContainerTabInfoOption4PresenterImpl(IContainerTabInfoOption4 iContainerTabInfoOption4) {
        this.iContainerTabInfoOption4 = iContainerTabInfoOption4;
        this.iContainerTabInfoOption4Interactor = new ContainerTabInfoOption4InteractorImpl();
    }

    @Override
    public void onResume() {
        // Registers this presenter as the callback target for the single data request.
        if (iContainerTabInfoOption4Interactor != null) {
            iContainerTabInfoOption4Interactor.getData(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iContainerTabInfoOption4 != null) {
            iContainerTabInfoOption4 = null;
        }
        if (iContainerTabInfoOption4Interactor != null) {
            iContainerTabInfoOption4Interactor = null;
        }
    }

    @Override
    public void onSuccessData(DataInfoFrameworkType1 dataInfoFrameworkType1) {
        // The null check drops results that arrive after the view has been released.
        if (iContainerTabInfoOption4 != null) {
            iContainerTabInfoOption4.setDataView(dataInfoFrameworkType1);
        }
    }

}
