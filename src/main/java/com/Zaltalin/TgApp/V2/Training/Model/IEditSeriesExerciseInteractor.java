/*
 * Contract between the series-editing screen and its model, for one exercise of a session. Series
 * can be added, fetched, deleted and edited. Adding and deleting have their own body builders
 * returning a JSONArray, and processSeries takes a JSONArray reply. Results reach the screen
 * through three callbacks: the exercise phase, the list of series as EditSeries, and an error
 * message with no code.
 */
package com.Zaltalin.TgApp.V2.Training.Model;

import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

import org.json.JSONArray;

import java.util.List;

/**
 * Modelo de la pantalla de edicion de las series de un ejercicio.
 */
public interface IEditSeriesExerciseInteractor {

    void getExercisePhase(onFinishedListener listener, ExercisePhase exercisePhase, Session itemSession);

    void addSeries(onFinishedListener listener, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity);

    JSONArray createBodyParamsAddSeries(String origen, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity);

    void processSeries(JSONArray response);

    void getSeries(onFinishedListener listener);

    void deleteSerie(onFinishedListener listener, EditSeries editSeries);

    JSONArray paramsBodyDeleteSerie(EditSeries editSeries);

    void editSeries(onFinishedListener listener, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity);

    /**
     * Each of the four operations has a cache-removal method here and a cancel method below.
     */
    void deleteCacheTaskAddSeries();

    void deleteCacheTaskGetSeries();

    void deleteCacheDeleteSerie();

    void deleteCacheEditSerie();

    void cancelTaskAddSeries();

    void cancelTaskGetSeries();

    void cancelTaskDeleteSerie();

    void cancelTaskEditSerie();

    /**
     * Takes a value for a series field either as value or as hours, minutes and seconds, with
     * editDuration choosing between them, plus the EditSeries being changed.
     */
    void changeObjectEditSeries(onFinishedListener listener, String origen, int id, int value, boolean editDuration,
                                int hours, int minutes, int seconds, EditSeries editSeries,
                                boolean showPanelStrengthAndFlexiblity);

    interface onFinishedListener {

        void onSuccessGetExercisePhase(ExercisePhase exercisePhase);

        void onSuccessAddSeries(List<EditSeries> itemsSeries);

        void onError(String message);
    }
}
