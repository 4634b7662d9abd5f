/*
 * Declares what the series-editing screen asks of its presenter: loading an exercise phase of a
 * session on resume, releasing on destroy, and handling clicks, series deletion and number or
 * duration dialog results.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

public interface IEditSeriesExercisePresenter {

    void onResume(ExercisePhase exercisePhase, Session itemSession);

    void onDestroy();

    void onClickListener(int id, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity);

    void deleteSerie(EditSeries editSeries);

    void onButtonClickDialogNumber(int id, int value, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity);

    /**
     * The duration comes in as hours, minutes and seconds, the same three parts the view shows.
     */
    void onButtonClickDialogDuration(int id, int hours, int minutes, int seconds, EditSeries editSeries,
                                     boolean showPanelStrengthAndFlexiblity);
}
