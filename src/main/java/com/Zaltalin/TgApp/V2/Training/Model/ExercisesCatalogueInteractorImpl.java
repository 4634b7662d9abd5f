/*
 * Sends three kinds of request through WSRequest, each to urlBase plus a path resource: a GET for
 * the catalogue, a POST that adds one exercise and a PUT that replaces one. Every call stores the
 * listener it gets in one shared field, which the response and error callbacks then use, so only
 * the latest caller is answered. Adding and replacing share the taskChangeRoutine tag, so their
 * responses are handled alike and cancelTasks stops both together. Login data read once in the
 * constructor goes into every request header.
 */
package com.Zaltalin.TgApp.V2.Training.Model;

import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Pide el catalogo de ejercicios y envia a la sesion actual el ejercicio anadido (a la parte
 * principal) o el sustituto; el servidor responde la sesion actual.
 */
public class ExercisesCatalogueInteractorImpl implements IExercisesCatalogueInteractor, ListenerRequest {

    /**
     * Sent as idPartWorkout for every added exercise; 1 is the main part in ExercisePhase's
     * numbering.
     */
    private static final int MAIN_PART = 1;
    private onFinishedListener listener;
    /**
     * Serves as the request tag: cancelTasks cancels by it and onResponseJSONObject routes
     * responses by it.
     */
    private String taskGetExercises = "taskGetExercises";
    private String taskChangeRoutine = "taskChangeRoutine";
    private String accessToken;
    private int idCentro;
    private String urlBase;

    /**
     * Reads the login preferences once, so an existing instance keeps the token, centre and member
     * id it read here; missing keys fall back to empty text or 0.
     */
    public ExercisesCatalogueInteractorImpl() {
        SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", 0);
        accessToken = prefsDataLogin.getString("accessToken", "");
        idCentro = prefsDataLogin.getInt("idCentro", 0);
        urlBase = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev)
                + prefsDataLogin.getString("idSocio", "");
    }

    @Override
    public void getExercises(onFinishedListener listener) {
        this.listener = listener;
        // A GET with no body.
        request(R.string.url_exercises, taskGetExercises, null, Request.Method.GET);
    }

    @Override
    public void addExercise(onFinishedListener listener, ExercisePhase exercise) {
        this.listener = listener;
        try {
            // For example, adding catalogue exercise 12 sends
            // {"exercises":[{"idExercise":12,"idPartWorkout":1}]}.
            JSONObject added = new JSONObject().put("idExercise", exercise.getIdExercise()).put("idPartWorkout", MAIN_PART);
            request(R.string.url_add_exercises, taskChangeRoutine,
                    new JSONObject().put("exercises", new JSONArray().put(added)), Request.Method.POST);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to build the body reaches the listener as an error with an empty message,
            // just like a server error without text.
            listener.onError("");
        }
    }

    @Override
    public void replaceExercise(onFinishedListener listener, ExercisePhase exercisePhase, ExercisePhase exercise) {
        this.listener = listener;
        try {
            // For example, swapping session entry 55 for catalogue exercise 12 sends
            // {"exercises":[{"id":55,"idExercise":12}]}: id names the entry in the session,
            // idExercise the new exercise.
            JSONObject replaced = new JSONObject().put("id", exercisePhase.getIdExerciseDetail())
                    .put("idExercise", exercise.getIdExercise());
            request(R.string.url_replace_exercises, taskChangeRoutine,
                    new JSONObject().put("exercises", new JSONArray().put(replaced)), Request.Method.PUT);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("");
        }
    }

    private void request(int url, String task, JSONObject body, int method) {
        try {
            // Full URL: base URL, member id, then the path resource.
            String urlRequest = urlBase + ClassApplication.getContext().getResources().getString(url);
            // Drops any cached response for this URL, so the catalogue and the changed routine
            // come from the server rather than from the cache.
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlRequest);
            // Token and centre go in the header object, not in the body.
            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);
            // A new WSRequest per call, with this object receiving its callbacks.
            new WSRequest(this).RequestGenericJsonObjectHeader(urlRequest, task, paramsHeader, body, method);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("");
        }
    }

    @Override
    public void cancelTasks() {
        // Cancels by tag on the shared queue; a failure here is only logged and reaches no
        // listener.
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetExercises);
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskChangeRoutine);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * El catalogo llega como {"exercises": [...]}.
     */
    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Routes by tag: a catalogue response is parsed into exercises, while a change response
        // only signals success and its body is not read.
        if (TAG.equals(taskGetExercises)) {
            try {
                // getJSONArray throws when the key is missing, which ends in onError with an empty
                // message.
                List<ExercisePhase> itemsExercises = new Gson().fromJson(response.getJSONArray("exercises").toString(),
                        new TypeToken<List<ExercisePhase>>() {
                        }.getType());
                listener.onSuccessGetExercises(itemsExercises);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError("");
            }
        } else if (TAG.equals(taskChangeRoutine)) {
            listener.onSuccessChangeRoutine();
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    /**
     * Takes "message" from a JSON error body; when the body is not JSON the message stays empty,
     * and the listener still gets onError.
     */
    @Override
    public void onError(String response, String code) {
        String message = "";
        try {
            message = new JSONObject(response).optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onError(message);
    }
}
