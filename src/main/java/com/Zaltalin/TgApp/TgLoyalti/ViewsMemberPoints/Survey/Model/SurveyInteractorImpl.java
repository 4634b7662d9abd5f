/*
 * Loads a survey from a web service, parses it into a main survey plus four question objects and a
 * list of negative choices, then routes the user's pick either to an immediate answer post or to
 * follow-up question views; it also subscribes or unsubscribes the user. Each request goes through
 * WSRequest with this object as its callback and a string tag, and onResponseJSONObject uses that
 * tag to pick the matching process method. Credentials come from the "PreferenciaLogin"
 * preferences each time a request is built. The parsed survey is kept in fields, so getSurvey must
 * succeed before configurationButtonMultiOption or chooseSurveyType can act on it.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.MainSurvey;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeChoices;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;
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

/**
 * Implements ListenerRequest so that WSRequest can hand every response and failure back here, and
 * the process methods then report to the current listener.
 */
public class SurveyInteractorImpl implements ISurveyInteractor, ListenerRequest {


    /**
     * Replaced by getSurvey, subscribe, unsubscribe and sendSurvey, so each response, and each
     * failure reported through onError, goes to whichever listener started the most recent of
     * these requests.
     */
    private onFinishedListener listener;

    private MainSurvey mainSurvey;
    private Gson gson;

    /**
     * Read from resources in the constructor; deleteCacheSurvey also uses it as the key of the
     * cached survey response.
     */
    private String urlSurvey = "";
    /**
     * Each tag string is used three ways: it labels a request sent through WSRequest,
     * onResponseJSONObject dispatches on it, and a cancel method passes it to cancelAll.
     */
    private String getSurvey = "getSurvey";

    /**
     * Only used as the key of the cache entry that deleteCacheFeedback removes after an answer is
     * accepted.
     */
    private String urlFeedback = "";
    private String getAnswerSurvey = "getAnswerSurvey";

    private String getUnsubcribe = "getUnsubcribe";
    private String getSuscribe = "getSuscribe";

    private NegativeQuestion1 negativeQuestion1;
    private NegativeQuestion2 negativeQuestion2;
    private PositiveQuestion1 positiveQuestion1;
    private PositiveQuestion2 positiveQuestion2;
    /**
     * Filled by processSurvey; chooseSurveyType treats any id found here as a negative pick and
     * any other id as positive.
     */
    private List<NegativeChoices> itemsNegativeChoices;
    private Type listTypeNegativeChoices;
    private boolean surveyParseFailed;

    /**
     * Needs ClassApplication's context to be available already, because both URLs are read from
     * resources here.
     */
    public SurveyInteractorImpl() {
        itemsNegativeChoices = new ArrayList<>();
        this.gson = new Gson();
        urlSurvey = ClassApplication.getContext().getString(R.string.url_get_survey);
        urlFeedback = ClassApplication.getContext().getString(R.string.url_get_feedback);
    }

    @Override
    public void getSurvey(onFinishedListener listener) {
        // Sends a GET with the token and centre id, which default to "" and 0 if nothing is saved.
        // The result arrives later in onResponseJSONObject under the getSurvey tag.
        try {
            this.listener = listener;

            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences(
                    "PreferenciaLogin", Context.MODE_PRIVATE);

            String accessToken = prefsDataLogin.getString("accessToken", "");
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            JSONObject params = new JSONObject();
            params.put("accessToken", accessToken);
            params.put("idCentro", idCentro);

            WSRequest wsGetSurvey = new WSRequest(this);
            wsGetSurvey.RequestGetJsonObject(urlSurvey, params, getSurvey);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processSurvey(JSONObject response) {
        try {
            // If the getJSONArray call below throws, the list is left empty, so chooseSurveyType
            // would then treat every id as a positive pick.
            itemsNegativeChoices.clear();

            JSONArray jsArrayNegativeChoices = response.getJSONArray("negativeChoices");
            listTypeNegativeChoices = new TypeToken<List<NegativeChoices>>() {
            }.getType();
            // The TypeToken keeps the generic List<NegativeChoices> type at runtime, so Gson
            // builds NegativeChoices objects instead of untyped maps.
            itemsNegativeChoices = gson.fromJson(jsArrayNegativeChoices.toString(), listTypeNegativeChoices);

            // The question helpers catch their own JSONException and call onError themselves. A
            // bad sub-object sets surveyParseFailed, and onSuccessGetSurvey is then not called.
            surveyParseFailed = false;
            // Every helper runs even after an earlier one fails, so a response with several bad
            // parts calls listener.onError once for each failing part.
            processDataMainSurvey(response);
            processDataNegativeQuestion1(response);
            processDataNegativeQuestion2(response);
            processDataPositiveQuestion1(response);
            processDataPositiveQuestion2(response);
            if (!surveyParseFailed) {
                listener.onSuccessGetSurvey(mainSurvey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processDataMainSurvey(JSONObject response) {
        try {
            mainSurvey = new MainSurvey();
            mainSurvey.setTitle(response.getString("title"));
            mainSurvey.setDate(response.getString("date"));
            mainSurvey.setHour(response.getString("hour"));
            mainSurvey.setPointsFeedbackText(response.getString("pointsFeedbackText"));
            mainSurvey.setPointsFeedback(response.getString("pointsFeedback"));

            mainSurvey.setUnsuscribeButtonAction(response.getInt("unsuscribeButtonAction"));
            mainSurvey.setUnsuscribeButtonText(response.getString("unsuscribeButtonText"));

            mainSurvey.setSkipButtonText(response.getString("skipButtonText"));
            mainSurvey.setNextButtonText(response.getString("nextButtonText"));
            mainSurvey.setSendButtonText(response.getString("sendButtonText"));

            mainSurvey.setCenter(getNameCenter());

        } catch (JSONException e) {
            surveyParseFailed = true;
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processDataNegativeQuestion1(JSONObject response) {
        try {
            // Reading the value as text and parsing it again accepts the question either as a
            // nested object or as a string holding JSON text.
            String txtNegativeQuestion1 = response.getString("negativeQuestion1");
            JSONObject jsonObjNegativeQuestion1 = new JSONObject(txtNegativeQuestion1);
            negativeQuestion1 = new NegativeQuestion1();
            negativeQuestion1.setIsActive(jsonObjNegativeQuestion1.getInt("isActive"));
            negativeQuestion1.setIcon(jsonObjNegativeQuestion1.getString("icon"));
            negativeQuestion1.setTitle(jsonObjNegativeQuestion1.getString("title"));
            negativeQuestion1.setPlaceholder(jsonObjNegativeQuestion1.getString("placeholder"));
            negativeQuestion1.setIsSend(jsonObjNegativeQuestion1.getInt("isSend"));
            negativeQuestion1.setButtonText(jsonObjNegativeQuestion1.getString("buttonText"));

        } catch (JSONException e) {
            surveyParseFailed = true;
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processDataNegativeQuestion2(JSONObject response) {
        try {
            String txtNegativeQuestion2 = response.getString("negativeQuestion2");
            JSONObject jsonObjNegativeQuestion2 = new JSONObject(txtNegativeQuestion2);
            negativeQuestion2 = new NegativeQuestion2();
            negativeQuestion2.setIsActive(jsonObjNegativeQuestion2.getInt("isActive"));
            negativeQuestion2.setTitle(jsonObjNegativeQuestion2.getString("title"));
            negativeQuestion2.setIcon(jsonObjNegativeQuestion2.getString("icon"));
            negativeQuestion2.setButtonText(jsonObjNegativeQuestion2.getString("buttonText"));

        } catch (JSONException e) {
            surveyParseFailed = true;
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processDataPositiveQuestion1(JSONObject response) {
        try {
            String txtPositiveQuestion1 = response.getString("positiveQuestion1");
            JSONObject jsonObjPositiveQuestion1 = new JSONObject(txtPositiveQuestion1);
            positiveQuestion1 = new PositiveQuestion1();
            positiveQuestion1.setIsActive(jsonObjPositiveQuestion1.getInt("isActive"));
            positiveQuestion1.setTitle(jsonObjPositiveQuestion1.getString("title"));
            positiveQuestion1.setIcon(jsonObjPositiveQuestion1.getString("icon"));
            // The staff array is kept as its JSON text rather than as parsed objects.
            positiveQuestion1.setStaffList(jsonObjPositiveQuestion1.getJSONArray("staffList").toString());
            positiveQuestion1.setIsSend(jsonObjPositiveQuestion1.getInt("isSend"));
            positiveQuestion1.setButtonText(jsonObjPositiveQuestion1.getString("buttonText"));

        } catch (JSONException e) {
            surveyParseFailed = true;
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processDataPositiveQuestion2(JSONObject response) {
        try {
            String txtPositiveQuestion2 = response.getString("positiveQuestion2");
            JSONObject jsonObjPositiveQuestion2 = new JSONObject(txtPositiveQuestion2);
            positiveQuestion2 = new PositiveQuestion2();
            positiveQuestion2.setIsActive(jsonObjPositiveQuestion2.getInt("isActive"));
            positiveQuestion2.setTitle(jsonObjPositiveQuestion2.getString("title"));
            positiveQuestion2.setIcon(jsonObjPositiveQuestion2.getString("icon"));
            positiveQuestion2.setPlaceholder(jsonObjPositiveQuestion2.getString("placeholder"));
            positiveQuestion2.setButtonText(jsonObjPositiveQuestion2.getString("buttonText"));

        } catch (JSONException e) {
            surveyParseFailed = true;
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public String getNameCenter() {
        SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences(
                "PreferenciaLogin", Context.MODE_PRIVATE);

        return prefsDataLogin.getString("nombreWEB", "");
    }

    @Override
    public void configurationButtonMultiOption(ISurveyInteractor.onFinishedListener listener, int id) {
        if (mainSurvey != null) {

            // Action unsubcribe
            if (mainSurvey.getUnsuscribeButtonAction() != 0) {
                subscribe(listener);
            } else {
                unsubscribe(listener);
            }
        }
    }

    @Override
    public void unsubscribe(ISurveyInteractor.onFinishedListener listener) {
        try {
            this.listener = listener;
            String url = ClassApplication.getContext().getString(R.string.url_unsubcribe);
            SharedPreferences prefsDataLogin =
                    ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);

            String accessToken = prefsDataLogin.getString("accessToken", "");
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            JSONObject params = new JSONObject();
            params.put("accessToken", accessToken);
            params.put("idCentro", idCentro);

            WSRequest wsGetSurvey = new WSRequest(this);
            wsGetSurvey.RequestGetJsonObject(url, params, getUnsubcribe);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processUnsubcribe(JSONObject response) {
        try {
            // An "errors" value of 0 means success; any other value, such as 2, or a missing key
            // ends in listener.onError.
            int result = response.getInt("errors");

            if (result == 0) {
                // Dropping the cached survey makes the next getSurvey go to the server instead of
                // reusing the stored response.
                deleteCacheSurvey();
                updatePreferencesSurveyShow();
                listener.onSuccessUnsubcribe();
            } else {
                listener.onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void subscribe(ISurveyInteractor.onFinishedListener listener) {
        try {
            this.listener = listener;
            String url = ClassApplication.getContext().getString(R.string.url_subcribe);
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences(
                    "PreferenciaLogin", Context.MODE_PRIVATE);

            String accessToken = prefsDataLogin.getString("accessToken", "");
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            JSONObject params = new JSONObject();
            params.put("accessToken", accessToken);
            params.put("idCentro", idCentro);

            WSRequest wsGetSurvey = new WSRequest(this);
            wsGetSurvey.RequestGetJsonObject(url, params, getSuscribe);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processSuscribe(JSONObject response) {
        try {
            // Unlike processUnsubcribe, success here clears the cached survey but leaves the
            // survey-show flag as it is.
            int result = response.getInt("errors");

            if (result == 0) {
                deleteCacheSurvey();
                listener.onSuccessSuscribe();
            } else {
                listener.onError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void updatePreferencesSurveyShow() {
        SharedPreferences prefsUserPermissionLoyalty = ClassApplication.getContext()
                .getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE);

        SharedPreferences.Editor editorUserPermissionLoyalty = prefsUserPermissionLoyalty.edit();
        editorUserPermissionLoyalty.putInt("experienceSurveyShow", 0);  // 0 => false
        editorUserPermissionLoyalty.commit();
    }

    @Override
    public void cancelWSGetSurvey() {
        try {
            // Cancels the queued requests labelled with the same tag that getSurvey gave
            // WSRequest; any exception is only printed.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getSurvey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelWSGetAnswerSurvey() {
        try {
            // Matches the tag that sendSurvey gives its POST.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getAnswerSurvey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelWSGetUnsubcribe() {
        try {
            // Matches the tag that unsubscribe gives its request.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getUnsubcribe);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelWSgetSuscribe() {
        try {
            // Matches the tag that subscribe gives its request.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getSuscribe);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void chooseSurveyType(ISurveyInteractor.onFinishedListener listener, int id) {
        boolean typeSurveyNegative = false;

        try {
            // Check if they have selected a negative survey type
            for (int i = 0; i < itemsNegativeChoices.size(); i++) {
                NegativeChoices itemNegativeChoice = itemsNegativeChoices.get(i);

                if (itemNegativeChoice.getChoice() == id) {
                    typeSurveyNegative = true;
                    break;
                }
            }

            if (typeSurveyNegative) {

                // Both question objects are passed to the listener in every case, whichever view
                // number it is told to show.
                if (negativeQuestion1.getIsSend() == 0) {
                    sendSurvey(listener, id);

                } else if (negativeQuestion1.getIsSend() == 1) {
                    int showNumberViews = 1; // 1 => for show first view(negativeQuestion1)

                    listener.onChooseSurveyNegativeType(id, showNumberViews, negativeQuestion1.getIsActive(),
                            negativeQuestion1, negativeQuestion2);

                } else if (negativeQuestion1.getIsSend() == 2) {
                    int showNumberViews = 2; // 2 => for show second view(negativeQuestion2)

                    // We send first view, but with second view
                    listener.onChooseSurveyNegativeType(id, showNumberViews, negativeQuestion1.getIsActive(),
                            negativeQuestion1, negativeQuestion2);
                }

            } else {
                if (positiveQuestion1.getIsSend() == 0) {
                    sendSurvey(listener, id);

                } else if (positiveQuestion1.getIsSend() == 1) {
                    int showNumberViews = 1; // 1 => for show first view(positiveQuestion1)

                    listener.onChooseSurveyPositiveType(id, showNumberViews, positiveQuestion1.getIsActive(),
                            positiveQuestion1, positiveQuestion2);

                } else if (positiveQuestion1.getIsSend() == 2) {
                    int showNumberViews = 2; // 2 => for show second view(positiveQuestion2)

                    // We send first view, but with second view
                    listener.onChooseSurveyPositiveType(id, showNumberViews, positiveQuestion1.getIsActive(),
                            positiveQuestion1, positiveQuestion2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendSurvey(ISurveyInteractor.onFinishedListener listener, int idGeneralCheckSelect) {
        try {
            this.listener = listener;
            this.listener.onRequestProgressDialog();

            String url = ClassApplication.getContext().getString(R.string.url_post_sent_experience_survey);

            JSONObject params = new JSONObject();

            params.put("idExperienceChoice", idGeneralCheckSelect);
            params.put("negativeQuestion1", "");
            params.put("negativeQuestion2", "");
            params.put("positiveQuestion1", "");
            params.put("positiveQuestion2", "");


            // HEADERS
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences(
                    "PreferenciaLogin", Context.MODE_PRIVATE);

            String accessToken = prefsDataLogin.getString("accessToken", "");
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);

            WSRequest wsAnswerSurvey = new WSRequest(this);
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
            // This response reports success under "result" rather than "errors"; 0 means the
            // answer was accepted.
            int result = response.getInt("result");

            if (result == 0) {
                // Clears the cache entry stored under the feedback URL, not the survey URL, then
                // sets the survey-show flag to 0 so the survey is not offered again.
                deleteCacheFeedback();
                updatePreferencesSurveyShow();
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
    public void deleteCacheFeedback() {
        try {
            // Removes the request queue's cache entry stored under this URL; failures are only
            // printed.
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlFeedback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteCacheSurvey() {
        try {
            // Same as deleteCacheFeedback, but for the entry stored under the survey URL.
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlSurvey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        if (TAG.equals(getSurvey)) {
            processSurvey(response);
        } else if (TAG.equals(getAnswerSurvey)) {
            processAnswerSurvey(response);
        } else if (TAG.equals(getUnsubcribe)) {
            processUnsubcribe(response);
        } else if (TAG.equals(getSuscribe)) {
            processSuscribe(response);
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        listener.onError();
    }
}
