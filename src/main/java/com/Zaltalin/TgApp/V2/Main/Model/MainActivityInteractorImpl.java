/*
 * Backs the main screen: it reads stored settings from SharedPreferences to build the user or
 * staff menu permissions and drawer headers, and it sends three JSON POST calls through WSRequest
 * (push-token registration, user info, chat token) with this object as their listener. Each reply
 * arrives in onResponseJSONObject, which routes it by tag to a process method; that method unwraps
 * a nested "d" envelope, commits the pieces to several preference files and then calls back the
 * listener. The listener field is set only by the three request methods, so the reply handlers and
 * the navigation methods need one of those to have run first. Push-driven navigation reads the
 * static fields of ParsePushBroadcastReceiver and resets its type to 0 once it has been handled.
 */
package com.Zaltalin.TgApp.V2.Main.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Parse.ParsePushBroadcastReceiver;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Data.ItemsMisDatos;
import com.Zaltalin.TgApp.V2.Chat.Data.ItemsMonitores;
import com.Zaltalin.TgApp.V2.Chat.Data.ItemsSocios;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_GruposChat;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_Push;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_SupervisoresChat_WS;
import com.Zaltalin.TgApp.V2.Main.Data.PermissionsMenuOptions;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.Zaltalin.TgApp.modelMenu.NavDrawerItem;
import com.Zaltalin.TgApp.modelMenu.NavHeaderDrawerItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the interactor contract and also acts as the WSRequest callback, so replies to the
 * requests sent here come back to this same instance.
 */
public class MainActivityInteractorImpl implements IMainActivityInteractor, ListenerRequest
{
    /**
     * Request tags given to WSRequest and compared again in onResponseJSONObject to pick the
     * handler; the three values must stay distinct or replies would go to the wrong parser.
     */
    private String getRegistrerDeviceToken = "getRegistrerDeviceToken";
    private String getUserInfo = "getUserInfo";
    private String getTokenChat = "getTokenChat";
    /**
     * Filled by processArrayMyData and handed to onSuccessWSGetTokenChat; they stay empty until a
     * chat-token reply with at least one misDatos entry has been processed.
     */
    private String loginChat = "";
    private String passChat = "";
    private ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<>();
    /**
     * One list shared by getStaffHeader and processUserHeader; both clear it and pass this same
     * instance to the listener, so a later call also changes the list an earlier callback
     * received.
     */
    private ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems = new ArrayList<>();
    /**
     * Chat occupant ids: supervisor ids from the token reply. navigateToChatView copies them and
     * adds the own and sender ids to the copy.
     */
    private ArrayList<Integer> listIdOcupantesChat = new ArrayList<>();

    /**
     * Set by registrerDeviceToken, getWSUserInfo and getWSTokenChat before each request; the async
     * handlers and the navigation methods call whichever listener was stored last.
     */
    private onFinishedListener listener;

    // get language from shared preferences
    @Override
    public void getLanguageApp(onFinishedListener listener)
    {
        try
        {
            // Returns "" when no language was ever stored; if reading throws, the exception is
            // only logged and the listener is not called at all.
            SharedPreferences prefsLanguageApp = ClassApplication.getContext().getSharedPreferences("IdiomaUsuario", Context.MODE_PRIVATE);
            String language = prefsLanguageApp.getString("idioma", "");

            listener.onSuccessGetLanguageApp(language);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // get selected login type
    @Override
    public void getTypeLoginSelect(onFinishedListener listener)
    {
        // Falls back to "getLoginUser" when no login type has been stored, so a fresh install is
        // treated as a member login.
        String option = ClassApplication.getContext().getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE).getString("TAG", "getLoginUser");
        listener.onSuccessTypeLoginSelect(option);
    }

    // get User or Staff section
    @Override
    public void getSelectSectionMain(onFinishedListener listener, Bundle savedInstanceState)
    {
        // Reads the same key and default as getTypeLoginSelect and passes savedInstanceState
        // through untouched, so the caller can tell a restore from a first start.
        String option = ClassApplication.getContext().getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE).getString("TAG", "getLoginUser");
        listener.onSuccessSelectSectionMain(savedInstanceState, option);
    }

    // receiver Push
    @Override
    public boolean receiverPush()
    {
        String push = "";

        try
        {
            // tipo is numeric, so the string is its decimal form, for example 4 becomes "4".
            push = String.valueOf(ParsePushBroadcastReceiver.tipo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Returns false only when the last push type is 1 or 4. These are the same types for which
        // enablePushNotification opens the notifications fragment. That push is then used up, so
        // the next start lands on its section again.
        if (push.equals("1") || push.equals("4"))
            ParsePushBroadcastReceiver.tipo = 0;
        // Example: with tipo 2 this returns true and leaves tipo at 2, so
        // enablePushChatNotification can still act on it later. With tipo 4 it returns false and
        // sets tipo to 0, so a later enablePushNotification finds type 0 and does nothing.
        return !push.equals("1") && !push.equals("4");
    }

    // get permissions user menu options
    @Override
    public void getPermissionsUserMenu(onFinishedListener listener)
    {
        // menu permission
        boolean getHome = true;
        // For members, the seven basic sections always appear, four depend on stored settings, and
        // the five staff-only options are always off.
        boolean getHealth = true;
        boolean getChatNotification = true;
        boolean getDailyTraining = true;
        boolean getCalendar = true;
        boolean getActivities = true;
        boolean getExit = true;
        boolean getAchievements = false;
        boolean getDiets = false;
        boolean getPointsLoyaltyUser = false;
        boolean getReservations = false;
        boolean getPoinsLoayltyStaff = false;
        boolean getTaskStaff = false;
        boolean getCapacityStaff = false;
        boolean getAttendanceStaff = false;
        boolean getCheckinStaff = false;

        // get memberPermission Awards
        if (getPermissionAwards().equals("true"))
            getAchievements = true;

        // get memberPermission Diets
        if (getPermissionIntegrationDiets().equals("true"))
            getDiets = true;

        // get memberPermission Points and Loyalty
        if (getPermissionPointsLoyaltiUser().equals("true"))
            getPointsLoyaltyUser = true;

        // get memberPermission Reservations
        if (getPermissionReservations().equals("4"))
            getReservations = true;

        // set user menu permission
        PermissionsMenuOptions permissionsUser = new PermissionsMenuOptions(getHome, getHealth, getChatNotification, getDailyTraining, getCalendar, getActivities, getExit, getAchievements, getDiets, getPointsLoyaltyUser, getReservations, getPoinsLoayltyStaff, getTaskStaff, getCapacityStaff, getAttendanceStaff, getCheckinStaff);

        // Example: premios "true", integracionDieta "false", reservas "4", and loyaltyActive 1
        // with gamificationActive 0 turn on achievements and reservations but leave diets and
        // loyalty off. Reservations are matched against "4" while the other settings are matched
        // against "true".
        listener.onSuccessPermissionsUserMenu(permissionsUser);
    }

    // get permissions staff menu options
    @Override
    public void getPermissionsStaffMenu(onFinishedListener listener)
    {
        // menu permission
        boolean getHome = false;
        // For staff only exit and the four staff options are fixed on; every member section is
        // off, and staff loyalty is the single conditional entry.
        boolean getHealth = false;
        boolean getChatNotification = false;
        boolean getDailyTraining = false;
        boolean getCalendar = false;
        boolean getActivities = false;
        boolean getExit = true;
        boolean getAchievements = false;
        boolean getDiets = false;
        boolean getPointsLoyaltyUser = false;
        boolean getReservations = false;
        boolean getPoinsLoayltyStaff = false;
        boolean getTaskStaff = true;
        boolean getCapacityStaff = true;
        boolean getAttendanceStaff = true;
        boolean getCheckinStaff = true;

        // get staffPermission Points and Loyalty
        if (getPermissionPointsLoyaltiStaff().equals("true"))
            getPoinsLoayltyStaff = true;

        // set staff menu permission
        PermissionsMenuOptions permissionsStaff = new PermissionsMenuOptions(getHome, getHealth, getChatNotification, getDailyTraining, getCalendar, getActivities, getExit, getAchievements, getDiets, getPointsLoyaltyUser, getReservations, getPoinsLoayltyStaff, getTaskStaff, getCapacityStaff, getAttendanceStaff, getCheckinStaff);

        // The staff menu uses the same sixteen-flag constructor as the member menu, so the
        // argument order must match the user version exactly.
        listener.onSuccessPermissionsStaffMenu(permissionsStaff);
    }

    @Override
    public void getStaffHeader(onFinishedListener listener)
    {
        // The header comes from the LOGIN_STAFF file; missing keys give empty strings, and the
        // list always holds exactly one entry.
        SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);

        navHeaderDrawerItems.clear();
        navHeaderDrawerItems.add(new NavHeaderDrawerItem(prefsLoginStaff.getString("NOMBRE", ""), prefsLoginStaff.getString("CENTRO", ""), prefsLoginStaff.getString("FOTO","")));

        listener.onSuccessGetStaffHeader(navHeaderDrawerItems);
    }

    // get memberPermission Chat
    @Override
    public String getPermissionChat()
    {
        // The "false" start value survives only if reading throws; a missing key returns "", which
        // callers comparing with "true" also treat as off.
        String permisoChat = "false";

        try
        {
            permisoChat = ClassApplication.getContext().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE).getString("chat", "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return permisoChat;
    }

    //get memberPermission Awards
    @Override
    public String getPermissionAwards()
    {
        // As with chat, a missing "premios" key yields "", which getPermissionsUserMenu treats as
        // off.
        String permisoPremios = "false";
        try
        {
            permisoPremios = ClassApplication.getContext().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE).getString("premios", "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return permisoPremios;
    }

    // get memberPermission Reservations
    @Override
    public String getPermissionReservations()
    {
        // "4" is kept only if reading throws; a missing "reservas" key returns "", so reservations
        // stay off unless the stored value is exactly "4".
        String permisoReservas = "4";
        try
        {
            permisoReservas = ClassApplication.getContext().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE).getString("reservas", "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return permisoReservas;
    }

    // get memberPermission Integration Diets
    @Override
    public String getPermissionIntegrationDiets()
    {
        // Reads integracionDieta from InfoMenu; savePreferencesDietsInfo writes a key with the
        // same name into InfoDietas, which this method does not read.
        String permisoDietas = "false";
        try
        {
            permisoDietas = ClassApplication.getContext().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE).getString("integracionDieta", "");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return permisoDietas;
    }

    // get memberPermission Points and Loyalty Member
    @Override
    public String getPermissionPointsLoyaltiUser()
    {
        String permission;

        SharedPreferences prefsUserPermissionLoyalty = ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE);

        // Both flags default to 0, and the result is "true" only when both equal 1; for example,
        // loyaltyActive 1 with gamificationActive 0 gives "false".
        int loyaltyActive = prefsUserPermissionLoyalty.getInt("loyaltyActive", 0);
        int gamificationActive = prefsUserPermissionLoyalty.getInt("gamificationActive", 0);

        if (loyaltyActive == 1)
        {
            // Tiene activo el Módulo de Loyalty
            if (gamificationActive == 1)
                permission = "true";
            else
                permission = "false";
        }
        else
            permission = "false";
        return permission;
    }

    // get staffPermission Points and Loyalty
    @Override
    public String getPermissionPointsLoyaltiStaff()
    {
        String permission;

        // Same rule as the member check, but it reads the staff preference file, so member and
        // staff loyalty can differ on one device.
        SharedPreferences prefsStaffPermissionLoyalty = ClassApplication.getContext().getSharedPreferences("PREFS_STAFF_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
        int loyaltyActive = prefsStaffPermissionLoyalty.getInt("loyaltyActive", 0);
        int gamificationActive = prefsStaffPermissionLoyalty.getInt("gamificationActive", 0);

        if (loyaltyActive == 1)
        {
            // Tiene activo el Módulo de Loyalty
            if (gamificationActive == 1)
                permission = "true";
            else
                permission = "false";
        }
        else
            permission = "false";

        return permission;
    }

    // initialize Push Parse Configuration
    @Override
    public void initParseConfiguration(onFinishedListener listener)
    {
        // The AsyncTask moves the blocking save off the calling thread; its result is never read,
        // so failures end up only in the returned object.
        new AsyncTask()
        {
            @Override
            protected Object doInBackground(Object[] objects)
            {
                Object Result = null;

                try
                {
                    // This blocking save must succeed before the background save is queued; if it
                    // throws, the catch below skips the callback, so no token is saved or
                    // registered.
                    ParseInstallation.getCurrentInstallation().save();
                    ParseInstallation.getCurrentInstallation().saveInBackground(new SaveCallback()
                    {
                        @Override
                        public void done(ParseException arg0)
                        {
                            try
                            {
                                ParseInstallation.getCurrentInstallation().getInstallationId();
                                // The token is stored before the emptiness check, so an empty
                                // token is still saved but never sent. A null token makes isEmpty
                                // throw, and that exception is caught and logged just below.
                                String token = (String) ParseInstallation.getCurrentInstallation().get("deviceToken");
                                saveDeviceToken(token);
                                if (!token.isEmpty())
                                    registrerDeviceToken(listener, token);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                    Result = e;
                }

                return Result;
            }
        }.execute(null, null, null);
    }

    // registrer device token
    @Override
    public void registrerDeviceToken(onFinishedListener listener, String token)
    {
        try
        {
            // Stored so that later handlers have a listener, although processDeviceToken, which
            // handles this tag, never calls it.
            this.listener = listener;

            // request url
            String url = ClassApplication.getContext().getResources().getString(R.string.url_registro_push);

            // Without a stored login, accessToken is "" and idCentro is 0, and both are sent
            // unchanged.
            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);

            // get member token
            String miToken = prefsDataLogin.getString("accessToken", "");

            // get center id
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            // create mJsonObject
            JSONObject mJsonObject = new JSONObject();

            // add data in mJsonObject
            mJsonObject.put("accessToken", miToken);
            mJsonObject.put("idCentro", idCentro);
            mJsonObject.put("token", token);
            // hardwareId is always sent empty; SO carries the Android version from Funciones.
            mJsonObject.put("hardwareId", "");
            mJsonObject.put("SO", Funciones.getAndroidVersion());

            // executed WSRequest for registrerDeviceToken
            WSRequest wsRegistrerDeviceToken = new WSRequest(this);
            // The POST is asynchronous; its reply comes back to onResponseJSONObject tagged
            // getRegistrerDeviceToken.
            wsRegistrerDeviceToken.RequestPOSTJsonObject(url, mJsonObject, getRegistrerDeviceToken);
        }
        catch (JSONException jsonException)
        {
            // Both catches only log, and onError is empty, so a failed registration gives the
            // caller no callback.
            jsonException.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void saveDeviceToken(String token)
    {
        // commit writes synchronously on whatever thread runs the save callback; the stored value
        // is replaced on each call.
        SharedPreferences prefsDeviceToken = ClassApplication.getContext().getSharedPreferences("DeviceToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorDeviceToken = prefsDeviceToken.edit();
        editorDeviceToken.putString("ValorDeviceToken", token);
        editorDeviceToken.commit();
    }

    // process device token
    @Override
    public void processDeviceToken(JSONObject jObject)
    {
        try
        {
            // The reply is wrapped twice: the outer "d" is a JSON string whose own "d" is another
            // JSON string holding resultadoPush. A missing level throws a JSONException, which is
            // only logged.
            String d = jObject.getString("d");

            JSONObject jObject2 = new JSONObject(d);
            String d2 = jObject2.getString("d");

            JSONObject jObjectVALID = new JSONObject(d2);
            String resultadoPush = jObjectVALID.getString("resultadoPush");
        }
        catch (JSONException jsonException)
        {
            jsonException.printStackTrace();
        }
    }

    @Override
    public void getWSUserInfo(onFinishedListener listener)
    {
        try
        {
            this.listener = listener;

            // The URL comes from resources, so the endpoint changes with the resource value and
            // not with code.
            String urlGetUserInfo = ClassApplication.getContext().getString(R.string.url_cargar_cabecera_listado);

            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);

            // get member token
            String miToken = prefsDataLogin.getString("accessToken", "");

            // get center id
            int idCentro = prefsDataLogin.getInt("idCentro", 0);

            // create mJsonObject
            JSONObject mJsonObject = new JSONObject();

            // add data in mJsonObject
            mJsonObject.put("accessToken", miToken);
            mJsonObject.put("idCentro", idCentro);

            WSRequest wsGetUserInfo = new WSRequest(this);
            // The reply returns tagged getUserInfo and is parsed by processDataUserInfo.
            wsGetUserInfo.RequestPOSTJsonObject(urlGetUserInfo, mJsonObject, getUserInfo);
        }
        catch (JSONException jsonException)
        {
            jsonException.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // process data user info to save user sharedPreferences
    @Override
    public void processDataUserInfo(JSONObject jObject)
    {
        try
        {
            // Envelope: the outer "d" is a JSON string holding Result and an inner "d" string.
            // Only Result "0" is processed; any other value is ignored quietly and the listener is
            // never called.
            String d = jObject.getString("d");
            JSONObject jObject2 = new JSONObject(d);
            String Result = jObject2.getString("Result");
            String valD = jObject2.getString("d");

            if (Result.equals("0"))
            {
                JSONObject jObject3 = new JSONObject(valD);

                // get chat permissions
                boolean chatSocios = jObject3.getBoolean("chatSocios");
                boolean chatEmpleadosSocios = jObject3.getBoolean("chatEmpleadosSocios");

                // save chat permissions in prefsChat
                savePreferencesPermissionShowTabChat(chatSocios, chatEmpleadosSocios);

                // get user diets info
                String dietasIntegracionDieta = jObject3.getString("integracionDieta");
                String dietasLoginDieta = jObject3.getString("loginDieta");
                String dietasAppKeyDieta = jObject3.getString("appKeyDieta");
                String dietasPassDieta = jObject3.getString("passDieta");
                String dietasIdSocioDieta = jObject3.getString("idSocioDieta");
                String dietasAppIdDieta = jObject3.getString("appIdDieta");
                String dietasVasosAgua = jObject3.getString("vasosAgua");
                String dietasACD = jObject3.getString("acd");
                String dietasTMB = jObject3.getString("tmb");
                String dietasCaloriasConsumidasEntreno = jObject3.getString("caloriasConsumidasEntreno");
                String dietasurlBaseDieta = jObject3.getString("urlBaseDieta");

                // save diets info in prefsDiets
                savePreferencesDietsInfo(dietasIntegracionDieta, dietasLoginDieta, dietasAppKeyDieta, dietasPassDieta, dietasIdSocioDieta, dietasAppIdDieta, dietasVasosAgua, dietasACD, dietasTMB, dietasCaloriasConsumidasEntreno, dietasurlBaseDieta);

                // get user info
                JSONObject jObject4 = jObject3.getJSONObject("socio");
                // "socio" is a nested object, unlike infoEntreno and fNacimiento, which arrive as
                // JSON strings and need a second parse.
                String sexo = jObject4.getString("sexo");
                String altura = jObject4.getString("altura");
                String idSexo = jObject4.getString("idSexo");
                String edad = jObject4.getString("edad");
                String altura_v2 = jObject4.getString("altura_v2");

                // get weight member
                String miEntrenamiento = jObject3.getString("infoEntreno");
                // infoEntreno is parsed again from its string form only to pull out "peso".
                JSONObject jObject5 = new JSONObject(miEntrenamiento);
                String peso = jObject5.getString("peso");

                // get information date member
                String miFecha = jObject4.getString("fNacimiento");
                // fNacimiento is a string holding an object with year, month and day, and each
                // part is stored as a string.
                JSONObject jObject6 = new JSONObject(miFecha);
                String fechaNacimiento_Year = jObject6.getString("year");
                String fechaNacimiento_Month = jObject6.getString("month");
                String fechaNacimiento_Day = jObject6.getString("day");

                // save user in shared preferences
                savePreferencesTGBandAssistantInfo(sexo, altura, idSexo, edad, altura_v2, peso, fechaNacimiento_Year, fechaNacimiento_Month, fechaNacimiento_Day);

                // get units
                String unidadCm = jObject3.getString("unidadCm");
                // The JSON key is "unidadKg" with a capital K, even though the local variable is
                // spelled unidadkg.
                String unidadkg = jObject3.getString("unidadKg");
                String unidadM = jObject3.getString("unidadM");
                String unidadKm = jObject3.getString("unidadKm");
                String unidadKh = jObject3.getString("unidadKh");

                // save units in preferenceUnits
                savePreferencesUnits(unidadCm, unidadkg, unidadM, unidadKm, unidadKh);

                // process header
                String nombre = jObject4.getString("nombre");
                // The header is built last, so the listener only hears about success after every
                // preference above has been committed.
                String fotoURL = jObject4.getString("fotoURL");
                processUserHeader(nombre, fotoURL);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void savePreferencesPermissionShowTabChat(boolean permisoChatSocios, boolean permisoChatEmpleado)
    {
        // save chat permissions in prefsChat
        SharedPreferences prefsChat = ClassApplication.getContext().getSharedPreferences("PermisosChat", Context.MODE_PRIVATE);

        // The two booleans are stored separately so that member chat and employee-member chat can
        // be shown independently.
        SharedPreferences.Editor editorPrefsChat = prefsChat.edit();
        editorPrefsChat.putBoolean("permisoChatSocios", permisoChatSocios);
        editorPrefsChat.putBoolean("permisoChatEmpleadosSocios", permisoChatEmpleado);
        editorPrefsChat.commit();
    }

    /**
     * Each value is stored under the same name as its JSON field; the parameter named app is saved
     * as appIdDieta.
     */
    @Override
    public void savePreferencesDietsInfo(String integracionDieta, String loginDieta, String appKeyDieta, String passDieta, String idSocioDieta, String app, String vasosAgua, String acd, String tmb, String caloriasConsumidasEntreno, String urlBaseDieta)
    {
        SharedPreferences prefsDiets = ClassApplication.getContext().getSharedPreferences("InfoDietas", Context.MODE_PRIVATE);

        SharedPreferences.Editor editorDiets = prefsDiets.edit();

        editorDiets.putString("integracionDieta", integracionDieta);
        editorDiets.putString("loginDieta", loginDieta);
        editorDiets.putString("appKeyDieta", appKeyDieta);
        editorDiets.putString("passDieta", passDieta);
        editorDiets.putString("idSocioDieta", idSocioDieta);
        editorDiets.putString("appIdDieta", app);
        editorDiets.putString("vasosAgua", vasosAgua);
        editorDiets.putString("acd", acd);
        editorDiets.putString("tmb", tmb);
        editorDiets.putString("caloriasConsumidasEntreno", caloriasConsumidasEntreno);
        editorDiets.putString("urlBaseDieta", urlBaseDieta);

        editorDiets.commit();
    }

    @Override
    public void savePreferencesTGBandAssistantInfo(String sexo, String altura, String idSexo, String edad, String altura_v2, String peso, String fechaNacimiento_Year, String fechaNacimiento_Month, String fechaNacimiento_Day)
    {
        // Keys here are capitalized (Sexo, Altura, …) and differ from the JSON field names, so
        // readers of this file must use these spellings.
        SharedPreferences prefsPreferencesTGBandAssistantInfo = ClassApplication.getContext().getSharedPreferences("DatosUsuarioAsistenteConfTgBand", Context.MODE_PRIVATE);

        SharedPreferences.Editor editorPrefsPreferencesTGBandAssistantInfo = prefsPreferencesTGBandAssistantInfo.edit();

        // set user information in shared preferences
        editorPrefsPreferencesTGBandAssistantInfo.putString("Sexo", sexo);
        editorPrefsPreferencesTGBandAssistantInfo.putString("Altura", altura);
        editorPrefsPreferencesTGBandAssistantInfo.putString("IdSexo", idSexo);
        editorPrefsPreferencesTGBandAssistantInfo.putString("Edad", edad);
        editorPrefsPreferencesTGBandAssistantInfo.putString("AlturaV2", altura_v2);
        editorPrefsPreferencesTGBandAssistantInfo.putString("Peso", peso);
        editorPrefsPreferencesTGBandAssistantInfo.putString("FechaNacimientoYear", fechaNacimiento_Year);
        editorPrefsPreferencesTGBandAssistantInfo.putString("FechaNacimientoMonth", fechaNacimiento_Month);
        editorPrefsPreferencesTGBandAssistantInfo.putString("FechaNacimientoDay", fechaNacimiento_Day);
        editorPrefsPreferencesTGBandAssistantInfo.commit();
    }

    @Override
    public void savePreferencesUnits(String unidadCm, String unidadKg, String unidadM, String unidadKm, String unidadKh)
    {
        // Values are stored exactly as received; no unit conversion happens here.
        SharedPreferences prefsUnidadesMedida = ClassApplication.getContext().getSharedPreferences("UnidadesMedida", Context.MODE_PRIVATE);

        SharedPreferences.Editor editUnidadesMedidas = prefsUnidadesMedida.edit();

        // set User units measure in shared preferences
        editUnidadesMedidas.putString("UnidadCm", unidadCm);
        editUnidadesMedidas.putString("UnidadKg", unidadKg);
        editUnidadesMedidas.putString("UnidadM", unidadM);
        editUnidadesMedidas.putString("UnidadKm", unidadKm);
        editUnidadesMedidas.putString("UnidadKh", unidadKh);
        editUnidadesMedidas.commit();
    }

    @Override
    public String getCenterName()
    {
        SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        // Returns the literal "valordefecto" when no center name is stored, and that text then
        // shows in the header.
        return prefsDataLogin.getString("nombreWEB", "valordefecto");
    }

    @Override
    public void processUserHeader(String name, String urlPicture)
    {
        // set Home user header member info
        navHeaderDrawerItems.clear();
        // The name is upper-cased in the default locale; a null name throws here and is caught by
        // processDataUserInfo's catch, so no header callback follows.
        navHeaderDrawerItems.add(new NavHeaderDrawerItem(name.toUpperCase(), getCenterName(), urlPicture));

        // This uses the listener stored by the last request method, which is normally the
        // getWSUserInfo caller.
        listener.onSuccessWSGetUserInfo(navHeaderDrawerItems);
    }

    // get chat token
    @Override
    public void getWSTokenChat(onFinishedListener listener)
    {
        try
        {
            this.listener = listener;

            // Same request shape as the user-info call (accessToken and idCentro); only the URL
            // and the reply tag differ.
            String urlGetTokenChat = ClassApplication.getContext().getString(R.string.url_registro_token_chat);

            SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);

            // get member token
            String miToken = prefsDataLogin.getString("accessToken", "");

            // get center id
            int m_idCentro = prefsDataLogin.getInt("idCentro", 0);

            // create mJsonObject
            JSONObject mJsonObject = new JSONObject();

            // add data in mJsonObject
            mJsonObject.put("accessToken", miToken);
            mJsonObject.put("idCentro", m_idCentro);

            // executed WSRequest getTokenChat
            WSRequest wsGetTokenChat = new WSRequest(this);
            // The reply returns tagged getTokenChat and is handled by processTokenChat.
            wsGetTokenChat.RequestPOSTJsonObject(urlGetTokenChat, mJsonObject, getTokenChat);

        }
        catch (JSONException jsonException)
        {
            jsonException.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void processTokenChat(JSONObject jObject)
    {
        try
        {
            String d = jObject.getString("d");
            JSONObject jObject2 = new JSONObject(d);
            // Same double "d" envelope as the user info reply; a Result other than "0" ends
            // quietly without a callback.
            String Result = jObject2.getString("Result");
            String valD = jObject2.getString("d");

            if (Result.equals("0"))
            {
                JSONObject jObject3 = new JSONObject(valD);

                // get arraySupervisors
                JSONArray dataSuperVisores = jObject3.getJSONArray("superVisores");
                // Supervisors are processed first because processArraySupervisors clears and
                // refills listIdOcupantesChat, which navigateToChatView later copies and extends.
                processArraySupervisors(dataSuperVisores);

                // get arrayMyData
                JSONArray dataMisDatos = jObject3.getJSONArray("misDatos");

                // save login and pass chat
                processArrayMyData(dataMisDatos);

                // get arrayStaff
                JSONArray dataMonitores = jObject3.getJSONArray("monitores");
                // A missing array key throws and stops every later step, including the callback,
                // while arrays saved before it stay committed.
                processArrayStaff(dataMonitores);

                // get arrayMembers
                JSONArray dataSocios = jObject3.getJSONArray("socios");
                processArrayMembers(dataSocios);

                // get arrayGroups
                JSONArray dataGrupos = jObject3.getJSONArray("grupos");
                processArrayGroups(dataGrupos);

                // return login and password Chat
                listener.onSuccessWSGetTokenChat(loginChat, passChat);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void processArraySupervisors(JSONArray dataSupervisors)
    {
        try
        {
            // Clearing first keeps ids from an earlier reply out of the list, so the list reflects
            // only the latest supervisors.
            listIdOcupantesChat.clear();

            // create arraySupervisors
            ArrayList<Object> listaItemsSupervisores = new ArrayList<>();

            // iterate each data
            for (int k = 0; k < dataSupervisors.length(); k++)
            {
                JSONObject jsonObj = dataSupervisors.getJSONObject(k);

                // save in model supervisor this data
                Model_SupervisoresChat_WS item = new Model_SupervisoresChat_WS(jsonObj);

                // add in ArraySupervisors this item
                listaItemsSupervisores.add(item);

                // add supervisor chat id in arrayListIdOcupantes
                int intIdChatSupervisor = Integer.parseInt(item.getIdChat());
                // getIdChat must be numeric: a non-number makes parseInt throw
                // NumberFormatException, which this catch doesn't handle. It reaches
                // processTokenChat's catch, skipping saveArraySupervisors and every later array
                // while leaving listIdOcupantesChat partly filled.
                listIdOcupantesChat.add(intIdChatSupervisor);
            }

            // save staff arraySupervisors
            saveArraySupervisors(listaItemsSupervisores);
        }
        catch (JSONException jsonException)
        {
            jsonException.printStackTrace();
        }
    }

    @Override
    public void saveArraySupervisors(ArrayList<Object> itemsSupervisors)
    {
        // save itemSupervisors
        GsonBuilder gsonBuilderItemsSupervisores = new GsonBuilder();
        // Pretty printing only adds whitespace; Gson serializes each element by its runtime model
        // type, because the list is declared as Object.
        gsonBuilderItemsSupervisores.setPrettyPrinting();
        Gson gsonItemsSupervisores = gsonBuilderItemsSupervisores.create();

        String representacionItemSupervisoresChat = gsonItemsSupervisores.toJson(itemsSupervisors);

        // The whole list is stored as one JSON string, replacing any earlier one.
        SharedPreferences prefsSupervisores = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsSupervisores", Context.MODE_PRIVATE);

        SharedPreferences.Editor editorSupervisores = prefsSupervisores.edit();

        // save staff superVisor in prefsSupervisores
        editorSupervisores.putString("ListaItemsSupervisores", representacionItemSupervisoresChat);
        editorSupervisores.commit();
    }

    @Override
    public void processArrayMyData(JSONArray dataMyData)
    {
        try
        {
            // create arrayMyData
            ArrayList<Object> listaItemsMisDatos = new ArrayList<>();

            // iterate each data
            for (int h = 0; h < dataMyData.length(); h++)
            {
                JSONObject jsonObj = dataMyData.getJSONObject(h);

                // save in model my data this data
                ItemsMisDatos itemsDatos = new ItemsMisDatos(jsonObj);
                // Overwritten on each pass, so the last entry wins: with two entries the second
                // one's login and pass are kept. With an empty array the fields keep their earlier
                // values, and those are saved again.
                loginChat = itemsDatos.getLoginChat();
                passChat = itemsDatos.getPassChat();

                // add in ArrayMyData this item
                listaItemsMisDatos.add(itemsDatos);
            }

            // save arrayMyData
            saveArrayMyData(listaItemsMisDatos);

            // save login and pass Chat in SharedPreferences
            savePreferencesLoginChat(loginChat,passChat);

        }
        catch (JSONException jsonException)
        {
            jsonException.printStackTrace();
        }

    }

    @Override
    public void saveArrayMyData(ArrayList<Object> itemsMyData)
    {
        GsonBuilder gsonBuilderItemsMisDatos = new GsonBuilder();
        gsonBuilderItemsMisDatos.setPrettyPrinting();
        Gson gsonItemsMisDatos = gsonBuilderItemsMisDatos.create();

        String representacionItemsMisDatos = gsonItemsMisDatos.toJson(itemsMyData);

        SharedPreferences prefsMisDatos = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsMisDatos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorMisDatos = prefsMisDatos.edit();

        // save arrayMyData in prefsMisDatos
        editorMisDatos.putString("ListaItemsMisDatos", representacionItemsMisDatos);
        editorMisDatos.commit();
    }

    @Override
    public void savePreferencesLoginChat(String login, String pass)
    {
        // The values are stored as received, so getDataLoginChat and getDataPassChat return
        // exactly what the last token reply delivered.
        SharedPreferences prefsLoginChat = ClassApplication.getContext().getSharedPreferences("DATA_LOGIN_CHAT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorLoginChat = prefsLoginChat.edit();

        // save login and pass in prefsLoginChat
        editorLoginChat.putString("LOGIN_CHAT", login);
        editorLoginChat.putString("PASS_CHAT", pass);
        editorLoginChat.commit();
    }

    @Override
    public String getDataLoginChat()
    {
        // Returns "" until savePreferencesLoginChat has run at least once.
        return ClassApplication.getContext().getSharedPreferences("DATA_LOGIN_CHAT",Context.MODE_PRIVATE).getString("LOGIN_CHAT", "");
    }

    @Override
    public String getDataPassChat()
    {
        return ClassApplication.getContext().getSharedPreferences("DATA_LOGIN_CHAT",Context.MODE_PRIVATE).getString("PASS_CHAT", "");
    }

    @Override
    public void processArrayStaff(JSONArray dataStaff)
    {
        try
        {
            // create arrayStaff
            ArrayList<Object> listaItemsMonitores = new ArrayList<>();

            // iterate each data
            for (int j =0; j< dataStaff.length(); j++)
            {
                // A bad element throws a JSONException, and the catch below skips saveArrayStaff,
                // so the previously stored staff list stays in place.
                JSONObject jsonObj = dataStaff.getJSONObject(j);

                // save in model staff this data
                ItemsMonitores itemsMonitor = new ItemsMonitores(jsonObj);

                // add in ArrayStaff this item
                listaItemsMonitores.add(itemsMonitor);
            }

            // save staff arrayStaff
            saveArrayStaff(listaItemsMonitores);
        }
        catch (JSONException jsonException)
        {
            jsonException.printStackTrace();
        }
    }

    @Override
    public void saveArrayStaff(ArrayList<Object> itemsStaff)
    {
        // save itemMonitor
        GsonBuilder gsonBuilderItemsMonitores = new GsonBuilder();
        gsonBuilderItemsMonitores.setPrettyPrinting();
        Gson gsonItemsMonitores = gsonBuilderItemsMonitores.create();

        String representacionItemsMonitores = gsonItemsMonitores.toJson(itemsStaff);

        SharedPreferences prefsMonitores = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsMonitores", Context.MODE_PRIVATE);

        SharedPreferences.Editor editorMonitores = prefsMonitores.edit();

        // save staff arrayStaff in prefsMonitores
        editorMonitores.putString("ListaItemsMonitores", representacionItemsMonitores);
        editorMonitores.commit();
    }

    @Override
    public void processArrayMembers(JSONArray dataMembers)
    {
        try
        {
            // create arrayMembers
            ArrayList<Object> listaItemsSocios = new ArrayList<>();

            // iterate each data
            for (int k =0; k< dataMembers.length(); k++)
            {
                // A failing element aborts the loop before saving, so the stored member list is
                // replaced only when every element parses.
                JSONObject jsonObj = dataMembers.getJSONObject(k);

                // save in model members this data
                ItemsSocios itemsSocio = new ItemsSocios(jsonObj);

                // add in ArrayMembers this item
                listaItemsSocios.add(itemsSocio);
            }

            // save  arrayMembers
            saveArrayMembers(listaItemsSocios);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void saveArrayMembers(ArrayList<Object> itemsMembers)
    {
        // save itemSocios
        GsonBuilder gsonBuilderItemsSocios = new GsonBuilder();
        gsonBuilderItemsSocios.setPrettyPrinting();
        Gson gsonItemsSocios = gsonBuilderItemsSocios.create();

        String representacionItemsSocios = gsonItemsSocios.toJson(itemsMembers);

        SharedPreferences prefsSocios = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsSocios", Context.MODE_PRIVATE);

        SharedPreferences.Editor editorSocios = prefsSocios.edit();

        // save members arraySocios in prefSocios
        editorSocios.putString("ListaItemsSocios", representacionItemsSocios);
        editorSocios.commit();
    }

    @Override
    public void processArrayGroups(JSONArray dataGroups)
    {
        try
        {
            // create arrayGroups
            ArrayList<Object> listaItemsGruposChat = new ArrayList<>();

            // iterate each data
            for (int m =0; m< dataGroups.length(); m++)
            {
                // Same rule as the other arrays: groups are saved only when every element parses.
                JSONObject jsonObj = dataGroups.getJSONObject(m);

                // save in model group this data
                Model_GruposChat item = new Model_GruposChat(jsonObj);

                // add in ArrayGroups this data
                listaItemsGruposChat.add(item);
            }

            // save Arraygroups
            saveArrayGroups(listaItemsGruposChat);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void saveArrayGroups(ArrayList<Object> itemsGroups)
    {
        // save itemGrupo
        GsonBuilder gsonBuilderItemsGrupos = new GsonBuilder();
        gsonBuilderItemsGrupos.setPrettyPrinting();
        Gson gsonItemsGrupos = gsonBuilderItemsGrupos.create();

        String representacionItemGruposChat = gsonItemsGrupos.toJson(itemsGroups);

        SharedPreferences prefsGrupos = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsGrupos", Context.MODE_PRIVATE);

        SharedPreferences.Editor editorGrupos = prefsGrupos.edit();

        // save groups listaItemsGruposChat in prefsGrupos
        editorGrupos.putString("ListaItemsGrupos", representacionItemGruposChat);
        editorGrupos.commit();
    }

    @Override
    public void savePreferencesIdChatOwn(int idChat)
    {
        // A single int is kept under ValIdChatPropio and replaced on each save.
        SharedPreferences prefsIdChatPropio = ClassApplication.getContext().getSharedPreferences("IdChatPropio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorIdChatPropio = prefsIdChatPropio.edit();
        editorIdChatPropio.putInt("ValIdChatPropio", idChat);
        editorIdChatPropio.commit();
    }

    @Override
    public int getIdChatOwn()
    {
        // Returns 0 when no own id was saved; navigateToChatView then adds that 0 as an occupant.
        return ClassApplication.getContext().getSharedPreferences("IdChatPropio",Context.MODE_PRIVATE).getInt("ValIdChatPropio", 0);
    }

    // return push notification type
    @Override
    public String pushNotificationType()
    {
        String type = "";

        try
        {
            // Unlike receiverPush, this only reads tipo and never resets it, so repeated checks
            // see the same value.
            type = String.valueOf(ParsePushBroadcastReceiver.tipo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return type;
    }

    // verify if tipo is 1 or 4 to navigate to notifications fragment
    @Override
    public void enablePushNotification()
    {
        // Because receiverPush sets tipo to 0 for types 1 and 4, this only navigates if it runs
        // before receiverPush has consumed the push.
        if (pushNotificationType().equals("1") || pushNotificationType().equals("4"))
            navigateToNotificationFragment();
    }

    // verify if tipo is 2 the navigate to chat fragment
    @Override
    public void enablePushChatNotification()
    {
        // Type 2 is left untouched by receiverPush, so this check works whatever the order of
        // those two calls; navigateToChatView then resets it.
        if (pushNotificationType().equals("2"))
            navigateToChatView();
    }

    //delete cache notification and navigate to notification fragment
    @Override
    public void navigateToNotificationFragment()
    {
        // Removing the cached notifications reply first means the fragment's next request for that
        // URL can't be answered from the Volley cache.
        deleteCacheNotification();
        listener.onSuccessNavigateToNotificationFragment();
    }

    @Override
    public void navigateToChatView()
    {
        try
        {
            // get push parameters
            int idChatPush = ParsePushBroadcastReceiver.idChatOponente;
            int idSocioPush = ParsePushBroadcastReceiver.idSocio;
            String idSenderPush = ParsePushBroadcastReceiver.idMonitor;
            String idGrupoSender = ParsePushBroadcastReceiver.idChatGrupoSender;
            String nombreSenderPush = ParsePushBroadcastReceiver.nombreSender;
            String nombreSalaPush = ParsePushBroadcastReceiver.nombreGrupo;
            String mensajePush = ParsePushBroadcastReceiver.mensaje;
            String dominioPush = ParsePushBroadcastReceiver.xmmp;
            String urlFotoSenderPush = ParsePushBroadcastReceiver.fotoSender;
            String urlFotoSalaPush = ParsePushBroadcastReceiver.fotoSala;

            ArrayList modelPushLista = new ArrayList<>();
            modelPushLista.clear();

            // save data in itemPush
            Model_Push itemPush = new Model_Push(nombreSenderPush, urlFotoSenderPush, String.valueOf(idChatPush), String.valueOf(idSocioPush), idSenderPush, idGrupoSender, nombreSalaPush, mensajePush, dominioPush, urlFotoSalaPush);

            // add in modelPushLista this item
            modelPushLista.add(itemPush);

            // add idMember Own and idChatReceiver in ArrayListIdOcupantes
            // (idMember Own = idMember of member designated or the mobile device)
            ArrayList<Integer> listIdOcupantes = new ArrayList<>(listIdOcupantesChat);
            // Example: supervisors [11, 12], own id 5 and push chat id 30 give occupants [11, 12,
            // 5, 30]; the field itself keeps only [11, 12] for the next call.
            listIdOcupantes.add(getIdChatOwn());
            listIdOcupantes.add(idChatPush);

            // The dialog is always typed GROUP; the room JID comes from the push's xmmp field and
            // the dialog id from idChatGrupoSender.
            QBDialog qbDialog = new QBDialog();
            qbDialog.setName(nombreSenderPush);
            qbDialog.setType(QBDialogType.GROUP);
            qbDialog.setOccupantsIds(listIdOcupantes);
            qbDialog.setRoomJid(dominioPush);
            qbDialog.setDialogId(idGrupoSender);
            qbDialog.setPhoto(urlFotoSenderPush);
            // The chat push is used up once its conversation opens
            ParsePushBroadcastReceiver.tipo = 0;

            // call method onSuccessNavigateToViewChat
            listener.onSuccessNavigateToViewChat(qbDialog, modelPushLista, idChatPush);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteCacheNotification()
    {
        try
        {
            // The cache entry is keyed by the notifications URL resource, so it must match the URL
            // the notifications request uses.
            ClassApplication.getInstance().getRequestQueue().getCache().remove(ClassApplication.getContext().getResources().getString(R.string.url_notificaciones));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // delete cache member points
    @Override
    public void deleteCacheMemberPoints()
    {
        try
        {
            // This removes only the member points entry; staff points use a different,
            // concatenated URL.
            ClassApplication.getInstance().getRequestQueue().getCache().remove(ClassApplication.getContext().getString(R.string.url_get_points_rewards));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // delete cache staff points
    @Override
    public void deleteCacheStaffPoints()
    {
        try
        {
            // The key is the loyalty base URL joined with the staff path, and it must match the
            // URL used to request staff points, or nothing is removed.
            String url = ClassApplication.getContext().getString(R.string.url_base_loyalti) + ClassApplication.getContext().getString(R.string.url_get_points_rewards_staff);
            ClassApplication.getInstance().getRequestQueue().getCache().remove(url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG)
    {
        // Routes by tag; a reply with any other tag is ignored.
        if (TAG.equals(getRegistrerDeviceToken))
            processDeviceToken(response);
        else if (TAG.equals(getUserInfo))
            processDataUserInfo(response);
        else if (TAG.equals(getTokenChat))
            processTokenChat(response);
    }

    /**
     * Array replies and errors are dropped without a callback, so a failed request leaves the
     * listener waiting with no answer.
     */
    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
    }
}
