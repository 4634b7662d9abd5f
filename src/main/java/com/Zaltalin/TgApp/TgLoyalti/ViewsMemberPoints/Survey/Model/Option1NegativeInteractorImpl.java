/*
 * Implements the first negative survey screen's logic. getInfoNegativeQuestion1 stores the screen
 * settings and echoes the question back. actionButtonNegativeQuestion1 then either posts the
 * answer or forwards to the second question. The post goes through WSRequest, which reports back
 * to this object's ListenerRequest callbacks. getInfoNegativeQuestion1 must run before
 * actionButtonNegativeQuestion1, because the branch choice and the navigation data come from
 * fields it sets. After a successful post, processAnswerSurvey evicts the cached feedback response
 * and sets experienceSurveyShow to 0 before notifying the listener.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Option1NegativeInteractorImpl implements IOption1NegativeInteractor, ListenerRequest {

    private NegativeQuestion1 itemNegativeQuestion1;
    private NegativeQuestion2 itemNegativeQuestion2;

    /**
     * Set by answerSurvey so that the later response and error callbacks know whom to notify; it
     * stays null until answerSurvey runs.
     */
    private onFinishedListener listener;

    private int showNumberViews, isActive, idQuestionTypeSelect;
    /**
     * getAnswerSurvey is the request tag: onResponseJSONObject uses it to route the response, and
     * cancelWSGetAnswerSurvey uses it to cancel. urlFeedback is the cache key cleared after a
     * successful answer.
     */
    private String getAnswerSurvey = "getAnswerSurvey", urlFeedback = "";//Tag Voley

    public Option1NegativeInteractorImpl() {
        // Reads the feedback URL from resources once, so deleteCacheSurvey can remove exactly that
        // cache entry.
        this.urlFeedback = ClassApplication.getContext().getString(R.string.url_get_feedback);
    }

    @Override
    public void getInfoNegativeQuestion1(onFinishedListener listener, int showNumberViews, int isActive,
                                         NegativeQuestion1 itemNegativeQuestion1,
                                         NegativeQuestion2 itemNegativeQuestion2, int idQuestionTypeSelect) {
        this.showNumberViews = showNumberViews;
        this.isActive = isActive;
        this.itemNegativeQuestion1 = itemNegativeQuestion1;
        this.itemNegativeQuestion2 = itemNegativeQuestion2;
        this.idQuestionTypeSelect = idQuestionTypeSelect;
        listener.onSuccessGetInfoNegativeQuestion1(itemNegativeQuestion1);
    }

    @Override
    public void actionButtonNegativeQuestion1(onFinishedListener listener, String txtBody) {
        // With showNumberViews equal to 1 the text is posted at once. Any other value, for example
        // 2 or 0, passes the stored itemNegativeQuestion2, the text and idQuestionTypeSelect to
        // the listener instead.
        if (showNumberViews == 1) {
            this.answerSurvey(listener, txtBody);
        } else {
            listener.onNavigateToNegativeQuestion2(itemNegativeQuestion2, txtBody, idQuestionTypeSelect);
        }
    }

    @Override
    public void answerSurvey(onFinishedListener listener, String txtBody) {
        try {
            this.listener = listener;
            String url = ClassApplication.getContext().getString(R.string.url_post_sent_experience_survey);

            JSONObject params = new JSONObject();
            // Only negativeQuestion1 carries text; the other three answer keys are sent as empty
            // strings. idExperienceChoice is the value stored by getInfoNegativeQuestion1.
            params.put("idExperienceChoice", idQuestionTypeSelect);
            params.put("negativeQuestion1", txtBody);
            params.put("negativeQuestion2", "");
            params.put("positiveQuestion1", "");
            params.put("positiveQuestion2", "");

            SharedPreferences prefsDataLogin = ClassApplication.getContext().
                    getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            // If no login values are stored, these default to an empty token and center 0, and
            // they are still sent in the header object.
            String accessToken = prefsDataLogin.getString("accessToken", "");
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);

            WSRequest wsAnswerSurvey = new WSRequest(this);
            // The outcome arrives in this object's onResponseJSONObject or onError(String,
            // String), because this object was given to WSRequest as its callback.
            wsAnswerSurvey.RequestPOSTJsonObjectWithHeader(url, params, getAnswerSurvey, paramsHeader);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processAnswerSurvey(JSONObject response) {
        try {
            int result = response.getInt("result");
            // A result of 0 counts as success. Any other value, or a missing or non-integer result
            // that makes getInt throw, ends in listener.onError().
            if (result == 0) {
                // Removing the cached feedback entry first means a later feedback request cannot
                // be answered from the copy cached before this answer was sent.
                this.deleteCacheSurvey();
                this.updatePreferencesSurveyShow();
                listener.onSuccessAnswerSurvey();
            } else {
                listener.onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void deleteCacheSurvey() {
        try {
            //Borramos cache
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlFeedback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePreferencesSurveyShow() {
        SharedPreferences prefsUserPermissionLoyalty = ClassApplication.getContext().
                getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorUserPermissionLoyalty = prefsUserPermissionLoyalty.edit();
        // commit() writes synchronously, so experienceSurveyShow is already stored as 0 when
        // onSuccessAnswerSurvey fires.
        editorUserPermissionLoyalty.putInt("experienceSurveyShow", 0);
        editorUserPermissionLoyalty.commit();
    }

    @Override
    public void cancelWSGetAnswerSurvey() {
        try {
            // Cancels every queued request carrying the getAnswerSurvey tag; any exception is only
            // logged.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getAnswerSurvey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Only responses tagged getAnswerSurvey are handled; responses with any other tag are
        // ignored.
        if (TAG.equals(getAnswerSurvey))
            this.processAnswerSurvey(response);
    }

    /**
     * No request from this class expects an array response, so nothing is done here.
     */
    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        // Discards the response text and code and just notifies the listener saved by
        // answerSurvey.
        listener.onError();
    }
}
