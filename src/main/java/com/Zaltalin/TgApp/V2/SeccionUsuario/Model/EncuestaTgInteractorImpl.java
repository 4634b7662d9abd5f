/*
 * Turns the stored survey JSON into what the survey screen shows, and posts the chosen answer to
 * the survey service. processSurvey parses the survey, keeps it with the monitor id, and records
 * each answer id in list order. sendAnswer later looks up that id by the tapped position and sends
 * it through WSRequest with the login data, so processSurvey must have run first. The reply comes
 * back to onResponseJSONObject or onError, and both report to the listener that sendAnswer saved.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * La encuesta llega como el JSON que guarda el arranque (Encuesta/Encuesta). Además de
 * idTipoEncuesta, seguirParticipando y tipoEncuesta lleva idEncuesta, titulo, pregunta, clase (la
 * opinión de clase) y respuestas (id y texto, y resultado en la de resultados).
 */
public class EncuestaTgInteractorImpl implements IEncuestaTgInteractor, ListenerRequest {

    private onFinishedListener listener;
    private JSONObject survey;
    private String idMonitor;
    /**
     * Answer ids in the same order as the texts handed to the view, so a list position maps
     * straight to the id the service expects.
     */
    private ArrayList<String> idAnswers = new ArrayList<>();
    private String taskSendAnswer = "taskSendAnswer";

    @Override
    public void processSurvey(onFinishedListener listener, String survey, String idMonitor) {
        try {
            this.survey = new JSONObject(survey);
            this.idMonitor = idMonitor;
            // Type "35" is the results survey, and only then does each answer show its result,
            // e.g. texto "Sí" with resultado "60%" becomes "Sí: 60%".
            boolean results = this.survey.getString("idTipoEncuesta").equals("35");
            ArrayList<String> answers = new ArrayList<>();
            JSONArray jsArrayAnswers = this.survey.getJSONArray("respuestas");
            for (int i = 0; i < jsArrayAnswers.length(); i++) {
                JSONObject jsonAnswer = jsArrayAnswers.getJSONObject(i);
                idAnswers.add(jsonAnswer.getString("id"));
                answers.add(results ? jsonAnswer.getString("texto") + ": " + jsonAnswer.getString("resultado")
                        : jsonAnswer.getString("texto"));
            }
            // optString gives "" when the survey has no "clase". The other three keys are
            // required, and a missing one throws JSONException and ends in onError.
            listener.onSuccessSurvey(this.survey.getString("titulo"), this.survey.optString("clase"),
                    this.survey.getString("pregunta"), answers, results);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void sendAnswer(onFinishedListener listener, int positionAnswer) {
        try {
            // Kept for the asynchronous callbacks below, which get no listener argument of their
            // own.
            this.listener = listener;
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            JSONObject params = new JSONObject();
            params.put("accessToken", prefsDataLogin.getString("accessToken", ""));
            // Missing login data is sent as "" and 0 rather than stopping the request.
            params.put("idCentro", prefsDataLogin.getInt("idCentro", 0));
            params.put("idEncuesta", survey.getString("idEncuesta"));
            // positionAnswer must lie within the answers read by processSurvey; any other value
            // makes ArrayList throw IndexOutOfBoundsException.
            params.put("idRespuesta", idAnswers.get(positionAnswer));
            // Solo la encuesta genérica recibe el monitor
            params.put("idMonitor", idMonitor == null ? "" : idMonitor);
            new WSRequest(this).RequestPOSTJsonObject(ClassApplication.getContext().getString(R.string.url_responder_encuesta_tg), params, taskSendAnswer);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String tag) {
        try {
            // {"d": "{\"Result\": ..., \"d\": \"{\\\"encuesta\\\": ...}\"}"}
            JSONObject jsonObject = new JSONObject(response.getString("d"));
            // Any Result other than "0", or a reply missing one of these keys, reaches the
            // listener as onError.
            if (jsonObject.getString("Result").equals("0")) {
                // La encuesta ya contestada, como la dará el próximo arranque: la pestaña de
                // usuario no la vuelve a abrir
                String answeredSurvey = new JSONObject(jsonObject.getString("d")).getString("encuesta");
                // commit writes synchronously, so the answered survey is stored before the
                // listener is told and closes the screen.
                ClassApplication.getContext().getSharedPreferences("Encuesta", Context.MODE_PRIVATE).edit()
                        .putBoolean("TieneEncuesta", true).putString("Encuesta", answeredSurvey).commit();
                listener.onSuccessSendAnswer();
            } else {
                listener.onError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String tag) {
    }

    @Override
    public void onError(String response, String code) {
        // Failure of the POST itself: the listener saved by sendAnswer gets onError.
        listener.onError();
    }
}
