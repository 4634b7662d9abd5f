/*
 * Loads the data for one attend-club info tab. onResume asks the interactor to call the web
 * service, with this presenter as the listener. The result reaches the view either as setDataView
 * with an InfoDataViewPagerType2 or, on failure, as a bare onError call. onDestroy clears the view
 * and the interactor, after which a resume starts no request and any late callback is dropped.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model.ContainerTabInfoAttendClubOption1Interactor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model.IContainerTabInfoAttendClubOption1Interactor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View.IContainerTabInfoAttendClubOption1;

public class ContainerTabInfoAttendClubOption1PresenterImpl implements IContainerTabInfoAttendClubOption1Presenter, IContainerTabInfoAttendClubOption1Interactor.onFinishedListener {

    private IContainerTabInfoAttendClubOption1 iContainerTabInfoAttendClubOption1;
    private IContainerTabInfoAttendClubOption1Interactor iContainerTabInfoAttendClubOption1Interactor;

    public ContainerTabInfoAttendClubOption1PresenterImpl(IContainerTabInfoAttendClubOption1 iContainerTabInfoAttendClubOption1) {
        this.iContainerTabInfoAttendClubOption1 = iContainerTabInfoAttendClubOption1;
        // Each presenter creates its own interactor, so it does not share request state with other
        // tabs.
        iContainerTabInfoAttendClubOption1Interactor = new ContainerTabInfoAttendClubOption1Interactor();
    }

    @Override
    public void onResume() {
        if (iContainerTabInfoAttendClubOption1Interactor != null) {
            // This runs on every resume, so each return to the tab sends a new request.
            iContainerTabInfoAttendClubOption1Interactor.getWSAttendClub(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iContainerTabInfoAttendClubOption1 != null) {
            iContainerTabInfoAttendClubOption1 = null;
        }
        if (iContainerTabInfoAttendClubOption1Interactor != null) {
            iContainerTabInfoAttendClubOption1Interactor = null;
        }
    }

    @Override
    public void onErrorGetDataAttendClub() {
        // The view gets no error details here; what it shows on failure is up to its own onError.
        if (iContainerTabInfoAttendClubOption1 != null) {
            iContainerTabInfoAttendClubOption1.onError();
        }
    }

    @Override
    public void onSuccessGetDataAttendClub(InfoDataViewPagerType2 infoDataViewPagerType2) {
        if (iContainerTabInfoAttendClubOption1 != null) {
            iContainerTabInfoAttendClubOption1.setDataView(infoDataViewPagerType2);
        }

    }
}
