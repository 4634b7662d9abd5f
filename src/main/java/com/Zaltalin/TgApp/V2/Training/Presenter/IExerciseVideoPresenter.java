package com.Zaltalin.TgApp.V2.Training.Presenter;

import android.media.MediaPlayer;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

import java.util.ArrayList;

/**
* Contract for the exercise video presenter. Several calls take the exercise position from the caller
 * instead of reading it from stored state.
 */
public interface IExerciseVideoPresenter {

    void onTabChanged(int position);

    void checkPlayback(MediaPlayer mediaPlayer, boolean finalExecutionTimer, int counterTimerEndingAnExecution);

    void onClickListener(int typeActionButton, int positionSelectedExercise);

    void onResume(ArrayList<ExercisePhase> itemsExercisesRoutineByParts, Session itemSession, int origin);

    void actionQRCode();

    void checkLastExerciseRoutine();

    void updateViewInformationExercise(ExercisePhase exercisePhase, int position);

    void onDestroy();
}
