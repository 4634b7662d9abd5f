/*
 * Loads the sponsored screen's data and buys extra invitations with points. Both requests go
 * through request(), which sends the stored token and centre id as a tagged GET.
 * onResponseJSONObject routes each reply by its tag to processReferrals or
 * processExtraInvitations. processReferrals reports the friends, details and points, and it stores
 * the link, text and raw invitation list. getUrlInvitation and getInvitationsHistory later read
 * these stored values without a new request, so they return empty values until a load has
 * succeeded.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the referrals (url_get_referrals) for the sponsored screen and keeps the invitation link,
 * text and sent invitations of the last reply; the extra invitations are bought with points
 * (url_get_extra_invitations), after which the referrals are loaded again.
 */
public class SponsoredInteractorImpl implements ISponsoredInteractor, ListenerRequest {

    /**
     * One listener serves both requests; each get call replaces it, so replies and errors go to
     * the latest caller.
     */
    private onFinishedListener listener;
    /**
     * Tags of the two requests; the cancel methods use the same strings.
     */
    private String getReferrals = "getSponsoredReferrals";
    private String getExtraInvitations = "getExtraInvitationsExchange";
    private String urlInvitation = "";
    private String urlInvitationText = "";
    /**
     * Raw JSON text of the last invitation list; it starts as an empty array, so calling
     * getInvitationsHistory before a load gives two empty lists.
     */
    private String invitationsHistory = "[]";

    @Override
    public void getUpdateDateReferrals(onFinishedListener listener) {
        this.listener = listener;
        request(R.string.url_get_referrals, getReferrals);
    }

    @Override
    public void getUrlInvitation(onFinishedListener listener) {
        listener.onSuccessGetUrlInvitation(urlInvitation, urlInvitationText);
    }

    @Override
    public void getInvitationsHistory(onFinishedListener listener) {
        List<InvitationsHistory> itemsValidated = new ArrayList<>();
        List<InvitationsHistory> itemsNotValidated = new ArrayList<>();
        // Gson fills each InvitationsHistory from the matching JSON names. For example, validated
        // values 1, 0 and 2 give one accepted invitation and two pending.
        List<InvitationsHistory> itemsInvitations = new Gson().fromJson(invitationsHistory,
                new TypeToken<List<InvitationsHistory>>() {}.getType());
        for (InvitationsHistory itemInvitation : itemsInvitations) {
            // validated 1 => aceptada, otro valor => pendiente
            if (itemInvitation.getValidated() == 1) {
                itemsValidated.add(itemInvitation);
            } else {
                itemsNotValidated.add(itemInvitation);
            }
        }
        listener.onSuccessGetInvitationsHistory(itemsValidated, itemsNotValidated);
    }

    @Override
    public void getInvitations(onFinishedListener listener) {
        this.listener = listener;
        request(R.string.url_get_extra_invitations, getExtraInvitations);
    }

    /**
     * Any failure while building the parameters or starting the request reports onError; the
     * caller has already set the listener.
     */
    private void request(int idUrl, String tag) {
        try {
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            JSONObject params = new JSONObject();
            params.put("accessToken", prefsDataLogin.getString("accessToken", ""));
            params.put("idCentro", prefsDataLogin.getInt("idCentro", 0));
            new WSRequest(this).RequestGetJsonObject(ClassApplication.getContext().getString(idUrl), params, tag);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    private void processReferrals(JSONObject response) {
        try {
            List<ReferredData> itemsReferredData = new ArrayList<>();
            JSONArray jsArrayReferredData = response.getJSONArray("referredData");
            for (int i = 0; i < jsArrayReferredData.length(); i++) {
                JSONObject jsonObject = jsArrayReferredData.getJSONObject(i);
                // Each friend needs all five keys; one missing key ends the whole load with
                // onError.
                itemsReferredData.add(new ReferredData(
                        jsonObject.getString("icon"),
                        jsonObject.getString("name"),
                        jsonObject.getString("text"),
                        jsonObject.getString("points"),
                        jsonObject.getString("historyVisits")));
            }
            // These three fields are set only after every friend has been parsed, but before
            // details and userPoints are read, so a failure there still leaves them updated.
            urlInvitation = response.getString("urlInvitation");
            urlInvitationText = response.getString("urlInvitationText");
            // getString keeps the array as its JSON text, which getInvitationsHistory parses
            // later.
            invitationsHistory = response.getString("invitationsHistory");
            // details llega como objeto o como texto JSON
            JSONObject jsonObjectDetails = new JSONObject(response.getString("details"));
            // A JSONException thrown by the listener itself also lands in the catch below and is
            // reported as onError.
            listener.onSuccessGetDataInvitations(itemsReferredData, jsonObjectDetails, response.getInt("userPoints"));
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    private void processExtraInvitations(JSONObject response) {
        try {
            // A successful exchange sends no callback of its own: it reloads the referrals with
            // the same listener, so the caller sees onSuccessGetDataInvitations with the new data.
            // A failed exchange passes the server message to onErrorExtraInvitationsExchange.
            if (response.getInt("errors") == 0) {
                // The new invitations show once the referrals are loaded again
                ClassApplication.getInstance().getRequestQueue().getCache().remove(ClassApplication.getContext().getString(R.string.url_get_referrals));
                getUpdateDateReferrals(listener);
            } else {
                listener.onErrorExtraInvitationsExchange(response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        }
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
    public void cancelWSGetExtraInvitationsExchange() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(getExtraInvitations);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        if (TAG.equals(getReferrals)) {
            processReferrals(response);
        } else if (TAG.equals(getExtraInvitations)) {
            processExtraInvitations(response);
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // Failures of both requests arrive here and end in the same onError, with nothing to tell
        // which request failed.
        listener.onError();
    }
}
