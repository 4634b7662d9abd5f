/*
 * Drives the workout summary screen. onCreate stores the routine summary, shows the progress bar
 * and asks the interactor to validate the session; the interactor answers through
 * onSuccessValidateSession or onError, and both hide the progress bar. onDestroy drops the view
 * and cancels the pending validation, and every view call checks for null, so an answer that
 * arrives after destroy changes nothing on screen.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;
import com.Zaltalin.TgApp.V2.Training.Model.ISummaryWorkoutInteractor;
import com.Zaltalin.TgApp.V2.Training.Model.SummaryWorkoutInteractorImpl;
import com.Zaltalin.TgApp.V2.Training.View.ISummaryWorkout;

/**
 * Presenter del resumen de la rutina: valida la sesion en el servidor y muestra lo realizado.
 */
public class SummaryWorkoutPresenterImpl implements ISummaryWorkoutPresenter, ISummaryWorkoutInteractor.onFinishedListener {

    private ISummaryWorkout iSummaryWorkout;
    private ISummaryWorkoutInteractor iSummaryWorkoutInteractor;
    /**
     * Set in onCreate and read only on success, for the session number and the session number
     * within the week. When it is null, both show as 0.
     */
    private SummaryWorkoutRoutine summaryWorkoutRoutine;

    public SummaryWorkoutPresenterImpl(ISummaryWorkout iSummaryWorkout) {
        this.iSummaryWorkout = iSummaryWorkout;
        this.iSummaryWorkoutInteractor = new SummaryWorkoutInteractorImpl();
    }

    @Override
    public void onCreate(String itemsExercisesRoutine, SummaryWorkoutRoutine summaryWorkoutRoutine, boolean isAllExercises) {
        // Stored before validation starts, so the summary is already in place when the success
        // callback reads it.
        this.summaryWorkoutRoutine = summaryWorkoutRoutine;
        if (iSummaryWorkout != null) {
            iSummaryWorkout.showProgressBar();
        }
        if (iSummaryWorkoutInteractor != null) {
            iSummaryWorkoutInteractor.validateSession(this, itemsExercisesRoutine, isAllExercises);
        }
    }

    @Override
    public void onDestroy() {
        iSummaryWorkout = null;
        // Cancels the running validation before dropping the reference. The null check lets a
        // second onDestroy pass without failing.
        if (iSummaryWorkoutInteractor != null) {
            iSummaryWorkoutInteractor.cancelTaskValidateSession();
            iSummaryWorkoutInteractor = null;
        }
    }

    @Override
    public void onSuccessValidateSession(int exercisesCompleted, int totalExercises) {
        if (iSummaryWorkout != null) {
            iSummaryWorkout.hideProgressBar();
            // The session numbers come from the stored summary, while the completed and total
            // exercise counts come from the validation result.
            iSummaryWorkout.loadSummary(summaryWorkoutRoutine == null ? 0 : summaryWorkoutRoutine.getNumberSession(),
                    summaryWorkoutRoutine == null ? 0 : summaryWorkoutRoutine.getNumberSessionWeek(),
                    exercisesCompleted, totalExercises);
        }
    }

    @Override
    public void onError(String message) {
        if (iSummaryWorkout != null) {
            iSummaryWorkout.hideProgressBar();
            iSummaryWorkout.onError(message);
        }
    }
}
