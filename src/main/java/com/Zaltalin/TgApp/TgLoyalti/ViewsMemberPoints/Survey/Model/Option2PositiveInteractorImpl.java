/*
 * Handles the second positive survey step. getInfoPositiveQuestion2 stores the question type, the
 * spinner id chosen earlier and the question itself. answerSurvey then posts those together with
 * the free-text answer. The reply comes back through the ListenerRequest callbacks and is routed
 * by tag to processAnswerSurvey. A result of 0 clears the cached feedback response, turns the
 * survey flag off and reports success; anything else reports an error.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Option2PositiveInteractorImpl implements IOption2PositiveInteractor, ListenerRequest {

    private onFinishedListener listener;
    private String TAG_WS_ANSWER_SURVEY = "getAnswerSurvey";
    private String URL_FEEDBACK = "";
    /**
     * These hold the earlier step's choices; they must be set by getInfoPositiveQuestion2 before
     * answerSurvey reads them.
     */
    private int idQuestionTypeSelect, idSpinnerSelect;
    private PositiveQuestion2 itemPositiveQuestion2;

    public Option2PositiveInteractorImpl() {
        URL_FEEDBACK = ClassApplication.getContext().getString(R.string.url_get_feedback);
    }

    @Override
    public void getInfoPositiveQuestion2(onFinishedListener listener, int idQuestionTypeSelect,
                                         int idSpinnerSelect, PositiveQuestion2 itemPositiveQuestion2) {
        this.idQuestionTypeSelect = idQuestionTypeSelect;
        this.idSpinnerSelect = idSpinnerSelect;
        this.itemPositiveQuestion2 = itemPositiveQuestion2;
        listener.onSuccessGetInfoPositiveQuestion2(itemPositiveQuestion2);
    }

    @Override
    public void answerSurvey(onFinishedListener listener, String txtBody) {
        try {
            // Stored so that the asynchronous callbacks can reach the caller after the request
            // completes.
            this.listener = listener;

            String URL = ClassApplication.getContext().getString(R.string.url_post_sent_experience_survey);

            //region Params body WS
            JSONObject params = new JSONObject();
            params.put("idExperienceChoice", idQuestionTypeSelect);
            params.put("negativeQuestion1", "");
            params.put("negativeQuestion2", "");
            // Both positive answers are sent: the spinner id for the first and the typed text for
            // the second. The negative fields are empty strings.
            params.put("positiveQuestion1", idSpinnerSelect);
            params.put("positiveQuestion2", txtBody);
            //endregion

            //region Params header WS
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", 0);
            String accessToken = prefsDataLogin.getString("accessToken", "");
            // Missing login values default to an empty token and centre 0 rather than stopping the
            // request.
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);
            //endregion

            WSRequest wsAnswerSurvey = new WSRequest(this);
            wsAnswerSurvey.RequestPOSTJsonObjectWithHeader(URL, params, TAG_WS_ANSWER_SURVEY, paramsHeader);

        }catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        }catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processAnswerSurvey(JSONObject response) {
        try{

            // getInt throws if "result" is absent, and the catch turns that into onError.
            int result = response.getInt("result");
            if (result == 0){
                // The cache is cleared and the flag set before success is reported, so the next
                // screen cannot read stale survey data.
                deleteCacheSurvey();
                updatePreferencesSurveyShow();
                listener.onSuccessAnswerSurvey();
            }else{
                listener.onError();
            }

        }catch (Exception e){
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void deleteCacheSurvey() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(URL_FEEDBACK); // borro la respuesta que la peticion WSGet que guarda en cache, despues de llamar a servicio y se haya respondido la encuesta para q la proxima consulta de feedback no exista datos
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePreferencesSurveyShow() {
        SharedPreferences prefsUserPermissionLoyalty = ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", 0);
        SharedPreferences.Editor editorUserPermissionLoyalty = prefsUserPermissionLoyalty.edit();
        editorUserPermissionLoyalty.putInt("experienceSurveyShow", 0); // false
        // commit returns only after the write, so the flag is saved before the listener is called.
        editorUserPermissionLoyalty.commit();
    }

    @Override
    public void cancelWSGetAnswerSurvey() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(TAG_WS_ANSWER_SURVEY);
        } catch (Exception e) {e.printStackTrace();}
    }


    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Responses whose tag differs from this request's tag are dropped.
        if(TAG.equals(TAG_WS_ANSWER_SURVEY))
            processAnswerSurvey(response);
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // The listener receives no detail about the failure.
        listener.onError();
    }

}
