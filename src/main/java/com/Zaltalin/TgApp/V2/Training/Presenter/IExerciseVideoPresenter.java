package com.Zaltalin.TgApp.V2.Training.Presenter;

import android.media.MediaPlayer;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

import java.util.ArrayList;

/**
 * Contract for the exercise video presenter. Several calls take currentExercise from the caller
 * instead of reading it from stored state.
 */
public interface IExerciseVideoPresenter {

    void onTabChanged(int tabId);

    void chechPlayback(MediaPlayer mediaPlayer, boolean autoStartPlayback, int currentExercise);

    void onClickListener(int id, int currentExercise);

    void onResume(ArrayList<ExercisePhase> exercisePhases, Session session, int currentExercise);

    void actionQRCode();

    void checkLastExerciseRoutine();

    void updateViewInformationExercise(ExercisePhase exercisePhase, int currentExercise);

    void onDestroy();
}
