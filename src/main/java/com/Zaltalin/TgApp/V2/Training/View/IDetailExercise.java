/*
 * View contract for an exercise detail screen. A presenter fills in the exercise data, the routine
 * footer and the circuit laps, and shows one of two containers. It drives the rest, execution,
 * duration and series-per-duration chronometers through load, pause, resume and reset calls. The
 * remaining members toggle the video, the exercise image, the floating button and the play and
 * pause buttons.
 */
package com.Zaltalin.TgApp.V2.Training.View;

import android.widget.TextView;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

public interface IDetailExercise {

    void listener();

    void resetCounterTimerEndingAnExecution();

    void loadFooterRoutine(ExercisePhase exercisePhase);

    void setFont();

    void loadDataExercise(ExercisePhase itemExercise);

    void updateCircuitLaps(int laps);

    void updateView(String series, String repetitions);

    void customColorChrono();

    void showContainerType1(boolean state);

    void showContainerType2(boolean state);

    /**
     * This is overloaded: one variant takes series as well as duration, and the other
     * takes only duration.
     */
    void loadChronoExecution(int duration, int series);

    void showChronoRest();

    void loadChronoExecution(int duration);

    void loadRestTime(int duration);

    /**
     * Unlike the int-based loadChronoExecution overloads, duration arrives here as a String.
     */
    void loadChronoSeriesPerDuration(int series, String duration);

    void loadChronoDuration(String duration);

    void loadChronoSeriesPerRepetitions(int series, String repetitions);

    /**
     * Takes the target TextView and the time as a long, so the caller chooses which label is
     * updated.
     */
    void processChronoTime(TextView view, long timeRest);

    void customColorChronoRest();

    void resumeChronoRest();

    void pauseChronoRest();

    void resetChronoRest();

    void pauseChronoExecution();

    void resetChronoExecution();

    void pauseChronoExecutionSeriesPerDuration();

    void loadVideo();

    void hideFloatingButton();

    void showVideo(boolean state);

    void loadImgExercise();

    void showFloatingButton();

    void showButtonPlay(boolean state);

    void showButtonPause(boolean state);

    void resumeChronoExecution();

    void resetChronoDuration();

    void resumeChronoExecutionSeriesPerDuration();

    void setTextColorCircuitLaps(String colorExecution);
}
