/*
 * Contract between the routine exercise player and its model. The model receives the flat exercise
 * list, the session and the origin, then answers queries about the current position: the next
 * exercise name, whether this is the last exercise, and whether it is validated or editable.
 * MediaPlayer and timer state flow into the playback methods, which report back through callbacks.
 * These callbacks can repeat the video, load a rest, change exercise, return to the start or
 * finish the routine. Other operations fetch exercise statistics and finish an exercise on the
 * server; each has cache-removal and cancel methods. Chrono data comes in three shapes: duration,
 * series with repetitions, and series with duration.
 */
package com.Zaltalin.TgApp.V2.Training.Model;

import android.media.MediaPlayer;

import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Modelo del reproductor de ejercicios de la rutina.
 */
public interface IExerciseVideoInteractor {

    /**
     * The argument types match what IExercisesRoutineInteractor.onSuccessGetExercisesRoutineByPart
     * supplies: a flat ExercisePhase list and a Session.
     */
    void getExercisesRoutine(onFinishedListener listener, ArrayList<ExercisePhase> itemsExercisesRoutineByParts,
                              Session itemSession, int origin);

    int getFirstPhaseMainPosition();

    void getInformationExercise(onFinishedListener listener, ExercisePhase exercisePhase, int position);

    /**
     * The playback methods take the MediaPlayer plus the end-of-execution flag and counter.
     */
    void checkPlayback(onFinishedListener listener, MediaPlayer mp, boolean finalExecutionTimer,
                       int counterTimerEndingAnExecution);

    void processIdExercise5And7(onFinishedListener listener, MediaPlayer mp);

    void processRestOfExercises(onFinishedListener listener, MediaPlayer mp, boolean finalExecutionTimer,
                                int counterTimerEndingAnExecution);

    boolean isRest(ExercisePhase exercisePhase);

    void processChronoRepetitions(onFinishedListener listener, MediaPlayer mp);

    void processChronoSeries(onFinishedListener listener, MediaPlayer mp, int idTypeWorkout,
                             boolean finalExecutionTimer, int counterTimerEndingAnExecution);

    void processCircuit(onFinishedListener listener);

    void processTypeChrono(onFinishedListener listener);

    void processRestTime(onFinishedListener listener);

    ExercisePhase getExercisePhase();

    Session getSession();

    void processGroupMuscle(onFinishedListener listener, ExercisePhase exercise);

    void getStatistics(onFinishedListener listener);

    /**
     * processStatisticsHistory and processFinishRoutine take raw server replies: a JSONArray and a
     * JSONObject.
     */
    void processStatisticsHistory(JSONArray response);

    /**
     * mustValidateCurrentSession is the same flag name that SummaryWorkoutInteractorImpl sends in
     * its body.
     */
    void finishRoutine(onFinishedListener listener, boolean mustValidateCurrentSession, int positionSelectedExercise);

    /**
     * Builds the JSONArray request part for a single exercise.
     */
    JSONArray jsArrayFinishRoutine(ExercisePhase exercisePhase);

    void processFinishRoutine(JSONObject response);

    void deleteCacheGetStatisticsHistory();

    void cancelTaskGetStatisticsHistory();

    void deleteCacheCurrentSession();

    String calculateNextExercise();

    boolean checkLastExerciseRoutine();

    boolean checkValidatedExercise();

    boolean checkEditExercise();

    int checkOrigin();

    void deleteCacheFinishRoutine();

    void cancelTaskFinishRoutine();

    void updateRoutine(JSONObject response);

    String convertArrayListExercisesRoutineToString(ArrayList<ExercisePhase> itemsExercisesRoutine);

    /**
     * Returns a raw ArrayList, so callers get no element type.
     */
    ArrayList itemsExercisesRoutineByParts();

    interface onFinishedListener {

        void onSuccessUpdateInformationExercise(ExercisePhase exercisePhase);

        void onSuccessProcessExercisesRoutine(ArrayList<ExercisePhase> itemsExercisesRoutineByParts);

        void onRepeatVideoExercise(MediaPlayer mediaPlayer);

        void onBackToTheBeginningOfTheRoutine(int position);

        void onFinishRoutine();

        void onLoadRest(String exercise, int idTypeWorkout);

        void updateDataChrono(int series, String repetitions);

        void onChangeExercise();

        void onSuccessProcessChronoDuration(String duration);

        void onSuccessProcessChronoSeriesPerRepetitions(int series, String repetitions);

        void onSuccessProcessChronoSeriesPerDuration(int series, String duration);

        void onSuccessUpdateChronoSeriesPerDuration(int duration, int series);

        void onSuccessGroupMuscleInformation(int imgResId, String groupMuscle, String muscle);

        /**
         * Same message-and-code shape as onError in IExercisesRoutineInteractor.
         */
        void onError(String error, String code);

        void onSuccessGetStatisticsHistory(List<EditSeries> editSeriesList, int idTypeWorkout);

        void onSuccessFinishExercise();

        void onSuccessUpdateCircuitLaps(int laps);

        /**
         * Receives the processed exercises and the selected position, for the progress graph of
         * validated exercises.
         */
        void onUpdateGraphProgressExercisesValidated(ArrayList<ExercisePhase> itemsRoutineExercisesProcessed,
                                                     int positionExerciseSelected);
    }
}
