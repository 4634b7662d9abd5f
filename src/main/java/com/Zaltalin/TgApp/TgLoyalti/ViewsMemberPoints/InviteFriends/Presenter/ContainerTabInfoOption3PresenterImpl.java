/*
 * Supplies the third information tab with its content by asking a self-created interactor for data
 * on every onResume. The interactor reports back through onSuccessData, and the presenter hands
 * that DataInfoFrameworkType1 to the view without changing it. There is no failure callback. Once
 * onDestroy has nulled both fields, further resumes and callbacks are no-ops.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.ContainerTabInfoOption3InteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.IContainerTabInfoOption3Interactor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IContainerTabInfoOption3;

public class ContainerTabInfoOption3PresenterImpl implements IContainerTabInfoOption3Presenter, IContainerTabInfoOption3Interactor.onFinishedListener {
    private IContainerTabInfoOption3 iContainerTabInfoOption3;
    private IContainerTabInfoOption3Interactor iContainerTabInfoOption3Interactor;

    public ContainerTabInfoOption3PresenterImpl(IContainerTabInfoOption3 iContainerTabInfoOption3) {
        this.iContainerTabInfoOption3 = iContainerTabInfoOption3;
        this.iContainerTabInfoOption3Interactor = new ContainerTabInfoOption3InteractorImpl();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the tab's content is fetched again each time it becomes
        // visible.
        if (iContainerTabInfoOption3Interactor != null) {
            iContainerTabInfoOption3Interactor.getData(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iContainerTabInfoOption3 != null) {
            iContainerTabInfoOption3 = null;
        }
        if (iContainerTabInfoOption3Interactor != null) {
            iContainerTabInfoOption3Interactor = null;
        }
    }

    @Override
    public void onSuccessData(DataInfoFrameworkType1 dataInfoFrameworkType1) {
        // Skipped when the view has been released, which protects against results delivered after
        // onDestroy.
        if (iContainerTabInfoOption3 != null) {
            iContainerTabInfoOption3.setDataView(dataInfoFrameworkType1);
        }
    }
}
