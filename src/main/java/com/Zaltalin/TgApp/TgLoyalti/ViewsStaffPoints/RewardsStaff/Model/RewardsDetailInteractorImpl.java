/*
 * Backs the reward detail. getDataRewards stores the listener and the reward and answers at once
 * with the saved points. Exchange and cancel send a POST through WSRequest and route the reply
 * back by its request tag. getDataRewards must run first, because sendReward reads the stored
 * reward's id. Both requests share onResponseJSONObject, which picks the listener method from the
 * tag, and the same tags cancel each request in the Volley queue.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The staff member's points come from STAFF_POINTS (saved by the balance tab). Exchange and cancel
 * post the reward's id to the staff's loyalty services with the LOGIN_STAFF session in the headers.
 */
public class RewardsDetailInteractorImpl implements IRewardsDetailInteractor, ListenerRequest {

    /**
     * Replaced on each call, so replies go to the last listener given.
     */
    private onFinishedListener listener;
    private Rewards itemRewards;
    /* Tags */
    private String getRewardsExchange = "getRewardsExchangeStaff";
    private String getRewardsCancel = "getRewardsCancelStaff";

    @Override
    public void getDataRewards(onFinishedListener listener, Rewards itemRewards) {
        this.listener = listener;
        this.itemRewards = itemRewards;
        // A missing value reads as 0, so the detail shows 0 points until a balance is saved under
        // this key.
        int pointsUser = ClassApplication.getContext().getSharedPreferences("STAFF_POINTS", Context.MODE_PRIVATE).getInt("POINTS", 0);
        // Answers synchronously, inside the caller's own call.
        listener.onSuccessGetDataRewards(pointsUser, itemRewards);
    }

    @Override
    public void getExchange(onFinishedListener listener) {
        sendReward(listener, R.string.url_exchange_rewards_staff, getRewardsExchange);
    }

    @Override
    public void getCancelReward(onFinishedListener listener) {
        sendReward(listener, R.string.url_cancel_rewards_staff, getRewardsCancel);
    }

    private void sendReward(onFinishedListener listener, int idUrl, String tag) {
        try {
            this.listener = listener;
            // The full URL is the base URL plus the service path, both taken from string
            // resources.
            String url = ClassApplication.getContext().getString(R.string.url_base_loyalti) + ClassApplication.getContext().getString(idUrl);
            SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            JSONObject headers = new JSONObject();
            // Without a saved session the token is empty and the centre is 0; the request is still
            // sent with those values.
            headers.put("accessToken", prefsLoginStaff.getString("TOKEN", ""));
            headers.put("idCentro", prefsLoginStaff.getInt("ID_CENTRO", 0));
            JSONObject body = new JSONObject();
            // itemRewards is set only by getDataRewards. Before that call it is null, so this line
            // throws and the catch reports onError.
            body.put("idReward", itemRewards.getId());
            new WSRequest(this).RequestPOSTJsonObjectWithHeader(url, body, tag, headers);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void cancelWSGetRewardsCancel() {
        cancel(getRewardsCancel);
    }

    @Override
    public void cancelWSGetRewardsExchange() {
        cancel(getRewardsExchange);
    }

    private void cancel(String tag) {
        try {
            // Cancelling by tag stops Volley from delivering this request's reply, so
            // onResponseJSONObject is not called for it.
            ClassApplication.getInstance().getRequestQueue().cancelAll(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        try {
            // Both fields are required; a reply missing either one reaches the catch and gives
            // onError instead of a success callback.
            String message = response.getString("message");
            int errors = response.getInt("errors");
            // A reply with any other tag matches neither branch, and no callback is made.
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
        // Network and server failures of both requests end in the same onError.
        listener.onError();
    }
}
