/*
 * Records a run with one POST. addRun stores the listener and sends the login headers with the
 * parameters as a JSON body. The ListenerRequest callbacks turn the reply into onSuccessAddRun or
 * the generic error.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * POST url_free_training/run con los parametros de la carrera.
 */
public class RunInteractorImpl implements IRunInteractor, ListenerRequest {

    private onFinishedListener listener;
    private String taskAddRun = "taskAddRun";

    @Override
    public void addRun(onFinishedListener listener, ParametersAddActivityAndSport parameters) {
        // Stored before sending, since the reply callbacks read this field.
        this.listener = listener;
        try {
            String url = ClassApplication.getContext().getString(R.string.url_free_training) + "/run";
            new WSRequest(this).RequestGenericJsonObjectHeader(url, taskAddRun, FreeTrainingInteractorImpl.paramsHeader(),
                    FreeTrainingInteractorImpl.toJSONObject(parameters), 1);
        } catch (Exception e) {
            // Building the headers or body failed, so the listener is told at once.
            e.printStackTrace();
            listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
        }
    }

    @Override
    public void cancelTaskAddRun() {
        try {
            // Cancels by the same tag the request was sent with. Queue exceptions are only logged.
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskAddRun);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // The reply body is not read. Any object reply under this tag counts as success.
        if (TAG.equals(taskAddRun)) {
            listener.onSuccessAddRun();
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {
    }

    @Override
    public void onError(String response, String code) {
        // The response text and code are dropped. The listener always gets the same message.
        listener.onError(ClassApplication.getContext().getString(R.string.txt_error_free_training));
    }
}
