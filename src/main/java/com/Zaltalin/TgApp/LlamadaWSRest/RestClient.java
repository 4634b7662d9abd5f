/*
 * Sends blocking HTTP requests with HttpURLConnection and returns the response body as text.
 * Parameters from addParam and addParamObject collect in one JSON object, which the POST methods
 * send as the body. The reservation POST also adds headers read from saved login preferences,
 * while the GET builds a query string from its own arguments. Every request goes through execute,
 * which writes the body, reads the normal or error stream and then disconnects.
 */
package com.Zaltalin.TgApp.LlamadaWSRest;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Llamadas sincronas a los servicios web (se lanzan desde un hilo o AsyncTask).
 * Los parametros se envian como un objeto JSON y se devuelve el texto de la respuesta.
 */
public class RestClient {

    /**
     * Only the two-argument constructor sets this field, and executeGetIntercambiarIngesta ignores
     * it and builds its own URL.
     */
    private String url;
    private final Context context;
    private final JSONObject params = new JSONObject();

    public RestClient(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public RestClient(Context context) {
        this.context = context;
    }

    public void addParam(String name, String value) {
        try {
            // Putting a name again replaces its earlier value. A JSONException is only printed,
            // and that parameter is left out.
            params.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addParamObject(String name, JSONObject value) {
        try {
            params.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String executePost() throws IOException {
        return execute("POST", url, params.toString(), new HashMap<String, String>());
    }

    // Las reservas llevan el token y el centro del socio en las cabeceras
    public String executePostReservas() throws IOException {
        // When the preferences hold nothing, a default token string and idCentro 0 are used, and
        // the request is still sent.
        SharedPreferences prefs = context.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        Map<String, String> headers = new HashMap<>();
        headers.put("accessToken", prefs.getString("accessToken", "valor_por_defecto"));
        headers.put("idCentro", String.valueOf(prefs.getInt("idCentro", 0)));
        return execute("POST", url, params.toString(), headers);
    }

    public String executePostReservar() throws IOException {
        return executePostReservas();
    }

    public String executeGetIntercambiarIngesta(String baseURL, String metodo, String token, String hidratos,
                                                String proteinas, String grasas, String idDieta, String dia,
                                                String ingesta) throws IOException {
        // appendQueryParameter encodes each value, so spaces or '&' inside an argument stay inside
        // that parameter.
        String urlGet = Uri.parse(baseURL + metodo).buildUpon()
                .appendQueryParameter("token", token)
                .appendQueryParameter("hidratos", hidratos)
                .appendQueryParameter("proteinas", proteinas)
                .appendQueryParameter("grasas", grasas)
                .appendQueryParameter("idDieta", idDieta)
                .appendQueryParameter("dia", dia)
                .appendQueryParameter("ingesta", ingesta)
                .build().toString();
        // Passing a null body makes execute skip the output stream, so the GET sends no body.
        return execute("GET", urlGet, null, new HashMap<String, String>());
    }

    private String execute(String method, String urlRequest, String body, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlRequest).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(60000);
            // The connect and read steps can each wait up to 60 seconds before throwing
            // SocketTimeoutException.
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                // setDoOutput must be called before getOutputStream, and the body is fully written
                // and closed before the response code is requested.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            // A status of 400 or above is read from the error stream, so the server's error body
            // is returned as text instead of raising an IOException. The status code itself is not
            // returned.
            InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            // The stream can be null when there is no body to read, and then the result is an
            // empty string.
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    result.write(buffer, 0, read);
                }
                in.close();
            }
            // The bytes are decoded only after all reads finish, so a UTF-8 character split across
            // two 4096-byte reads still decodes correctly.
            return result.toString("UTF-8");
        } finally {
            // This runs on both success and exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
