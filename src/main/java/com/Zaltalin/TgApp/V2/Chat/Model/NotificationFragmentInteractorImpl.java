/*
 * Loads the notification list for the presenter, either from the Volley cache entry stored under
 * the notifications URL or by POSTing the access token and centre id to that URL. Both paths end
 * in processData, which unwraps the nested response, builds one notification object per element,
 * hands the list to the presenter and saves its size in shared preferences. The presenter given to
 * the constructor receives the progress-bar and result callbacks. The tag passed to getData is the
 * string the presenter later uses to cancel the request.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.Zaltalin.TgApp.Model.Notificaciones.ObjetoNotificacionesWS;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Presenter.INotificationFragmentPresenter;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationFragmentInteractorImpl implements INotificationFragmentInteractor {
    private INotificationFragmentPresenter iNotificationFragmentPresenter;
    private Context context;

    public NotificationFragmentInteractorImpl(INotificationFragmentPresenter iNotificationFragmentPresenter, Context context) {
        this.iNotificationFragmentPresenter = iNotificationFragmentPresenter;
        this.context = context;
    }


    /**
     * Calls the listener back at once on the same call stack; nothing is loaded here, so the
     * presenter's onFinishedProcessData runs inside its own onResume.
     */
    @Override
    public void getDataFragment(onFinishedListener listener) {
        listener.onFinishedProcessData();
    }

    /**
     * When Volley's cache holds an entry for the URL, that entry is used, no request is sent and
     * the progress bar is never shown; otherwise a fresh POST is queued.
     */
    @Override
    public void getData(String accessToken, int idCentro, String tareaCargarNotificaciones) {
        try {
            String url = context.getResources().getString(R.string.url_notificaciones);
            Cache cache = ClassApplication.getInstance().getRequestQueue().getCache();
            Cache.Entry entry = cache.get(url);
            if (entry != null) {
                try {
                    // The cached body is decoded as UTF-8; if decoding or parsing fails, the
                    // exception is only logged and no network request follows.
                    String data = new String(entry.data, "UTF-8");
                    JSONObject json = new JSONObject(data);
                    processData(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // If putting a param fails, the exception is logged and the request is still sent
                // with whatever params were set.
                JSONObject params = new JSONObject();
                try {
                    params.put("accessToken", accessToken);
                    params.put("idCentro", idCentro);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shown before the request is queued, so that both the success and the error
                // listener can hide it first.
                iNotificationFragmentPresenter.showProgressBar();
                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            iNotificationFragmentPresenter.hideProgressBar();
                            processData(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            iNotificationFragmentPresenter.hideProgressBar();
                            // Any Volley error, including a timeout after the retry, ends here
                            // with a short toast, and the presenter receives no data.
                            Toast.makeText(context, context.getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                int socketTimeout = 60000;//60 segundos
                // With one retry and a backoff multiplier of 1.0, the first attempt times out
                // after 60000 ms, and Volley raises the retry's timeout by timeout × multiplier,
                // to 120000 ms.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
                jsonObjReq.setRetryPolicy(policy);
                // NotificationFragmentPresenterImpl passes this same tag string to cancelAll in
                // onStop and onDestroy.
                ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaCargarNotificaciones);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any missing field, non-string d or bad JSON at any of the three parse steps skips straight
     * to the catch, and the presenter gets nothing.
     */
    @Override
    public void processData(JSONObject valJson) {
        try {
            // La respuesta viene envuelta dos veces en un campo "d" serializado como texto
            String d = valJson.getString("d");
            String valD = (new JSONObject(d)).getString("d");

            // Each array element becomes one ObjetoNotificacionesWS in array order, so a push
            // array of three objects yields a list of size 3.
            JSONArray jsonArrayPush = new JSONObject(valD).getJSONArray("push");
            ArrayList<ObjetoNotificacionesWS> listNotificaciones = new ArrayList<>();
            for (int i = 0; i < jsonArrayPush.length(); i++) {
                JSONObject jsonObj = jsonArrayPush.getJSONObject(i);
                ObjetoNotificacionesWS objNotificaciones = new ObjetoNotificacionesWS(jsonObj);
                listNotificaciones.add(objNotificaciones);
            }

            // The presenter receives the list even when it is empty.
            iNotificationFragmentPresenter.processedData(listNotificaciones);
            // An empty list leaves the stored counter at its previous value; a list of 3 stores 3
            // under contadorNotifi.
            if (listNotificaciones.size() != 0) {
                SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("ContadorNotificaciones", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("contadorNotifi", listNotificaciones.size());
                // commit writes synchronously and returns only after the value is saved.
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This toast uses the same message as the network error path, so a malformed response
            // and a failed request look the same to the user.
            Toast.makeText(context, context.getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
        }
    }
}
