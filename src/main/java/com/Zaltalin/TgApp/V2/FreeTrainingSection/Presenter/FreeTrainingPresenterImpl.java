/*
 * Loads the free-training list each time the screen resumes and turns a tap on a row into
 * navigation. Rows are ISecctionListView items, and their concrete type picks the target: class
 * detail, workout detail, or the run or sports form. The progress bar shown in onResume is hidden
 * by whichever callback arrives, success or error. onDestroy cancels the pending fetch and drops
 * both references, so late callbacks find a null view and stop.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.FreeTrainingItem;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ObjetivesWorkout;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.FreeTrainingInteractorImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.IFreeTrainingInteractor;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.IFreeTraining;

import java.util.ArrayList;

/**
 * Presenter del entreno libre: carga la lista y abre la pantalla de cada opcion.
 */
public class FreeTrainingPresenterImpl implements IFreeTrainingPresenter, IFreeTrainingInteractor.onFinishedListener {

    private IFreeTraining iFreeTraining;
    private IFreeTrainingInteractor iFreeTrainingInteractor;

    public FreeTrainingPresenterImpl(IFreeTraining iFreeTraining) {
        this.iFreeTraining = iFreeTraining;
        this.iFreeTrainingInteractor = new FreeTrainingInteractorImpl();
    }

    @Override
    public void onResume() {
        // Each resume starts a new request, so the list is rebuilt every time the screen comes
        // back.
        if (iFreeTraining != null) {
            iFreeTraining.showProgressBar();
            iFreeTrainingInteractor.getFreeTraining(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iFreeTrainingInteractor != null) {
            iFreeTrainingInteractor.cancelTaskGetFreeTraining();
            iFreeTrainingInteractor = null;
        }
        iFreeTraining = null;
    }

    @Override
    public void onItemClickListener(ISecctionListView item) {
        // Section header rows ignore taps, and so does every row after onDestroy.
        if (iFreeTraining == null || item.isSecction()) return;
        // The first matching type wins, so the order of these checks decides the target for an
        // item of more than one type.
        if (item instanceof AADD) {
            iFreeTraining.navigateToAADDDetail((AADD) item);
        } else if (item instanceof ObjetivesWorkout) {
            iFreeTraining.navigateToWorkoutDetail((ObjetivesWorkout) item);
        } else if (item instanceof FreeTrainingItem && !((FreeTrainingItem) item).isRegistrado()) {
            if (((FreeTrainingItem) item).getTipo().equals("run")) {
                iFreeTraining.navigateToRun();
            } else {
                iFreeTraining.navigateToSports();
            }
        }
    }

    @Override
    public void onSuccessGetFreeTraining(ArrayList<ISecctionListView> items) {
        if (iFreeTraining != null) {
            iFreeTraining.hideProgressBar();
            iFreeTraining.loadListView(items);
        }
    }

    @Override
    public void onError(String message) {
        if (iFreeTraining != null) {
            iFreeTraining.hideProgressBar();
            iFreeTraining.onError(message);
        }
    }
}
