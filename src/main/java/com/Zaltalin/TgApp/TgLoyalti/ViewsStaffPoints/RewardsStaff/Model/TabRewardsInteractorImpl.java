/*
 * Requests the staff rewards with a GET through WSRequest, passing the saved session token and
 * centre as parameters. Gson turns the reply's rewardsList array into Rewards objects. Success and
 * failure go to the listener stored by getRewards, and cancelWSGetPointsRewards drops the request
 * by its tag.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the staff's rewards (rewardsList of the staff points reply, url_base_loyalti +
 * url_get_points_rewards_staff) with the session in LOGIN_STAFF.
 */
public class TabRewardsInteractorImpl implements ITabRewardsInteractor, ListenerRequest {

    /**
     * Set by getRewards; every callback goes to the latest listener given.
     */
    private onFinishedListener listener;
    /**
     * Tag of the request, also used to cancel it; its own, so the balance tab's cancel leaves it.
     */
    private String getRewards = "getRewardsStaff";

    @Override
    public void getRewards(onFinishedListener listener) {
        try {
            this.listener = listener;
            String url = ClassApplication.getContext().getString(R.string.url_base_loyalti) + ClassApplication.getContext().getString(R.string.url_get_points_rewards_staff);
            SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            JSONObject params = new JSONObject();
            params.put("accessToken", prefsLoginStaff.getString("TOKEN", ""));
            // With no saved session these fall back to an empty token and centre 0.
            params.put("idCentro", prefsLoginStaff.getInt("ID_CENTRO", 0));
            // The request is asynchronous; its reply arrives later in onResponseJSONObject or
            // onError.
            new WSRequest(this).RequestGetJsonObject(url, params, getRewards);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onErrorGetRewards();
        }
    }

    @Override
    public void cancelWSGetPointsRewards() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(getRewards);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        try {
            // Gson fills fields by name, and a missing key leaves that field at its Java default
            // (0 or null). An empty array gives an empty list; a reply without rewardsList throws
            // JSONException and reports an error.
            List<Rewards> itemsRewards = new Gson().fromJson(response.getJSONArray("rewardsList").toString(),
                    new TypeToken<List<Rewards>>() {}.getType());
            listener.onSuccessGetRewards(itemsRewards);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onErrorGetRewards();
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // Any failure of the request ends here, and the listener is told through
        // onErrorGetRewards.
        listener.onErrorGetRewards();
    }
}
