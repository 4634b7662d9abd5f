/*
 * Presenter contract for the workout summary: it starts from the exercises string, the summary and
 * whether all exercises count, then releases on destroy.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;

public interface ISummaryWorkoutPresenter {

    void onCreate(String itemsExercisesRoutine, SummaryWorkoutRoutine summaryWorkoutRoutine, boolean isAllExercises);

    void onDestroy();
}
