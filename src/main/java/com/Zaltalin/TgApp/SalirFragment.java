/*
 * Logs the current account out as soon as the view is created. If a user access token is stored,
 * it posts the access token, centre id and device token to the logout URL, and a successful reply
 * leads to borrarPreferencias. If only a staff token exists, the staff stores are cleared and then
 * the same local wipe runs with no network call. borrarPreferencias empties many preference files,
 * the Volley cache and the local database, then starts a login screen in a fresh task and finishes
 * the host activity. The request carries the tag tareaSalir so onStop and onDestroy can cancel it.
 */
package com.Zaltalin.TgApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.proyecto.tgband.lib.BBDD.BBDDOpenHelper;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class SalirFragment extends Fragment {

    /**
     * Writable handle opened in borrarDatosPulsera and passed to deleteDatosDB.
     */
    SQLiteDatabase db;
    /**
     * Logout endpoint. It is loaded from resources only on the user-token path, just before
     * llamadaCargarDatos posts to it.
     */
    private String url = "";
    /**
     * accessToken, token and idCentro are filled from preferences in llamadaCargarDatos and become
     * the request body.
     */
    private String accessToken;
    private String token;
    private int idCentro;
    /**
     * Volley tag for the logout request. onStop and onDestroy cancel by this same value.
     */
    private String tareaSalir = "tareaSalir";
    private SharedPreferences prefes;
    private SharedPreferences Prefs;
    private BBDDOpenHelper base;
    private SharedPreferences pulseraPrefs;
    private SharedPreferences.Editor editor;
    private SharedPreferences.Editor editor2;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_salir, container, false);


        try {

            // The user token wins: when both a user and a staff token exist, only the network
            // logout runs. With neither, the fragment just shows its layout.
            if(getUserAccess()){
                // cargando la url salir desde el fichero de recursos string
                url = getResources().getString(R.string.url_logut);
                llamadaCargarDatos();
            }else if(getStaffAccess()){
                // Staff logout is local only. It clears the staff stores and then runs the full
                // wipe and navigation at once.
                deletePrefsStaff();
                borrarPreferencias();
            }

        } catch (Exception e) {
            // Any failure is printed, and the layout is still returned.
            e.printStackTrace();
        }

        return rootView;
    }

    // Verificar si hay conexion a internet
    public static boolean verificaConexion(Context ctx) {
        // Returns true if any network from getAllNetworkInfo is CONNECTED. The result stays false
        // for an empty array or when the lookup throws.
        boolean bConectado = false;
        try {
            ConnectivityManager connec = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] redes = connec.getAllNetworkInfo();
            // Recorro redes
            for (int i = 0; i < redes.length; i++) {
                // ¿Tenemos conexion? ponemos a true
                if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
                    bConectado = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (bConectado);
    }

    /**
     * Gets user access saved in preferences
     *
     * @return Access state
     */
    private boolean getUserAccess() {
        // Recuperar datos de acceso usuario
        SharedPreferences preferencesLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        // A missing key defaults to the empty string, so an absent token and an empty token both
        // mean no access.
        return !preferencesLogin.getString("accessToken", "").equals("");
    }

    /**
     * Gets staff access saved in preferences
     *
     * @return Access state
     */
    private boolean getStaffAccess() {
        SharedPreferences preferencesStaffLogin = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
        String token = preferencesStaffLogin.getString("TOKEN", "");
        // Same rule as getUserAccess, applied to the TOKEN key of LOGIN_STAFF.
        return !token.equals("");
    }

    /**
     * Deletes preferences created for staff
     */
    private void deletePrefsStaff() {
        try {
            SharedPreferences preferencesStaffLogin = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            // commit writes at once. Each store is cleared in its own try, so a failure on the
            // first still lets the second be cleared.
            preferencesStaffLogin.edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences preferencesUserPermission = ClassApplication.getContext().getSharedPreferences("PREFS_STAFF_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
            preferencesUserPermission.edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the LoginTg activity
     */
    void navigateToLoginTG(){
        try {
            Intent intent = new Intent(getActivity(), LoginTg.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK with CLEAR_TASK makes LoginTg the only activity in a new task, so Back
            // cannot return to signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    private void llamadaCargarDatos() {

        try {

            // recuperando los datos almacenados
            prefes = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);

            // Missing values fall back to valor_por_defecto. This method is only reached after
            // getUserAccess found a non-empty token.
            accessToken = prefes.getString("accessToken", "valor_por_defecto");
            // idCentro defaults to 0 when absent.
            idCentro = prefes.getInt("idCentro", 0);

            //recupera el token desde preferencia
            SharedPreferences prefesDeviceToken;

            prefesDeviceToken = getActivity().getSharedPreferences("DeviceToken",
                    Context.MODE_PRIVATE);
            // Device token from the DeviceToken store, also defaulting to valor_por_defecto.
            token = prefesDeviceToken.getString("ValorDeviceToken", "valor_por_defecto");

            // Preparar parametros para enviar con la llamada
            JSONObject params = new JSONObject();

            try {

                // If a put fails, the error is printed and the request is still sent with whatever
                // keys were added.
                params.put("accessToken", accessToken);
                params.put("idCentro", idCentro);
                params.put("token", token);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Lanza mensaje cargando datos
            ModalCargandoGenerico.modalCargandoActivityStop(getActivity());

            // Marcar POST para enviar y luego recibir el JSON ( Crea un peticion json
            // nueva )
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // Both callbacks dismiss the shared loading dialog first. Only success goes on
                    // to wipe data and navigate.
                    try {
                        // Quitar mensaje cargando datos
                        ModalCargandoGenerico.pd.dismiss();

                        // procesa la respuesta borrando los datos del usuario
                        procesarDatosPeticion(response);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error, the dialog closes and a toast is shown. Nothing is cleared and no
                    // navigation happens, so the user stays signed in.
                    try {
                        // Quitar mensaje cargando datos
                        ModalCargandoGenerico.pd.dismiss();

                        // mensaje mostrar error generado
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.msg_exception1_login),
                                Toast.LENGTH_SHORT).show();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // tiempo de espera al ejecutar la llamada
            int socketTimeout = 60000;// 60 segundos

            // Each attempt waits up to 60000 ms, with Volley's default retry count and backoff
            // multiplier.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

            jsonObjReq.setRetryPolicy(policy);

            // Agrega la peticion a la cola - TAG para cancelar llamada descarga
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaSalir);


        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }



    private void procesarDatosPeticion(JSONObject valJson) {

        // The response body is not read. Any successful reply leads to the full local wipe.
        try {
            // borra preferencia token de usuario login
            borrarPreferencias();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    private void borrarPreferencias() {

        // Each store is cleared in its own try, so one failure does not stop the rest. Navigation
        // comes last so that local data is already erased before the login screen starts.
        try {
            SharedPreferences prefes2;
            // borra constractura creada el token
            prefes2 = getActivity().getSharedPreferences("DeviceToken",
                    Context.MODE_PRIVATE);

            prefes2.edit().clear().commit();


        } catch (Exception e) {
            e.printStackTrace();
        }


        // borra preferencia datos de usuario login
        try {

            SharedPreferences prefes;
            prefes = getActivity().getSharedPreferences("PreferenciaLogin",
                    Context.MODE_PRIVATE);

            prefes.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // borra preferencia datos totales en objetivos
        try {

            SharedPreferences prefes;
            prefes = getActivity().getSharedPreferences("ArrayTotalesObjetivo",
                    Context.MODE_PRIVATE);

            prefes.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // borra preferencia idioma usuario
        try {

            SharedPreferences prefes;
            prefes = getActivity().getSharedPreferences("IdiomaUsuario",
                    Context.MODE_PRIVATE);

            prefes.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // borra preferencia tipo peso usuario
        try {

            SharedPreferences prefes;
            prefes = getActivity().getSharedPreferences("InfoUnidadKg",
                    Context.MODE_PRIVATE);

            prefes.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // borra preferencia conversacion chatIndividual
        try {

            SharedPreferences prefes;
            prefes = getActivity().getSharedPreferences(
                    "ConversacionGrupoChatIndividual", Context.MODE_PRIVATE);

            prefes.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // borra preferencia Accestoken de acceso desde facebook
        try {

            SharedPreferences prefes;
            prefes = getActivity().getSharedPreferences("AccesTokenFacebook",
                    Context.MODE_PRIVATE);

            prefes.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // borra preferencia ValorIdChatOponenteNotificacion
        try {

            SharedPreferences prefes2;

            prefes2 = getActivity().getSharedPreferences(
                    "ValorIdChatOponenteNotificacion", Context.MODE_PRIVATE);

            prefes2.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // borra preferencia InfoMenu
        try {

            SharedPreferences prefes2;

            prefes2 = getActivity().getSharedPreferences(
                    "InfoMenu", Context.MODE_PRIVATE);

            prefes2.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // borra preferencia InfoTerminosCondiciones
        try {

            SharedPreferences prefes2;

            prefes2 = getActivity().getSharedPreferences(
                    "InfoTerminosCondiciones", Context.MODE_PRIVATE);

            prefes2.edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // borrar preferencias de usuario logueado
        try {
           SharedPreferences  preferencesStaffLogin = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
            // LOGIN_STAFF is cleared here too, so on the staff path it is cleared twice with the
            // same result.
            preferencesStaffLogin.edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // borrando el historial de las consultas realizado por la libreria Volley
            Cache cache = ClassApplication.getInstance().getRequestQueue().getCache();
            // Drops Volley's cached responses so a later session cannot be served replies cached
            // for this one.
            cache.clear();


        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // borra datos sql
            borrarDatosPulsera();
            Intent intent = null;
            // If the string resource is exactly "0", LoginTg in this app opens. Any other value
            // starts an activity by action string, and if nothing resolves it, the thrown
            // exception is caught and finish is skipped.
            if(getResources().getString(R.string.premiun).equals("0")) {
                intent = new Intent(getActivity(), LoginTg.class);
            } else {
                intent = new Intent("com.proyecto.tgcustom.LoginInicial");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            // Removes the host activity after the login screen is launched. It is skipped if any
            // earlier step in this block throws.
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void borrarDatosPulsera(){
        try {
            // Opens DBDatos at version 1, asks the helper to delete its stored data, then closes
            // the helper.
            base = new BBDDOpenHelper(getActivity(), "DBDatos", null, 1);
            db = base.getWritableDatabase();
            base.deleteDatosDB(db);
            base.close();

            //borrar las SharedPreferences que corresponen al dia y al minutos en curso
            pulseraPrefs = getActivity().getSharedPreferences("pulsera", Context.MODE_PRIVATE);
            pulseraPrefs.getInt("pasos",0);
            pulseraPrefs.getInt("distancia",0);
            pulseraPrefs.getInt("minsActivo",0);
            pulseraPrefs.getInt("calorias",0);
            pulseraPrefs.getLong("ultimaFecha",0);

            // Resets pasos, distancia, minsActivo, calorias and ultimaFecha to 0.
            editor = pulseraPrefs.edit();
            editor.putInt("pasos",0);
            editor.putInt("distancia",0);
            editor.putInt("minsActivo",0);
            editor.putInt("calorias",0);
            editor.putLong("ultimaFecha", 0);
            editor.commit();

            Prefs = getActivity().getSharedPreferences("WristBand_Demo", Context.MODE_PRIVATE);
            // Overwrites Device_Connected in WristBand_Demo with the literal "---".
            Prefs.edit().putString("Device_Connected", "---").commit();

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {

        super.onStop();
        // cancela las tareas en espera respecto al tag indicado
        try {
            // If the logout request is still pending when the fragment stops, it is cancelled, so
            // neither callback runs and no data is cleared.
            ClassApplication.getInstance().getRequestQueue().cancelAll(tareaSalir);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        // cancela las tareas en espera respecto al tag indicado
        try {
            // Repeats the cancel, which has no further effect if onStop already cancelled the
            // request.
            ClassApplication.getInstance().getRequestQueue().cancelAll(tareaSalir);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // resetea por reflexion el gestor de fragments hijos interno
        try {
            // After the base onDetach, this sets the support Fragment's private
            // mChildFragmentManager field to null on this instance. A missing field or blocked
            // access is rethrown as RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
