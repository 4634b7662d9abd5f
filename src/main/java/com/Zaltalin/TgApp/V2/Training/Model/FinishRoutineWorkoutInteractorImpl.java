/*
 * Stores the routine as a JSON string and its summary, as given to the finish-routine screen; the
 * get methods store and the recover methods return.
 */
package com.Zaltalin.TgApp.V2.Training.Model;

import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;

public class FinishRoutineWorkoutInteractorImpl implements IFinishRoutineWorkoutInteractor {

    /**
     * Empty string until stored. summaryWorkoutRoutine is null until stored.
     */
    private String itemsExercisesRoutine = "";
    private SummaryWorkoutRoutine summaryWorkoutRoutine;

    @Override
    public void getItemsExercisesRoutine(String itemsExercisesRoutine) {
        this.itemsExercisesRoutine = itemsExercisesRoutine;
    }

    @Override
    public void getSummaryWorkoutRoutine(SummaryWorkoutRoutine summaryWorkoutRoutine) {
        this.summaryWorkoutRoutine = summaryWorkoutRoutine;
    }

    @Override
    public String recoverItemsExercisesRoutine() {
        return itemsExercisesRoutine;
    }

    @Override
    public SummaryWorkoutRoutine recoverSummaryWorkoutRoutine() {
        return summaryWorkoutRoutine;
    }
}
