/*
 * Presenter contract for the finish-routine screen: it resumes with the routine's exercises as a
 * string and its summary, handles clicks by id, and releases on destroy.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;

public interface IFinishRoutineWorkoutPresenter {

    void onResume(String itemsExercisesRoutine, SummaryWorkoutRoutine summaryWorkoutRoutine);

    void onDestroy();

    void onClickListener(int id);
}
