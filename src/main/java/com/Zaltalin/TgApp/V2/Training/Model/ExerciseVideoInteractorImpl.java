/*
 * Runs the playback logic for one exercise of a training routine and reports each decision to a
 * presenter-style listener. getExercisesRoutine must run first to store the flattened routine and
 * session, then getInformationExercise loads the series and repetition counters for the selected
 * phase, and checkPlayback is called each time the exercise video ends. From there the counters
 * are decremented and the code decides whether to replay the video, show rest, move to the next
 * exercise, restart a circuit lap or finish the routine. getStatistics and finishRoutine send
 * requests through WSRequest tagged with a task string, and the responses come back through
 * onResponseJSONArray and onResponseJSONObject, which dispatch on that tag. A finished routine is
 * re-parsed by TrainingSessionImpl, which calls back into onSuccessGetCurrentSession to reload the
 * same exercise.
 */
package com.Zaltalin.TgApp.V2.Training.Model;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Model.ITrainingSession;
import com.Zaltalin.TgApp.V2.Common.Model.TrainingSessionImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseVideoInteractorImpl implements IExerciseVideoInteractor, ListenerRequest,
        ITrainingSession.onFinishedListener {
    /**
     * Listener for asynchronous results; only getStatistics and finishRoutine store it, and the
     * web-service callbacks and onError report through it.
     */
    private onFinishedListener listener;
    /**
     * Index of the current phase in itemsExercisesRoutineByParts; circuit lookups, next-exercise
     * lookup and the last-exercise check all read it.
     */
    private int positionSelected = 0;
    /**
     * Index saved by finishRoutine so that, once the refreshed routine arrives,
     * onSuccessGetCurrentSession can reselect the same exercise.
     */
    private int positionSelectedExercise;
    /**
     * Fallback repetition count used when a phase's repetition text is zero (in
     * getExercisesRoutine) or cannot be parsed as an integer.
     */
    private int repetitionsDefault = 10;
    /**
     * Remaining series and repetitions for the current phase; loaded in getInformationExercise and
     * decremented as each video play ends.
     */
    private int series = 0;
    private int repetitions = 0;
    /**
     * Copied from the session's lap count in getInformationExercise.
     */
    private int numberLaps = 0;
    private Type listType;
    private Session itemSession;
    private ExercisePhase exercisePhase;
    private List<EditSeries> itemsSeries;
    /**
     * Each URL is rebuilt per request, and the matching task string doubles as the request tag for
     * cancelAll and as the key that routes a response to its handler.
     */
    private String urlGetStatisticsHistory = "";
    private String taskGetStatisticsHistory = "taskGetStatisticsHistory";
    private String urlFinishRoutine = "";
    private String taskFinishRoutine = "taskFinishRoutine";
    private TrainingSessionImpl trainingSession;
    private int origin = 0;
    private String accessToken;
    private int idCentro;
    private String idSocio;

    /**
     * Drawable ids picked by processGroupMuscle; the array order does not follow the group id
     * order, so the index for each id is set explicitly there.
     */
    private int[] imgGroupMuscle = {R.drawable.img_lumbares_v2, R.drawable.img_trapecio_v2, R.drawable.img_hombros_v2,
            R.drawable.img_pecho_v2, R.drawable.img_abdominales_v2, R.drawable.img_oblicuos_v2,
            R.drawable.img_biceps_v2, R.drawable.img_triceps_v2, R.drawable.img_antebrazo_v2,
            R.drawable.img_espalda_v2, R.drawable.img_cuadriceps_v2, R.drawable.img_isquiosurales_v2,
            R.drawable.img_gemelosoleo_v2, R.drawable.img_cuello_v2, R.drawable.img_abductor_v2,
            R.drawable.img_gluteo_v2};

    /**
     * Labels resolved from resources through the application context when the object is
     * constructed, so the context must already be available at that point.
     */
    private String[] groupMuscle = {
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_lumbares),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_trapecio),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_hombros),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_pecho),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_abdominales),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_oblicuos),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_biceps),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_triceps),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_antebrazo),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_espalda),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_cuadriceps),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_glueto),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_isquiosurales),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_abductor),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_gemelo),
            ClassApplication.getContext().getResources().getString(R.string.txt_spinner_grupo_cuello)};
    /**
     * Flat list of every phase in the routine; getExercisesRoutine replaces the reference, while
     * onSuccessGetCurrentSession refills it in place.
     */
    private ArrayList<ExercisePhase> itemsExercisesRoutineByParts = new ArrayList<>();

    private Gson gson = new Gson();

    /**
     * Reads the login credentials once; missing keys fall back to an empty token, centre 0 and an
     * empty member id, which are then sent as-is in request headers and URLs.
     */
    public ExerciseVideoInteractorImpl() {
        SharedPreferences prefsDataLogin = ClassApplication.getContext()
                .getSharedPreferences("PreferenciaLogin", 0);
        accessToken = prefsDataLogin.getString("accessToken", "");
        idCentro = prefsDataLogin.getInt("idCentro", 0);
        idSocio = prefsDataLogin.getString("idSocio", "");
    }

    /**
     * Normalises repetition text in place on the caller's phase objects before handing the same
     * list back. For example "0" becomes "10", and "abc" or a null value (parseInt throws
     * NumberFormatException for both) also becomes "10"; any other number is left untouched.
     */
    @Override
    public void getExercisesRoutine(onFinishedListener listener,
                                     ArrayList<ExercisePhase> itemsExercisesRoutineByParts, Session itemSession,
                                     int origin) {
        this.origin = origin;
        this.itemSession = itemSession;
        this.itemsExercisesRoutineByParts = itemsExercisesRoutineByParts;

        for (int i = 0; i < this.itemsExercisesRoutineByParts.size(); i++) {
            ExercisePhase exercisePhase = itemsExercisesRoutineByParts.get(i);
            try {
                if (Integer.parseInt(exercisePhase.getNumberRepetition()) == 0) {
                    exercisePhase.setNumberRepetition(String.valueOf(repetitionsDefault));
                }
            } catch (Exception e) {
                e.printStackTrace();
                exercisePhase.setNumberRepetition(String.valueOf(repetitionsDefault));
            }
        }

        listener.onSuccessProcessExercisesRoutine(this.itemsExercisesRoutineByParts);
    }

    /**
     * Returns the index of the first phase whose part id is 1, scanning from the start. If no such
     * phase exists it returns 0, which cannot be told apart from a match at index 0.
     */
    @Override
    public int getFirstPhaseMainPosition() {
        int position = 0;

        for (int i = 0; i < itemsExercisesRoutineByParts.size(); i++) {
            ExercisePhase exercisePhase = itemsExercisesRoutineByParts.get(i);

            if (exercisePhase.getIdPartWorkout() == 1) {// PhaseMain
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Loads the counters for the chosen phase: series from getNumberSerie, laps from the session,
     * repetitions parsed from the text. With "12" repetitions becomes 12; with unparsable text it
     * becomes 10 and the phase text is rewritten to "10". Because failures in the outer block are
     * only logged, the listener is still notified with whatever phase is stored, even if
     * itemSession was never set.
     */
    @Override
    public void getInformationExercise(onFinishedListener listener, ExercisePhase exercisePhase,
                                       int position) {
        try {
            positionSelected = position;
            this.exercisePhase = exercisePhase;
            series = this.exercisePhase.getNumberSerie();
            numberLaps = itemSession.getLapInCircuit();

            try {
                repetitions = Integer.parseInt(this.exercisePhase.getNumberRepetition());
                this.exercisePhase.setNumberRepetition(String.valueOf(repetitions));
            } catch (Exception e) {
                e.printStackTrace();
                repetitions = repetitionsDefault;
                this.exercisePhase.setNumberRepetition(String.valueOf(repetitions));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        listener.onSuccessUpdateInformationExercise(this.exercisePhase);
    }

    /**
     * Entry point at the end of each video play. Workout types 5 and 7 count repetitions inside
     * series; every other type skips the repetition counter.
     */
    @Override
    public void checkPlayback(onFinishedListener listener, MediaPlayer mp, boolean finalExecutionTimer,
                              int counterTimerEndingAnExecution) {
        if ((exercisePhase.getIdTypeWorkout() == 5) || (exercisePhase.getIdTypeWorkout() == 7)) {
            processIdExercise5And7(listener, mp);
        } else {
            processRestOfExercises(listener, mp, finalExecutionTimer, counterTimerEndingAnExecution);
        }
    }

    /**
     * Priority is repetitions first, then series, then the circuit and rest decision once both
     * counters are exhausted.
     */
    @Override
    public void processIdExercise5And7(onFinishedListener listener, MediaPlayer mp) {
        if (repetitions >= 1) {
            processChronoRepetitions(listener, mp);
        } else {
            if (series >= 1) {
                processChronoSeries(listener, mp, exercisePhase.getIdTypeWorkout(), false, 0);
            } else {
                processCircuit(listener);
            }
        }
    }

    /**
     * Only the series counter matters here; the timer flag and counter are passed through to
     * processChronoSeries.
     */
    @Override
    public void processRestOfExercises(onFinishedListener listener, MediaPlayer mp,
                                       boolean finalExecutionTimer, int counterTimerEndingAnExecution) {
        if (series >= 1) {
            processChronoSeries(listener, mp, exercisePhase.getIdTypeWorkout(), finalExecutionTimer,
                    counterTimerEndingAnExecution);
        } else {
            processCircuit(listener);
        }
    }

    /**
     * Any nonzero rest value, including a negative one, counts as rest.
     */
    @Override
    public boolean isRest(ExercisePhase exercisePhase) {
        return exercisePhase.getTimeRestSeconds() != 0;
    }

    /**
     * Trace with repetitions 2 and series 2: first end gives 1 and a replay; second end gives 0
     * and a replay because series is still above 1; the next end falls through to
     * processChronoSeries. With repetitions 1 and series at most 1, the count drops to 0 and
     * control passes straight to processCircuit.
     */
    @Override
    public void processChronoRepetitions(onFinishedListener listener, MediaPlayer mp) {
        if ((repetitions == 1) && (series <= 1)) {
            repetitions--;
            listener.updateDataChrono(series, String.valueOf(repetitions));
            processCircuit(listener);
        } else {
            repetitions--;
            listener.updateDataChrono(series, String.valueOf(repetitions));
            listener.onRepeatVideoExercise(mp);
        }
    }

    /**
     * For types 5 and 7 the last series ends the exercise by moving to processCircuit. For other
     * types the last series moves on only when the timer has finished and the phase's series count
     * equals the supplied counter; otherwise the video replays. When more than one series remains
     * the video is always replayed.
     */
    @Override
    public void processChronoSeries(onFinishedListener listener, MediaPlayer mp, int idTypeWorkout,
                                    boolean finalExecutionTimer, int counterTimerEndingAnExecution) {
        if (series == 1) {
            if ((idTypeWorkout == 5) || (idTypeWorkout == 7)) {
                series--;
                listener.updateDataChrono(series, String.valueOf(repetitions));
                processCircuit(listener);
            } else {
                if (finalExecutionTimer) {
                    if (exercisePhase.getNumberSerie() == counterTimerEndingAnExecution) {
                        processCircuit(listener);
                    } else {
                        listener.onRepeatVideoExercise(mp);
                    }
                } else {
                    listener.onRepeatVideoExercise(mp);
                }
            }
        } else {
            if ((idTypeWorkout == 5) || (idTypeWorkout == 7)) {
                // Starting a new series, so the repetition counter is reset from the phase text,
                // falling back to 10 if it cannot be parsed. Continuing the trace above, series 2
                // becomes 1 and repetitions returns to 2.
                series--;

                try {
                    repetitions = Integer.parseInt(exercisePhase.getNumberRepetition());
                } catch (Exception e) {
                    e.printStackTrace();
                    repetitions = repetitionsDefault;
                }

                listener.updateDataChrono(series, String.valueOf(repetitions));
            } else {
                // For duration-based types a series is used up only when its timer has run out, so
                // an early video end replays without touching the counter.
                if (finalExecutionTimer) {
                    series--;
                    listener.onSuccessUpdateChronoSeriesPerDuration(exercisePhase.getTimeDuration(), series);
                }
            }

            listener.onRepeatVideoExercise(mp);
        }
    }

    /**
     * Decides what follows a finished exercise. Inside a circuit with laps left, the next phase
     * being in the circuit means continue; reaching the first phase outside the circuit uses up a
     * lap and jumps back to the first main-phase position. With laps 2 this happens twice, and
     * when the count reaches 0 the flow moves on to rest. A circuit phase that is also the last in
     * the list finishes the routine.
     */
    @Override
    public void processCircuit(onFinishedListener listener) {
        if (exercisePhase.isCircuit()) {
            if (itemSession.getLapInCircuit() != 0) {
                if (itemSession.getLapInCircuit() > 0) {
                    if ((positionSelected + 1) < itemsExercisesRoutineByParts.size()) {
                        ExercisePhase exercisePhase = itemsExercisesRoutineByParts.get(positionSelected + 1);

                        if (exercisePhase.isCircuit()) {
                            processRestTime(listener);
                        } else {
                            itemSession.setLapInCircuit(itemSession.getLapInCircuit() - 1);
                            listener.onBackToTheBeginningOfTheRoutine(getFirstPhaseMainPosition());
                            listener.onSuccessUpdateCircuitLaps(itemSession.getLapInCircuit());
                        }
                    } else {
                        listener.onFinishRoutine();
                    }
                } else {
                    processRestTime(listener);
                }
            } else {
                processRestTime(listener);
            }
        } else {
            processRestTime(listener);
        }
    }

    /**
     * Chooses the chrono display by workout type: types 5 and 7 show series and repetitions, type
     * 6 shows series with formatted duration, and all others show duration alone.
     */
    @Override
    public void processTypeChrono(onFinishedListener listener) {
        try {
            if ((exercisePhase.getIdTypeWorkout() == 5) || (exercisePhase.getIdTypeWorkout() == 7)) {
                listener.onSuccessProcessChronoSeriesPerRepetitions(exercisePhase.getNumberSerie(),
                        exercisePhase.getNumberRepetition());
            } else {
                if (exercisePhase.getIdTypeWorkout() == 6) {
                    listener.onSuccessProcessChronoSeriesPerDuration(exercisePhase.getNumberSerie(),
                            exercisePhase.getTimeDurationFormat());
                } else {
                    listener.onSuccessProcessChronoDuration(exercisePhase.getTimeDurationFormat());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the exercise URL and type to the rest loader when a rest is configured; otherwise the
     * listener switches straight to the next exercise.
     */
    @Override
    public void processRestTime(onFinishedListener listener) {
        if (isRest(exercisePhase)) {
            listener.onLoadRest(exercisePhase.getUrlExercise(), exercisePhase.getIdTypeWorkout());
        } else {
            listener.onChangeExercise();
        }
    }

    @Override
    public ExercisePhase getExercisePhase() {
        return exercisePhase;
    }

    @Override
    public Session getSession() {
        return itemSession;
    }

    /**
     * Maps the stored phase's muscle-group id to an image index: ids 1 to 10 map to index id minus
     * 1, 12 to 10, 13 to 15, 14 to 11, 15 to 14, 17 to 12 and 18 to 13. For example id 13 shows
     * imgGroupMuscle[15].
     */
    @Override
    public void processGroupMuscle(onFinishedListener listener, ExercisePhase exercise) {
        if (exercisePhase.getIdGroupMuscle() == 1) {// Lumbares
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[0],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 2) {// Trapecio
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[1],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 3) {// Hombros
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[2],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 4) {// Pecho
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[3],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 5) {// Abdominales
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[4],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 6) {// Oblicuos
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[5],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 7) {// Bíceps
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[6],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 8) {// Triceps
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[7],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 9) {// Antebrazo
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[8],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 10) {// Espalda
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[9],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 12) {// Cuadriceps
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[10],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 13) {// Gluteos
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[15],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 14) {// Isquiosurales
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[11],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 15) {
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[14],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 17) {
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[12],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else if (exercisePhase.getIdGroupMuscle() == 18) {
            listener.onSuccessGroupMuscleInformation(imgGroupMuscle[13],
                    exercisePhase.getGroupMuscleSet(), exercisePhase.getGroupMuscle());
        } else {
            listener.onSuccessGroupMuscleInformation(R.drawable.img_body_v2, "", "");
        }
    }

    /**
     * Requests the set history for the current exercise. The URL is built as base, member id,
     * sessions path, workout header id, "/serie/", exercise id and "/history", so both itemSession
     * and exercisePhase must already be set. The body is an empty array, credentials travel in the
     * header, and the result arrives in onResponseJSONArray under taskGetStatisticsHistory.
     */
    @Override
    public void getStatistics(onFinishedListener listener) {
        try {
            this.listener = listener;
            urlGetStatisticsHistory =
                    ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev)
                            + idSocio
                            + ClassApplication.getContext().getResources().getString(R.string.url_sessions)
                            + String.valueOf(itemSession.getIdWorkoutHeader()) + "/serie/"
                            + exercisePhase.getIdExercise() + "/history";

            // Drops any cached response stored under this URL so the history is fetched fresh
            // instead of served from the request queue cache.
            deleteCacheGetStatisticsHistory();

            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);

            JSONArray jsArrayParams = new JSONArray();

            WSRequest wsGetStatisticsHistory = new WSRequest(this);
            wsGetStatisticsHistory.RequestGenericJsonArrayHeader(urlGetStatisticsHistory,
                    taskGetStatisticsHistory, paramsHeader, jsArrayParams, 0);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError("", "");
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("", "");
        }
    }

    /**
     * Deserialises the array into EditSeries objects through a TypeToken, because a generic List
     * type cannot be passed to Gson as a plain class. Parse failures are reported as an error with
     * empty message and code.
     */
    @Override
    public void processStatisticsHistory(JSONArray response) {
        try {
            listType = new TypeToken<List<EditSeries>>() {
            }.getType();
            itemsSeries = gson.fromJson(response.toString(), listType);
            listener.onSuccessGetStatisticsHistory(itemsSeries, exercisePhase.getIdTypeWorkout());
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("", "");
        }
    }

    /**
     * Marks the current phase as completed on the server. The position is saved first, because the
     * response handler needs it to reselect the exercise after the routine is rebuilt. The
     * response arrives in onResponseJSONObject under taskFinishRoutine.
     */
    @Override
    public void finishRoutine(onFinishedListener listener, boolean mustValidateCurrentSession,
                              int positionSelectedExercise) {
        try {
            this.positionSelectedExercise = positionSelectedExercise;
            this.listener = listener;

            urlFinishRoutine =
                    ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev)
                            + idSocio
                            + ClassApplication.getContext().getResources().getString(R.string.url_get_session);

            deleteCacheFinishRoutine();

            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);

            // The body validates exactly one exercise, the current phase, together with the
            // caller's validation flag and a fixed satisfaction value.
            JSONArray jsArrayIdFinishExercise = jsArrayFinishRoutine(exercisePhase);
            JSONObject jsonObjParams = new JSONObject();
            jsonObjParams.put("mustValidateCurrentSession", mustValidateCurrentSession);
            jsonObjParams.put("exercisesToValidate", jsArrayIdFinishExercise);
            jsonObjParams.put("satisfaction", 2);

            WSRequest wsFinishRoutine = new WSRequest(this);
            wsFinishRoutine.RequestGenericJsonObjectHeader(urlFinishRoutine, taskFinishRoutine,
                    paramsHeader, jsonObjParams, 2);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError("", "");
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("", "");
        }
    }

    /**
     * Builds a single-element array holding the phase's detail id marked as completed. If building
     * the object fails, an empty array is returned and still sent.
     */
    @Override
    public JSONArray jsArrayFinishRoutine(ExercisePhase exercisePhase) {
        JSONArray jsArrayParams = new JSONArray();

        try {
            JSONObject params = new JSONObject();
            params.put("id", exercisePhase.getIdExerciseDetail());
            params.put("isCompleted", true);
            jsArrayParams.put(params);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsArrayParams;
    }

    /**
     * Removes the cached current-session response so later screens refetch it, passes the response
     * to TrainingSessionImpl to rebuild the routine, and then reports success.
     */
    @Override
    public void processFinishRoutine(JSONObject response) {
        deleteCacheCurrentSession();
        updateRoutine(response);
        listener.onSuccessFinishExercise();
    }

    /**
     * Routes a JSON object response by request tag; unknown tags are ignored.
     */
    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        if (TAG.equals(taskFinishRoutine)) {
            processFinishRoutine(response);
        }
    }

    /**
     * Routes a JSON array response by request tag; unknown tags are ignored.
     */
    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
        if (TAG.equals(taskGetStatisticsHistory)) {
            processStatisticsHistory(response);
        }
    }

    /**
     * Network errors from WSRequest are passed to the listener unchanged.
     */
    @Override
    public void onError(String response, String code) {
        listener.onError(response, code);
    }

    /**
     * Takes effect only after getStatistics has built the URL; before that the stored key is an
     * empty string.
     */
    @Override
    public void deleteCacheGetStatisticsHistory() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache()
                    .remove(urlGetStatisticsHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every queued request that carries the history tag.
     */
    @Override
    public void cancelTaskGetStatisticsHistory() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetStatisticsHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same URL that finishRoutine posts to, which is also the key of the cached
     * current-session response.
     */
    @Override
    public void deleteCacheCurrentSession() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache()
                    .remove(ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev)
                            + idSocio
                            + ClassApplication.getContext().getResources().getString(R.string.url_get_session));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks ahead one phase and returns its title, or "" when the current phase is the last. It
     * replaces the stored exercisePhase but leaves positionSelected and the counters unchanged.
     * For example, with 5 phases and positionSelected 4 it returns "" and changes nothing.
     */
    @Override
    public String calculateNextExercise() {
        String titleExercise = "";

        try {
            if (positionSelected < itemsExercisesRoutineByParts.size() - 1) {
                exercisePhase = itemsExercisesRoutineByParts.get(positionSelected + 1);
                titleExercise = exercisePhase.getExercise();
            } else {
                titleExercise = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return titleExercise;
    }

    /**
     * True only when positionSelected is the last index of the list.
     */
    @Override
    public boolean checkLastExerciseRoutine() {
        return itemsExercisesRoutineByParts.size() == (positionSelected + 1);
    }

    /**
     * Returns true while the current phase is not yet marked completed.
     */
    @Override
    public boolean checkValidatedExercise() {
        return !exercisePhase.isCompleted();
    }

    /**
     * Workout types 5, 6 and 7 return true; every other type returns false.
     */
    @Override
    public boolean checkEditExercise() {
        return ((exercisePhase.getIdTypeWorkout() == 5) || (exercisePhase.getIdTypeWorkout() == 6)
                || (exercisePhase.getIdTypeWorkout() == 7));
    }

    @Override
    public int checkOrigin() {
        return origin;
    }

    /**
     * Takes effect only after finishRoutine has built the URL.
     */
    @Override
    public void deleteCacheFinishRoutine() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlFinishRoutine);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels every queued request that carries the finish-routine tag.
     */
    @Override
    public void cancelTaskFinishRoutine() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskFinishRoutine);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new TrainingSessionImpl is created for each response and reports back through this class's
     * ITrainingSession callbacks; exceptions thrown while parsing are only logged.
     */
    @Override
    public void updateRoutine(JSONObject response) {
        try {
            trainingSession = new TrainingSessionImpl();
            trainingSession.responseTrainingSession(this, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the existing list in place, so anything holding the list returned by
     * itemsExercisesRoutineByParts sees the update. positionSelectedExercise must be a valid index
     * in the refreshed list, because the phase at that index is reloaded through
     * getInformationExercise before progress is reported.
     */
    @Override
    public void onSuccessGetCurrentSession(ArrayList<ISecctionListView> itemsExercisesRoutine,
                                           Session itemSession, ArrayList<ExercisePhase> warmUp,
                                           ArrayList<ExercisePhase> main, ArrayList<ExercisePhase> calmDown,
                                           ArrayList<ExercisePhase> itemsExercisesRoutineWithoutSections, int origin) {
        itemsExercisesRoutineByParts.clear();
        itemsExercisesRoutineByParts.addAll(itemsExercisesRoutineWithoutSections);

        ExercisePhase exercisePhase = itemsExercisesRoutineWithoutSections.get(positionSelectedExercise);

        getInformationExercise(listener, exercisePhase, positionSelectedExercise);
        listener.onUpdateGraphProgressExercisesValidated(itemsExercisesRoutineWithoutSections,
                positionSelectedExercise);
    }

    /**
     * Parse failures from TrainingSessionImpl are reported as an error with empty message and
     * code.
     */
    @Override
    public void onError() {
        listener.onError("", "");
    }

    /**
     * General session information is ignored here.
     */
    @Override
    public void onSuccessGetInfoGeneralSession(InfoGeneralSession infoGeneralSession) {
    }

    /**
     * Serialises the list as pretty-printed JSON, or returns "" if serialisation throws.
     */
    @Override
    public String convertArrayListExercisesRoutineToString(
            ArrayList<ExercisePhase> itemsExercisesRoutine) {
        String exercisesRoutine = "";

        try {
            Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
            exercisesRoutine = itemsServicios.toJson(itemsExercisesRoutine);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return exercisesRoutine;
    }

    /**
     * Returns the live list itself, as a raw ArrayList, not a copy.
     */
    @Override
    public ArrayList itemsExercisesRoutineByParts() {
        return itemsExercisesRoutineByParts;
    }
}
