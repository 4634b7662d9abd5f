/*
 * Keeps the result of the last referrals load and serves it to later calls without going back to
 * the network. getUpdateDateReferrals and getInvitations both go through request, which builds the
 * session parameters and sends a GET tagged with getReferrals or getExtraInvitations.
 * onResponseJSONObject routes each reply by that tag. A referrals reply stores the link, its text
 * and the raw history JSON before reporting the details, so getUrlInvitation and
 * getInvitationsHistory give their initial values until the first load succeeds. A successful
 * exchange starts a new referrals load with the same listener.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;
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
 * Loads the staff member's invitations (url_get_referrals_staff) and keeps the invitation link,
 * text and sent invitations of the last reply; extra invitations are bought with points
 * (url_get_extra_invitations_staff), after which the invitations are loaded again. Both services
 * hang from url_base_loyalti and take the session in LOGIN_STAFF.
 */
public class SponsoredInteractorImpl implements ISponsoredInteractor, ListenerRequest {

    /**
     * Replaced by each network call and used by every reply, so the listener of the latest call
     * receives both load and exchange results.
     */
    private onFinishedListener listener;
    /**
     * Tags of the two requests; the cancel methods use the same strings.
     */
    private String getReferrals = "getSponsoredReferralsStaff";
    private String getExtraInvitations = "getExtraInvitationsExchangeStaff";
    private String urlInvitation = "";
    private String urlInvitationText = "";
    /**
     * Raw JSON array text from the last reply, parsed anew on every getInvitationsHistory call;
     * the initial [] yields two empty lists.
     */
    private String invitationsHistory = "[]";

    @Override
    public void getUpdateDateReferrals(onFinishedListener listener) {
        this.listener = listener;
        request(R.string.url_get_referrals_staff, getReferrals);
    }

    @Override
    public void getUrlInvitation(onFinishedListener listener) {
        listener.onSuccessGetUrlInvitation(urlInvitation, urlInvitationText);
    }

    @Override
    public void getInvitationsHistory(onFinishedListener listener) {
        List<InvitationsHistory> itemsValidated = new ArrayList<>();
        List<InvitationsHistory> itemsNotValidated = new ArrayList<>();
        // Gson maps email, date and validated by field name into InvitationsHistory objects.
        List<InvitationsHistory> itemsInvitations = new Gson().fromJson(invitationsHistory,
                new TypeToken<List<InvitationsHistory>>() {}.getType());
        // Example: entries with validated 1, 0 and 2 give one accepted and two pending
        // invitations, each list keeping the original order.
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
        request(R.string.url_get_extra_invitations_staff, getExtraInvitations);
    }

    /**
     * idUrl is a string resource appended to url_base_loyalti; tag is both the request tag and the
     * key onResponseJSONObject dispatches on.
     */
    private void request(int idUrl, String tag) {
        try {
            SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            JSONObject params = new JSONObject();
            params.put("accessToken", prefsLoginStaff.getString("TOKEN", ""));
            params.put("idCentro", prefsLoginStaff.getInt("ID_CENTRO", 0));
            String url = ClassApplication.getContext().getString(R.string.url_base_loyalti) + ClassApplication.getContext().getString(idUrl);
            new WSRequest(this).RequestGetJsonObject(url, params, tag);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    private void processReferrals(JSONObject response) throws JSONException {
        // The three fields are assigned in turn before the callback; a missing key stops the
        // method at that point, so earlier fields already hold the new values while the listener
        // gets onError.
        urlInvitation = response.getString("urlInvitation");
        urlInvitationText = response.getString("urlInvitationText");
        invitationsHistory = response.getString("invitationsHistory");
        // details llega como objeto o como texto JSON
        listener.onSuccessGetDataInvitations(new JSONObject(response.getString("details")), response.getInt("userPoints"));
    }

    private void processExtraInvitations(JSONObject response) throws JSONException {
        // errors 0 means the exchange went through; any other value comes with a message that is
        // shown to the user.
        if (response.getInt("errors") == 0) {
            // The new invitations show once the data is loaded again
            getUpdateDateReferrals(listener);
        } else {
            listener.onErrorExtraInvitationsExchange(response.getString("message"));
        }
    }

    @Override
    public void cancelWSGetReferrals() {
        cancel(getReferrals);
    }

    @Override
    public void cancelWSGetExtraInvitationsExchange() {
        cancel(getExtraInvitations);
    }

    private void cancel(String tag) {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        try {
            // Replies with any other tag are ignored.
            if (TAG.equals(getReferrals)) {
                processReferrals(response);
            } else if (TAG.equals(getExtraInvitations)) {
                processExtraInvitations(response);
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
        // A failure of either request produces the same generic error, with nothing to tell which
        // request failed.
        listener.onError();
    }
}
