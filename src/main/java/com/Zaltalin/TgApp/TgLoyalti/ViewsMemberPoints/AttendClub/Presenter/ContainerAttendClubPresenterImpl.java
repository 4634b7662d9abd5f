/*
 * Runs the attend-club container screen. getInfoAttendClub shows the progress bar and asks the
 * interactor for visits. Whichever callback comes back hides the bar, then either shows an error
 * state or hands the visit list to the view. A click whose id is btn_detail asks the interactor
 * for the monthly assistance data, and its success callback makes the view open the detail screen
 * with four values. onDestroy cancels the pending visits request before clearing both references.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.VisistItems;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model.ContainerAttendClubInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model.IContainerAttendClubInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View.IContainerAttendClub;

import java.util.List;

public class ContainerAttendClubPresenterImpl implements IContainerAttendClubPresenter,
        IContainerAttendClubInteractor.onFinishedListener {

    private IContainerAttendClub iContainerAttendClub;
    private IContainerAttendClubInteractor iContainerAttendClubInteractor;

    public ContainerAttendClubPresenterImpl(IContainerAttendClub iContainerAttendClub) {
        this.iContainerAttendClub = iContainerAttendClub;
        iContainerAttendClubInteractor = new ContainerAttendClubInteractorImpl();
    }

    @Override
    public void getInfoAttendClub() {
        // The spinner is shown before the request starts, so both the error callback and the
        // success callback must hide it again.
        if (iContainerAttendClub != null) {
            iContainerAttendClub.showProgressBar();
        }
        if (iContainerAttendClubInteractor != null) {
            iContainerAttendClubInteractor.getVisits(this);
        }
    }

    @Override
    public void onClickListener(int id) {
        // Ids other than btn_detail are ignored. After onDestroy both fields are null, so clicks
        // do nothing.
        if (iContainerAttendClubInteractor != null && iContainerAttendClub != null) {
            switch (id) {
                case R.id.btn_detail:
                    iContainerAttendClubInteractor.getInformationMonthlyAssistance(this);
                    break;
            }
        }
    }

    /**
     * Resuming starts no work; in this class, loading starts only through getInfoAttendClub.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        if (iContainerAttendClubInteractor != null) {
            // Cancel comes first because once the field is cleared below, the request can no
            // longer be reached to stop it.
            iContainerAttendClubInteractor.cancelWSGetVisits();
        }
        if (iContainerAttendClub != null) {
            iContainerAttendClub = null;
        }
        if (iContainerAttendClubInteractor != null) {
            iContainerAttendClubInteractor = null;
        }
    }

    // Listener

    @Override
    public void onErrorGetVisits() {
        // Hiding the bar here and on success means the spinner never stays up, whichever way the
        // request ends.
        if (iContainerAttendClub != null) {
            iContainerAttendClub.hideProgressBar();
            iContainerAttendClub.setErrorAttendClub();
        }
    }

    @Override
    public void onSuccessGetVisits(List<VisistItems> visitsList) {
        if (iContainerAttendClub != null) {
            iContainerAttendClub.hideProgressBar();
            iContainerAttendClub.setInfoAttendClub(visitsList);
        }
    }

    @Override
    public void onSuccessInformationMonthlyAssistance(int visitsGoal, int visitsDone, List<HistoryVisits> historyVisits, String pointsGoal) {
        if (iContainerAttendClub != null) {
            // No progress bar is shown or hidden for this request; the view goes straight to the
            // detail screen with the returned values.
            iContainerAttendClub.navigateToViewDetailAttendClub(visitsGoal, visitsDone, historyVisits, pointsGoal);
        }
    }
}
