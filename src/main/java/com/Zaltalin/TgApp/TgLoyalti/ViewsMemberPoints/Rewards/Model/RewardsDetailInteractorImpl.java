/*
 * Backs the reward detail screen: getDataRewards stores the listener and the reward, reads the
 * saved points and parses the level JSON, then answers at once. Exchange and cancel share
 * sendReward, which posts a Volley request tagged by its kind. onResponseJSONObject uses that tag
 * to route the reply's message and errors to the matching listener callback. getDataRewards must
 * run first, since sendReward reads the reward it stored.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.RewardsLevel;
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
 * The member's points come from MEMBER_POINTS (saved by the summary tab) and the levels from the
 * JSON text the list passed. Exchange and cancel post the reward's id with the login's token in
 * the headers.
 */
public class RewardsDetailInteractorImpl implements IRewardsDetailInteractor, ListenerRequest {

    /**
     * Overwritten by each public call; replies go to whichever listener made the latest call.
     */
    private onFinishedListener listener;
    /**
     * Set only by getDataRewards; if it is still null, sendReward fails at getId and reports
     * onError.
     */
    private Rewards itemRewards;
    /* Tags */
    private String getRewardsExchange = "getRewardsExchange";
    /**
     * The tags both route replies and cancel requests, so the two values must stay distinct.
     */
    private String getRewardsCancel = "getRewardsCancel";

    @Override
    public void getDataRewards(onFinishedListener listener, Rewards itemRewards, String rewardsLevel) {
        this.listener = listener;
        this.itemRewards = itemRewards;
        SharedPreferences prefsMemberPoints = ClassApplication.getContext().getSharedPreferences("MEMBER_POINTS", Context.MODE_PRIVATE);
        // Defaults to 0 when the summary tab has not saved any points yet.
        int userPoints = prefsMemberPoints.getInt("POINTS", 0);
        List<RewardsLevel> itemsRewardsLevel = new ArrayList<>();
        // A missing extra leaves the level list empty instead of null.
        if (rewardsLevel != null) {
            Type listType = new TypeToken<List<RewardsLevel>>() {
            }.getType();
            List<RewardsLevel> parsed = new Gson().fromJson(rewardsLevel, listType);
            // Gson returns null for the JSON text null, so that case also yields an empty list.
            if (parsed != null) {
                itemsRewardsLevel.addAll(parsed);
            }
        }
        // Answered synchronously, with no network call.
        listener.onSuccessGetDataRewards(userPoints, itemsRewardsLevel, itemRewards);
    }

    @Override
    public void getExchange(onFinishedListener listener) {
        sendReward(listener, R.string.url_exchange_rewards, getRewardsExchange);
    }

    @Override
    public void getCancelReward(onFinishedListener listener) {
        sendReward(listener, R.string.url_cancel_rewards, getRewardsCancel);
    }

    /**
     * Shared by exchange and cancel; only the URL resource and the tag differ.
     */
    private void sendReward(onFinishedListener listener, int idUrl, String tag) {
        try {
            this.listener = listener;
            String url = ClassApplication.getContext().getString(idUrl);
            // Get SharedPreferences data saved at login
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            JSONObject headers = new JSONObject();
            headers.put("accessToken", prefsDataLogin.getString("accessToken", ""));
            // Falls back to 0 when login data is missing; the request is still sent.
            headers.put("idCentro", prefsDataLogin.getInt("idCentro", 0));
            JSONObject body = new JSONObject();
            // For a reward with id 7 the body is {"idReward":7}.
            body.put("idReward", itemRewards.getId());
            WSRequest wsReward = new WSRequest(this);
            // The reply comes back later through onResponseJSONObject or onError with this same
            // tag.
            wsReward.RequestPOSTJsonObjectWithHeader(url, body, tag, headers);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void cancelWSGetRewardsCancel() {
        try {
            // Cancels only requests tagged as cancel; an exchange in flight goes on.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getRewardsCancel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelWSGetRewardsExchange() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(getRewardsExchange);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        try {
            String message = response.getString("message");
            // Both keys are required; if either is missing, a JSONException leads to onError.
            int errors = response.getInt("errors");
            // A tag matching neither kind produces no callback.
            if (TAG.equals(getRewardsExchange)) {
                listener.onSuccessExchange(message, errors);
            } else if (TAG.equals(getRewardsCancel)) {
                listener.onSuccessCancelRewards(message, errors);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // Any transport failure reports onError whatever the tag, ignoring the response text and
        // code.
        listener.onError();
    }
}
