package com.Zaltalin.TgApp.V2.FreeTrainingSection.View;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;

/**
 * Screen contract for entering a run's hour and duration. Time parts reach the views as ints but
 * arrive as strings when building ParametersAddActivityAndSport, so callers convert between the
 * two forms.
 */
public interface IRun {

    //Set toolbar view
    void setToolbar();

    //Set font view
    void setFont();

    //Listener view
    void listener();

    //Set data run view
    void setDataRunView(String unit);

    //Show progress dialog
    void showProgressDialog();

    //Hide progress dialog
    void hideProgressDialog();

    //Create dialog fragment duration
    void createDialogFragmentDuration(int idComponent);

    //Set duration view
    void setDuration(int hours, int minutes, int seconds);

    //Create dialog fragment hours
    void createDialogFragmentHours(int idComponent);

    //Set hour view
    void setHour(int hours, int minutes, int seconds);

    //Create parameters add activity and sports
    ParametersAddActivityAndSport createParametersAddActivityAndSport(String hour, String duration, String distance);

    //Load parameters add activity and sports
    ParametersAddActivityAndSport loadParametersAddActivityAndSport();

    //Response error methods class
    void onError(String text);

}
