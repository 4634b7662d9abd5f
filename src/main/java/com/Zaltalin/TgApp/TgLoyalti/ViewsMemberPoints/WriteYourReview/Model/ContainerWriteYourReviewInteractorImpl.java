/*
 * Loads the member's feedback data from a web service and keeps it for the other write-your-review
 * interactors. getFeedback reads the access token and centre id from login preferences and sends a
 * request tagged getFeedback. The reply arrives through onResponseJSONObject, which calls
 * processDataFeedback to parse the count and both arrays with Gson and then report to the stored
 * listener. itemsFeedback is static, so the tab interactors read its first entry.
 * getPendingFeedback only returns the cached pending list, so it gives useful data only after a
 * successful getFeedback.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model;

import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.Feedback;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;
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

public class ContainerWriteYourReviewInteractorImpl implements IContainerWriteYourReviewInteractor, ListenerRequest {

    /**
     * Serves as both the request tag and the key for cancelWSGetFeedback's cancelAll.
     */
    private String getFeedback = "getFeedback";
    private Type listType,listTypePendingFeedback;
    private Gson gson = new Gson();
    /**
     * Static and shared with the tab interactors. Every new instance replaces it with an empty
     * list, and each successful parse replaces it again.
     */
    public static List<Feedback> itemsFeedback;
    private List<PendingFeedback> itemsPendingFeedback;
    /**
     * Taken from the response and 0 until the first successful parse.
     */
    private int pendingQuantity;
    private int visitGoal;
    private int visitDone;
    /**
     * Saved by getFeedback so the asynchronous callbacks can report back. It must be set before
     * any response or error arrives.
     */
    private onFinishedListener listener;

    public ContainerWriteYourReviewInteractorImpl() {
        itemsFeedback = new ArrayList<>();
        itemsPendingFeedback = new ArrayList<>();
    }

    @Override
    public void getFeedback(onFinishedListener listener) {
        try
        {
            this.listener = listener;
            String url = ClassApplication.getContext().getString(R.string.url_get_feedback);
            //DATOS DE LOGIN
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", 0);
            //NUMERO ACCESS TOOKEN
            String accessToken = prefsDataLogin.getString("accessToken", "");
            //ID CENTRO
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            // For a stored centre 12 the parameters are {"accessToken": <token>, "idCentro": 12}.
            JSONObject params = new JSONObject();
            params.put("accessToken", accessToken);
            params.put("idCentro", idCentro);

            WSRequest wsGetFeedback = new WSRequest(this);
            wsGetFeedback.RequestGetJsonObject(url, params, getFeedback);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // Errors raised while building the request reach the listener synchronously, before
            // getFeedback returns.
            listener.onErrorGetFeedback();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            listener.onErrorGetFeedback();
        }
    }

    @Override
    public void processDataFeedback(JSONObject response) {
        try
        {
            // getInt and getJSONArray throw if a key is missing, which leads to
            // onErrorGetFeedback. Because all three keys are read before anything is cleared, a
            // missing key keeps the earlier data.
            pendingQuantity = response.getInt("pendingQuantity");
            JSONArray jsArrayPendingFeedback = response.getJSONArray("pendingFeedback");
            JSONArray jsArrayFeedback = response.getJSONArray("feedbackItems");

            // Lists handed out earlier are the ones cleared here, since the fields are then
            // pointed at the new lists Gson builds.
            itemsPendingFeedback.clear();
            itemsFeedback.clear();
            listType = new TypeToken<List<Feedback>>() {}.getType();
            // Gson maps each element of feedbackItems onto a Feedback through the reflected list
            // type.
            itemsFeedback = gson.fromJson(jsArrayFeedback.toString(), listType);
            listTypePendingFeedback = new TypeToken<List<PendingFeedback>>() {}.getType();
            itemsPendingFeedback = gson.fromJson(jsArrayPendingFeedback.toString(), listTypePendingFeedback);

            // Only the feedback list is reported. Pending data is fetched on request through
            // getPendingFeedback.
            listener.onSuccessGetFeedback(itemsFeedback);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            listener.onErrorGetFeedback();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            listener.onErrorGetFeedback();
        }
    }

    @Override
    public void getPendingFeedback(onFinishedListener listener) {
        // Answers synchronously from cached fields. Before any parse this gives an empty list and
        // 0.
        listener.onSuccessGetPendingFeedback(itemsPendingFeedback,pendingQuantity);

    }

    @Override
    public void cancelWSGetFeedback() {
        try
        {
            // Volley's cancelAll by tag drops queued or running requests with this tag, and their
            // responses are not delivered.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getFeedback);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // The tag is ignored, so every JSON object reply is treated as feedback data.
        processDataFeedback(response);
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        // Every error, whatever its text or code, is reported the same way.
        listener.onErrorGetFeedback();
    }
}
