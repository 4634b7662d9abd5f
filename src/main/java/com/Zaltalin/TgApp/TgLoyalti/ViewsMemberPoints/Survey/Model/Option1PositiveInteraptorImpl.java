/*
 * Handles the first positive survey step. getInfoPositiveQuestion1 keeps the question data it is
 * given. The button then either posts the answer at once or hands off to the second positive
 * question. WSRequest reports back to this object, so the reply reaches processAnswerSurvey
 * through onResponseJSONObject. A result of 0 clears the cached feedback response, turns the
 * survey flag off and reports success. The class also turns the question's staff list into spinner
 * entries.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import android.content.SharedPreferences;

import com.Zaltalin.TgApp.Model.ObjetoSpinner;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.StaffList;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Option1PositiveInteraptorImpl implements IOption1PositiveInteractor, ListenerRequest {

    private onFinishedListener listener;
    /**
     * This tag marks the POST, routes its response in onResponseJSONObject and cancels it in
     * cancelWSGetAnswerSurvey, so all three uses depend on the same string.
     */
    private String TAG_WS_ANSWER_SURVEY = "getAnswerSurvey";
    private String URL_FEEDBACK = "";
    /**
     * These are set only by getInfoPositiveQuestion1 and read by actionButtonPositiveQuestion1 and
     * answerSurvey, so that call has to come first.
     */
    private int showNumberViews, isActive, idQuestionTypeSelect;
    private PositiveQuestion1 itemPositiveQuestion1;
    private PositiveQuestion2 itemPositiveQuestion2;

    public Option1PositiveInteraptorImpl() {
        // The URL is resolved once here so that deleteCacheSurvey can remove the cache entry keyed
        // by it. Construction needs the application context to be ready.
        URL_FEEDBACK = ClassApplication.getContext().getString(R.string.url_get_feedback);
    }

    @Override
    public void getInfoPositiveQuestion1(onFinishedListener listener, int showNumberViews, int isActive, PositiveQuestion1 itemPositiveQuestion1,
                                         PositiveQuestion2 itemPositiveQuestion2, int idQuestionTypeSelect) {
        this.showNumberViews = showNumberViews;
        this.isActive = isActive;
        this.itemPositiveQuestion1 = itemPositiveQuestion1;
        this.itemPositiveQuestion2 = itemPositiveQuestion2;
        this.idQuestionTypeSelect = idQuestionTypeSelect;
        // The listener passed here is not stored; only answerSurvey keeps one for the asynchronous
        // callbacks.
        listener.onSuccessGetInfoPositiveQuestion1(itemPositiveQuestion1);


    }

    @Override
    public void actionButtonPositiveQuestion1(onFinishedListener listener, int idSpinnerSelect) {
        // A value of 1 means only one question is shown, so the spinner choice is submitted now.
        // Any other value, including the default 0, forwards the second question, the type and the
        // spinner id so they can be sent later.
        if(showNumberViews == 1){
            // view only question 1 positive
            answerSurvey(listener, idSpinnerSelect); // pass only params of question 1 positive
        }else{
            // view question 1 and 2 positive
            listener.onNavigateToPositiveQuestion2(itemPositiveQuestion2, idQuestionTypeSelect, idSpinnerSelect);
        }
    }

    @Override
    public void answerSurvey(onFinishedListener listener, int idSpinnerSelect) {
        try {
            // The listener is saved because the reply arrives later through onResponseJSONObject
            // or onError, which reach it only through this field.
            this.listener = listener;

            String URL = ClassApplication.getContext().getString(R.string.url_post_sent_experience_survey);

            //region Params body WS
            JSONObject params = new JSONObject();
            // Only the first positive answer exists at this point, so positiveQuestion1 carries
            // the spinner id and the other three answers go as empty strings.
            params.put("idExperienceChoice", idQuestionTypeSelect);
            params.put("negativeQuestion1", "");
            params.put("negativeQuestion2", "");
            params.put("positiveQuestion1", idSpinnerSelect);
            params.put("positiveQuestion2", "");
            //endregion

            //region Params header WS
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", 0);
            // Missing login values fall back to an empty token and centre 0, and the request is
            // still sent.
            String accessToken = prefsDataLogin.getString("accessToken", "");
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
            // getInt throws when "result" is missing or not numeric; that lands in the catch below
            // and reports an error.
            int result = response.getInt("result");

            if (result == 0){
                // The cache entry is removed and the flag written before onSuccessAnswerSurvey, so
                // the listener's next action already sees both changes.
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
        // commit writes synchronously, so the flag is stored before the success callback runs.
        editorUserPermissionLoyalty.commit();
    }

    @Override
    public void getDataSpinnerStaff(onFinishedListener listener, PositiveQuestion1 itemPositiveQuestion1) {
        try {
            // The TypeToken subclass keeps the generic List<StaffList> type, which Gson needs at
            // runtime to build the objects.
            JSONArray jsArrayStaff = new JSONArray(itemPositiveQuestion1.getStaffList());
            Gson gson = new Gson();
            Type listType = new TypeToken<List<StaffList>>(){}.getType();
            List<StaffList> itemsStaff = gson.fromJson(jsArrayStaff.toString(), listType);

            ArrayList<ObjetoSpinner> spinnerStaff = new ArrayList<>();
            // Entry 0 is a placeholder with id 0, and staff follow in list order with upper-cased
            // names. For example, one staff item {id 5, name "front desk"} yields (0, unselected
            // text) and then (5, "FRONT DESK").
            spinnerStaff.add(new ObjetoSpinner(0, ClassApplication.getContext().getResources().getString(R.string.txt_spinner_unselected)));
            for (int i = 0; i < itemsStaff.size(); i++){
                StaffList itemStaffList = itemsStaff.get(i);
                spinnerStaff.add(new ObjetoSpinner(itemStaffList.getId(), itemStaffList.getName().toUpperCase()));
            }

            listener.onSuccessDataSpinnerStaff(spinnerStaff);

        } catch (Exception e) {
            // If parsing fails, the trace is printed and the listener gets no callback.
            e.printStackTrace();
        }
    }

    @Override
    public void cancelWSGetAnswerSurvey() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(TAG_WS_ANSWER_SURVEY);
        } catch (Exception e) {e.printStackTrace();}
    }


    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        if(TAG.equals(TAG_WS_ANSWER_SURVEY))
            processAnswerSurvey(response);
    }

    /**
     * Only a JSON-object request is sent, so array responses are ignored.
     */
    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    /**
     * The response text and code are dropped; the listener only learns that the request failed.
     */
    @Override
    public void onError(String response, String code) {
        listener.onError();
    }

}
