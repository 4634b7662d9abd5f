/*
 * Contract between the activities presenter and its data layer. Loads start with getActivities, or
 * with getChangeDate to reuse loaded data. Results arrive through onFinishedListener as raw items,
 * an empty-data signal, rows sorted into day sections or an error message. The remaining methods
 * cover parsing, section sorting, week navigation dates and control of request cache and
 * cancellation.
 */
package com.Zaltalin.TgApp.V2.Activities.Model;

import com.Zaltalin.TgApp.Model.Item_Horario;
import com.Zaltalin.TgApp.Model.ObjetoAADD;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public interface IActivitiesInteractor {

    interface onFinishedListener {
        void onSuccessGetActivities(ArrayList itemsActivities, Date date);
        void onShowViewWithoutData();
        void onSuccessProcessedActivities(ArrayList<Item_Horario> itemsProcessedActivities,Date dateSelect);
        void onError(String message);
    }
    void getActivities(onFinishedListener listener, Date date);
    void getChangeDate(onFinishedListener listener, Date date);
    void proccessActivities(JSONObject response);
    void createListActivitiesPerDay(ArrayList itemsActivities,Date dateSelect);
    void processSectionActivities(ObjetoAADD objAADD, ArrayList itemsProcessedActivities, int valorHM, int valorHT, int valorHN, int day, String sectionDay);
    void addObjectAADD(ObjetoAADD objAADD, ArrayList itemsProcessedActivities);
    String getDateInterval();
    Date calculatePreviousWeek();
    Date calculateNextWeek();
    void deleteCacheGetActivities();
    void cancelTaskGetActivities();

}
