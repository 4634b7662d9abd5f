package com.Zaltalin.TgApp.V2.FreeTrainingSection.View;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ObjetivesWorkout;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

import java.util.ArrayList;

/**
 * Screen contract of free training: a list with the options, today's classes, the objective
 * families and what the member logged, each opening its screen.
 */
public interface IFreeTraining {

    void showProgressBar();

    void hideProgressBar();

    void loadListView(ArrayList<ISecctionListView> items);

    void navigateToRun();

    void navigateToSports();

    void navigateToAADDDetail(AADD aadd);

    void navigateToWorkoutDetail(ObjetivesWorkout objetivesWorkout);

    void onError(String message);
}
