/*
 * Fetches the invite-friends data from a web service and keeps it for the screens that show it.
 * getInfoInviteFriends sends the request with the stored login token and centre id. The reply
 * comes back through onResponseJSONObject or onError, since this class is the request's
 * ListenerRequest. processReferrals parses it, publishes the referral items in a static list that
 * the tab interactors read by index, keeps the invitation link, text, history, details and
 * referred entries in fields, and reports to the listener. getIntentData returns those kept
 * fields, so it gives parsed values only after a successful response on the same instance.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferralItems;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;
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

public class ContainerInviteFriendsInteractorImpl implements IContainerInviteFriendsInteractor, ListenerRequest {

    /**
     * Set by getInfoInviteFriends; onError and processReferrals report to it, so they rely on a
     * request having been started first.
     */
    private onFinishedListener listener;
    private Type listType;
    /**
     * Tag passed with the request; cancelWSGetReferrals cancels queued requests by this same
     * string.
     */
    private String getReferrals = "getReferrals";
    /**
     * Shared by every instance and read at indexes 0 to 2 by the tab interactors; each constructor
     * call resets it to an empty list.
     */
    public static List<ReferralItems> itemsReferralsItems;
    private String urlInvitation ="";
    private String urlInvitationText ="";
    private String invitationsHistory ="";
    private String details ="";
    private Gson gson;
    private List<ReferredData> itemsReferredData;

    public ContainerInviteFriendsInteractorImpl() {
        itemsReferralsItems = new ArrayList<>();
        itemsReferredData = new ArrayList<>();
        gson = new Gson();
    }


    @Override
    public void getInfoInviteFriends(onFinishedListener listener) {
        try {
            this.listener = listener;
            String url = ClassApplication.getContext().getString(R.string.url_get_referrals);
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            // Missing preferences fall back to an empty token and centre 0, and the request is
            // still sent with those values.
            String accessToken = prefsDataLogin.getString("accessToken", "");
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            JSONObject params = new JSONObject();
            params.put("accessToken", accessToken);
            params.put("idCentro", idCentro);
            WSRequest wsGetReferrals = new WSRequest(this);
            wsGetReferrals.RequestGetJsonObject(url, params, getReferrals);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any failure while building or sending the request is reported to the listener as an
            // error instead of being thrown.
            listener.onErrorGetInfoInviteFriends();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onErrorGetInfoInviteFriends();
        }
    }

    @Override
    public void processReferrals(JSONObject response) {
        try {
            // Every key read here must be present, or the getter throws and the listener gets an
            // error; string fields assigned before the failing key keep their new values.
            JSONArray jsArrayReferrals = response.getJSONArray("referralItems");
            JSONArray jsArrayReferredData = response.getJSONArray("referredData");
            urlInvitation = response.getString("urlInvitation");
            urlInvitationText = response.getString("urlInvitationText");
            invitationsHistory = response.getString("invitationsHistory");
            details = response.getString("details");
            listType = new TypeToken<List<ReferralItems>>(){}.getType();
            // Gson maps the array text to a List<ReferralItems>, which replaces the shared list
            // rather than adding to it.
            itemsReferralsItems = gson.fromJson(jsArrayReferrals.toString(), listType);

            // Referred entries are replaced, so a second response on the same instance does not
            // repeat the earlier ones.
            itemsReferredData.clear();
            for (int i=0; i < jsArrayReferredData.length(); i++ ){
                JSONObject jsonObject = (JSONObject) jsArrayReferredData.get(i);
                itemsReferredData.add(new ReferredData(
                        jsonObject.getString("icon"),
                        jsonObject.getString("name"),
                        jsonObject.getString("text"),
                        jsonObject.getString("points"),
                        jsonObject.getString("historyVisits").toString()
                ));
            }
            // Only the referral items go to the listener; the other values wait in fields for
            // getIntentData.
            listener.onSuccessGetInfoInviteFriends(itemsReferralsItems);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onErrorGetInfoInviteFriends();
        }
    }

    @Override
    public void getIntentData(onFinishedListener listener) {
        // Before any response has been parsed, this hands over empty strings and an empty list.
        listener.onSuccessGetIntentData(urlInvitation, urlInvitationText, invitationsHistory, itemsReferredData, details);
    }

    @Override
    public void cancelWSGetReferrals() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(getReferrals);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Only object responses are processed. Request errors reach onError, which reports them to
        // the listener.
        processReferrals(response);
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        listener.onErrorGetInfoInviteFriends();
    }

}
