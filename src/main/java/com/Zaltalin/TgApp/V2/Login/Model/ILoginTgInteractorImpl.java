/*
 * Logs in a member or a staff account, or requests a password reset, through JSON POST requests,
 * saves what comes back in SharedPreferences and reports the outcome to one listener. Each get
 * method stores the listener, builds the URL and body from string resources, and hands itself to
 * WSRequest along with a tag string. The reply arrives in onResponseJSONObject, which routes it by
 * tag to the matching process method. That method unwraps the nested "d" strings, saves the data,
 * clears the request cache and then calls the listener. All three flows share the listener field,
 * so the most recent get call's listener receives every later callback.
 */
package com.Zaltalin.TgApp.V2.Login.Model;

import android.content.SharedPreferences;

import com.Zaltalin.TgApp.Funciones.SecureKey;
import com.Zaltalin.TgApp.IniciarSesion.Usuario;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Login.Data.LoginStaff;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class acts both as the interactor and as the ListenerRequest callback, which is why each get
 * method passes this to WSRequest.
 */
public class ILoginTgInteractorImpl implements ILoginTgInteractor,
        ListenerRequest {

    /**
     * This field is set by each get method before its request is sent, and the process methods and
     * onError read it, so a get call must come first.
     */
    private ILoginTgInteractor.onFinishedListener listener;

    /**
     * These lists are rebuilt on every processGertLoginTgUser or processLoginStaff call, so they
     * only ever hold the latest reply.
     */
    private List<Usuario> itemsLoginUser, itemsDownUsers;
    private List<LoginStaff> itemsLoginStaff;
    private Type listTypeLoginStaff;
    private Gson gson;

    private String urlLoginUser = "";
    /**
     * Each tag string does three jobs: it goes to WSRequest, onResponseJSONObject matches on it,
     * and the cancel methods use it. getLoginUser and getLoginStaff are also saved as the login
     * type.
     */
    private String getLoginUser = "getLoginUser";

    private String urlLoginStaff = "";
    private String getLoginStaff = "getLoginStaff";

    private String urlForgetPassword = "";
    private String getForgetPassword = "getForgetPassword";

    /*          WebServices         */
    @Override
    public void getLoginTgUser(ILoginTgInteractor.onFinishedListener listener, String txtEmail,
                             String txtPassword) {
        try {
            this.listener = listener;
            String idTgCustom = ClassApplication.getContext().getResources().getString(R.string.idTgCustom);
            // idTgCustom travels as a query parameter on the login URL, while the reset flow puts
            // it in the request body instead.
            urlLoginUser = ClassApplication.getContext().getResources().getString(R.string.url_login) + "?idTgCustom=" + idTgCustom;
            JSONObject params = new JSONObject();
            params.put("user", txtEmail);
            params.put("pass", txtPassword);

            WSRequest wsGetLoginUser = new WSRequest(this);
            wsGetLoginUser.RequestPOSTJsonObject(urlLoginUser, params, getLoginUser);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
            deleteCache();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
            deleteCache();
        }
    }

    @Override
    public void processGertLoginTgUser(JSONObject response) {
        try {
            itemsLoginUser = new ArrayList<Usuario>();
            itemsLoginUser.clear();

            itemsDownUsers = new ArrayList<Usuario>();
            itemsDownUsers.clear();

            String languaje = "";

            // The reply nests JSON inside strings: the outer "d" holds a JSON text whose own "d"
            // holds another JSON text with the Centros arrays. An empty inner string means the
            // credentials matched nothing.
            String d = response.getString("d");
            String valD = new JSONObject(d).getString("d");

            if (!valD.isEmpty()) {
                JSONObject jsonObject = new JSONObject(valD);

                // Both arrays must be present; a missing key throws JSONException and ends in
                // onError.
                JSONArray jsonArraySocio = jsonObject.getJSONArray("Centros");
                JSONArray jsonArraySociosBaja = jsonObject.getJSONArray("CentrosBaja");

                gson = new Gson();

                for (int i = 0; i < jsonArraySocio.length(); i++) {
                    JSONObject jsonObjUser = (JSONObject) jsonArraySocio.get(i);
                    itemsLoginUser.add(new Usuario(jsonObjUser));
                }

                for (int i = 0; i < jsonArraySociosBaja.length(); i++) {
                    JSONObject jsonObjUser = (JSONObject) jsonArraySociosBaja.get(i);
                    itemsDownUsers.add(new Usuario(jsonObjUser));
                }

                // Any active centre means success. With no active centres but at least one in
                // CentrosBaja the result is onErrorDownUser, and with neither it is
                // onErrorLoginUser.
                if (itemsLoginUser.size() != 0) {
                    // The loop keeps overwriting languaje, so the language saved is that of the
                    // last centre; centres with "es" then "en" store "en".
                    for (int i = 0; i < itemsLoginUser.size(); i++) {
                        Usuario usu = itemsLoginUser.get(i);
                        languaje = usu.getIdioma();
                    }

                    saveUserLanguage(languaje);

                    try {

                        Gson itemsDatosUsuario;
                        itemsDatosUsuario = new GsonBuilder().setPrettyPrinting().create();
                        // The full centre list is saved as pretty-printed JSON under DatosUsuario
                        // / ListDatosUsuario.
                        String usersData = itemsDatosUsuario.toJson(itemsLoginUser);

                        saveUsersData(usersData);

                        // The cache is cleared and the login type is saved before the listener is
                        // called, so the listener can already read the stored preferences.
                        deleteCache();
                        saveTypeLoginSelect(getLoginUser);

                        listener.onSuccessGetLoginTgUser(getLoginUser);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (itemsDownUsers.size() != 0) {
                        deleteCache();
                        listener.onErrorDownUser();

                    } else {
                        deleteCache();
                        listener.onErrorLoginUser();
                    }
                }

            } else {
                deleteCache();
                listener.onErrorLoginUser();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            deleteCache();
            listener.onError();
        } catch (Exception e) {
            e.printStackTrace();
            deleteCache();
            listener.onError();
        }
    }

    @Override
    public void getLoginStaff(onFinishedListener listener, String txtEmail, String txtPassword) {
        try {
            this.listener = listener;
            urlLoginStaff = ClassApplication.getContext().getResources().getString(R.string.url_get_login_staff);
            JSONObject params = new JSONObject();
            params.put("Apodo", txtEmail);
            // The Pin field carries the result of SecureKey.md5 on the password, not the password
            // typed in.
            params.put("Pin", SecureKey.md5(txtPassword));

            WSRequest wsGetLoginStaff = new WSRequest(this);
            wsGetLoginStaff.RequestPOSTJsonObject(urlLoginStaff, params, getLoginStaff);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
            deleteCache();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
            deleteCache();
        }
    }

    @Override
    public void processLoginStaff(JSONObject response) {
        try {
            itemsLoginStaff = new ArrayList<LoginStaff>();
            itemsLoginStaff.clear();

            // Here the outer "d" string holds an object with both "d" and "Result", and Result,
            // not an empty check, decides the outcome.
            String valD = response.getString("d");
            JSONObject jsonObject = new JSONObject(valD);

            String d = jsonObject.getString("d");
            String result = jsonObject.getString("Result");

            // Only the Result strings "50" and "0" count as success; any other value gives
            // onErrorLoginUser.
            if (result.equals("50") || result.equals("0")) {
                // The inner "d" text is parsed again and its "Monitor" array is mapped to
                // LoginStaff objects.
                JSONArray jsonArraySocio = new JSONObject(d).getJSONArray("Monitor");

                gson = new Gson();

                // The anonymous TypeToken subclass captures the List<LoginStaff> generic type,
                // which a plain class literal cannot express, so Gson can build typed elements.
                listTypeLoginStaff = new TypeToken<List<LoginStaff>>() {
                }.getType();
                itemsLoginStaff = gson.fromJson(jsonArraySocio.toString(), listTypeLoginStaff);
                try {
                    Gson itemsDatosStaff;
                    itemsDatosStaff = new GsonBuilder().setPrettyPrinting().create();
                    String staffData = itemsDatosStaff.toJson(itemsLoginStaff);

                    // Staff data goes to STAFFDATA / LIST_STAFF_DATA, and the login type is then
                    // recorded as "getLoginStaff".
                    saveStaffData(staffData);

                    deleteCache();
                    saveTypeLoginSelect(getLoginStaff);

                    listener.onSuccessGetLoginTgStaff(getLoginStaff);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                deleteCache();
                listener.onErrorLoginUser();
            }
        } catch (Exception e) {
            e.getStackTrace();
            deleteCache();
            listener.onError();
        }
    }

    @Override
    public void getForgetPassword(onFinishedListener listener, String txtEmail) {
        try {
            this.listener = listener;
            String idTgCustom = ClassApplication.getContext().getResources().getString(R.string.idTgCustom);
            String urlResetPass = ClassApplication.getContext().getResources().getString(R.string.url_reset_pass);
            JSONObject params = new JSONObject();
            params.put("user", txtEmail);
            params.put("idTgCustom", idTgCustom);

            WSRequest wsGetResetPass = new WSRequest(this);
            wsGetResetPass.RequestPOSTJsonObject(urlResetPass, params, getForgetPassword);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError();
            deleteCache();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
            deleteCache();
        }
    }

    @Override
    public void processForgetPassword(JSONObject response) {
        try {
            String d = response.getString("d");
            String valD = new JSONObject(d).getString("d");

            // Only a "resultado" string equal to "true" counts as success. Parse failures give
            // onError, and this flow clears no cache.
            if (new JSONObject(valD).getString("resultado").equals("true")) {
                listener.onSuccessForgetPassword();
            } else {
                listener.onErrorForgetPassword();
            }

        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    @Override
    public void saveUserLanguage(String languaje) {
        SharedPreferences pref = ClassApplication.getContext().getSharedPreferences("IdiomaUsuario",
                ClassApplication.getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("idioma", languaje);
        // commit writes synchronously before returning, so code run after the listener callback
        // sees the stored value.
        editor.commit();
    }

    @Override
    public void saveUsersData(String usersData) {
        // Overwrites any earlier centre list; only the last successful member login is kept.
        SharedPreferences prefesDatosUsuario = ClassApplication.getContext().getSharedPreferences("DatosUsuario",
                ClassApplication.getContext().MODE_PRIVATE);
        SharedPreferences.Editor editorDatosUsuario = prefesDatosUsuario.edit();
        editorDatosUsuario.putString("ListDatosUsuario", usersData);
        editorDatosUsuario.commit();
    }

    @Override
    public void saveStaffData(String staffData) {
        SharedPreferences prefesStaffData = ClassApplication.getContext().getSharedPreferences("STAFFDATA",
                ClassApplication.getContext().MODE_PRIVATE);
        SharedPreferences.Editor editorStaffData = prefesStaffData.edit();
        editorStaffData.putString("LIST_STAFF_DATA", staffData);
        editorStaffData.commit();
    }

    /**
     * This clears the whole response cache of the application request queue, not only login
     * replies. Failures are printed and never reach the caller.
     */
    @Override
    public void deleteCache() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveTypeLoginSelect(String TAG) {
        // The stored TAG is "getLoginUser" or "getLoginStaff", recording which kind of login
        // succeeded last.
        SharedPreferences prefesTypeLoginSelect = ClassApplication.getContext().getSharedPreferences("TYPE_LOGIN_SELECT",
                ClassApplication.getContext().MODE_PRIVATE);
        SharedPreferences.Editor editTypeLoginSelect = prefesTypeLoginSelect.edit();
        editTypeLoginSelect.putString("TAG", TAG);
        editTypeLoginSelect.commit();
    }

    @Override
    public void cancelWSGetLoginUser() {
        try {
            // The tag must match the string getLoginTgUser passes to WSRequest, or this cancels
            // nothing.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getLoginUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelWSGetLoginStaff() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(getLoginStaff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelWSGetForgetPassword() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(getForgetPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*          Listener de WebServices         */
    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Replies are routed to a process method by tag; a tag matching none of the branches is
        // ignored.
        if (TAG.equals(getLoginUser)) {
            processGertLoginTgUser(response);
        } else if (TAG.equals(getLoginStaff)) {
            processLoginStaff(response);
        } else if (TAG.equals(getForgetPassword)) {
            processForgetPassword(response);
        } else if (TAG.equals(getForgetPassword)) {
            processForgetPassword(response);
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        // Any request failure in any of the three flows reaches the same listener.onError without
        // clearing the cache, and the response text and code are not passed on.
        listener.onError();
    }
}
