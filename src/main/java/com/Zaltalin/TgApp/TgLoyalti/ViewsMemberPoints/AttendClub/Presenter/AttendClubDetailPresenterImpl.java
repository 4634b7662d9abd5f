/*
 * Passes the four detail values (visits goal, visits done, visit history list, points goal) from
 * the view to a newly built interactor and back to the view. onResume hands the values to the
 * interactor and registers this presenter as the listener. The interactor's success callback then
 * forwards them to the view's setDataInformationMonthlyAssistance. onDestroy clears both
 * references, so a later onResume does nothing and a late callback no longer reaches the view.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model.AttendClubDetailInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model.IAttendClubDetailInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View.IAttendClubDetail;

import java.util.List;

public class AttendClubDetailPresenterImpl implements IAttendClubDetailPresenter,
        IAttendClubDetailInteractor.onFinishedListener {
    private IAttendClubDetail iAttendClubDetail;
    private IAttendClubDetailInteractor iAttendClubDetailInteractor;

    /**
     * The interactor is built here rather than passed in, so each presenter owns its own instance.
     */
    public AttendClubDetailPresenterImpl(IAttendClubDetail iAttendClubDetail) {
        this.iAttendClubDetail = iAttendClubDetail;
        iAttendClubDetailInteractor = new AttendClubDetailInteractorImpl();
    }

    @Override
    public void onResume(int visitsGoal, int visitsDone, List<HistoryVisits> historyVisitsList, String pointsGoal) {
        if (iAttendClubDetailInteractor != null) {
            iAttendClubDetailInteractor.getInformationMonthlyAssistance(this, visitsGoal, visitsDone, historyVisitsList, pointsGoal);
        }
    }

    @Override
    public void onDestroy() {
        if (iAttendClubDetail != null) {
            iAttendClubDetail = null;
        }
        if (iAttendClubDetailInteractor != null) {
            iAttendClubDetailInteractor = null;
        }

    }

    // Listener

    @Override
    public void onSuccessGetInformationMonthlyAssistance(int visitsGoal, int visitsDone, List<HistoryVisits> historyVisitsList, String pointsGoal) {
        // The view is null after onDestroy, and in that case the result is dropped.
        if (iAttendClubDetail != null) {
            iAttendClubDetail.setDataInformationMonthlyAssistance(visitsGoal, visitsDone, historyVisitsList, pointsGoal);
        }
    }
}
