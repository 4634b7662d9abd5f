/*
 * View contract that the finish-routine presenter navigates through, with one method for each
 * outcome of its button clicks.
 */
package com.Zaltalin.TgApp.V2.Training.View;

import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;

public interface IFinishRoutineWorkout {

    void setFont();

    void listener();

    /**
     * isAllExercises is true from btn_finish and false from btn_finishValidatedExercises.
     */
    void navigateToFinishRoutineWorkout(String itemsExercisesRoutine,
                                        SummaryWorkoutRoutine summaryWorkoutRoutineFinish,
                                        boolean isAllExercises);

    void navigateToContinueRoutine();
}
