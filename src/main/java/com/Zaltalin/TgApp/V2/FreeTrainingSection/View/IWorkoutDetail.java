package com.Zaltalin.TgApp.V2.FreeTrainingSection.View;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.WorkoutTemplates;

import java.util.ArrayList;

/**
 * Screen contract for the workout templates of one objective family.
 */
public interface IWorkoutDetail {

    //Set toolbar view
    void setToolbar();

    //Set workout templates of the family
    void setWorkoutTemplatesFilterIdFamily(ArrayList<WorkoutTemplates> itemsWorkoutTemplatesFilterIdFamily);

    //Create dialog fragment assign routine
    void createDialogFragmentAssignRoutine(WorkoutTemplates itemWorkoutTemplates);

    //Finish view
    void finishedActivity();

    //Response error methods class
    void onError(String title);

    //Show progress dialog
    void showProgressDialog();

    //Hide progress dialog
    void hideProgressDialog();
}
