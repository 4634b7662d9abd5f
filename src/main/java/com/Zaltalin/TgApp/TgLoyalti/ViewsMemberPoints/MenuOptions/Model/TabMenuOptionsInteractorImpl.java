/*
 * Fetches the loyalty menu options for the member tab. getMenuOptions keeps the listener and, if
 * the terms flag is 1, sends a request carrying the stored access token and centre id.
 * onResponseJSONObject passes the reply to processDataPointsRewards, which parses its menuList
 * array with Gson and hands the list to that listener. The listener field is the shared state
 * linking request and reply.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Data.MenuOptions;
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

public class TabMenuOptionsInteractorImpl implements ITabMenuOptionsInteractor, ListenerRequest {

    private onFinishedListener listener;
    /**
     * Tag string passed with the request and later to cancelAll; both uses must keep the same
     * value.
     */
    private String getPointsRewards = "getPointsRewards";
    private Gson gson;
    private Type listType;
    private List<MenuOptions> itemsMenuOptions = new ArrayList<>();


    @Override
    public void getMenuOptions(onFinishedListener listener) {
        try {
            this.listener = listener;
            // Any value other than 1 skips the request and calls setMemberTabPoints instead.
            if (checkTermOfUseLoyaltyPermission() == 1) {
                String url = ClassApplication.getContext().getString(R.string.url_get_points_rewards);
                SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
                String accessToken = prefsDataLogin.getString("accessToken", "");
                // Missing login values fall back to an empty token and centre id 0.
                int idCentro = prefsDataLogin.getInt("idCentro", 0);
                JSONObject params = new JSONObject();
                params.put("accessToken", accessToken);
                params.put("idCentro", idCentro);
                WSRequest wsGetPointsRewards = new WSRequest(this);
                wsGetPointsRewards.RequestGetJsonObject(url, params, getPointsRewards);
            } else {
                setMemberTabPoints();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // TAG is ignored, so every object reply is treated as a menu response.
        processDataPointsRewards(response);
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {

    }

    @Override
    public int checkTermOfUseLoyaltyPermission() {
        SharedPreferences prefsDataLoyalti = ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
        // An unset flag defaults to 1, so members with no stored choice are treated as having
        // agreed.
        return prefsDataLoyalti.getInt("agreedGamificationTerms", 1);
    }

    @Override
    public void processDataPointsRewards(JSONObject response) {
        try {
            // A reply without a menuList array throws here; the exception is printed and the
            // listener is not called.
            JSONArray jsArrayMenuOptions = response.getJSONArray("menuList");
            gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // MenuOptions objects rather than maps.
            listType = new TypeToken<List<MenuOptions>>() {
            }.getType();
            itemsMenuOptions = gson.fromJson(jsArrayMenuOptions.toString(), listType);
            listener.onSuccessGetMenuOptions(itemsMenuOptions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelGetPointsRewards() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(getPointsRewards);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Metodo se utiliza cuando el socio no firmo Términos de uso de loyalty.
    @Override
    public void setMemberTabPoints() {
    }
}
