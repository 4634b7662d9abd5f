/*
 * Contract for loading the assigned workout's sessions and turning them into the rows of the
 * weekly list. Results come back through onFinishedListener, and cancelTaskGetSessions stops a
 * running load.
 */
package com.Zaltalin.TgApp.V2.Calendar.Model;

import com.Zaltalin.TgApp.V2.Calendar.Data.ResumenWeeks;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the sessions of the assigned workout and lists them by week and day.
 */
public interface IWeeklyTrainingInteractor {

    interface onFinishedListener {
        /**
         * Delivers the flattened rows that WeeklyTrainingAdapter shows as week headers, day rows
         * and session rows.
         */
        void onSuccessGetSessions(ArrayList<ISecctionListView> itemsListSessionWorkouts);

        /**
         * The message may be null or empty; the view then shows nothing.
         */
        void onError(String message);
    }

    void getSessions(onFinishedListener listener);

    void processGetSessions(JSONObject response);

    void processWeeklyResumenInformation(JSONObject response);

    InfoGeneralSession getInfoGeneralSession();

    void processSessions(JSONObject response);

    void processResumenWeeks(JSONObject response);

    void createListDataSessions(List<ResumenWeeks> itemsResumenWeeks, ArrayList<Session> itemsSessionsWorkouts);

    void deleteCacheGetSessions();

    void cancelTaskGetSessions();
}
