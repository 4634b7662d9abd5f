/*
 * Fetches the member's level data from a web service through WSRequest, sending the access token
 * and center id saved at login, and parses the JSON reply into one Details and a list of Level.
 * The reply arrives in onResponseJSONObject, which calls processLevel; that method fills
 * itemDetails, which getDetailsLevel later returns, so the details carry server values only after
 * a successful reply. The listener stored by getLevel receives every later result or error, and
 * the "getLevel" tag ties the sent request to cancelGetLevel.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Model;

import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Level;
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

public class LevelUpInteractorImpl implements ILevelUpInteractor, ListenerRequest {
    /**
     * Set only by getLevel and used by processLevel and onError, so getLevel must run before any
     * reply is handled.
     */
    private onFinishedListener listener;
    private JSONObject jsonObjDetails;
    private String getLevel = "getLevel";
    /**
     * Static, so all instances share it; each constructor resets it to an empty list and each
     * successful reply replaces it.
     */
    public static List<Level> itemsLevel;
    private Gson gson;
    private Type listType;
    private Details itemDetails;
    private String details;

    public LevelUpInteractorImpl() {
        gson = new Gson();
        itemsLevel = new ArrayList<>();
        itemDetails = new Details();
    }

    @Override
    public void getLevel(onFinishedListener onFinishedListener) {
        try {
            this.listener = onFinishedListener;
            String url = ClassApplication.getContext().getString(R.string.url_get_level);
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", 0);
            // Missing values default to an empty token and center 0, and are still sent.
            String accessToken = prefsDataLogin.getString("accessToken", "");
            int idCentro = prefsDataLogin.getInt("idCentro", 0);
            JSONObject params = new JSONObject();
            params.put("accessToken", accessToken);
            params.put("idCentro", idCentro);
            WSRequest wsGetLevel = new WSRequest(this);
            wsGetLevel.RequestGetJsonObject(url, params, getLevel);
        } catch (JSONException e) {
            e.printStackTrace();
            onFinishedListener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            onFinishedListener.onError();
        }
    }

    @Override
    public void processLevel(JSONObject response) {
        try {
            details = response.getString("details");
            jsonObjDetails = new JSONObject(details);
            // Each getString throws on a missing key, which sends the reply to onError; setters
            // that already ran keep their new values.
            itemDetails.setIcon(jsonObjDetails.getString("icon"));
            itemDetails.setCurrentLevelName(jsonObjDetails.getString("currentLevelName"));
            itemDetails.setCurrentLevelColor(jsonObjDetails.getString("currentLevelColor"));
            itemDetails.setNextLevelName(jsonObjDetails.getString("nextLevelName"));
            itemDetails.setNextLevelColor(jsonObjDetails.getString("nextLevelColor"));
            itemDetails.setNextLevelDate(jsonObjDetails.getString("nextLevelDate"));
            JSONArray jsArrayLevel = response.getJSONArray("levelItems");
            // Clearing empties the list object handed to the listener on the previous success
            // before Gson assigns a fresh one.
            itemsLevel.clear();
            // The TypeToken keeps the generic element type, so Gson builds Level objects rather
            // than maps.
            listType = new TypeToken<List<Level>>() {
            }.getType();
            itemsLevel = gson.fromJson(jsArrayLevel.toString(), listType);
            listener.onSuccessGetLevel(itemsLevel);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void getDetailsLevel(onFinishedListener onFinishedListener) {
        onFinishedListener.onSuccessGetDetailsLevel(itemDetails);
    }

    @Override
    public void cancelGetLevel() {
        try {
            // Cancels every queued request tagged "getLevel"; any failure here is only printed.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag is not checked because this class sends one kind of request.
     */
    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        processLevel(response);
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    /**
     * The server text and code are not passed on; the listener only learns that loading failed.
     */
    @Override
    public void onError(String response, String code) {
        listener.onError();
    }
}
