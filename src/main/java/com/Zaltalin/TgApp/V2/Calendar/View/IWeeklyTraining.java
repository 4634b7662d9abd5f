package com.Zaltalin.TgApp.V2.Calendar.View;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

import java.util.ArrayList;

/**
 * The weekly training tab: the workout's sessions by week and day; a session opens its routine.
 */
public interface IWeeklyTraining {

    void showProgressBar();

    void hideProgressBar();

    void loadListView(ArrayList<ISecctionListView> itemsListSessionWorkouts);

    void navigateToSession(Session session, InfoGeneralSession infoGeneralSession);

    void onError(String message);
}
