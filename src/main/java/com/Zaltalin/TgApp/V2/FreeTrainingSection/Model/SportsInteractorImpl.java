/*
 * Serves the sports screen with two requests that share one listener field: a GET of the sports
 * list and a POST that records a sport. The list reply is parsed into itemsExercises, kept for
 * later reads, and passed to the listener. The add reply only signals success. Task tags tell the
 * shared callbacks which request answered, and cancelTasks cancels by the same tags.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.Exercise;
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
 * GET url_free_training/exercises (lista de deportes) y POST url_free_training/sport.
 */
public class SportsInteractorImpl implements ISportsInteractor, ListenerRequest {

    private onFinishedListener listener;
    private String taskGetExercises = "taskGetExercises", taskAddSport = "taskAddSport";
    /**
     * Starts empty, so getItemsExercises returns an empty list until the first list reply arrives.
     * Each reply then replaces it with a new list.
     */
    private ArrayList<Exercise> itemsExercises = new ArrayList<>();

    @Override
    public void getExercises(onFinishedListener listener) {
        // Stored before sending because the reply callbacks report to this field. A later call
        // replaces it for any reply still pending.
        this.listener = listener;
        try {
            String url = ClassApplication.getContext().getString(R.string.url_free_training) + "/exercises";
            new WSRequest(this).RequestGenericJsonArrayHeader(url, taskGetExercises, FreeTrainingInteractorImpl.paramsHeader(), new JSONArray(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Header or request building failed, so the error is reported at once.
            listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
        }
    }

    @Override
    public ArrayList<Exercise> getItemsExercises() {
        // Returns the stored list itself, not a copy, so a caller's changes show up in later
        // reads.
        return itemsExercises;
    }

    @Override
    public void addSport(onFinishedListener listener, ParametersAddActivityAndSport parameters) {
        this.listener = listener;
        try {
            String url = ClassApplication.getContext().getString(R.string.url_free_training) + "/sport";
            new WSRequest(this).RequestGenericJsonObjectHeader(url, taskAddSport, FreeTrainingInteractorImpl.paramsHeader(),
                    FreeTrainingInteractorImpl.toJSONObject(parameters), 1);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
        }
    }

    @Override
    public void cancelTasks() {
        try {
            // Cancels both tags whether or not a request is pending. Queue exceptions are only
            // logged.
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetExercises);
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskAddSport);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        if (TAG.equals(taskAddSport)) {
            // The reply body is not read. Any object reply under the add tag counts as success.
            listener.onSuccessAddSport();
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
        if (TAG.equals(taskGetExercises)) {
            // A reply array of n rows becomes n Exercise objects in the same order. It replaces
            // the stored list before the listener is called, so getItemsExercises already returns
            // the new list inside that callback.
            itemsExercises = new Gson().fromJson(response.toString(), new TypeToken<ArrayList<Exercise>>() {
            }.getType());
            listener.onSuccessGetExercises(itemsExercises);
        }
    }

    @Override
    public void onError(String response, String code) {
        // A failure of either request, list or add, reaches the listener as the same generic text.
        listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
    }
}
