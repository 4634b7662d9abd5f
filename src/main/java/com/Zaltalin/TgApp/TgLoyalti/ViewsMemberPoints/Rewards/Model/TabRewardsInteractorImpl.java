/*
 * Requests the member's points reply with a GET that carries the login's accessToken and idCentro
 * under a tag of its own. When WSRequest answers through onResponseJSONObject, processDataRewards
 * pulls rewardsList out of the reply and has Gson map it to Rewards objects for the listener. A
 * failure before sending, a network error or a reply without rewardsList each end in
 * onErrorGetRewards.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the rewards list (rewardsList of the points reply) and hands the parsed list to the
 * listener.
 */
public class TabRewardsInteractorImpl implements ITabRewardsInteractor, ListenerRequest {

    /**
     * Stored by getRewards and used later by the asynchronous callbacks.
     */
    private onFinishedListener listener;
    /**
     * Tag of the request, also used to cancel it; its own, so the other tabs' cancels leave it.
     */
    private String getRewards = "getRewards";

    @Override
    public void getRewards(onFinishedListener listener) {
        try {
            this.listener = listener;
            String url = ClassApplication.getContext().getString(R.string.url_get_points_rewards);
            // Get SharedPreferences data saved at login
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            String accessToken = prefsDataLogin.getString("accessToken", "");
            // Falls back to 0 when login data is missing.
            int idCentro = prefsDataLogin.getInt("idCentro", 0);
            JSONObject params = new JSONObject();
            params.put("accessToken", accessToken);
            params.put("idCentro", idCentro);
            WSRequest wsGetRewards = new WSRequest(this);
            wsGetRewards.RequestGetJsonObject(url, params, getRewards);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached if anything fails before the request is queued, so the view still gets an
            // answer.
            listener.onErrorGetRewards();
        }
    }

    public void processDataRewards(JSONObject response) {
        try {
            // A reply without rewardsList throws here and ends in onErrorGetRewards.
            JSONArray jsArrayRewards = response.getJSONArray("rewardsList");
            Type listType = new TypeToken<List<Rewards>>() {
            }.getType();
            // The org.json array goes through its text form because Gson cannot read org.json
            // objects directly.
            List<Rewards> itemsRewards = new Gson().fromJson(jsArrayRewards.toString(), listType);
            listener.onSuccessGetRewards(itemsRewards);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onErrorGetRewards();
        }
    }

    @Override
    public void cancelWSGetPointsRewards() {
        try {
            // Only requests tagged getRewards are dropped from the shared queue.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getRewards);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // TAG is ignored, since this class sends only one kind of request.
        processDataRewards(response);
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // Network failures give the same callback as a malformed reply.
        listener.onErrorGetRewards();
    }
}
