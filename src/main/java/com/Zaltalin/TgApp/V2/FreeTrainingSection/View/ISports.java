package com.Zaltalin.TgApp.V2.FreeTrainingSection.View;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.Exercise;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;

import java.util.List;

/**
 * Screen contract for logging a sport: the first exercise of the list is shown, hour and duration
 * come from the pickers.
 */
public interface ISports {

    //Set toolbar view
    void setToolbar();

    //Set font view
    void setFont();

    //Set data exercise view
    void setDataExercise(List<Exercise> itemsExercises);

    //Listener view
    void listener();

    //Create dialog fragment list sports
    void createToDialogListSport(List<Exercise> itemsExerciseScheme);

    //Create dialog fragment hours
    void createToDialogHours(int idComponent);

    //Recover all data exercises
    void recoverAllDataExercises();

    //Set hour view
    void setHour(int hours, int minutes, int seconds);

    //Set duration view
    void setDuration(int hours, int minutes, int seconds);

    //Show progress bar
    void showProgressBar();

    //Hide progress bar
    void hideProgressBar();

    //Create parameters add activity and sports
    ParametersAddActivityAndSport createParametersAddActivityAndSport(int idSport, String hour, String duration);

    //Load parameters add activity and sports
    ParametersAddActivityAndSport loadParametersAddActivityAndSport();

    //Finish view
    void finishView();

    //Show progress dialog
    void showProgressDialog();

    //Hide progress dialog
    void hideProgressDialog();

    //Response error methods class
    void onError(String text);

    //Show toast no data
    void showToastNoData();
}
