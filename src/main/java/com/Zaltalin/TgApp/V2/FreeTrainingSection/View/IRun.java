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
    void setDataRunView(String hours);

    //Show progress dialog
    void showProgressDialog();

    //Hide progress dialog
    void hideProgressDialog();

    //Create dialog fragment duration
    void createDialogFragmentDuration(int sg);

    //Set duration view
    void setDuration(int minute, int sg, int min);

    //Create dialog fragment hours
    void createDialogFragmentHours(int hours);

    //Set hour view
    void setHour(int hours, int minute, int sg);

    //Create parameters add activity and sports
    ParametersAddActivityAndSport createParametersAddActivityAndSport(String hours, String minute, String sg);

    //Load parameters add activity and sports
    ParametersAddActivityAndSport loadParametersAddActivityAndSport();

    //Response error methods class
    void onError(String e);

}
