/*
 * Keeps the current training session's routine for the list screen. The routine comes either from
 * the server or from a session handed in, and is held in four pieces of shared state: a sectioned
 * list, a flat exercise list, the session and its origin. Fetch, delete and reorder replies all go
 * to TrainingSessionImpl, which reports back through this object's ITrainingSession callbacks;
 * onSuccessGetCurrentSession then replaces the shared state and reloads the view. Selection,
 * replacement, the summary and the hand-off to the player all read that state. Until a load
 * succeeds, they work on empty lists and a null session.
 */
package com.Zaltalin.TgApp.V2.Training.Model;

import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Model.ITrainingSession;
import com.Zaltalin.TgApp.V2.Common.Model.TrainingSessionImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.Request;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Modelo del listado de la rutina. Pide la sesion actual al servidor (o usa la recibida del
 * calendario) y envia el borrado y el nuevo orden de los ejercicios; cada respuesta es la sesion
 * actual, que vuelve a cargar el listado.
 */
public class ExercisesRoutineInteractorImpl implements IExercisesRoutineInteractor, ListenerRequest,
        ITrainingSession.onFinishedListener {

    /**
     * Set by sessionsTraining, getCurrentSession, deleteExercises and orderRoutine, and read later
     * by the asynchronous callbacks. Methods that take a listener and answer at once do not store
     * it.
     */
    private onFinishedListener listener;
    /**
     * Request tags passed to WSRequest, matched again in onResponseJSONObject and used by
     * cancelTask to drop requests from the Volley queue.
     */
    private String taskGetCurrentSession = "taskGetCurrentSession";
    private String taskDeleteExercises = "taskDeleteExercises";
    private String taskOrderRoutine = "taskOrderRoutine";
    /**
     * Base URL, then the member id, then the session path. Delete and order requests append their
     * own path to it.
     */
    private String urlCurrentSession = "";
    private String accessToken;
    private int idCentro;
    private String idSocio;
    /**
     * Origin given by the last successful load. It stays 0 until then.
     */
    private int origin = 0;
    private Session itemSession;
    /**
     * Rows as shown in the list, with section headers, so its indexes are list positions.
     */
    private ArrayList<ISecctionListView> itemsExercisesRoutine = new ArrayList<>();
    /**
     * The exercises without section rows, from the same load. getExercisesRoutineByParts finds a
     * row of the sectioned list in here with indexOf, which matches by equals.
     */
    private ArrayList<ExercisePhase> itemsExercisesRoutineWithoutSections = new ArrayList<>();

    public ExercisesRoutineInteractorImpl() {
        // Login data is read once per instance. Missing keys give an empty token, centre 0 and an
        // empty member id.
        SharedPreferences prefsDataLogin = ClassApplication.getContext()
                .getSharedPreferences("PreferenciaLogin", 0);
        accessToken = prefsDataLogin.getString("accessToken", "");
        idCentro = prefsDataLogin.getInt("idCentro", 0);
        idSocio = prefsDataLogin.getString("idSocio", "");
        urlCurrentSession = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev)
                + idSocio + ClassApplication.getContext().getResources().getString(R.string.url_get_session);
    }

    @Override
    public void sessionsTraining(onFinishedListener listener, Session itemSession, InfoGeneralSession itemInfoGeneralSession, int origin) {
        this.listener = listener;
        // Builds the routine from the given session instead of asking the server. The result
        // arrives through the same callbacks as a server reply, with the origin passed here.
        new TrainingSessionImpl().loadSession(this, itemSession, origin);
    }

    @Override
    public void getCurrentSession(onFinishedListener listener) {
        this.listener = listener;
        try {
            // La sesion cambia con cada validacion o edicion: siempre se pide al servidor
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlCurrentSession);
            // The tag lets cancelTaskGetCurrentSession drop this request. The reply arrives in
            // onResponseJSONObject or onError.
            new WSRequest(this).RequestGenericJsonObjectHeader(urlCurrentSession, taskGetCurrentSession,
                    paramsHeader(), Request.Method.GET);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request reaches the view with an empty message and
            // code.
            listener.onError("", "");
        }
    }

    @Override
    public boolean getRoutineEditPermission() {
        // False until a session has been loaded.
        return itemSession != null && itemSession.isAllowEdit();
    }

    @Override
    public void recoverRoutineInformation(onFinishedListener listener) {
        // Passes null if nothing has been loaded yet.
        listener.onSuccessRecoverRoutineInformation(itemSession);
    }

    @Override
    public void markAllExercises(onFinishedListener listener, boolean markAllExercises) {
        // Marks or unmarks every exercise in the flat list. The listener then gets the sectioned
        // list to redraw.
        for (ExercisePhase exercisePhase : itemsExercisesRoutineWithoutSections) {
            exercisePhase.setSelect(markAllExercises);
        }
        listener.onSuccessMarkAllExercises(itemsExercisesRoutine, markAllExercises);
    }

    /**
     * El boton de sustituir solo se activa con un ejercicio marcado: se sustituye ese.
     */
    @Override
    public void selectExercisesToReplace(onFinishedListener listener) {
        // Takes the first marked exercise in list order. If none is marked, no callback is made.
        for (ExercisePhase exercisePhase : itemsExercisesRoutineWithoutSections) {
            if (exercisePhase.isSelect()) {
                listener.onSuccessExercisesToReplace(exercisePhase, itemSession);
                return;
            }
        }
    }

    @Override
    public SummaryWorkoutRoutine getSummaryWorkoutRoutine() {
        // Example: 8 exercises, 3 of them completed, in session 4 of week 2, give
        // SummaryWorkoutRoutine(4, 2, 8, 3). With no session loaded, both session numbers are 0.
        int completed = 0;
        for (ExercisePhase exercisePhase : itemsExercisesRoutineWithoutSections) {
            if (exercisePhase.isCompleted()) {
                completed++;
            }
        }
        return new SummaryWorkoutRoutine(itemSession == null ? 0 : itemSession.getNumberSession(),
                itemSession == null ? 0 : itemSession.getNumberSessionWeek(),
                itemsExercisesRoutineWithoutSections.size(), completed);
    }

    @Override
    public ArrayList<ExercisePhase> recoverExercisesRoutine() {
        // Returns the field itself, so changes made by the caller change this interactor's list.
        return itemsExercisesRoutineWithoutSections;
    }

    @Override
    public String convertArrayListExercisesRoutineToString(ArrayList<ExercisePhase> itemsExercisesRoutine) {
        // Gson JSON array of ExercisePhase objects, the form that
        // SummaryWorkoutInteractorImpl.validateSession reads back with Gson.
        return new GsonBuilder().setPrettyPrinting().create().toJson(itemsExercisesRoutine);
    }

    @Override
    public void checkOptionFloatingButton(onFinishedListener listener) {
        // Passes the number of marked exercises; 0 when none is marked.
        listener.onSuccessCheckFloatingButton(selectedExercises().length());
    }

    @Override
    public void deleteExercises(onFinishedListener listener) {
        this.listener = listener;
        // Sends the marked exercises by POST as {"exercises":[{"id":...}]}. With none marked, an
        // empty array is still sent.
        sendRoutineChange(R.string.url_delete_exercises, taskDeleteExercises, selectedExercises(), Request.Method.POST);
    }

    /**
     * Envia los ejercicios en el orden en que quedan en el listado.
     */
    @Override
    public void orderRoutine(onFinishedListener listener, ArrayList<ISecctionListView> itemsRoutine) {
        this.listener = listener;
        // Section rows are skipped, so the array holds exercise detail ids in the order of the
        // rows passed in, not of the stored lists.
        JSONArray order = new JSONArray();
        try {
            for (ISecctionListView item : itemsRoutine) {
                if (!item.isSecction()) {
                    // Any row that is not a section is cast to ExercisePhase.
                    order.put(new JSONObject().put("id", ((ExercisePhase) item).getIdExerciseDetail()));
                }
            }
        } catch (Exception e) {
            // A JSON failure leaves the loop, and the ids gathered so far are still sent below.
            e.printStackTrace();
        }
        // Sent by PUT. The reply is a session, which reloads the list.
        sendRoutineChange(R.string.url_order_exercises, taskOrderRoutine, order, Request.Method.PUT);
    }

    /**
     * position es la fila pulsada en el listado con cabeceras; el reproductor recibe todos los
     * ejercicios de la rutina y la posicion del pulsado entre ellos.
     */
    @Override
    public void getExercisesRoutineByParts(onFinishedListener listener, int idPartWorkout, int position) {
        try {
            // Example: rows [header, A, B, header, C] with position 4 give C, which is at index 2
            // of [A, B, C]. A row missing from the flat list gives -1. An out-of-range position
            // throws, is only logged, and no callback is made.
            int positionExercise = itemsExercisesRoutineWithoutSections.indexOf(itemsExercisesRoutine.get(position));
            // The player gets the whole flat list, not a single part, together with the summary
            // and the same list as JSON.
            listener.onSuccessGetExercisesRoutineByPart(itemsExercisesRoutineWithoutSections, positionExercise,
                    itemSession, getSummaryWorkoutRoutine(),
                    convertArrayListExercisesRoutineToString(itemsExercisesRoutineWithoutSections));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getOrigin() {
        return origin;
    }

    @Override
    public void cancelTaskGetCurrentSession() {
        cancelTask(taskGetCurrentSession);
    }

    @Override
    public void cancelTaskDeleteExercises() {
        cancelTask(taskDeleteExercises);
    }

    @Override
    public void cancelTaskOrderRoutine() {
        cancelTask(taskOrderRoutine);
    }

    private void cancelTask(String task) {
        try {
            // cancelAll with a tag cancels every queued or running request carrying that tag.
            // Exceptions are only logged.
            ClassApplication.getInstance().getRequestQueue().cancelAll(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Headers sent with every request of this class: the stored token and centre id.
     */
    private JSONObject paramsHeader() throws Exception {
        JSONObject paramsHeader = new JSONObject();
        paramsHeader.put("accessToken", accessToken);
        paramsHeader.put("idCentro", idCentro);
        return paramsHeader;
    }

    // [{"id": idExerciseDetail}] de los ejercicios marcados
    private JSONArray selectedExercises() {
        JSONArray selected = new JSONArray();
        try {
            // Example: with detail ids 11 and 14 marked, the result is [{"id":11},{"id":14}].
            for (ExercisePhase exercisePhase : itemsExercisesRoutineWithoutSections) {
                if (exercisePhase.isSelect()) {
                    selected.put(new JSONObject().put("id", exercisePhase.getIdExerciseDetail()));
                }
            }
        } catch (Exception e) {
            // On a JSON failure, the entries built before it are still returned.
            e.printStackTrace();
        }
        return selected;
    }

    /**
     * url is a string resource id appended to the session URL, and the body is wrapped as
     * {"exercises": body}. Callers set the listener field first, because the catch block reports
     * through it.
     */
    private void sendRoutineChange(int url, String task, JSONArray body, int method) {
        try {
            new WSRequest(this).RequestGenericJsonObjectHeader(urlCurrentSession
                    + ClassApplication.getContext().getResources().getString(url), task, paramsHeader(),
                    new JSONObject().put("exercises", body), method);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("", "");
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Respuestas del servidor

    /**
     * Pedir, borrar y ordenar responden la sesion actual.
     */
    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // All three tags carry a session reply and are parsed alike. Replies with any other tag
        // are ignored.
        if (TAG.equals(taskGetCurrentSession) || TAG.equals(taskDeleteExercises) || TAG.equals(taskOrderRoutine)) {
            new TrainingSessionImpl().responseTrainingSession(this, response);
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    /**
     * El servidor explica el error en el cuerpo ({"code", "message"}); el codigo 1001 es que el
     * socio no tiene entrenamiento asignado.
     */
    @Override
    public void onError(String response, String code) {
        // A body that is not JSON is passed on as the raw message with the Volley code. A JSON
        // body with missing fields keeps the passed code and gives an empty message; for example,
        // {"code":"1001"} gives code "1001" and message "".
        String message = response;
        try {
            JSONObject error = new JSONObject(response);
            code = error.optString("code", code);
            message = error.optString("message", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Skipped while no listener has been stored.
        if (listener != null) {
            listener.onError(message, code);
        }
    }

    @Override
    public void onSuccessGetCurrentSession(ArrayList<ISecctionListView> itemsExercisesRoutine, Session itemSession,
                                           ArrayList<ExercisePhase> warmUp, ArrayList<ExercisePhase> main,
                                           ArrayList<ExercisePhase> calmDown,
                                           ArrayList<ExercisePhase> itemsExercisesRoutineWithoutSections, int origin) {
        // All four fields are replaced together, so the lists, the session and the origin always
        // come from the same load. The warmUp, main and calmDown lists are not kept.
        this.itemsExercisesRoutine = itemsExercisesRoutine;
        this.itemSession = itemSession;
        this.itemsExercisesRoutineWithoutSections = itemsExercisesRoutineWithoutSections;
        this.origin = origin;
        listener.onSuccessLoadListViewExercisesRoutine(itemsExercisesRoutine, origin);
    }

    @Override
    public void onError() {
        // Errors from TrainingSessionImpl carry no details and reach the view with an empty
        // message and code.
        listener.onError("", "");
    }

    @Override
    public void onSuccessGetInfoGeneralSession(InfoGeneralSession infoGeneralSession) {
    }
}
