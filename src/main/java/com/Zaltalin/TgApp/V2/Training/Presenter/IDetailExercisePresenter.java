package com.Zaltalin.TgApp.V2.Training.Presenter;

import android.view.MotionEvent;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

/**
* Contract for the exercise detail presenter. Chrono running flags and idTypeWorkout come from
 * the caller on each click.
 */
public interface IDetailExercisePresenter {

    void onTouchListener(MotionEvent event);

    void onClickListener(int id, boolean showChronoRest, boolean showChronoExecutionSeriesPerDuration, boolean showChronoDuration, int idTypeWorkout);

    void onResume(ExercisePhase exercisePhase, int origin);

    void loadDataChrono();

    void loadFooterRoutine(ExercisePhase exercisePhase);

    void onDestroy();

}
