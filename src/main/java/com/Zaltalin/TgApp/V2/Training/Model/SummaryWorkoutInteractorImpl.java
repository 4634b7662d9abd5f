/*
 * Finishes the session with one PUT to the member's session URL. The body flags the session for
 * validation and says, for each exercise of the given JSON routine, whether it counts as
 * completed. The reply holds a session, whose completed exercises are counted and reported with
 * the total. Credentials come from the login preferences, read once at construction.
 */
package com.Zaltalin.TgApp.V2.Training.Model;

import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Finaliza la sesion actual en el servidor: valida los ejercicios (todos, o solo los ya
 * validados) y da la sesion por terminada. El servidor responde la sesion finalizada.
 */
public class SummaryWorkoutInteractorImpl implements ISummaryWorkoutInteractor, ListenerRequest {

    /**
     * Set by validateSession and used by both callbacks.
     */
    private onFinishedListener listener;
    private String taskValidateSession = "taskValidateSession";
    private String accessToken;
    private int idCentro;
    private String idSocio;

    public SummaryWorkoutInteractorImpl() {
        SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", 0);
        accessToken = prefsDataLogin.getString("accessToken", "");
        idCentro = prefsDataLogin.getInt("idCentro", 0);
        idSocio = prefsDataLogin.getString("idSocio", "");
    }

    @Override
    public void validateSession(onFinishedListener listener, String itemsExercisesRoutine, boolean isAllExercises) {
        this.listener = listener;
        try {
            // The TypeToken makes Gson build ExercisePhase objects instead of maps. A null or
            // empty string yields null, the loop then throws, and the view gets onError("").
            ArrayList<ExercisePhase> itemsExercises = new Gson().fromJson(itemsExercisesRoutine,
                    new TypeToken<ArrayList<ExercisePhase>>() {
                    }.getType());
            JSONArray exercisesToValidate = new JSONArray();
            for (ExercisePhase exercisePhase : itemsExercises) {
                // With isAllExercises, every exercise is sent as completed; otherwise each keeps
                // its own flag. Example: [A done, B not] sends true, false, or true, true with
                // isAllExercises.
                exercisesToValidate.put(new JSONObject().put("id", exercisePhase.getIdExerciseDetail())
                        .put("isCompleted", isAllExercises || exercisePhase.isCompleted()));
            }
            JSONObject params = new JSONObject();
            params.put("mustValidateCurrentSession", true);
            params.put("exercisesToValidate", exercisesToValidate);
            params.put("satisfaction", 2);
            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);
            String url = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev) + idSocio
                    + ClassApplication.getContext().getResources().getString(R.string.url_get_session);
            // Drops any cached reply for this URL, so a later read of the current session is
            // fetched fresh.
            ClassApplication.getInstance().getRequestQueue().getCache().remove(url);
            new WSRequest(this).RequestGenericJsonObjectHeader(url, taskValidateSession, paramsHeader, params,
                    Request.Method.PUT);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("");
        }
    }

    @Override
    public void cancelTaskValidateSession() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskValidateSession);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        if (TAG.equals(taskValidateSession)) {
            try {
                // Counts are taken from the server's session, not from the list sent. Example: 6
                // exercises with 4 completed report (4, 6). A reply without "session" ends in
                // onError("").
                Session session = new Session(response.getJSONObject("session"));
                int completed = 0;
                for (ExercisePhase exercisePhase : session.getExercises()) {
                    if (exercisePhase.isCompleted()) {
                        completed++;
                    }
                }
                listener.onSuccessValidateSession(completed, session.getExercises().size());
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError("");
            }
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        String message = "";
        try {
            // Only the message field is passed on and the code is dropped. A body that is not JSON
            // gives an empty message.
            message = new JSONObject(response).optString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onError(message);
    }
}
