/*
 * Presenter contract for the exercise catalogue list: load on resume, act on a picked exercise,
 * release on destroy.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

public interface IFilterExercisesPresenter {

    void onResume();

    void onItemClickListener(ExercisePhase exercise);

    void onDestroy();
}
