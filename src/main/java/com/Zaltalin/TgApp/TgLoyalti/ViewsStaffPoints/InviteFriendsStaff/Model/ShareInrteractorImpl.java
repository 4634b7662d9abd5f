/*
 * Holds the invitation link and text given to getInformationShippingAddresses; shareWhatsapp hands
 * them back unchanged, and sendEmail posts them together with the address. Both values start
 * empty, so the setter must run before either share action. The POST carries the staff session
 * from LOGIN_STAFF as headers and is tagged, so cancelWSSendEmail can drop it. Its reply or
 * failure reaches the listener saved by the last sendEmail call.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model;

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
 * invitation by e-mail through the staff's loyalty service (url_send_invitation_email_staff).
 */
public class ShareInrteractorImpl implements IShareInteractor, ListenerRequest {

    /**
     * Set by sendEmail and used by the reply callbacks; it stays null until the first sendEmail,
     * so replies can only follow that call.
     */
    private onFinishedListener listener;
    /**
     * The request tag, used both when sending and in cancelWSSendEmail.
     */
    private String sendEmail = "sendEmailStaff";
    private String urlInvitation = "";
    private String urlInvitationText = "";

    @Override
    public void getInformationShippingAddresses(String urlInvitation, String urlInvitationText) {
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
            this.listener = listener;
            JSONObject params = new JSONObject();
            params.put("email", eMail);
            params.put("text", textInvitation);
            // The link comes from the stored field, not from a parameter, so the e-mail carries
            // whatever getInformationShippingAddresses stored last.
            params.put("urlInvitation", urlInvitation);
            SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            JSONObject headers = new JSONObject();
            // The session values are read again on every send; a missing TOKEN or ID_CENTRO falls
            // back to the given defaults instead of failing.
            headers.put("accessToken", prefsLoginStaff.getString("TOKEN", ""));
            headers.put("idCentro", prefsLoginStaff.getInt("ID_CENTRO", 0));
            String url = ClassApplication.getContext().getString(R.string.url_base_loyalti) + ClassApplication.getContext().getString(R.string.url_send_invitation_email_staff);
            new WSRequest(this).RequestPOSTJsonObjectWithHeader(url, params, sendEmail, headers);
        } catch (JSONException e) {
            // Any JSONException while building the request is reported as a generic error, and
            // nothing is sent.
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void cancelWSSendEmail() {
        try {
            // cancelAll on the shared queue drops every pending request with this tag; any
            // exception is printed and ignored.
            ClassApplication.getInstance().getRequestQueue().cancelAll(sendEmail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        try {
            // errors 0: sent; any other (bad address, no invitations left) is an error
            if (response.getInt("errors") == 0) {
                listener.onSuccessSentEmail(response.getString("message"));
            } else {
                listener.onError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing or non-numeric errors or message field lands here and is treated like a
            // failed send.
            listener.onError();
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // Network or server failures produce the same generic error as a rejected send.
        listener.onError();
    }
}
