package com.Zaltalin.TgApp.V2.Training.View;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract for the exercise video screen, covering its tabs, video, chronos, statistics and
 * floating buttons.
 */
public interface IExerciseVideo {

    void listener();

    void onBackToTheBeginningOfTheRoutine(int currentExercise);

    void checkFinalExerciseExecution(boolean isEnd, int currentExercise);

    void resetExecutionChrono();

    void navigateToQRActivity();

    void navigateToShowDetails(ExercisePhase exercise, Session session);

    void navigateToEditSeriesExercise(ExercisePhase exercise, Session session);

    void onFinishRoutine();

    void setupViewPager(ArrayList<ExercisePhase> exercisePhases);

    void playVideo();

    void pauseVideo();

    void stopVideo();

    void updateGraphProgressExercisesValidated(ArrayList<ExercisePhase> exercisePhases, int currentExercise);

    void updateDateChrono(int currentExercise, String timeLimit);

    void updateDataChronoSeriesPerDuration(int serie, int currentExercise);

    void resetCounterTimerEndingAnExecution();

    void onChangeExercise();

    void onChangeNextExercise();

    void onError(String mensaje);

    void hideProgressDialog();

    void showProgressDialog();

    void setTitleExerciseHeader(String nameExercise);

    /**
     * The button type comes from the getbase floatingactionbutton library, not the platform
     * widget.
     */
    void setBackgroundStateActionButton(FloatingActionButton fabBasic);

    void showButtonPlay(boolean status);

    void showButtonPause(boolean status);

    void hideFloatingButton();

    void showFloatingButton();

    void freeVideoViewResources();

    void setToolbar();

    void initTabHost();

    void setCustomColorPressed();

    void setupTabHost();

    void customStyleTabHost();

    void loadUrlVideo(String url);

    void autoPlay(MediaPlayer mediaPlayer);

    void closeFloatingButton();

    void loadGraphStatistics(List<EditSeries> editSeries, int currentExercise);

    void loadListViewStatistics(List<EditSeries> editSeries, int currentExercise);

    void loadDataGroupMuscle(int imgExerciseId, String imgExerciseName, String imgExerciseItemvisible);

    void showContainerStadistics(boolean isEnable);

    void showContainerGroupMuscle(boolean isEnable);

    void showContainerNoDataStadistics(boolean isEnable);

    void setFont();

    void onLoadRest();

    void restChrono();

    void loadImgExercise(String exerciseName, int imgExerciseId);

    /**
     * Only the routine name is passed on to the finish screen.
     */
    void navigateToFinishRoutineActivity(String routineName);

    void processChronoSeriesPerDuration(int serie, String timeLimit);

    void processChronoDuration(String timeLimit);

    void processChronoSeriesPerRepetitions(int serie, String timeLimit);

    void setTextColor(TextView textView);

    void updateCircuitLaps(int numReps);

    void resetChronoDuration();

    void showImgExercise(boolean isImage);

    void showVideoExercise(boolean isVideo);

    void showProgressBar();

    void hideProgressBar();

    void showImgArrow();

    void hideImgArrow();

    /**
     * This is the only method here that returns a value, so callers can branch on its result.
     */
    boolean showIconQR();

    void customColorChrono();

    void showFloatingButtonMoreDetails();

    void hideFloatingButtonMoreDetails();

    /**
     * The name is spelled as it stands. Implementations override it by this exact name, so
     * renaming it here breaks every implementing class.
     */
    void showFlotaingButtonFinishSession();

    void hideFloatingButtonFinishSession();

    void showFloatingButtonEditSession();

    void hideFloatingButtonEditSession();

    void showFloatingButtonValidateSession();

    void hideFloatingButtonValidateSession();

    void showContainerNoDataGroupMuscle(boolean isEnable);
}
