/*
 * Fetches every workout template from the free-training service, keeps those whose family id
 * matches the requested one, and assigns a chosen template by its routine id. Each call stores the
 * listener. Volley responses come back through the ListenerRequest callbacks, are told apart by
 * the task tag string, and go to that stored listener. idFamilia is kept in a field because the
 * filter runs in the array callback after the request returns. Errors go to the listener as one
 * fixed error text, whether they are thrown while building a request or reported by the request.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.WorkoutTemplates;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * GET url_free_training/templates (todas las plantillas, se filtran por familia) y
 * PUT url_free_training/templates/idRutina para asignarla.
 */
public class WorkoutDetailInteractorImpl implements IWorkoutDetailInteractor, ListenerRequest {

    /**
     * Both request methods overwrite this field, so the last caller receives the responses of
     * every pending request.
     */
    private onFinishedListener listener;
    /**
     * The same strings cancel requests in cancelTasks and route responses in the callbacks, so
     * they must stay in step.
     */
    private String taskGetWorkoutTemplates = "taskGetWorkoutTemplates", taskValidateWorkoutRoutine = "taskValidateWorkoutRoutine";
    private String urlTemplates = "";
    private int idFamilia;

    @Override
    public void getWorkoutTemplates(onFinishedListener listener, int idFamilia) {
        this.listener = listener;
        this.idFamilia = idFamilia;
        try {
            urlTemplates = ClassApplication.getContext().getString(R.string.url_free_training) + "/templates";
            // Se borra la cache para ver la plantilla asignada
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlTemplates);
            new WSRequest(this).RequestGenericJsonArrayHeader(urlTemplates, taskGetWorkoutTemplates, FreeTrainingInteractorImpl.paramsHeader(), new JSONArray(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
        }
    }

    @Override
    public void validateWorkoutRoutine(onFinishedListener listener, int idRutina) {
        this.listener = listener;
        try {
            String url = ClassApplication.getContext().getString(R.string.url_free_training) + "/templates/" + idRutina;
            new WSRequest(this).RequestGenericJsonObjectHeader(url, taskValidateWorkoutRoutine, FreeTrainingInteractorImpl.paramsHeader(), new JSONObject(), 2);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
        }
    }

    @Override
    public void cancelTasks() {
        // Cancels by tag, so both kinds of pending request are dropped. Exceptions are only
        // logged, so teardown carries on.
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetWorkoutTemplates);
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskValidateWorkoutRoutine);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // An object response with any other tag is ignored, and the body is never read.
        if (TAG.equals(taskValidateWorkoutRoutine)) {
            listener.onSuccessValidateWorkoutRoutine();
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
        if (TAG.equals(taskGetWorkoutTemplates)) {
            // Gson maps the whole array, and the loop keeps the server order. Example: templates
            // of families 1, 2, 1 with idFamilia 1 give the first and third. If nothing matches,
            // the listener gets an empty list.
            ArrayList<WorkoutTemplates> itemsWorkoutTemplates = new Gson().fromJson(response.toString(), new TypeToken<ArrayList<WorkoutTemplates>>() {
            }.getType());
            ArrayList<WorkoutTemplates> itemsFilterIdFamily = new ArrayList<>();
            for (WorkoutTemplates workoutTemplates : itemsWorkoutTemplates) {
                if (workoutTemplates.getIdFamilia() == idFamilia) {
                    itemsFilterIdFamily.add(workoutTemplates);
                }
            }
            listener.onSuccessGetWorkoutTemplates(itemsFilterIdFamily);
        }
    }

    @Override
    public void onError(String response, String code) {
        // The server's response text and code are dropped in favour of the fixed message.
        listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
    }
}
