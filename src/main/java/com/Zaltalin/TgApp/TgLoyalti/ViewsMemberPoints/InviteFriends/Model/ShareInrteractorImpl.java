/*
 * Holds the invitation link and text, passes them to the WhatsApp share, and posts the e-mail
 * invitation. getInformationShippingAddresses must run first, or the share and the e-mail carry
 * empty strings. sendEmail stores the listener and starts a tagged POST, whose reply comes through
 * onResponseJSONObject to processResponseEmail. On success that method drops the cached entries
 * under the referrals and e-mail URLs before reporting. cancelWSSendEmail cancels the request by
 * the same tag.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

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
 * Keeps the invitation link and text the screen got, hands them to WhatsApp, and sends the
 * invitation by e-mail through the web service (url_send_invitation_email).
 */
public class ShareInrteractorImpl implements IShareInteractor, ListenerRequest {

    private onFinishedListener listener;
    /**
     * Request tag, shared by sendEmail and cancelWSSendEmail.
     */
    private String sendEmail = "sendEmail";
    private String urlInvitation = "";
    private String urlInvitationText = "";

    @Override
    public void getInformationShippingAddresses(String urlInvitation, String urlInvitationText) {
        // SharePresenterImpl passes the invitation link and its text here
        this.urlInvitation = urlInvitation;
        this.urlInvitationText = urlInvitationText;
    }

    @Override
    public void shareWhatsapp(onFinishedListener listener) {
        listener.onSuccessShareWhatsapp(urlInvitation, urlInvitationText);
    }

    @Override
    public void sendEmail(onFinishedListener listener, String eMail, String textInvitation) {
        try {
            // Stored first, so the asynchronous reply and onError reach the listener of the latest
            // send.
            this.listener = listener;
            JSONObject params = new JSONObject();
            params.put("email", eMail);
            params.put("text", textInvitation);
            params.put("urlInvitation", urlInvitation);

            // The token and centre id go in the headers; a missing preference sends an empty token
            // and centre 0.
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", prefsDataLogin.getString("accessToken", ""));
            paramsHeader.put("idCentro", prefsDataLogin.getInt("idCentro", 0));

            new WSRequest(this).RequestPOSTJsonObjectWithHeader(
                    ClassApplication.getContext().getString(R.string.url_send_invitation_email), params, sendEmail, paramsHeader);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON error while building the body reports onError, and no request is sent.
            listener.onError();
        }
    }

    @Override
    public void processResponseEmail(JSONObject response) {
        try {
            // Only errors equal to 0 counts as success; any other value, or a reply missing errors
            // or message, reports onError.
            if (response.getInt("errors") == 0) {
                // The sent invitation shows in the next referrals load
                deleteCacheReferrals();
                deleteCacheSendEmail();
                listener.onSuccessSentEmail(response.getString("message"));
            } else {
                listener.onError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void deleteCacheReferrals() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(ClassApplication.getContext().getString(R.string.url_get_referrals));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteCacheSendEmail() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(ClassApplication.getContext().getString(R.string.url_send_invitation_email));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelWSSendEmail() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(sendEmail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        processResponseEmail(response);
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        listener.onError();
    }
}
