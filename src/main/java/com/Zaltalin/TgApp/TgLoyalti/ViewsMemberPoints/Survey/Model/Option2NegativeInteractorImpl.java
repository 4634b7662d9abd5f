/*
 * Handles the last step of the negative survey path. getInfoNegativeQuestion2 stores the first
 * negative answer text, the question type and the second question. answerSurvey then posts them
 * with the toggle value as the second answer. The reply returns through the ListenerRequest
 * callbacks and is matched by tag. A result of 0 clears the cached feedback response, turns the
 * survey flag off and reports success; any other outcome reports an error.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Option2NegativeInteractorImpl implements IOption2NegativeInteractor, ListenerRequest {

    private onFinishedListener listener;
    /**
     * The tag string is the same one the positive interactors use. It marks the POST, filters the
     * response and drives cancellation.
     */
    private String TAG_WS_ANSWER_SURVEY = "getAnswerSurvey";
    private String URL_FEEDBACK = "";
    /**
     * Filled by getInfoNegativeQuestion2 and read by answerSurvey, so the info call must come
     * before submitting.
     */
    private String txtBodyNegativeQuestion1;
    private int idQuestionTypeSelect;

    public Option2NegativeInteractorImpl() {
        URL_FEEDBACK = ClassApplication.getContext().getString(R.string.url_get_feedback);
    }

    @Override
    public void getInfoNegativeQuestion2(onFinishedListener listener, NegativeQuestion2 itemNegativeQuestion2,
                                         String txtBodyNegativeQuestion1, int idQuestionTypeSelect) {
        this.itemNegativeQuestion2 = itemNegativeQuestion2;
        this.txtBodyNegativeQuestion1 = txtBodyNegativeQuestion1;
        this.idQuestionTypeSelect = idQuestionTypeSelect;
        listener.onSuccessGetInfoNegativeQuestion2(itemNegativeQuestion2);
    }

    private NegativeQuestion2 itemNegativeQuestion2;
    @Override
    public void answerSurvey(onFinishedListener listener, int checkToggleButtonAction) {
        try {
            // The listener is kept for onResponseJSONObject and onError, which fire after this
            // method has returned.
            this.listener = listener;

            String URL = ClassApplication.getContext().getString(R.string.url_post_sent_experience_survey);

            //region Params body WS
            JSONObject params = new JSONObject();
            params.put("idExperienceChoice", idQuestionTypeSelect);
            // Both negative answers are sent: the text as received and the toggle value as a
            // number. The positive fields go as empty strings.
            params.put("negativeQuestion1", txtBodyNegativeQuestion1);
            params.put("negativeQuestion2", checkToggleButtonAction);
            params.put("positiveQuestion1", "");
            params.put("positiveQuestion2", "");
            //endregion

            //region Params header WS
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", 0);
            String accessToken = prefsDataLogin.getString("accessToken", "");
            // Without stored login data, the header carries an empty token and centre 0, and the
            // request is still made.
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

            // A missing or non-numeric "result" throws here and is reported through the catch as
            // an error.
            int result = response.getInt("result");
            if (result == 0){
                // Clearing the cache and the flag before notifying means the listener already sees
                // the survey as answered.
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
        // commit blocks until the value is written, unlike apply.
        editorUserPermissionLoyalty.commit();
    }

    @Override
    public void cancelWSGetAnswerSurvey() {
        try {
            // Cancels every request on this queue tagged with the shared string, whichever
            // interactor queued it.
            ClassApplication.getInstance().getRequestQueue().cancelAll(TAG_WS_ANSWER_SURVEY);
        } catch (Exception e) {e.printStackTrace();}
    }


    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Responses carrying any other tag are ignored.
        if(TAG.equals(TAG_WS_ANSWER_SURVEY))
            processAnswerSurvey(response);
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // Only the fact of failure is passed on; the response body and code are not.
        listener.onError();
    }

}
