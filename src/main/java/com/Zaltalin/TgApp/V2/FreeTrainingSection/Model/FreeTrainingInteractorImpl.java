/*
 * Loads the free-training screen with one GET and turns the reply into the sectioned row list.
 * getFreeTraining stores the listener and sends the request. onResponseJSONObject builds four
 * headed sections: fixed run and sport rows first, then rows from the itemsAADD, objetives and
 * history arrays. The two static helpers build the login headers and the JSON body, and the run,
 * sport and class interactors use them too.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Data.GeneralSectionListView;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.FreeTrainingItem;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ObjetivesWorkout;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * GET url_free_training: {itemsAADD, objetives, history}. Construye la lista con secciones de la
 * pantalla de entreno libre.
 */
public class FreeTrainingInteractorImpl implements IFreeTrainingInteractor, ListenerRequest {

    private onFinishedListener listener;
    private String taskGetFreeTraining = "taskGetFreeTraining";
    private Gson gson = new Gson();

    @Override
    public void getFreeTraining(onFinishedListener listener) {
        this.listener = listener;
        try {
            String url = ClassApplication.getContext().getString(R.string.url_free_training);
            // Se borra la cache para ver lo ultimo registrado
            ClassApplication.getInstance().getRequestQueue().getCache().remove(url);
            new WSRequest(this).RequestGenericJsonObjectHeader(url, taskGetFreeTraining, paramsHeader(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
        }
    }

    /**
     * Row order is fixed: header, run, sport, then a header plus rows for classes, objectives and
     * history. A missing array key throws JSONException, which the caller reports as the generic
     * error. An empty array leaves a header with no rows under it.
     */
    private ArrayList<ISecctionListView> createListFreeTraining(JSONObject response) throws JSONException {
        Context context = ClassApplication.getContext();
        ArrayList<ISecctionListView> items = new ArrayList<>();
        items.add(new GeneralSectionListView(context.getString(R.string.txt_free_training_actividades), ""));
        // These two rows are always present. They are built here, not read from the reply.
        items.add(new FreeTrainingItem("run", context.getString(R.string.txt_run)));
        items.add(new FreeTrainingItem("sport", context.getString(R.string.txt_sports)));

        items.add(new GeneralSectionListView(context.getString(R.string.txt_free_training_clases), ""));
        items.addAll(fromJson(response.getJSONArray("itemsAADD"), new TypeToken<List<AADD>>() {
        }.getType()));
        items.add(new GeneralSectionListView(context.getString(R.string.txt_workout), ""));
        items.addAll(fromJson(response.getJSONArray("objetives"), new TypeToken<List<ObjetivesWorkout>>() {
        }.getType()));
        items.add(new GeneralSectionListView(context.getString(R.string.txt_free_training_registrado), ""));
        items.addAll(fromJson(response.getJSONArray("history"), new TypeToken<List<FreeTrainingItem>>() {
        }.getType()));
        return items;
    }

    /**
     * Gson creates elements of the class named by type, such as AADD. The element type is not
     * checked against the declared list type, so those classes must implement ISecctionListView.
     */
    private List<ISecctionListView> fromJson(JSONArray array, Type type) {
        return gson.fromJson(array.toString(), type);
    }

    @Override
    public void cancelTaskGetFreeTraining() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetFreeTraining);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        if (TAG.equals(taskGetFreeTraining)) {
            try {
                // Only this task's reply is handled. A JSONException while building the list is
                // logged and reported as the generic error instead of a list.
                listener.onSuccessGetFreeTraining(createListFreeTraining(response));
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
            }
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // The response text and code are not passed on. The listener always gets the same message.
        listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
    }

    /**
     * Cabeceras de las peticiones de entreno libre: el token y el centro del login.
     */
    static JSONObject paramsHeader() throws JSONException {
        // Read on every call, so each request carries the current login values. Missing values
        // default to an empty token and centre 0.
        SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        JSONObject paramsHeader = new JSONObject();
        paramsHeader.put("accessToken", prefsDataLogin.getString("accessToken", ""));
        paramsHeader.put("idCentro", prefsDataLogin.getInt("idCentro", 0));
        return paramsHeader;
    }

    /**
     * Serializes the object's fields with Gson. ParametersAddActivityAndSport becomes an object
     * keyed by its five field names. A null String field, such as an unset dateCompleted, is left
     * out, because Gson skips nulls by default.
     */
    static JSONObject toJSONObject(Object parameters) throws JSONException {
        return new JSONObject(new Gson().toJson(parameters));
    }
}
