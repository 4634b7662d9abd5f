/*
 * Backs the class-detail screen with the class endpoint. One GET feeds two different lists, and a
 * POST records a class. Each public call stores the listener it receives and sends a request under
 * its own task tag. The shared response callbacks use that tag to decide which result to build.
 * getItemsAADDHours stores idAADD before sending, because the hours filter reads that field only
 * when the reply arrives.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * GET url_free_training/aadd (clases de hoy del centro) y POST url_free_training/aadd.
 */
public class AADDDetailInteractorImpl implements IAADDDetailInteractor, ListenerRequest {

    private onFinishedListener listener;
    /**
     * Task tags. The response callbacks compare against these to route each reply, and cancelTasks
     * cancels by the same strings.
     */
    private String taskGetAADD = "taskGetAADD", taskGetAADDHours = "taskGetAADDHours", taskAddAADD = "taskAddAADD";
    /**
     * Read when an hours reply arrives, so it holds the id from the latest getItemsAADDHours call.
     */
    private int idAADD;

    @Override
    public void getItemsAADD(onFinishedListener listener) {
        requestItemsAADD(listener, taskGetAADD);
    }

    @Override
    public void getItemsAADDHours(onFinishedListener listener, int idAADD) {
        this.idAADD = idAADD;
        requestItemsAADD(listener, taskGetAADDHours);
    }

    /**
     * Both list requests use the same URL, headers and empty body. Only the task tag differs, and
     * it selects which filter is applied to the reply.
     */
    private void requestItemsAADD(onFinishedListener listener, String task) {
        this.listener = listener;
        try {
            String url = ClassApplication.getContext().getString(R.string.url_free_training) + "/aadd";
            new WSRequest(this).RequestGenericJsonArrayHeader(url, task, FreeTrainingInteractorImpl.paramsHeader(), new JSONArray(), 0);
        } catch (Exception e) {
            // Header or request building failed, so the listener gets the generic error right away
            // and no reply callback follows.
            e.printStackTrace();
            listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
        }
    }

    @Override
    public void addAADD(onFinishedListener listener, ParametersAddActivityAndSport parameters) {
        this.listener = listener;
        try {
            String url = ClassApplication.getContext().getString(R.string.url_free_training) + "/aadd";
            new WSRequest(this).RequestGenericJsonObjectHeader(url, taskAddAADD, FreeTrainingInteractorImpl.paramsHeader(),
                    FreeTrainingInteractorImpl.toJSONObject(parameters), 1);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
        }
    }

    @Override
    public void cancelTasks() {
        try {
            // Cancels all three tags, whether or not any request is pending. Queue exceptions are
            // only logged.
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetAADD);
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetAADDHours);
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskAddAADD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Only the add request expects an object reply; its body is not read.
        if (TAG.equals(taskAddAADD)) {
            listener.onSuccessAddAADD();
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
        // The whole array is parsed first, and the filter below keeps the server's row order.
        ArrayList<AADD> itemsAADD = new Gson().fromJson(response.toString(), new TypeToken<ArrayList<AADD>>() {
        }.getType());
        ArrayList<AADD> items = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        // Example: rows with ids 3, 3 and 5 give the activity list the first row with id 3 and the
        // row with id 5. With idAADD 3, the hours list gets both rows with id 3.
        for (AADD aadd : itemsAADD) {
            // Todas las actividades, una vez cada una; o todas las horas de la actividad elegida
            if (TAG.equals(taskGetAADD) && !ids.contains(aadd.getId())) {
                ids.add(aadd.getId());
                items.add(aadd);
            } else if (TAG.equals(taskGetAADDHours) && aadd.getId() == idAADD) {
                items.add(aadd);
            }
        }
        // A tag that matches neither list task builds a list but calls no listener.
        if (TAG.equals(taskGetAADD)) {
            listener.onSuccessGetItemsAADD(items);
        } else if (TAG.equals(taskGetAADDHours)) {
            listener.onSuccessGetItemsAADDHours(items);
        }
    }

    @Override
    public void onError(String response, String code) {
        // Every failure reaches the listener as the same error text, whatever its response or
        // code.
        listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
    }
}
