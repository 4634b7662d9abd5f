package com.Zaltalin.TgApp.V2.Training.Presenter;

import android.view.MotionEvent;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

/**
 * Contract for the exercise detail presenter. Chrono running flags and currentExercise come from
 * the caller on each click.
 */
public interface IDetailExercisePresenter {

    void onTouchListener(MotionEvent event);

    void onClickListener(int id, boolean runningChrono, boolean runningChronoRest, boolean autoStartRest, int currentExercise);

    void onResume(ExercisePhase exercisePhase, int currentExercise);

    void loadDataChrono();

    void loadFooterRoutine(ExercisePhase exercisePhase);

    void onDestroy();

}
