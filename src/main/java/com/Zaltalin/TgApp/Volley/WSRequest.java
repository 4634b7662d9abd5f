/*
 * Builds Volley JSON requests and reports their outcome to the single ListenerRequest given at
 * construction. Every object-returning method funnels into requestObject, and the array method
 * builds its JsonArrayRequest the same way; both take headers from a JSONObject through toHeaders
 * and share one error listener. send then applies a one-minute, no-retry policy and queues the
 * request on the application-wide queue under the tag. Success callbacks carry the tag back, but
 * onError receives none.
 */
package com.Zaltalin.TgApp.Volley;

import android.net.Uri;

import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Peticiones JSON con Volley. Cada respuesta vuelve al ListenerRequest con su etiqueta (que es
 * tambien la etiqueta para cancelarla) y cada fallo a onError con el codigo HTTP.
 */
public class WSRequest {

    /**
     * Milliseconds, used as the per-attempt timeout in DefaultRetryPolicy: 60000 ms is one minute.
     */
    private static final int TIMEOUT = 60000;

    /**
     * Receives every success and error callback; Volley delivers them on the main thread.
     */
    private final ListenerRequest listener;

    public WSRequest(ListenerRequest listener) {
        this.listener = listener;
    }

    public void RequestPOSTJsonObject(String url, JSONObject params, String tag) {
        requestObject(Request.Method.POST, url, params, tag, null);
    }

    // Los parametros viajan en la URL
    public void RequestGetJsonObject(String url, JSONObject params, String tag) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                builder.appendQueryParameter(key, params.opt(key).toString());
            }
        }
        // A null body makes the GET carry nothing but the URL, and no extra headers are sent.
        requestObject(Request.Method.GET, builder.build().toString(), null, tag, null);
    }

    public void RequestPOSTJsonObjectWithHeader(String url, JSONObject params, String tag, JSONObject headers) {
        requestObject(Request.Method.POST, url, params, tag, headers);
    }

    /**
     * Behaves exactly like RequestPOSTJsonObjectWithHeader.
     */
    public void RequestPOSTJsonObjectWithCustomHeader(String url, JSONObject params, String tag, JSONObject headers) {
        requestObject(Request.Method.POST, url, params, tag, headers);
    }

    /**
     * method is a Request.Method constant; the request has no body.
     */
    public void RequestGenericJsonObjectHeader(String url, String tag, JSONObject headers, int method) {
        requestObject(method, url, null, tag, headers);
    }

    public void RequestGenericJsonObjectHeader(String url, String tag, JSONObject headers, JSONObject params, int method) {
        requestObject(method, url, params, tag, headers);
    }

    /**
     * tag and headers are final so the anonymous listener and getHeaders override can capture
     * them.
     */
    public void RequestGenericJsonArrayHeader(String url, final String tag, final JSONObject headers, JSONArray params, int method) {
        JsonArrayRequest request = new JsonArrayRequest(method, url, params,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        listener.onResponseJSONArray(response, tag);
                    }
                }, errorListener()) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls getHeaders when it performs the request, so the JSONObject is read
                // then, not at queue time.
                return toHeaders(headers);
            }
        };
        send(request, tag);
    }

    private void requestObject(int method, String url, JSONObject params, final String tag, final JSONObject headers) {
        JsonObjectRequest request = new JsonObjectRequest(method, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onResponseJSONObject(response, tag);
                    }
                }, errorListener()) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return toHeaders(headers);
            }
        };
        send(request, tag);
    }

    private void send(Request<?> request, String tag) {
        // Zero retries means a single attempt, so the backoff multiplier never takes effect.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A null or empty tag is replaced by ClassApplication.TAG; cancelling with the same tag
        // removes the request.
        ClassApplication.getInstance().addToRequestQueue(request, tag);
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Starts from the message, or "" when Volley gives none.
                String response = error.getMessage() == null ? "" : error.getMessage();
                String code = "";
                // Without a server response, for example on a timeout, code stays "" and response
                // keeps the message.
                if (error.networkResponse != null) {
                    code = String.valueOf(error.networkResponse.statusCode);
                    if (error.networkResponse.data != null) {
                        // The body replaces the message: a 401 whose body is {"e":1} yields
                        // onError("{\"e\":1}", "401").
                        response = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                    }
                }
                listener.onError(response, code);
            }
        };
    }

    private static Map<String, String> toHeaders(JSONObject headers) {
        Map<String, String> map = new HashMap<>();
        if (headers != null) {
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are stringified, so numbers and nested objects arrive as their text; a
                // null headers object yields an empty map.
                map.put(key, headers.opt(key).toString());
            }
        }
        return map;
    }
}
