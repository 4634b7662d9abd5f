/*
 * Fetches a DataInfoFrameworkType1 for the second info tab on each resume and passes it to the
 * tab's view through setDataView. Its listener has only a success callback, so this presenter
 * never sends an error to the view. onDestroy clears both references, which turns later resumes
 * and callbacks into no-ops.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model.ContainerTabInfoAttendClubOption2InteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model.IContainerTabInfoAttendClubOption2Interactor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View.IContainerTabInfoAttendClubOption2;

public class ContainerTabInfoAttendClubOption2PresenterImpl implements IContainerTabInfoAttendClubOption2Presenter, IContainerTabInfoAttendClubOption2Interactor.onFinishedListener {

    private IContainerTabInfoAttendClubOption2 iContainerTabInfoAttendClubOption2;
    private IContainerTabInfoAttendClubOption2Interactor iContainerTabInfoAttendClubOption2Interactor;

    public ContainerTabInfoAttendClubOption2PresenterImpl(IContainerTabInfoAttendClubOption2 iContainerTabInfoAttendClubOption2) {
        this.iContainerTabInfoAttendClubOption2 = iContainerTabInfoAttendClubOption2;
        // The interactor is created together with the presenter and lives until onDestroy clears
        // it.
        iContainerTabInfoAttendClubOption2Interactor = new ContainerTabInfoAttendClubOption2InteractorImpl();
    }

    @Override
    public void onResume() {
        if (iContainerTabInfoAttendClubOption2Interactor != null) {
            // This runs on every resume, so returning to the tab fetches the data again.
            iContainerTabInfoAttendClubOption2Interactor.getData(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iContainerTabInfoAttendClubOption2 != null) {
            iContainerTabInfoAttendClubOption2 = null;
        }
        if (iContainerTabInfoAttendClubOption2Interactor != null) {
            iContainerTabInfoAttendClubOption2Interactor = null;
        }
    }


    @Override
    public void onSuccessData(DataInfoFrameworkType1 dataInfoFrameworkType1) {
        // After onDestroy the view is null and the data is dropped.
        if (iContainerTabInfoAttendClubOption2 != null) {
            iContainerTabInfoAttendClubOption2.setDataView(dataInfoFrameworkType1);
        }
    }
}
