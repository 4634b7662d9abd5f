/*
 * Loads a member's points and rewards history from a web service and hands it to the presenter
 * through onFinishedListener. getHistory stores the listener and, when the stored terms flag
 * allows, sends a request with the saved access token and centre id. Responses come back through
 * onResponseJSONObject, which routes them by request tag to a parser and then to a success
 * callback. The parsed lists, the next-page cursor and the page flag stay in fields, so
 * getPointsHistory, getRewardsHistory and moreItemsPointsHistory work from the last response.
 * getHistory has to run first, because every callback goes through the listener it sets.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Data.History;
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

public class HistoryInteractorImpl implements IHistoryInteractor, ListenerRequest {
    /**
     * Set only in getHistory; the other methods call it without a null check.
     */
    private onFinishedListener listener;
    private String urlGetHistory = "";
    private String tagGetHistory = "getHistory";
    private Type listType;
    private List<History> itemsPointsHistory = new ArrayList<>();
    /**
     * Holds only the most recent extra page, which is what the view appends, while
     * itemsPointsHistory accumulates every page.
     */
    private List<History> copyItemsPointHistory = new ArrayList<>();
    private List<History> itemsRewardsHistory = new ArrayList<>();
    private String nextItem = "";
    /**
     * A value of 1 means the server has another points page, named by nextItem; any other value
     * ends paging.
     */
    private int isNextPage = 0;
    private String urlGetMoreItemsPointsHistory = "";
    private String tagGetMoreItemsPointsHistory = "getMoreItemsPointsHistory";
    /**
     * Lets the process methods tell whether parsing finished; on failure onError has already been
     * sent, so the success callback is skipped.
     */
    private boolean lastResponseFailed = false;

    @Override
    public void getHistory(onFinishedListener listener, int recoveredItems) {
        try {
            this.listener = listener;
            // A missing key reads as 1, so the request goes out unless some other value was
            // stored.
            if (checkTermOfUseLoyaltyPermission() == 1) {
                urlGetHistory = ClassApplication.getContext().getString(R.string.url_get_history);
                SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
                // Missing login data falls back to an empty token and centre 0, and these are
                // still sent.
                String accessToken = prefsDataLogin.getString("accessToken", "");
                int idCentro = prefsDataLogin.getInt("idCentro", 0);
                JSONObject params = new JSONObject();
                params.put("accessToken", accessToken);
                params.put("idCentro", idCentro);
                WSRequest wsGetHistory = new WSRequest(this);
                // The tag both routes the response in onResponseJSONObject and lets
                // cancelWSGetHistory cancel the request.
                wsGetHistory.RequestGetJsonObject(urlGetHistory, params, tagGetHistory);
            } else {
                setMemberTabPoints();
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
    public void processResponse(JSONObject data) {
        try {
            // Raised first and cleared only after the last assignment, so an exception at any
            // step, such as a missing "rewardsHistory" key, leaves it true.
            this.lastResponseFailed = true;
            JSONArray jsArrayPointsHistory = data.getJSONArray("pointsHistory");
            JSONArray jsArrayRewardsHistory = data.getJSONArray("rewardsHistory");
            this.nextItem = data.getString("nextItem");
            this.isNextPage = data.getInt("isNextPage");
            Gson gson = new Gson();
            this.listType = new TypeToken<List<History>>() {
            }.getType();
            // Both lists are replaced outright, dropping any pages appended earlier by the paged
            // request.
            this.itemsPointsHistory = gson.fromJson(jsArrayPointsHistory.toString(), this.listType);
            this.itemsRewardsHistory = gson.fromJson(jsArrayRewardsHistory.toString(), this.listType);
            this.lastResponseFailed = false;
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processDataHistory(JSONObject data) {
        processResponse(data);
        if (!this.lastResponseFailed) {
            listener.onSuccessGetHistory(this.nextItem, this.isNextPage, this.itemsPointsHistory, this.itemsRewardsHistory);
        }
    }

    @Override
    public void getPointsHistory() {
        try {
            // Re-sends the data already held, without a network call.
            listener.onSuccessGetPointsHistory(this.nextItem, this.isNextPage, this.itemsPointsHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRewardsHistory() {
        try {
            listener.onSuccessGetRewardsHistory(this.itemsRewardsHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteCacheGetHistory() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(this.urlGetHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteCacheGetMoreItemPointsHistory() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(this.tagGetMoreItemsPointsHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void moreItemsPointsHistory() {
        try {
            // Another request goes out only when the last response set isNextPage to 1; otherwise
            // the listener is told to show what is already held.
            if (this.isNextPage == 1) {
                deleteCacheGetHistory();
                deleteCacheGetMoreItemPointsHistory();
                // The cursor is added as a path segment: with nextItem "abc", the URL is the
                // history URL plus "/abc".
                this.urlGetMoreItemsPointsHistory = ClassApplication.getContext().getString(R.string.url_get_history) + "/" + this.nextItem;
                SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
                String accessToken = prefsDataLogin.getString("accessToken", "");
                int idCentro = prefsDataLogin.getInt("idCentro", 0);
                JSONObject params = new JSONObject();
                params.put("accessToken", accessToken);
                params.put("idCentro", idCentro);
                WSRequest wsGetMoreItemsPointsHistory = new WSRequest(this);
                wsGetMoreItemsPointsHistory.RequestGetJsonObject(this.urlGetMoreItemsPointsHistory, params, this.tagGetMoreItemsPointsHistory);
            } else {
                listener.onSuccessCurrentItemsPointsHistory();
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
    public void processResponseMoreItemsPointsHistory(JSONObject data) {
        try {
            this.lastResponseFailed = true;
            JSONArray jsArrayPointsHistory = data.getJSONArray("pointsHistory");
            this.nextItem = data.getString("nextItem");
            this.isNextPage = data.getInt("isNextPage");
            this.copyItemsPointHistory.clear();
            Gson gson = new Gson();
            this.listType = new TypeToken<List<History>>() {
            }.getType();
            this.copyItemsPointHistory = gson.fromJson(jsArrayPointsHistory.toString(), this.listType);
            // Example: a first page of 10 items and a next page of 5 leave itemsPointsHistory at
            // 15 and copyItemsPointHistory at 5, and only those 5 go to the view.
            this.itemsPointsHistory.addAll(this.copyItemsPointHistory);
            this.lastResponseFailed = false;
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processMoreItemsPointsHistory(JSONObject response) {
        processResponseMoreItemsPointsHistory(response);
        if (!this.lastResponseFailed) {
            listener.onSuccessMoreItemsPointsHistory(this.copyItemsPointHistory);
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Responses with any other tag are ignored.
        if (TAG.equals(this.tagGetHistory)) {
            processDataHistory(response);
        } else if (TAG.equals(this.tagGetMoreItemsPointsHistory)) {
            processMoreItemsPointsHistory(response);
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // Every failed request reports the same error, whatever tag it had.
        listener.onError();
    }

    @Override
    public void cancelWSGetHistory() {
        try {
            // Cancels every request with this tag on the shared application queue.
            ClassApplication.getInstance().getRequestQueue().cancelAll(tagGetHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelWSGetMoreItemsPointsHistory() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(tagGetMoreItemsPointsHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int checkTermOfUseLoyaltyPermission() {
        SharedPreferences prefsPermissions = ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
        return prefsPermissions.getInt("agreedGamificationTerms", 1);
    }

    @Override
    public void setMemberTabPoints() {

    }
}
