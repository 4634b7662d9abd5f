package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The staff twin of the members' summary interactor: the same three requests on the staff's
 * loyalty services (url_base_loyalti + *_staff), with the staff session the login keeps in
 * LOGIN_STAFF (TOKEN, ID_CENTRO). The tags route the replies and cancel the requests.
 */
public class TabSummaryPointsInteractorImpl implements ITabSummaryPointsInteractor, ListenerRequest {
    /*Global TAGS*/
    private String getPointsRewards = "getPointsRewardsStaff";
    private String getTermOfUserLoyaltyStaff = "getTermOfUserLoyaltyStaff";
    private String acceptTermOfUseLoyalty = "acceptTermOfUseLoyaltyStaff";
    /* Listener */
    private onFinishedListener listener;

    @Override
    public void getWSPointsRewards(onFinishedListener listener) {
        this.listener = listener;
        // Any value other than 1 fetches the terms instead of the points, so they are accepted first
        if (checkTermOfUseLoyaltyPermission() == 1) {
            request(R.string.url_get_points_rewards_staff, getPointsRewards);
        } else {
            request(R.string.url_term_of_use_loyalty_staff, getTermOfUserLoyaltyStaff);
        }
    }

    @Override
    public void acceptTermOfUseLoyalty(onFinishedListener listener) {
        this.listener = listener;
        request(R.string.url_accept_term_of_use_loyalty_staff, acceptTermOfUseLoyalty);
    }

    /**
     * GET url_base_loyalti + the service's path, with the staff session written at login.
     */
    private void request(int idUrl, String tag) {
        try {
            String url = ClassApplication.getContext().getString(R.string.url_base_loyalti) + ClassApplication.getContext().getString(idUrl);
            SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            JSONObject params = new JSONObject();
            params.put("accessToken", prefsLoginStaff.getString("TOKEN", ""));
            params.put("idCentro", prefsLoginStaff.getInt("ID_CENTRO", 0));
            new WSRequest(this).RequestGetJsonObject(url, params, tag);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    private int checkTermOfUseLoyaltyPermission() {
        // As for members, no stored value counts as accepted
        return ClassApplication.getContext().getSharedPreferences("PREFS_STAFF_PERMISSION_LOYALTY", Context.MODE_PRIVATE)
                .getInt("agreedGamificationTerms", 1);
    }

    private void processDataPointsRewards(JSONObject response) throws JSONException {
        int userPoints = response.getInt("userPoints");
        String pointsName = response.getString("pointsName");
        // Kept for the reward detail, which shows the balance beside the reward
        ClassApplication.getContext().getSharedPreferences("STAFF_POINTS", Context.MODE_PRIVATE).edit()
                .putInt("POINTS", userPoints).commit();
        listener.onSuccessGetPointsReward(userPoints, pointsName);
    }

    private void proccessAcceptTermOfUseLoyalty() {
        ClassApplication.getContext().getSharedPreferences("PREFS_STAFF_PERMISSION_LOYALTY", Context.MODE_PRIVATE).edit()
                .putInt("agreedGamificationTerms", 1).commit();
        listener.onSuccessAcceptTermOfUseLoyalty();
    }

    /*Cancel Request Volley*/

    @Override
    public void cancelWSGetPointsRewards() {
        cancel(getPointsRewards);
    }

    @Override
    public void cancelWSGetTermOfUserLoyaltyStaff() {
        cancel(getTermOfUserLoyaltyStaff);
    }

    @Override
    public void cancelAcceptTermOfUserLoyalty() {
        cancel(acceptTermOfUseLoyalty);
    }

    private void cancel(String tag) {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Listener Request Volley*/

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        try {
            if (TAG.equals(getPointsRewards)) {
                processDataPointsRewards(response);
            } else if (TAG.equals(getTermOfUserLoyaltyStaff)) {
                listener.onSuccessGetTermOfUseLoyalty(response.getString("gamificationTerms"));
            } else if (TAG.equals(acceptTermOfUseLoyalty)) {
                // The reply's body is not read: any successful reply counts as acceptance
                proccessAcceptTermOfUseLoyalty();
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
        listener.onError();
    }
}
