package com.Zaltalin.TgApp.V2.Training.View;

import android.widget.TextView;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

/**
 * Callbacks the detail presenter uses to update the exercise detail screen.
 */
public interface IDetailExercise {

    void listener();

    void resetCounterTimerEndingAnExecution();

    void loadFooterRoutine(ExercisePhase exercise);

    void setFont();

    void loadDataExercise(ExercisePhase exercise);

    void updateCircuitLaps(int numLaps);

    void updateView(String setExercises, String nameExercise);

    void customColorChrono();

    void showContainerType1(boolean containerType1);

    void showContainerType2(boolean containerType2);

    /**
     * This is overloaded: one variant takes currentExercise as well as totalTime, and the other
     * takes only totalTime.
     */
    void loadChronoExecution(int totalTime, int currentExercise);

    void showChronoRest();

    void loadChronoExecution(int totalTime);

    void loadRestTime(int intTime);

    void loadChronoSeriesPerDuration(int currentSeries, String timeSeries);

    void loadChronoDuration(String duration);

    void loadChronoSeriesPerRepetitions(int currentSeries, String textPerRepetitions);

    /**
     * This takes the target TextView, so one method can format time for more than one chrono
     * display.
     */
    void processChronoTime(TextView textView, long aLong);

    void customColorChronoRest();

    void resumeChronoRest();

    void pauseChronoRest();

    void resetChronoRest();

    void pauseChronoExecution();

    void resetChronoExecution();

    void pauseChronoExecutionSeriesPerDuration();

    void loadVideo();

    void hideFloatingButton();

    void showVideo(boolean status);

    void loadImgExercise();

    void showFloatingButton();

    void showButtonPlay(boolean status);

    void showButtonPause(boolean status);

    void resumeChronoExecution();

    void resetChronoDuration();

    void resumeChronoExecutionSeriesPerDuration();

    void setTextColorCircuitLaps(String numColor);
}
