/*
 * Sits between the weekly training view and its interactor: onResume shows progress and starts the
 * load, the interactor answers through onSuccessGetSessions or onError, and taps on session rows
 * open their routine. onDestroy cancels the load and nulls both references, so any later callback
 * finds no view and does nothing.
 */
package com.Zaltalin.TgApp.V2.Calendar.Presenter;

import com.Zaltalin.TgApp.V2.Calendar.Data.SectionListViewWeeklyTraining;
import com.Zaltalin.TgApp.V2.Calendar.Model.IWeeklyTrainingInteractor;
import com.Zaltalin.TgApp.V2.Calendar.Model.WeeklyTrainingInteractorImpl;
import com.Zaltalin.TgApp.V2.Calendar.View.IWeeklyTraining;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

import java.util.ArrayList;

/**
 * Presenter of the weekly training tab.
 */
public class WeeklyTrainingPresenterImpl implements IWeeklyTrainingPresenter, IWeeklyTrainingInteractor.onFinishedListener {

    private IWeeklyTraining iWeeklyTraining;
    private IWeeklyTrainingInteractor iWeeklyTrainingInteractor;

    public WeeklyTrainingPresenterImpl(IWeeklyTraining iWeeklyTraining) {
        this.iWeeklyTraining = iWeeklyTraining;
        this.iWeeklyTrainingInteractor = new WeeklyTrainingInteractorImpl();
    }

    @Override
    public void onResume() {
        // Only the view is checked: once onDestroy has run, both references are null, so the
        // interactor call is skipped as well.
        if (iWeeklyTraining != null) {
            iWeeklyTraining.showProgressBar();
            iWeeklyTrainingInteractor.getSessions(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iWeeklyTrainingInteractor != null) {
            // Cancelled before the reference is dropped, because afterwards the running task could
            // no longer be reached.
            iWeeklyTrainingInteractor.cancelTaskGetSessions();
            iWeeklyTrainingInteractor = null;
        }
        iWeeklyTraining = null;
    }

    @Override
    public void onItemClickListener(ISecctionListView item) {
        // Only session rows open the routine; week and day rows are sections
        if (iWeeklyTraining != null && !item.isSecction() && item instanceof SectionListViewWeeklyTraining) {
            SectionListViewWeeklyTraining row = (SectionListViewWeeklyTraining) item;
            iWeeklyTraining.navigateToSession(row.getSession(), row.getInfoGeneralSession());
        }
    }

    @Override
    public void onSuccessGetSessions(ArrayList<ISecctionListView> itemsListSessionWorkouts) {
        // A reply that arrives after onDestroy finds no view and is dropped.
        if (iWeeklyTraining != null) {
            iWeeklyTraining.hideProgressBar();
            iWeeklyTraining.loadListView(itemsListSessionWorkouts);
        }
    }

    @Override
    public void onError(String message) {
        // The progress bar is hidden on failure just as on success.
        if (iWeeklyTraining != null) {
            iWeeklyTraining.hideProgressBar();
            iWeeklyTraining.onError(message);
        }
    }
}
