/*
 * View contract for the exercise video screen. A presenter drives video playback and the
 * chronometers, the exercise pager and tab host, and the statistics and muscle-group panels. It
 * also controls the group of floating action buttons and navigation to QR, details, series editing
 * and the finish screen. Most members are void commands; showIconQR is the only one that returns a
 * value.
 */
package com.Zaltalin.TgApp.V2.Training.View;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public interface IExerciseVideo {

    void listener();

    void onBackToTheBeginningOfTheRoutine(int position);

    /**
     * Receives the same finalExecutionTimer and counterTimerEndingAnExecution pair that
     * IExerciseVideoPresenter.checkPlayback takes.
     */
    void checkFinalExerciseExecution(boolean finalExecutionTimer, int counterTimerEndingAnExecution);

    void resetExecutionChrono();

    void navigateToQRActivity();

    void navigateToShowDetails(ExercisePhase exercisePhase, Session itemSession);

    void navigateToEditSeriesExercise(ExercisePhase exercisePhase, Session itemSession);

    void onFinishRoutine();

    void setupViewPager(ArrayList<ExercisePhase> itemsExercisesRoutineByParts);

    void playVideo();

    void pauseVideo();

    void stopVideo();

    /**
     * Takes the processed exercise list together with the index of the exercise currently
     * selected.
     */
    void updateGraphProgressExercisesValidated(ArrayList<ExercisePhase> itemsRoutineExercisesProcessed, int positionExerciseSelected);

    void updateDateChrono(int series, String repetitions);

    /**
     * Parameter order is duration then series, reversed from processChronoSeriesPerDuration, which
     * also takes duration as a String instead of an int.
     */
    void updateDataChronoSeriesPerDuration(int duration, int series);

    void resetCounterTimerEndingAnExecution();

    void onChangeExercise();

    void onChangeNextExercise();

    void onError(String message);

    void hideProgressDialog();

    void showProgressDialog();

    void setTitleExerciseHeader(String title);

    /**
     * Receives the specific button whose background should change, typed as the
     * FloatingActionButton from the com.getbase library.
     */
    void setBackgroundStateActionButton(FloatingActionButton view);

    void showButtonPlay(boolean state);

    void showButtonPause(boolean state);

    void hideFloatingButton();

    void showFloatingButton();

    void freeVideoViewResources();

    void setToolbar();

    void initTabHost();

    void setCustomColorPressed();

    void setupTabHost();

    void customStyleTabHost();

    void loadUrlVideo(String urlVideo);

    /**
     * Receives a MediaPlayer, the same type that checkPlayback in the presenter contract takes.
     */
    void autoPlay(MediaPlayer mp);

    void closeFloatingButton();

    /**
     * Both statistics loaders take the same series list and idTypeWorkout pair.
     */
    void loadGraphStatistics(List<EditSeries> itemsSeries, int idTypeWorkout);

    void loadListViewStatistics(List<EditSeries> itemsSeries, int idTypeWorkout);

    void loadDataGroupMuscle(int imgGroupMuscle, String groupMuscle, String muscle);

    void showContainerStadistics(boolean state);

    void showContainerGroupMuscle(boolean state);

    void showContainerNoDataStadistics(boolean state);

    void setFont();

    void onLoadRest();

    void restChrono();

    /**
     * Takes the image as a String together with idTypeWorkout.
     */
    void loadImgExercise(String imgExercise, int idTypeWorkout);

    /**
     * The routine's exercises are passed on to the finish screen as one string.
     */
    void navigateToFinishRoutineActivity(String itemsExercisesRoutineByParts);

    /**
     * The three process methods take the same parameters as IDetailExercise's
     * loadChronoSeriesPerDuration, loadChronoDuration and loadChronoSeriesPerRepetitions.
     */
    void processChronoSeriesPerDuration(int series, String duration);

    void processChronoDuration(String duration);

    void processChronoSeriesPerRepetitions(int series, String repetitions);

    void setTextColor(TextView textView);

    void updateCircuitLaps(int laps);

    void resetChronoDuration();

    void showImgExercise(boolean state);

    void showVideoExercise(boolean state);

    void showProgressBar();

    void hideProgressBar();

    void showImgArrow();

    void hideImgArrow();

    boolean showIconQR();

    void customColorChrono();

    void showFloatingButtonMoreDetails();

    void hideFloatingButtonMoreDetails();

    void showFloatingButtonFinishSession();

    void hideFloatingButtonFinishSession();

    void showFloatingButtonEditSession();

    void hideFloatingButtonEditSession();

    void showFloatingButtonValidateSession();

    void hideFloatingButtonValidateSession();

    void showContainerNoDataGroupMuscle(boolean state);
}
