/*
 * Presenter for the finish-routine screen. onResume hands the exercise list string and the workout
 * summary to an interactor that the presenter creates itself. A later button click fetches both
 * back through the interactor's recover methods and passes them to the view's
 * navigateToFinishRoutineWorkout. After onDestroy clears both references, every method falls
 * through its null checks and does nothing.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;
import com.Zaltalin.TgApp.V2.Training.Model.FinishRoutineWorkoutInteractorImpl;
import com.Zaltalin.TgApp.V2.Training.Model.IFinishRoutineWorkoutInteractor;
import com.Zaltalin.TgApp.V2.Training.View.IFinishRoutineWorkout;

public class FinishRoutineWorkoutPresenterImpl implements IFinishRoutineWorkoutPresenter {

    private IFinishRoutineWorkout iFinishRoutineWorkout;
    /**
     * Built in the constructor rather than supplied from outside, so each presenter owns its own
     * interactor.
     */
    private IFinishRoutineWorkoutInteractor iFinishRoutineWorkoutInteractor;

    public FinishRoutineWorkoutPresenterImpl(IFinishRoutineWorkout iFinishRoutineWorkout) {
        this.iFinishRoutineWorkout = iFinishRoutineWorkout;
        this.iFinishRoutineWorkoutInteractor = new FinishRoutineWorkoutInteractorImpl();
    }

    @Override
    public void onResume(String itemsExercisesRoutine,
                         SummaryWorkoutRoutine summaryWorkoutRoutine) {
        // Skipped once onDestroy has cleared the interactor, so a late resume cannot reach it.
        if (iFinishRoutineWorkoutInteractor != null) {
            iFinishRoutineWorkoutInteractor.getItemsExercisesRoutine(itemsExercisesRoutine);
            iFinishRoutineWorkoutInteractor.getSummaryWorkoutRoutine(summaryWorkoutRoutine);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing both references makes later clicks or resumes fall through their null guards
        // instead of reaching a destroyed view.
        if (iFinishRoutineWorkout != null) {
            iFinishRoutineWorkout = null;
        }
        if (iFinishRoutineWorkoutInteractor != null) {
            iFinishRoutineWorkoutInteractor = null;
        }
    }

    @Override
    public void onClickListener(int id) {
        if (iFinishRoutineWorkout != null) {
            if (id == R.id.btn_finish) {
                if (iFinishRoutineWorkoutInteractor != null) {
                    // btn_finish passes true as the view's isAllExercises argument.
                    iFinishRoutineWorkout.navigateToFinishRoutineWorkout(
                            iFinishRoutineWorkoutInteractor.recoverItemsExercisesRoutine(),
                            iFinishRoutineWorkoutInteractor.recoverSummaryWorkoutRoutine(), true);
                }
            } else if (id == R.id.btn_finishValidatedExercises) {
                if (iFinishRoutineWorkoutInteractor != null) {
                    // Same routine data as btn_finish, but false for isAllExercises.
                    iFinishRoutineWorkout.navigateToFinishRoutineWorkout(
                            iFinishRoutineWorkoutInteractor.recoverItemsExercisesRoutine(),
                            iFinishRoutineWorkoutInteractor.recoverSummaryWorkoutRoutine(), false);
                }
            } else if (id == R.id.btn_continue) {
                // Continuing needs no routine data, so only the view check guards this branch.
                iFinishRoutineWorkout.navigateToContinueRoutine();
            }
        }
    }
}
