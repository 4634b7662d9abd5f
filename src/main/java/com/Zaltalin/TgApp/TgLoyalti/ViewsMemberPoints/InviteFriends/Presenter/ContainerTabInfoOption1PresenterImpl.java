/*
 * Fetches the first information tab's invite-friends content through an interactor it creates for
 * itself. The request is made on every onResume, and the result goes to the view through the
 * onFinishedListener callbacks as either view data or an error. onDestroy drops the view and the
 * interactor. After that, a resume does nothing, and a callback still in flight is discarded.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.ContainerTabInfoOption1InteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model.IContainerTabInfoOption1Interactor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IContainerTabInfoOption1;

public class ContainerTabInfoOption1PresenterImpl implements IContainerTabInfoOption1Presenter, IContainerTabInfoOption1Interactor.onFinishedListener {
    private IContainerTabInfoOption1 iContainerTabInfoOption1;
    private IContainerTabInfoOption1Interactor iContainerTabInfoOption1Interactor;

    public ContainerTabInfoOption1PresenterImpl(IContainerTabInfoOption1 iContainerTabInfoOption1) {
        this.iContainerTabInfoOption1 = iContainerTabInfoOption1;
        this.iContainerTabInfoOption1Interactor = new ContainerTabInfoOption1InteractorImpl();
    }

    /**
     * Requests fresh data on each resume, so returning to the tab reloads its content rather than
     * reusing the last result.
     */
    @Override
    public void onResume() {
        if (iContainerTabInfoOption1Interactor != null) {
            iContainerTabInfoOption1Interactor.getWSInviteFriends(this);
        }
    }

    @Override
    public void onDestroy() {
        // No request is cancelled here; a response arriving later is swallowed by the null check
        // in the callbacks instead.
        if (iContainerTabInfoOption1 != null) {
            iContainerTabInfoOption1 = null;
        }
        if (iContainerTabInfoOption1Interactor != null) {
            iContainerTabInfoOption1Interactor = null;
        }
    }



    @Override
    public void onErrorGetDataInviteFriends() {
        if (iContainerTabInfoOption1 != null) {
            iContainerTabInfoOption1.onError();
        }
    }

    @Override
    public void onSuccessGetDataInviteFriends(InfoDataViewPagerType1 infoInviteFriends) {
        if (iContainerTabInfoOption1 != null) {
            iContainerTabInfoOption1.setDataView(infoInviteFriends);
        }
    }

}
