/*
 * Runs the splash screen's startup work. It decides which session to resume from tokens kept in
 * shared preferences, then fetches member info or staff menu permissions with a POST request and
 * writes the parsed replies into many preference files. getInfo and getMenu store the caller's
 * listener in a field and send the request with this object as its callback. onResponseJSONObject
 * routes each reply by its tag string to processDataGetInfo or processDataGetMenu, which report
 * back through that stored listener. The same tag strings are used to cancel pending requests and
 * to remove a cache entry.
 */
package com.Zaltalin.TgApp.V2.Screen.Model;

import android.annotation.SuppressLint;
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
 * Plays two roles: the splash screen's interactor and the ListenerRequest handed to every
 * WSRequest it creates, so replies come back into this same instance and find the listener stored
 * here.
 */
public class SplashScreenInteractorImpl implements ISplashScreenInteractor, ListenerRequest {
    /**
     * Holds the outcome of checkLogin: getLoginUser, getLoginStaff, firtsAccess or an empty
     * string. It is handed straight to the listener.
     */
    private String TAGLogin = "";
    private String tokenUser = "";
    private String tokenStaff = "";
    private boolean firtsAccess = false;
    /**
     * Tag strings that mark which request a reply belongs to. They are passed to
     * RequestPOSTJsonObject, compared in onResponseJSONObject and used by cancelAll and the cache
     * removal, so renaming one means keeping all of these uses in step.
     */
    private String getInfo = "getInfo";
    private String getMenu = "getMenu";
    /**
     * Set only by getInfo and getMenu and read later when a reply or error arrives. The last
     * caller wins, so if both flows run at once, every callback goes to the listener passed most
     * recently.
     */
    private onFinishedListener listener;

    @Override
    public void deleteCacheApp() {
        try {
            // Drops every entry in the shared Volley cache. A failure is only printed and never
            // reaches any listener.
            ClassApplication.getInstance().getRequestQueue().getCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkLogin(onFinishedListener listener) {
        tokenUser = getTokenUser();
        tokenStaff = getTokenStaff();
        firtsAccess = getFirtsAccess();

        // Precedence is user token, then staff token, then the first-access flag. For example, if
        // both tokens are stored, the tag is getLoginUser and the staff token is ignored.
        if (!tokenUser.equals("")) {
            TAGLogin = "getLoginUser";
        } else if (!tokenStaff.equals("")) {
            TAGLogin = "getLoginStaff";
        } else if (!firtsAccess) {
            TAGLogin = "firtsAccess";
        } else {
            TAGLogin = "";
        }

        // Answers synchronously on the calling thread without any network request. The listener
        // passed here is not stored in the field.
        listener.onSuccessCheckLogin(TAGLogin);
    }

    @Override
    public String getTokenUser() {
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        // Returns an empty string when no member token is stored; checkLogin relies on this to
        // treat the member as logged out.
        return prefs.getString("accessToken", "");
    }

    @Override
    public String getTokenStaff() {
        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
        // Returns an empty string when no staff token is stored, which is also the state after
        // deletePreferencesGetLoginStaff clears the file.
        return prefs.getString("TOKEN", "");
    }

    @Override
    public boolean getFirtsAccess() {
        SharedPreferences prefsInfo = ClassApplication.getContext().getSharedPreferences("FIRTS_ACCESS", Context.MODE_PRIVATE);
        // Reads the key of the same name inside the FIRTS_ACCESS file and gives false when it was
        // never written.
        return prefsInfo.getBoolean("FIRTS_ACCESS", false);
    }

    @Override
    public void getInfo(onFinishedListener listener) {
        try {
            // Must be stored before the request is sent, because processDataGetInfo and onError
            // read this field when the reply arrives.
            this.listener = listener;

            String url = ClassApplication.getContext().getString(R.string.url_getinfo_screen);
            SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            String accessToken = prefsLogin.getString("accessToken", "");
            // A missing centre id is sent as 0, and a missing token as an empty string; nothing
            // checks either before sending.
            int idCentro = prefsLogin.getInt("idCentro", 0);

            JSONObject params = new JSONObject();
            params.put("accessToken", accessToken);
            params.put("idCentro", idCentro);

            WSRequest wsGetInfo = new WSRequest(this);
            // The reply arrives later through onResponseJSONObject with the tag getInfo; this
            // method returns right after queuing.
            wsGetInfo.RequestPOSTJsonObject(url, params, getInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any failure while building or queuing the request is reported as onError, the same
            // callback used for a failed reply.
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processDataGetInfo(JSONObject response) {
        try {
            // The d field carries JSON as text rather than a nested object. The text null means
            // the server sent no data and leads to onErrorGeneralGetInfo.
            String d = response.getString("d");
            if (!d.equals("null")) {
                JSONObject jsonObjectD = new JSONObject(d);
                // The outer text holds a Result code and a second d field that is itself JSON
                // text, so the payload is parsed twice: response.d → {Result, d} → payload.
                String result = jsonObjectD.getString("Result");
                String valD = jsonObjectD.getString("d");
                JSONObject jsonObject = new JSONObject(valD);

                // Only Result "0" counts as success. Any other code skips every save and ends in
                // onError.
                if (result.equals("0")) {
                    String socio = jsonObject.getString("socio");
                    JSONObject jsonObjSocio = new JSONObject(socio);

                    // Each save commits its own file at once. If a later getString throws on a
                    // missing key, the files already written stay changed while the listener still
                    // gets onError.
                    saveInfoLOPD(jsonObject.getString("lopd"));
                    // The member's tipoReserva is saved here as reservas and again in InfoUsuario,
                    // so both copies must be updated together.
                    saveInfoMenu(
                            jsonObject.getString("integracionDieta"),
                            jsonObject.getString("chat"),
                            jsonObject.getString("premios"),
                            jsonObjSocio.getString("tipoReserva"),
                            jsonObject.getString("lopdDieta"),
                            jsonObjSocio.getBoolean("isQrActive")
                    );
                    saveAccessTgBand(
                            jsonObject.getString("tgBand"),
                            jsonObject.getString("nombreTgband")
                    );
                    saveVirtualOfficeInformation(
                            jsonObject.getString("urlOficinaProvis"),
                            jsonObject.getString("oficinaVirtualProvis")
                    );
                    // unidadKg is written to two files, InfoUnidadKg and InfoUnidades, so readers
                    // of either file see the same value.
                    saveUnitKgInfo(jsonObject.getString("unidadKg"));
                    saveUnitInfo(
                            jsonObject.getString("unidadKg"),
                            jsonObject.getString("unidadM"),
                            jsonObject.getString("unidadKh")
                    );
                    saveTactileTrainingUser(jsonObject.getBoolean("tactilEntrenoSocio"));
                    saveUserInformation(
                            jsonObjSocio.getString("nombre"),
                            jsonObjSocio.getString("apellidos"),
                            jsonObjSocio.getString("sexo"),
                            jsonObjSocio.getString("altura"),
                            jsonObjSocio.getString("facebook"),
                            jsonObjSocio.getString("idioma"),
                            jsonObjSocio.getString("publicarFB"),
                            jsonObjSocio.getString("URLReserva"),
                            jsonObjSocio.getString("tipoReserva")
                    );
                    // Adds the member id to the login preference file without touching the stored
                    // token or centre id.
                    updatePrefsLoginUser(jsonObjSocio.getString("id"));

                    JSONObject jsonObjInfoEntreno = jsonObject.getJSONObject("infoEntreno");
                    // caloriasConsumidas is read twice: as a double for the first argument and
                    // with getInt for trainingCalories. getInt truncates, so 350.7 is stored as
                    // the text 350.7 and as the int 350 under caloriasEntrenamiento.
                    saveTrainingInformation(
                            jsonObjInfoEntreno.getDouble("caloriasConsumidas"),
                            jsonObjInfoEntreno.getInt("frecuencia"),
                            jsonObjInfoEntreno.getDouble("peso"),
                            jsonObjInfoEntreno.getInt("pCalorias"),
                            jsonObjInfoEntreno.getInt("pDias"),
                            jsonObjInfoEntreno.getInt("caloriasConsumidas"),
                            jsonObjInfoEntreno.getInt("tmbDiaria"),
                            jsonObjInfoEntreno.getInt("caloriasActuales"),
                            jsonObjInfoEntreno.getInt("caloriasEntrenamientoSemanal"),
                            jsonObjInfoEntreno.getInt("tmbSemanal"),
                            jsonObjInfoEntreno.getInt("caloriasActualesSemanal"),
                            jsonObjInfoEntreno.getString("fechaComienzo"),
                            jsonObjInfoEntreno.getString("fechaFin"),
                            jsonObjInfoEntreno.getString("objetivo"),
                            jsonObjInfoEntreno.getString("imagenObjetivoURL"),
                            jsonObjInfoEntreno.getInt("idObjetivo")
                    );
                    // Wrapped on its own so that a missing or malformed loyaltyPermission is only
                    // printed. The flow still saves the survey and reaches onSuccessGetInfo.
                    try {
                        savePrefsUserPermissionLoyalty(jsonObject.getString("loyaltyPermission"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A JSON null comes back from getString as the text null, which is why the
                    // check compares text. In that case the survey is stored as absent with an
                    // empty string.
                    String survey = jsonObject.getString("encuesta");
                    if (!survey.equals("null")) {
                        boolean isSurvey = true;
                        saveSurvey(isSurvey, survey);
                    } else {
                        boolean isSurvey = false;
                        String survey1 = "";
                        saveSurvey(isSurvey, survey1);
                    }
                    listener.onSuccessGetInfo();
                } else {
                    listener.onError();
                }
            } else {
                // Reached only when the outer d is the text null. This is kept apart from onError
                // so the caller can handle a missing payload differently from a failure.
                listener.onErrorGeneralGetInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Catches parse failures anywhere above, including missing keys and d values that are
            // not valid JSON text.
            listener.onError();
        }
    }

    @Override
    public void getMenu(onFinishedListener listener) {
        try {
            // Stored for the same reason as in getInfo: processDataGetMenu and
            // savePrefsStaffPermissionLoyalty report through this field.
            this.listener = listener;

            String url = ClassApplication.getContext().getString(R.string.url_get_menu);
            SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            // The staff session is read from LOGIN_STAFF under TOKEN and ID_CENTRO, with 0 as the
            // default centre. The request keys Token and IdCentro are capitalised, unlike those in
            // getInfo.
            String token = prefsLoginStaff.getString("TOKEN", "");
            int idCentro = prefsLoginStaff.getInt("ID_CENTRO", 0);

            JSONObject params = new JSONObject();
            params.put("Token", token);
            params.put("IdCentro", idCentro);

            WSRequest wsGetMenu = new WSRequest(this);
            // The reply comes back through onResponseJSONObject with the tag getMenu.
            wsGetMenu.RequestPOSTJsonObject(url, params, getMenu);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void processDataGetMenu(JSONObject response) {
        try {
            String valD = response.getString("d");
            // Same double encoding as getInfo: the outer d is JSON text whose own d field is JSON
            // text again. Unlike getInfo, no Result code or null text is checked here.
            String d = new JSONObject(valD).getString("d");

            JSONArray jsonArrayPermissionLoyalty = new JSONObject(d).getJSONArray("PermissionLoyalty");
            // Only the first element of PermissionLoyalty is used. An empty array makes get(0)
            // throw and lands in the catch below.
            JSONObject jsonObjPermissionLoyalti = (JSONObject) jsonArrayPermissionLoyalty.get(0);

            savePrefsStaffPermissionLoyalty(jsonObjPermissionLoyalti);
        } catch (Exception e) {
            // No permissions could be read (for example a staff session the server no longer
            // knows): the staff member goes back to the login.
            e.printStackTrace();
            listener.onErrorGeneralGetMenu();
        }
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveInfoLOPD(String LOPD) {
        SharedPreferences prefsInfoLopd = ClassApplication.getContext().getSharedPreferences("InfoLopd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorInfoLopd = prefsInfoLopd.edit();
        editorInfoLopd.putString("lopd", LOPD);
        // commit writes synchronously and returns only after the write; the SuppressLint
        // annotation silences the lint hint that suggests apply instead.
        editorInfoLopd.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveInfoMenu(
            String permissionIntegrationDiet,
            String permissionChat,
            String permissionAwards,
            String permissionReservations,
            String lopdDiet,
            boolean isQrActive
    ) {
        SharedPreferences prefsInfoMenu = ClassApplication.getContext().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorInfoMenu = prefsInfoMenu.edit();
        editorInfoMenu.putString("integracionDieta", permissionIntegrationDiet);
        editorInfoMenu.putString("chat", permissionChat);
        editorInfoMenu.putString("premios", permissionAwards);
        editorInfoMenu.putString("reservas", permissionReservations);
        editorInfoMenu.putString("lopdDieta", lopdDiet);
        // isQrActive comes from the member object, not the payload root, and is the only boolean
        // in this file.
        editorInfoMenu.putBoolean("isQrActive", isQrActive);
        editorInfoMenu.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveAccessTgBand(String permissionTgBand, String nameTgBand) {
        SharedPreferences prefsAccessTgBand = ClassApplication.getContext().getSharedPreferences("InfoAccesoTgBand", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorAccessTgBand = prefsAccessTgBand.edit();
        // Both values are stored as the server's text, without parsing or checking.
        editorAccessTgBand.putString("TgBand", permissionTgBand);
        editorAccessTgBand.putString("NombreTgband", nameTgBand);
        editorAccessTgBand.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveVirtualOfficeInformation(String urlOfficeProvis, String officeVirtualProvis) {
        SharedPreferences prefsVirtualOfficeProvis = ClassApplication.getContext().getSharedPreferences("InfoOficinaVirtual", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorVirtualOfficeProvis = prefsVirtualOfficeProvis.edit();
        // Stored under keys that differ from the JSON field names (urlOficinaProvis becomes
        // URLOficinaVirtual); readers must use these keys.
        editorVirtualOfficeProvis.putString("URLOficinaVirtual", urlOfficeProvis);
        editorVirtualOfficeProvis.putString("OficinaVirtualProvis", officeVirtualProvis);
        editorVirtualOfficeProvis.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveUnitKgInfo(String unitKg) {
        SharedPreferences prefsUnitKg = ClassApplication.getContext().getSharedPreferences("InfoUnidadKg", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorUnitKg = prefsUnitKg.edit();
        editorUnitKg.putString("unidadKg", unitKg);
        editorUnitKg.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveUnitInfo(String unitKg, String unitM, String unitKh) {
        SharedPreferences prefsUnits = ClassApplication.getContext().getSharedPreferences("InfoUnidades", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorUnits = prefsUnits.edit();
        // This file uses capitalised keys (UnidadKg), while InfoUnidadKg uses unidadKg for the
        // same value.
        editorUnits.putString("UnidadM", unitM);
        editorUnits.putString("UnidadKh", unitKh);
        editorUnits.putString("UnidadKg", unitKg);
        editorUnits.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveTactileTrainingUser(boolean tactileTrainingUser) {
        SharedPreferences prefsTactileTrainingUser = ClassApplication.getContext().getSharedPreferences("TactilEntrenoSocio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorTactileTrainingUser = prefsTactileTrainingUser.edit();
        // The only value in this file; getBoolean from the payload root makes a missing or
        // non-boolean field throw back in processDataGetInfo.
        editorTactileTrainingUser.putBoolean("tactilEntrenoSocio", tactileTrainingUser);
        editorTactileTrainingUser.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveUserInformation(
            String name,
            String lastName,
            String sex,
            String height,
            String facebook,
            String language,
            String publicFB,
            String urlReservations,
            String reservationsType
    ) {
        SharedPreferences prefsUserInformation = ClassApplication.getContext().getSharedPreferences("InfoUsuario", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorUserInformation = prefsUserInformation.edit();
        // All nine values are stored as text exactly as received, including altura, so readers
        // must parse height themselves.
        editorUserInformation.putString("nombre", name);
        editorUserInformation.putString("apellidos", lastName);
        editorUserInformation.putString("sexo", sex);
        editorUserInformation.putString("altura", height);
        editorUserInformation.putString("facebook", facebook);
        editorUserInformation.putString("idioma", language);
        editorUserInformation.putString("publicarFB", publicFB);
        editorUserInformation.putString("URLReserva", urlReservations);
        editorUserInformation.putString("tipoReserva", reservationsType);
        editorUserInformation.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveTrainingInformation(
            double caloriesConsumed,
            int frecuency,
            Double weight,
            int pCalories,
            int pDays,
            int trainingCalories,
            int tmbDaily,
            int currentCalories,
            int caloriesWeeklyTraining,
            int tmbWeekly,
            int weeklyCalories,
            String startDate,
            String endDate,
            String objetive,
            String imgUrlObjective,
            int idObjetive
    ) {
        SharedPreferences prefsTrainingInformation = ClassApplication.getContext().getSharedPreferences("InfoEntreno", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorTrainingInformation = prefsTrainingInformation.edit();
        // SharedPreferences has no double type, so calories and weight are stored as text. A
        // weight of 72.5 is saved as 72.5 and must be parsed back with Double.parseDouble.
        editorTrainingInformation.putString("caloriasConsumidas", String.valueOf(caloriesConsumed));
        editorTrainingInformation.putInt("frecuencia", frecuency);
        editorTrainingInformation.putString("peso", String.valueOf(weight));
        editorTrainingInformation.putInt("pCalorias", pCalories);
        editorTrainingInformation.putInt("pDias", pDays);
        // This key receives the truncated caloriasConsumidas value; the payload has no
        // caloriasEntrenamiento field of its own.
        editorTrainingInformation.putInt("caloriasEntrenamiento", trainingCalories);
        editorTrainingInformation.putInt("tmbDiaria", tmbDaily);
        editorTrainingInformation.putInt("caloriasActuales", currentCalories);
        editorTrainingInformation.putInt("caloriasEntrenamientoSemanal", caloriesWeeklyTraining);
        editorTrainingInformation.putInt("tmbSemanal", tmbWeekly);
        editorTrainingInformation.putInt("caloriasActualesSemanal", weeklyCalories);
        editorTrainingInformation.putString("fechaComienzo", startDate);
        editorTrainingInformation.putString("fechaFin", endDate);
        editorTrainingInformation.putString("objetivo", objetive);
        editorTrainingInformation.putString("imagenObjetivoURL", imgUrlObjective);
        editorTrainingInformation.putInt("idObjetivo", idObjetive);
        editorTrainingInformation.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void updatePrefsLoginUser(String idMembers) {
        SharedPreferences prefsLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorLogin = prefsLogin.edit();
        // Adds idSocio to the same file that holds accessToken and idCentro, so clearing that file
        // removes all three.
        editorLogin.putString("idSocio", idMembers);
        editorLogin.commit();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void savePrefsUserPermissionLoyalty(String permissionLoyalty) {
        try {
            // The argument is JSON text. Text that is not valid JSON, or any missing key below,
            // throws JSONException before commit, so the whole file is left as it was and the
            // error is only printed.
            JSONObject response = new JSONObject(permissionLoyalty);

            SharedPreferences prefsUserPermissionLoyalty = ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorUserPermissionLoyalty = prefsUserPermissionLoyalty.edit();

            // The member file gets seven flags, the two experience-survey values included. The
            // staff file below gets only five.
            editorUserPermissionLoyalty.putInt("agreedCommunityTerms", response.getInt("agreedCommunityTerms"));
            editorUserPermissionLoyalty.putInt("agreedGamificationTerms", response.getInt("agreedGamificationTerms"));
            editorUserPermissionLoyalty.putInt("loyaltyActive", response.getInt("loyaltyActive"));
            editorUserPermissionLoyalty.putInt("gamificationActive", response.getInt("gamificationActive"));
            editorUserPermissionLoyalty.putInt("experienceSurveyType", response.getInt("experienceSurveyType"));
            editorUserPermissionLoyalty.putInt("experienceSurveyShow", response.getInt("experienceSurveyShow"));
            editorUserPermissionLoyalty.putInt("communityActive", response.getInt("communityActive"));

            editorUserPermissionLoyalty.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("ApplySharedPref")
    @Override
    public void savePrefsStaffPermissionLoyalty(JSONObject jsonObjPermissionLoyalti) {
        try {
            SharedPreferences prefsStaffPermissionLoyalty = ClassApplication.getContext().getSharedPreferences("PREFS_STAFF_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorStaffPermissionLoyalty = prefsStaffPermissionLoyalty.edit();
            // A missing key throws before commit and before processLoginStaff, so nothing is
            // written for staff and the listener gets onErrorGeneralGetMenu instead.
            editorStaffPermissionLoyalty.putInt("agreedCommunityTerms", jsonObjPermissionLoyalti.getInt("agreedCommunityTerms"));
            editorStaffPermissionLoyalty.putInt("agreedGamificationTerms", jsonObjPermissionLoyalti.getInt("agreedGamificationTerms"));
            editorStaffPermissionLoyalty.putInt("loyaltyActive", jsonObjPermissionLoyalti.getInt("loyaltyActive"));
            editorStaffPermissionLoyalty.putInt("gamificationActive", jsonObjPermissionLoyalti.getInt("gamificationActive"));
            editorStaffPermissionLoyalty.putInt("communityActive", jsonObjPermissionLoyalti.getInt("communityActive"));
            // Reaching commit means all five keys were present, so the staff flags are always
            // written as one set.
            editorStaffPermissionLoyalty.commit();

            // Success for the staff flow is signalled only after the flags are saved, so a
            // listener reacting to onSuccessGetMenu can read them at once.
            processLoginStaff(jsonObjPermissionLoyalti);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onErrorGeneralGetMenu();
        }
    }

    @Override
    public void processLoginStaff(JSONObject jsonObjPermissionLoyalti) {
        // The argument is not used; this method only forwards success to the stored listener.
        listener.onSuccessGetMenu();
    }

    @Override
    public void deleteCacheGetMenu() {
        try {
            // Removes the cache entry stored under the key equal to the getMenu tag string, not
            // the whole cache.
            ClassApplication.getInstance().getRequestQueue().getCache().remove(getMenu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deletePreferencesGetLoginStaff() {
        try {
            SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            // Clears every key in LOGIN_STAFF, so getTokenStaff then returns an empty string and
            // checkLogin no longer chooses getLoginStaff.
            prefsLoginStaff.edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void saveSurvey(boolean isSurvey, String survey) {
        SharedPreferences prefsSurvey = ClassApplication.getContext().getSharedPreferences("Encuesta", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorSurvey = prefsSurvey.edit();
        // TieneEncuesta is the flag to test first. When it is false, Encuesta holds an empty
        // string rather than survey data.
        editorSurvey.putBoolean("TieneEncuesta", isSurvey);
        editorSurvey.putString("Encuesta", survey);
        editorSurvey.commit();
    }

    @Override
    public void cancelWSGetInfo() {
        try {
            // Cancels every queued request whose tag equals the getInfo string, which is the tag
            // this class passes to RequestPOSTJsonObject. A failure is only printed.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelWSGetMenu() {
        try {
            // Same as cancelWSGetInfo, but for requests tagged with the getMenu string.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getMenu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Any tag other than the two known strings is ignored, so no listener callback fires for
        // it.
        if (TAG.equals(getInfo)) {
            processDataGetInfo(response);
        } else if (TAG.equals(getMenu)) {
            processDataGetMenu(response);
        }
    }

    /**
     * Array replies are dropped; both requests are handled only through onResponseJSONObject.
     */
    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // Any request failure, from either flow, becomes onError. The response text and code are
        // not passed on, so the caller can tell the flows apart only by which one it started.
        listener.onError();
    }
}
