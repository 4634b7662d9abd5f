/*
 * Fetches a DataInfoFrameworkType1 for the third info tab each time the tab resumes and hands it
 * to the view through setDataView. Like the second tab, its listener reports success only, so the
 * view has no failure case to handle. Clearing both references in onDestroy turns later resumes
 * and late results into no-ops.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model.ContainerTabInfoAttendClubOption3InteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model.IContainerTabInfoAttendClubOption3Interactor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View.IContainerTabInfoAttendClubOption3;

public class ContainerTabInfoAttendClubOption3PresenterImpl implements IContainerTabInfoAttendClubOption3Presenter, IContainerTabInfoAttendClubOption3Interactor.onFinishedListener {

    private IContainerTabInfoAttendClubOption3Interactor iContainerTabInfoAttendClubOption3Interactor;
    private IContainerTabInfoAttendClubOption3 iContainerTabInfoAttendClubOption3;

    public ContainerTabInfoAttendClubOption3PresenterImpl(IContainerTabInfoAttendClubOption3 iContainerTabInfoAttendClubOption3) {
        this.iContainerTabInfoAttendClubOption3 = iContainerTabInfoAttendClubOption3;
        // Each presenter owns a separate interactor instance, so it shares no fetch state with the
        // other tabs.
        iContainerTabInfoAttendClubOption3Interactor = new ContainerTabInfoAttendClubOption3InteractorImpl();
    }

    @Override
    public void onResume() {
        if (iContainerTabInfoAttendClubOption3Interactor != null) {
            // This is called on every resume, so the tab's data is requested again each time it
            // comes back into view.
            iContainerTabInfoAttendClubOption3Interactor.getData(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iContainerTabInfoAttendClubOption3 != null) {
            iContainerTabInfoAttendClubOption3 = null;
        }
        if (iContainerTabInfoAttendClubOption3Interactor != null) {
            iContainerTabInfoAttendClubOption3Interactor = null;
        }


    }


    @Override
    public void onSuccessData(DataInfoFrameworkType1 dataInfoFrameworkType1) {
        // This check stops a result that arrives after onDestroy from reaching a released view.
        if (iContainerTabInfoAttendClubOption3 != null) {
            iContainerTabInfoAttendClubOption3.setDataView(dataInfoFrameworkType1);
        }
    }
}
