/*
 * Loads the second information tab's content from an interactor that it constructs itself. Each
 * onResume asks for the data again, and onSuccessData passes the resulting DataInfoFrameworkType1
 * straight to the view. The listener interface has only a success path, so there is no error
 * handling here. onDestroy clears both references, after which resumes and late results are
 * ignored.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.ContainerTabInfoOption2InteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.IContainerTabInfoOption2Interactor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IContainerTabInfoOption2;

public class ContainerTabInfoOption2PresenterImpl implements IContainerTabInfoOption2Presenter, IContainerTabInfoOption2Interactor.onFinishedListener {
    private IContainerTabInfoOption2 iContainerTabInfoOption2;
    private IContainerTabInfoOption2Interactor iContainerTabInfoOption2Interactor;

    public ContainerTabInfoOption2PresenterImpl(IContainerTabInfoOption2 iContainerTabInfoOption2) {
        this.iContainerTabInfoOption2 = iContainerTabInfoOption2;
        this.iContainerTabInfoOption2Interactor = new ContainerTabInfoOption2InteractorImpl();
    }

    @Override
    public void onResume() {
        // Passes itself as the listener, so the result comes back through onSuccessData.
        if (iContainerTabInfoOption2Interactor != null) {
            iContainerTabInfoOption2Interactor.getData(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iContainerTabInfoOption2 != null) {
            // Nulling the view keeps a late onSuccessData from touching a destroyed screen.
            iContainerTabInfoOption2 = null;
        }
        if (iContainerTabInfoOption2Interactor != null) {
            iContainerTabInfoOption2Interactor = null;
        }
    }

    @Override
    public void onSuccessData(DataInfoFrameworkType1 dataInfoFrameworkType1) {
        if (iContainerTabInfoOption2 != null) {
            iContainerTabInfoOption2.setDataView(dataInfoFrameworkType1);
        }
    }
}
