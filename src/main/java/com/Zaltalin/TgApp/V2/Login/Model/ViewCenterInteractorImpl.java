package com.Zaltalin.TgApp.V2.Login.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.IniciarSesion.Usuario;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Login.Data.LoginStaff;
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

/**
 * Interactor for the login screens. It is also the ListenerRequest for its own web service calls,
 * so Volley responses come back to onResponseJSONObject here. The listener field holds the one
 * passed to the most recent getMenu call.
 */
public class ViewCenterInteractorImpl implements IViewCenterInteractor, ListenerRequest {

    // ****************************************************************************************
    // ATTRIBUTES
    //-----------------------------------------------------------------------------------------

    private String getMenu; // tag que identifica la respuesta del web service
    private LoginStaff itemStaff;   // Item de datos de cuenta staff.
    private IViewCenterInteractor.onFinishedListener listener;

    // ****************************************************************************************
    // CONSTRUCTOR
    //-----------------------------------------------------------------------------------------
    public ViewCenterInteractorImpl() {
        // The same string serves as the request tag in getMenu, the cancel tag in cancelWSGetMenu
        // and the cache key in deleteCacheGetMenu.
        getMenu = "getMenu";
    }

    // ****************************************************************************************
    // LOGIC USUARIO
    //-----------------------------------------------------------------------------------------
    /**
     * Método encargado de recuperar los usuarios de centro.
     * @param listener
     */
    @Override
    public void getLoginUsers(onFinishedListener listener) {
        // This runs synchronously, so the listener is called before this method returns.
        listener.onSuccessGetLoginUsers(recoverListCenterUsers());
    }

    /**
     * Método encargado de recuperar de las preferencias la lista de usuarios de
     * centro.
     * @return
     */
    @Override
    public List<Usuario> recoverListCenterUsers() {
        List<Usuario> itemsLoginUser = new ArrayList< >();
        itemsLoginUser.clear();

        // With nothing stored, the default "" makes new JSONArray throw. The exception is caught
        // and the empty list created above is returned, so callers get an empty list rather than
        // null. Parsing into a JSONArray first also rejects stored text that is not a JSON array
        // before Gson sees it.
        try {
            // Se recupera el string de items de usuario creado previamente en la
            // respuesta del web service de login de usuarios.
            SharedPreferences prefs =
                    ClassApplication.getContext().getSharedPreferences("DatosUsuario", Context.MODE_PRIVATE);
            String listaDatosUsuario = prefs.getString("ListDatosUsuario", "");

            // Conversión: String -> JSONArray -> Llista de items usuario.
            JSONArray jsonArrayDatosUsuario = new JSONArray(listaDatosUsuario);
            Gson gson = new Gson();
            Type listTypeLoginUsers  = new TypeToken<List<Usuario>>() {}.getType();
            itemsLoginUser = gson.fromJson(jsonArrayDatosUsuario.toString(), listTypeLoginUsers);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemsLoginUser;
    }

    // ****************************************************************************************
    // LOGIC STAFF (PERSONAL CENTRO).
    //-----------------------------------------------------------------------------------------
    /**
     * Método encargado de recuperar los usuarios de personal de centro.
     * @param listener
     */
    @Override
    public void getLoginStaff(onFinishedListener listener) {
        listener.onSuccessGetLoginStaff(recoverListCenterStaff());
    }

    /**
     * Método encargado de recuperar de las preferencias la lista de usuarios de
     * personal de centro.
     * @return
     */
    @Override
    public List<LoginStaff> recoverListCenterStaff() {
        List<LoginStaff> itemsLoginStaff = new ArrayList< >();
        itemsLoginStaff.clear();

        // Same rule as the user list: a missing or malformed LIST_STAFF_DATA value gives an empty
        // list.
        try {
            // Se recupera el string de items de personal guardado previamente en
            // las preferencias.
            SharedPreferences prefs =
                    ClassApplication.getContext().getSharedPreferences("STAFFDATA", Context.MODE_PRIVATE);
            String listStaffData = prefs.getString("LIST_STAFF_DATA", "");

            // Conversión: String -> JSONArray -> Llista de items staff.
            JSONArray jsonArrayStaffData = new JSONArray(listStaffData);
            Gson gson = new Gson();
            Type listTypeLoginStaff  = new TypeToken<List<LoginStaff>>() {}.getType();
            itemsLoginStaff = gson.fromJson(jsonArrayStaffData.toString(), listTypeLoginStaff);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return itemsLoginStaff;
    }

    // ****************************************************************************************
    // WEB SERVICES.
    //-----------------------------------------------------------------------------------------
    /**
     * Método encargado de hacer la petición al servicio encargado de recuperar los
     * permisos de loyalti para el personal.
     * @param listener
     * @param TAG
     * @param itemStaff
     */
    @Override
    public void getMenu(onFinishedListener listener, String TAG, LoginStaff itemStaff) {
        try {
            // The listener is stored before the request is sent, because the response path reaches
            // it through checkAccessStaff rather than through this parameter.
            this.listener = listener;
            this.itemStaff = itemStaff;
            String urlGetMenu = ClassApplication.getContext().getString(R.string.url_get_menu);

            // Se recuperan datos de usuario.
            SharedPreferences prefsLoginStaff =
                    ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            // TOKEN and ID_CENTRO are written by savePrefsLoginStaff. If that has not run, or
            // deletePreferencesGetLoginStaff has cleared the file, the request is sent with an
            // empty token and centre 0.
            String token = prefsLoginStaff.getString("TOKEN", "");
            int idCentro = prefsLoginStaff.getInt("ID_CENTRO", 0);

            // Se carga la información del centro en un JSONObject.
            JSONObject params = new JSONObject();
            params.put("Token"   , token);
            params.put("IdCentro", idCentro);

            // Web service que recupera los permisos de loyalti de personal de centro.
            WSRequest wsGetMenu = new WSRequest(this);
            wsGetMenu.RequestPOSTJsonObject(urlGetMenu, params, getMenu);

        } catch (JSONException e) {
            e.printStackTrace();
            listener.onErrorGetMenu();

        } catch (Exception e) {
            e.printStackTrace();
            listener.onErrorGetMenu();
        }
    }

    // ****************************************************************************************
    // PROCESS DATA.
    //-----------------------------------------------------------------------------------------
    /**
     * Método encargado de guardar en preferencias los datos obtenidos del
     * web service de login de usuario.
     * @param itemUsuario
     * @param TAG
     */
    @Override
    public void processDataLoginUsers(onFinishedListener listener,
                                      Usuario itemUsuario, String TAG) {
        // Se guardan en preferencias los datos necesarios del usuario para interactuar con la app.
        savePrefsLoginUser(itemUsuario);                // Preferencias. (Usuario).
        // Each save opens its own preferences file and commits on its own. If a later save fails,
        // earlier ones stay written.
        saveLoginUserInfoLOPD(itemUsuario);             // Preferencias. (Info. LOPD).
        saveLoginUserInfoMenu(itemUsuario);             // Preferencias. (Info. Menu).
        saveLoginUserInfoAccesoTgBand(itemUsuario);     // Preferencias. (Info. Acceso TG Band).
        // A JSONException in this save is caught inside it, so the success callback below still
        // fires even when the loyalty permissions were not stored.
        savePrefsUserPermissionLoyalti(itemUsuario);    // Preferencias (Permisos de loyalti. (Usuario).

        // Listener para indicar que se ha logeado el usuario correctamente.
        listener.onSuccessProcessDataLoginUsers(TAG);
    }

    /**
     * Método encargado de guardar en preferencias los datos obtenidos del
     * web service de login de personal de centro.
     * @param itemStaff
     */
    @Override
    public void processDataLoginStaff(onFinishedListener listener,
                                      LoginStaff itemStaff, String TAG) {
        // Se guardan en preferencias los datos necesarios del usuario para interactuar con la app.
        savePrefsLoginStaff(itemStaff); // Preferencias. (Staff).

        // Listener para indicar que se ha logeado el staff correctamente.
        listener.onSuccessProcessDataLoginStaff(TAG, itemStaff);
    }

    /**
     * Responsable de la gestión de la lógica de respuesta del servicio web.
     * @param response
     */
    @Override
    public void processDataGetMenu(JSONObject response) {
        // The payload is wrapped twice. The outer 'd' holds a JSON string whose own 'd' holds
        // another JSON string, and that inner string contains 'PermissionLoyalty'. Each level has
        // to be re-parsed with new JSONObject, because getJSONObject would fail on a string value.
        try {
            // Se crea un JSONObject con el valor de la key 'd'.
            String valD = response.getString("d");
            JSONObject jsonObjD = new JSONObject(valD);

            // Se vuelve a extraer el valor de la key 'd' y se obtiene el primer
            // elemento de 'PermissionLoyalty'.
            String d = jsonObjD.getString("d");
            JSONArray jsonArrayPermissionLoyalty = new JSONObject(d).getJSONArray("PermissionLoyalty");
            // Only the first permission entry is used. If the array is empty, or its first element
            // is not an object, the exception is caught below: nothing is saved and the listener
            // gets onErrorGetMenu.
            JSONObject jsonObjPermissionLoyalti = (JSONObject) jsonArrayPermissionLoyalty.get(0);

            // Guardar permisos de loyalti en las preferencias.
            savePrefsStaffPermissionLoyalty(jsonObjPermissionLoyalti);

        } catch (Exception e) {
            e.printStackTrace();
            listener.onErrorGetMenu();
        }
    }

    /**
     * Método encargado de notificar que se han obtenido los permisos de loyalti
     * del staff.
     * @param jsonObjPermissionLoyalti
     */
    @Override
    public void checkAccessStaff(JSONObject jsonObjPermissionLoyalti) {
        // This reports through the listener field set in getMenu, not through a parameter, so
        // getMenu must run before a response reaches this method. The JSONObject argument is not
        // read.
        listener.onSuccessGetMenu("getStaff");
    }

    // ****************************************************************************************
    // SHARED PREFERENCES.
    //-----------------------------------------------------------------------------------------
    /**
     * Método encargado de guardar en preferencias los datos de usuario del web service.
     * @param itemUsuario
     */
    @Override
    public void savePrefsLoginUser(Usuario itemUsuario) {
        SharedPreferences prefsLogin =
                ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorLogin = prefsLogin.edit();
        editorLogin.putInt("idCentro", itemUsuario.getIdCentro());
        editorLogin.putString("nombre", itemUsuario.getNombre());
        editorLogin.putString("accessToken", itemUsuario.getAccessToken());
        editorLogin.putString("nombreWEB", itemUsuario.getNombreWEB());
        editorLogin.putString("idioma", itemUsuario.getIdioma());
        editorLogin.putBoolean("propia", itemUsuario.isPropia());
        editorLogin.putInt("idUnidad", itemUsuario.getIdUnidad());
        editorLogin.putInt("conEmail", itemUsuario.getConEmail());
        editorLogin.putBoolean("horarioVisible", itemUsuario.isHorarioVisible());
        editorLogin.putString("customCss", itemUsuario.getCustomCss());
        editorLogin.putBoolean("perfilApp", itemUsuario.isPerfilApp());
        editorLogin.putString("integracionDieta", itemUsuario.getIntegracionDieta());
        // integracionDieta and chat are also written to InfoMenu by saveLoginUserInfoMenu. Both
        // copies come from the same Usuario during login.
        editorLogin.putString("chat", itemUsuario.getChat());
        editorLogin.putString("idSocio", itemUsuario.getIdSocio());
        editorLogin.putBoolean("isHideCapacityAndAvailabilityMobile", itemUsuario.isHideCapacityAndAvailabilityMobile());
        // commit writes synchronously, so code running right after processDataLoginUsers reads the
        // new values.
        editorLogin.commit();
    }

    /**
     * Método encargat de guardar las preferencias de permisos de Loyalti del usuario.
     * @param itemUsuario
     */
    @Override
    public void savePrefsUserPermissionLoyalti(Usuario itemUsuario) {
        // commit runs only after all seven getInt calls succeed. A missing key leaves
        // PREFS_USER_PERMISSION_LOYALTY unchanged rather than half-updated.
        try {
            // Parse JSONObject permissionLoyalti.
            JSONObject jsonObjUserPermissionLoyallti = new JSONObject(itemUsuario.getLoyaltyPermission());

            SharedPreferences prefsUserPermissionLoyalty =
                    ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY",
                            Context.MODE_PRIVATE);

            SharedPreferences.Editor editorUserPermissionLoyalty = prefsUserPermissionLoyalty.edit();
            editorUserPermissionLoyalty.putInt("agreedCommunityTerms", jsonObjUserPermissionLoyallti.getInt("agreedCommunityTerms"));
            editorUserPermissionLoyalty.putInt("agreedGamificationTerms", jsonObjUserPermissionLoyallti.getInt("agreedGamificationTerms"));
            editorUserPermissionLoyalty.putInt("loyaltyActive", jsonObjUserPermissionLoyallti.getInt("loyaltyActive"));
            editorUserPermissionLoyalty.putInt("gamificationActive", jsonObjUserPermissionLoyallti.getInt("gamificationActive"));
            editorUserPermissionLoyalty.putInt("experienceSurveyType", jsonObjUserPermissionLoyallti.getInt("experienceSurveyType"));
            editorUserPermissionLoyalty.putInt("experienceSurveyShow", jsonObjUserPermissionLoyallti.getInt("experienceSurveyShow"));
            editorUserPermissionLoyalty.putInt("communityActive", jsonObjUserPermissionLoyallti.getInt("communityActive"));
            editorUserPermissionLoyalty.commit();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Método encargado de guardar en preferencias los datos de info. LOPD obtenidos del
     * web service login de usuario.
     * @param itemUsuario
     */
    @Override
    public void saveLoginUserInfoLOPD(Usuario itemUsuario) {
        SharedPreferences prefsInfoLopd =
                ClassApplication.getContext().getSharedPreferences("InfoLopd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorInfoLopd = prefsInfoLopd.edit();
        editorInfoLopd.putString("lopd", itemUsuario.getLopd());
        editorInfoLopd.commit();
    }

    /**
     * Método encargado de guardar en preferencias los datos de "Info. menu" obtenidos del
     * web service del login de usuario.
     * @param itemUsuario
     */
    @Override
    public void saveLoginUserInfoMenu(Usuario itemUsuario) {
        SharedPreferences prefsInfoMenu =
                ClassApplication.getContext().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorInfoMenu = prefsInfoMenu.edit();
        editorInfoMenu.putString("integracionDieta", itemUsuario.getIntegracionDieta());
        editorInfoMenu.putString("chat", itemUsuario.getChat());
        editorInfoMenu.putString("premios", itemUsuario.getPremios());
        editorInfoMenu.putString("reservas", itemUsuario.getTipoReserva());
        editorInfoMenu.putString("lopdDieta", itemUsuario.getLopdDieta());
        editorInfoMenu.putBoolean("isQrActive", itemUsuario.isQrActive());
        editorInfoMenu.commit();
    }

    /**
     * Método encargado de guardar en preferencias los datos de "Info. acceso TG BAND"
     * obtenidos del web service de login de usuario.
     * @param itemUsuario
     */
    @Override
    public void saveLoginUserInfoAccesoTgBand(Usuario itemUsuario) {
        SharedPreferences prefsInfoAccessTgBand =
                ClassApplication.getContext().getSharedPreferences("InfoAccesoTgBand", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorInfoAccessTgBand = prefsInfoAccessTgBand.edit();
        editorInfoAccessTgBand.putString("TgBand", itemUsuario.getTgBand());
        editorInfoAccessTgBand.putString("NombreTgband", itemUsuario.getNombreTgband());
        editorInfoAccessTgBand.commit();
    }

    /**
     * Método encargado de guardar en preferencias los datos obtenidos del
     * web service de login de staff.
     * @param itemStaff
     */
    @Override
    public void savePrefsLoginStaff(LoginStaff itemStaff) {
        SharedPreferences prefsLoginStaff =
                ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPrefsLoginStaff = prefsLoginStaff.edit();

        editorPrefsLoginStaff.putInt("ID_IDIOMA", itemStaff.getIdIdioma());
        editorPrefsLoginStaff.putString("CENTRO", itemStaff.getCentro());
        editorPrefsLoginStaff.putString("FOTO",  itemStaff.getFoto());
        editorPrefsLoginStaff.putString("FOTO1", itemStaff.getFoto1());
        editorPrefsLoginStaff.putString("NOMBRE", itemStaff.getNombre());
        editorPrefsLoginStaff.putString("ID_CHAT", itemStaff.getIdChat());
        editorPrefsLoginStaff.putString("URL_PERSONAL", itemStaff.getURLPersonal());
        editorPrefsLoginStaff.putString("LOGIN_CHAT", itemStaff.getLoginChat());
        editorPrefsLoginStaff.putString("PASS_CHAT", itemStaff.getPassChat());
        editorPrefsLoginStaff.putBoolean("CHAT",  itemStaff.isChat());
        editorPrefsLoginStaff.putString("TOKEN", itemStaff.getToken());
        editorPrefsLoginStaff.putString("APELLIDOS", itemStaff.getApellidos());
        editorPrefsLoginStaff.putString("EMAIL",  itemStaff.getEmail());
        editorPrefsLoginStaff.putString("APODO",  itemStaff.getApodo());
        editorPrefsLoginStaff.putInt("ID",itemStaff.getId());
        editorPrefsLoginStaff.putInt("SEXO",  itemStaff.getSexo());
        editorPrefsLoginStaff.putInt("ID_CENTRO", itemStaff.getIdCentro());
        editorPrefsLoginStaff.putString("BASE_URL", itemStaff.getBaseURL());
        editorPrefsLoginStaff.putInt("TIEMPO_MODAL_ACCESO",  itemStaff.getTiempoModalAcceso());
        // The synchronous commit matters here because getMenu reads TOKEN and ID_CENTRO back from
        // this file.
        editorPrefsLoginStaff.commit();
    }

    /**
     * Método encargado de guardar las preferencias de permisos de Loyalti del usuario
     * (staff).
     * @param jsonObjPermissionLoyalti
     */
    @Override
    public void savePrefsStaffPermissionLoyalty(JSONObject jsonObjPermissionLoyalti) {
        // This step sits inside the getMenu response chain (processDataGetMenu, then this, then
        // checkAccessStaff). A missing key makes getInt throw before commit, so this file keeps
        // its old values, checkAccessStaff is skipped and the listener gets onErrorGetMenu.
        try {
            SharedPreferences prefsStaffPermissionLoyalty =
                    ClassApplication.getContext().getSharedPreferences(
                            "PREFS_STAFF_PERMISSION_LOYALTY", Context.MODE_PRIVATE);

            SharedPreferences.Editor editorStaffPermissionLoyalty = prefsStaffPermissionLoyalty.edit();
            editorStaffPermissionLoyalty.putInt("agreedCommunityTerms", jsonObjPermissionLoyalti.getInt("agreedCommunityTerms"));
            editorStaffPermissionLoyalty.putInt("agreedGamificationTerms", jsonObjPermissionLoyalti.getInt("agreedGamificationTerms"));
            editorStaffPermissionLoyalty.putInt("loyaltyActive", jsonObjPermissionLoyalti.getInt("loyaltyActive"));
            editorStaffPermissionLoyalty.putInt("gamificationActive", jsonObjPermissionLoyalti.getInt("gamificationActive"));
            // The staff file stores five keys. The two experienceSurvey keys written for users are
            // not part of it.
            editorStaffPermissionLoyalty.putInt("communityActive", jsonObjPermissionLoyalti.getInt("communityActive"));
            editorStaffPermissionLoyalty.commit();

            // Notificar que se han obtenido los permisos de loyalti.
            checkAccessStaff(jsonObjPermissionLoyalti);

        } catch (JSONException e) {
            e.printStackTrace();
            listener.onErrorGetMenu();
        }
    }

    // ****************************************************************************************
    // DELETE.
    // ***************************************************************************************+
    /**
     * Método encargado de cancelar las peticiones del web service WS Get Menu.
     */
    @Override
    public void cancelWSGetMenu() {
        try {
            // Cancels by the same tag string given to RequestPOSTJsonObject in getMenu. Requests
            // sent with any other tag are not affected.
            ClassApplication.getInstance().getRequestQueue().cancelAll(getMenu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método encargado de eliminar la caché del web servie de obtener los permisos de loyalti
     * del staff.
     */
    @Override
    public void deleteCacheGetMenu() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(getMenu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método encargado de eliminar las preferencias del personal de centro.
     */
    @Override
    public void deletePreferencesGetLoginStaff() {
        try {
            SharedPreferences prefsLoginStaff =
                    ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            // This clears only LOGIN_STAFF. PREFS_STAFF_PERMISSION_LOYALTY and the STAFFDATA list
            // are left as they are.
            prefsLoginStaff.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ****************************************************************************************
    // OVERRIDE METHODS.
    //-----------------------------------------------------------------------------------------
    /**
     * Se captura la respuesta obtenida del web service pasándosela al Interactor
     * para procesar los datos.
     * @param response
     * @param TAG
     */
    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // This literal must equal the value of the getMenu field, because that field is the tag
        // the request is sent with. If either one changes alone, responses are silently ignored.
        if(TAG.equals("getMenu")) {
            processDataGetMenu(response);
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        listener.onErrorGetMenu();
    }

}
