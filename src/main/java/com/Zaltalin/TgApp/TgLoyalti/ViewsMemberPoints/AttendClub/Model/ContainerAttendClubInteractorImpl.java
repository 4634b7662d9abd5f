/*
 * Loads the club visit data from a web service and keeps the parsed result. getVisits builds a
 * request with the access token and centre id taken from the "PreferenciaLogin" preferences and
 * sends it through WSRequest with this object as the callback. onResponseJSONObject hands the
 * reply to processInfoVisits, which stores the goal, done count, points goal and visit history in
 * fields. It also stores the visit items in a static list that the tab interactors read by index,
 * then reports them to the listener. getInformationMonthlyAssistance later returns the stored
 * fields, so it only returns useful data after a successful parse.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.VisistItems;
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

public class ContainerAttendClubInteractorImpl implements IContainerAttendClubInteractor,ListenerRequest{
    /**
     * Used both as the request tag and in cancelAll, so the two must stay equal for cancellation
     * to work.
     */
    private String getVisits = "getVisits";

    /**
     * Static and shared: the tab interactors read items 0 and 1 from it directly, so what they
     * show depends on the latest successful parse.
     */
    public static List<VisistItems>itemsVisit;
    private onFinishedListener listener;
    private int visitGoal;
    private int visitDone;
    private List<HistoryVisits>itemsHistoryVisits;
    private Gson gson;
    private Type listType;
    private String pointsGoal;


    public ContainerAttendClubInteractorImpl() {

        // Each new instance replaces the shared list with an empty one, so tab interactors created
        // afterwards see no items until a reply is parsed.
        itemsVisit = new ArrayList<>();
        itemsHistoryVisits = new ArrayList<>();
        gson = new Gson();
    }

    @Override
    public void getVisits(final onFinishedListener listener) {
        JSONObject params;
        try {
            // Kept in a field because the reply comes back asynchronously through
            // onResponseJSONObject or onError.
            this.listener = listener;
            String url = ClassApplication
                    .getContext().getString(R.string.url_get_visits);
            SharedPreferences prefsDataLogin = ClassApplication
                    .getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            // Missing preferences fall back to an empty token and centre id 0, and the request is
            // still sent.
            String accessToken = prefsDataLogin.getString("accessToken", "");
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            params = new JSONObject();
            params.put("accessToken", accessToken);
            params.put("idCentro", idCentro);

            WSRequest wsGetVisits = new WSRequest(this);
            wsGetVisits.RequestGetJsonObject(url, params, getVisits);

        } catch (JSONException e) {
            e.printStackTrace();
            listener.onErrorGetVisits();
        }catch (Exception e){
            e.printStackTrace();
            listener.onErrorGetVisits();
        }
    }

    @Override
    public void processInfoVisits(JSONObject response) {
        try {
            JSONArray jsArrayVisitItems;
            JSONArray jsArrayHistoryVisits;

            // Any missing key or wrong type throws JSONException, so onErrorGetVisits is reported
            // and no success callback happens.
            visitGoal = response.getInt("visitsGoal");
            visitDone = response.getInt("visitDone");
            pointsGoal = response.getString("pointsGoal");

            jsArrayVisitItems = response.getJSONArray("visitItems");
            jsArrayHistoryVisits = response.getJSONArray("historyVisits");

            // Cleared only after every field has been read, so a malformed reply leaves the
            // history list as it was.
            itemsHistoryVisits.clear();
            itemsVisit.clear();

            listType = new TypeToken<List<VisistItems>>() {}.getType();
            // Gson builds a new list here and replaces the cleared one; an empty array gives an
            // empty list.
            itemsVisit = gson.fromJson(jsArrayVisitItems.toString(), listType);

            for (int i = 0; i < jsArrayHistoryVisits.length(); i++) {
                // Each history entry must be a JSON string; any other type throws
                // ClassCastException, which the general catch reports as an error.
                String date = (String) jsArrayHistoryVisits.get(i);
                itemsHistoryVisits.add(new HistoryVisits(date));
            }
            // Only the visit items are passed on; the other parsed values wait in fields for
            // getInformationMonthlyAssistance.
            listener.onSuccessGetVisits(itemsVisit);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onErrorGetVisits();
        } catch (Exception e){
            e.printStackTrace();
            listener.onErrorGetVisits();
        }
    }

    @Override
    public void getInformationMonthlyAssistance(onFinishedListener listener) {
        // Before any successful parse this sends 0, 0, an empty list and a null points goal.
        listener.onSuccessInformationMonthlyAssistance(visitGoal,visitDone,itemsHistoryVisits,pointsGoal);
    }

    @Override
    public void cancelWSGetVisits() {
        try{
                // Cancels every queued request with the getVisits tag on the application's shared
                // Volley queue, whichever instance sent it.
                ClassApplication.getInstance().getRequestQueue().cancelAll(getVisits);
           }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // The tag is not checked, so any JSON object reply is parsed as visit data.
        processInfoVisits(response);
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        // The response body and code are dropped; the listener only learns that the request
        // failed.
        listener.onErrorGetVisits();
    }

}
