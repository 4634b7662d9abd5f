/*
 * Loads the member's training plan from the server and turns it into rows for a sectioned weekly
 * list. getSessions builds the request URL from login data read at construction, drops any cached
 * copy and sends a tagged request with the token and centre id as header parameters. The answer
 * comes back through onResponseJSONObject. processGetSessions then parses the general info, the
 * week summaries and the sessions, in that order, into fields. createListDataSessions groups the
 * sessions under their week and hands the rows to the listener, and request-building or network
 * errors reach the listener's onError.
 */
package com.Zaltalin.TgApp.V2.Calendar.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Calendar.Data.ResumenWeeks;
import com.Zaltalin.TgApp.V2.Calendar.Data.SectionListViewWeeklyTraining;
import com.Zaltalin.TgApp.V2.Common.Data.GeneralSectionListView;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interactor encargado de la logica del negocio
 */
public class WeeklyTrainingInteractorImpl implements IWeeklyTrainingInteractor, ListenerRequest {
    /**
     * Parsed general info of the last response, and every session row holds it;
     * getInfoGeneralSession creates an empty one if no response has been parsed yet.
     */
    private InfoGeneralSession infoGeneralSession;

    /**
     * Stored on each getSessions call and used later by the response and error callbacks, so
     * getSessions must run before any result arrives.
     */
    private onFinishedListener listener;
    /**
     * The tag marks the request and is used again by cancelTaskGetSessions, while the URL is the
     * key for removing the cache entry.
     */
    private String urlGetSessions = "", taskGetSessions = "taskGetSessions";

    /**
     * These login values are read once in the constructor, so later changes to the preferences are
     * not seen by this instance.
     */
    private String accessToken = "";
    private int idCentro = 0;
    private String idSocio = "";

    private Gson gson;
    private Type listTypeResumenWeeks;
    private List<ResumenWeeks> itemsResumenWeeks;

    /**
     * These lists are reused across calls and cleared before refilling, so the listener receives
     * the same list object each time.
     */
    private ArrayList<ISecctionListView> itemsListSessionWorkouts;
    private ArrayList<Session> itemsSessionsWorkouts;

    public WeeklyTrainingInteractorImpl() {
        itemsListSessionWorkouts = new ArrayList<>();
        itemsSessionsWorkouts = new ArrayList<>();
        gson = new Gson();

        SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        accessToken = prefsDataLogin.getString("accessToken", "valor_por_defecto");
        idCentro = prefsDataLogin.getInt("idCentro", 0);
        idSocio = prefsDataLogin.getString("idSocio", "");
    }

    @Override
    public void getSessions(onFinishedListener listener) {
        try {
            this.listener = listener;
            // The URL is base, then idSocio, then the sessions path, then a trailing 0. It must be
            // stored before deleteCacheGetSessions, which reads this field.
            urlGetSessions = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev) + idSocio + ClassApplication.getContext().getResources().getString(R.string.url_sessions) + "0";

            deleteCacheGetSessions();//Se borra la cache.

            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);

            WSRequest wsGetSessions = new WSRequest(this);
            wsGetSessions.RequestGenericJsonObjectHeader(urlGetSessions, taskGetSessions, paramsHeader, 0);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any failure before the request is queued reports an empty message to the listener.
            this.listener.onError("");
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError("");
        }
    }

    @Override
    public void processGetSessions(JSONObject response) {
        // The order matters: rows built in createListDataSessions call getInfoGeneralSession, and
        // both lists must be filled before grouping.
        processWeeklyResumenInformation(response);
        processResumenWeeks(response);
        processSessions(response);
        createListDataSessions(itemsResumenWeeks, itemsSessionsWorkouts);
    }

    @Override
    public void processWeeklyResumenInformation(JSONObject response) {
        infoGeneralSession = new InfoGeneralSession(response);
    }

    @Override
    public InfoGeneralSession getInfoGeneralSession() {
        if (infoGeneralSession == null) {
            infoGeneralSession = new InfoGeneralSession();
        }

        return infoGeneralSession;
    }

    @Override
    public void processSessions(JSONObject response) {
        try {
            itemsSessionsWorkouts.clear();
            // A missing or malformed sessions array stops the loop, and sessions parsed before the
            // failure stay in the list.
            JSONArray jsArraySessions = response.getJSONArray("sessions");

            for (int i = 0; i < jsArraySessions.length(); i++) {
                JSONObject jsonSession = jsArraySessions.getJSONObject(i);
                itemsSessionsWorkouts.add(new Session(jsonSession));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processResumenWeeks(JSONObject response) {
        try {
            listTypeResumenWeeks = new TypeToken<List<ResumenWeeks>>() {
            }.getType();
            // Gson maps the resumenWeeks array onto ResumenWeeks objects through the generic list
            // type. If the array is missing, the list becomes empty and no rows are built.
            itemsResumenWeeks = gson.fromJson(response.getJSONArray("resumenWeeks").toString(), listTypeResumenWeeks);
        } catch (JSONException e) {
            e.printStackTrace();
            itemsResumenWeeks = new ArrayList<>();
        }
    }

    @Override
    public void createListDataSessions(List<ResumenWeeks> itemsResumenWeeks, ArrayList<Session> itemsSessionsWorkouts) {
        itemsListSessionWorkouts.clear();

        for (int i = 0; i < itemsResumenWeeks.size(); i++) {
            ResumenWeeks resumenWeeks = itemsResumenWeeks.get(i);
            itemsListSessionWorkouts.add(new GeneralSectionListView(ClassApplication.getContext().getString(R.string.txt_list_cabecera_semana_entreno_semanal) + " " + String.valueOf(resumenWeeks.getWeekNumber()), ""));

            for (int j = 0; j < itemsSessionsWorkouts.size(); j++) {
                Session session = itemsSessionsWorkouts.get(j);

                if (resumenWeeks.getWeekNumber() == session.getNumberSessionWeek()) {
                    itemsListSessionWorkouts.add(new SectionListViewWeeklyTraining(ClassApplication.getContext().getString(R.string.txt_list_cabecera_dia_entreno_semanal) + " " + String.valueOf(session.getNumberSessionDay()), "", session, true, ContextCompat.getDrawable(ClassApplication.getContext(), R.drawable.btn_check_disabled), getInfoGeneralSession()));

                    // The session row's icon depends on the state: 2 gives btn_check_disabled, 1
                    // gives btn_check_activo, and any other value gives btn_check_enabled. The day
                    // row always uses btn_check_disabled.
                    if (session.getSessionState() == 2) {
                        itemsListSessionWorkouts.add(new SectionListViewWeeklyTraining(ClassApplication.getContext().getString(R.string.txt_session) + " " + String.valueOf(session.getNumberSession()), "", session, false, ContextCompat.getDrawable(ClassApplication.getContext(), R.drawable.btn_check_disabled), getInfoGeneralSession()));
                    } else if (session.getSessionState() == 1) {
                        itemsListSessionWorkouts.add(new SectionListViewWeeklyTraining(ClassApplication.getContext().getString(R.string.txt_session) + " " + String.valueOf(session.getNumberSession()), "", session, false, ContextCompat.getDrawable(ClassApplication.getContext(), R.drawable.btn_check_activo), getInfoGeneralSession()));
                    } else {
                        itemsListSessionWorkouts.add(new SectionListViewWeeklyTraining(ClassApplication.getContext().getString(R.string.txt_session) + " " + String.valueOf(session.getNumberSession()), "", session, false, ContextCompat.getDrawable(ClassApplication.getContext(), R.drawable.btn_check_enabled), getInfoGeneralSession()));
                    }
                }
            }
        }

        // The listener is called even when no rows were built, and then it gets an empty list.
        listener.onSuccessGetSessions(itemsListSessionWorkouts);
    }

    @Override
    public void deleteCacheGetSessions() {
        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlGetSessions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelTaskGetSessions() {
        try {
            // Cancels every request carrying this tag in the shared queue, so Volley delivers no
            // response for them.
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetSessions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Only responses tagged for sessions are processed, and any other tag is ignored.
        if (TAG.equals(taskGetSessions)) {
            processGetSessions(response);
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        // Only the message is passed on, and the error code is dropped.
        listener.onError(response);
    }
}
