/*
 * Fetches the member's points and the loyalty terms from web services and records terms acceptance
 * in SharedPreferences. getWSPointsRewards first checks the stored acceptance flag: if it is 1 it
 * requests the points, otherwise it requests the terms text. Each request is tagged with a string
 * field, and onResponseJSONObject uses that tag to pick the matching process method, which parses
 * the reply and calls the stored listener. Any request start replaces that single listener, and
 * the cancel methods drop pending requests by the same tags.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Model;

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
 * Implements ListenerRequest so that every WSRequest created here reports back to this same
 * object.
 */
public class TabSummaryPointsInteractorImpl implements ITabSummaryPointsInteractor,ListenerRequest {
    /*Global TAGS*/
    private String getPointsRewards = "getPointsRewards";
    /**
     * Each tag string has three uses: it tags the request, it is the key for cancelAll, and it is
     * matched in onResponseJSONObject. Changing one value changes all three.
     */
    private String getTermOfUserLoyaltyMembers = "getTermOfUserLoyaltyMembers";
    private String acceptTermOfUseLoyalty = "acceptTermOfUseLoyalty";
    /* Listener */
    private onFinishedListener listener;
    /*Global Members Points and Points Name*/
    private int userPoints = 0;
    /**
     * These fields cache the last parsed points reply so that getDataMembersPoints can answer
     * without a request. Before any successful reply they hold 0 and an empty string.
     */
    private String pointsName = "";

    /*Get Points Rewards*/


    public void getWSPointsRewards(onFinishedListener listener) {
        try {

            // The listener is kept in a field because the reply arrives later in
            // onResponseJSONObject, which has no listener argument.
            this.listener = listener;

            // The preference defaults to 1 when it was never written, so points are requested
            // unless some other code stored a different value.
            if (checkTermOfUseLoyaltyPermission() == 1) {

                /* Api rest*/
                String url = ClassApplication.getContext().getString(R.string.url_get_points_rewards);
                // Get SharedPreferences data saved at login
                SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
                String accessToken = prefsDataLogin.getString("accessToken", "");
                // Without saved login data the request still goes out, with an empty token and
                // centre 0.
                int idCentro = prefsDataLogin.getInt("idCentro", 0);

                //send data to webservice
                JSONObject params = new JSONObject();
                params.put("accessToken", accessToken);
                params.put("idCentro", idCentro);

                // Make request for JSONObject
                WSRequest wsGetPointsRewards = new WSRequest(this);
                wsGetPointsRewards.RequestGetJsonObject(url, params, getPointsRewards);


            } else {

                getWSTermOfUseLoyalty(listener); // Obtenemos el termino de uso para poder dar permiso al usuario
            }

        } catch (JSONException e) {
            e.printStackTrace();

            // These catches only cover building the parameters and starting the request. Network
            // and server failures arrive in onError(String, String).
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();

        }

    }

    public void processDataPointsRewards(JSONObject response) {

        try {

            // If userPoints parses but pointsName is missing, the userPoints field is already
            // overwritten while pointsName keeps its old value. Neither is saved, and the listener
            // gets onError.
            userPoints = response.getInt("userPoints");
            pointsName = response.getString("pointsName");

            // The points are saved before the callback, so the preferences already hold the new
            // value when the view updates.
            savePrefsMemberPoints(userPoints);

            listener.onSuccessGetPointsReward(userPoints, pointsName);


        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        }


    }

    public void savePrefsMemberPoints(int userPoints) {
        // Saving data into SharedPreferences
        SharedPreferences prefsMemberPoints = ClassApplication.getContext().getSharedPreferences("MEMBER_POINTS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editMemberPoints = prefsMemberPoints.edit();
        editMemberPoints.putInt("POINTS", userPoints);  // puntos del usuario
        // commit writes the change synchronously on the calling thread.
        editMemberPoints.commit();
    }


    public void getDataMembersPoints(onFinishedListener listener) {
        // Replies at once with the cached values, through the listener stored by the last request.
        this.listener.onSuccessDataMembersPoints(userPoints,pointsName);
    }


    /* Permission Members Loyalty Terms */
    public int checkTermOfUseLoyaltyPermission(){

        SharedPreferences prefsStaffPermissionLoyalty = ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
        return    prefsStaffPermissionLoyalty.getInt("agreedGamificationTerms", 1);
    }

    public void updatePreferencesTermOfUserMembersLoyalty(){
                // Saving data into SharedPreferences
        SharedPreferences prefsStaffPermissionLoyalty = ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorStaffPermissionLoyalty = prefsStaffPermissionLoyalty.edit();
        // Storing 1 makes the next checkTermOfUseLoyaltyPermission pass, so the next points call
        // requests points instead of the terms.
        editorStaffPermissionLoyalty.putInt("agreedGamificationTerms", 1);
        editorStaffPermissionLoyalty.commit();

    }

    /*Get Term Of Use Loyalty Members*/

    public void getWSTermOfUseLoyalty(onFinishedListener listener) {
        try {

            this.listener = listener;

                /* Api rest*/
                String url = ClassApplication.getContext().getString(R.string.url_base_loyalti) + ClassApplication.getContext().getString(R.string.url_term_of_use_loyalty_members);
                // Get SharedPreferences data saved at login
                SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
                String accessToken = prefsDataLogin.getString("accessToken", "");
                int idCentro = prefsDataLogin.getInt("idCentro", 0);

                //send data to webservice
                JSONObject params = new JSONObject();
                params.put("accessToken", accessToken);
                params.put("idCentro", idCentro);

                // Make request for JSONObject
                WSRequest wsGetTermOfUserLoyaltyMembers = new WSRequest(this);
                // With this tag the reply is routed to processDataTermOfUserLoyalty, and
                // cancelWSGetTermOfUserLoyaltyMembers can remove the request.
                wsGetTermOfUserLoyaltyMembers.RequestGetJsonObject(url, params, getTermOfUserLoyaltyMembers);
            }

         catch (JSONException e) {
            e.printStackTrace();

            this.listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError();

        }

    }

    public void processDataTermOfUserLoyalty(JSONObject response) {

        try {
            // A missing or non-string gamificationTerms key ends in onError instead of the dialog
            // callback.
            String gamificationTerms = response.getString("gamificationTerms");

            listener.onSuccessGetTermOfUseLoyalty(gamificationTerms);

        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();

        }

    }

    /*Accept Term Of Use Loyalty Members */
    public void acceptTermOfUseLoyalty(onFinishedListener listener) {
        try {
            this.listener = listener;
            String url = ClassApplication.getContext().getString(R.string.url_base_loyalti) + ClassApplication.getContext().getString(R.string.url_accept_term_of_use_loyalty_members);
            // Get SharedPreferences data saved at login
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            String accessToken = prefsDataLogin.getString("accessToken", "");
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            //send data to webservice
            JSONObject params = new JSONObject();
            params.put("accessToken", accessToken);
            params.put("idCentro", idCentro);

            // Make request for JSONObject
            WSRequest wsAcceptTermOfUserLoyaltyMembers = new WSRequest(this);
            // Sends the same token and centre parameters, through the same GET helper, as the
            // other two requests.
            wsAcceptTermOfUserLoyaltyMembers.RequestGetJsonObject(url, params, acceptTermOfUseLoyalty);


        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError();

        }
    }

    public void proccessAcceptTermOfUseLoyalty(JSONObject response) {

        try {

            // Update preferences con User Permission
            updatePreferencesTermOfUserMembersLoyalty();
        // Callback
            listener.onSuccessAcceptTermOfUseLoyalty();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*Cancel Request Volley*/

    public void cancelWSGetPointsRewards(){

        try{
            // Errors are only printed, so the presenter's onDestroy can call all three cancels
            // without guarding against exceptions.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getPointsRewards);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    public void cancelWSGetTermOfUserLoyaltyMembers(){

        try{
            ClassApplication.getInstance().getRequestQueue().cancelAll(getTermOfUserLoyaltyMembers);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    public void cancelAcceptTermOfUserLoyalty(){

        try{

            ClassApplication.getInstance().getRequestQueue().cancelAll(acceptTermOfUseLoyalty);
        }catch (Exception e){
            e.printStackTrace();

        }
    }





    /*Listener Request Volley*/

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {

                /* Gestionamos caso exitoso*/
        if (TAG.equals(getPointsRewards)) {
            // Tags are compared with equals. A reply whose tag matches none of the three is
            // ignored.
            processDataPointsRewards(response);
        }else if (TAG.equals(getTermOfUserLoyaltyMembers)) {
            processDataTermOfUserLoyalty(response);
        } else if (TAG.equals(acceptTermOfUseLoyalty)) {
            proccessAcceptTermOfUseLoyalty(response);
        }


    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        // A failure from any of the three requests lands here and goes to the current listener.
        // The response text and code are dropped.
        listener.onError();
    }
}
