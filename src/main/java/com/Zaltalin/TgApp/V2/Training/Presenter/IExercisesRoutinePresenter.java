/*
 * Declares what the routine screen passes to its presenter: lifecycle calls, loading a session
 * with its general info and origin, and header data. It also covers the floating-button, header
 * and QR clicks, exercise deletion, reordering and item clicks.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

import java.util.ArrayList;

public interface IExercisesRoutinePresenter {

    void onResume();

    void onDestroy();

    void sessionsTraining(Session itemSession, InfoGeneralSession itemInfoGeneralSession, int origin);

    void getCurrentSession();

    void showFloatingButtonEditRoutine();

    void onClickListener(int typeActionButton);

    void onClickHeaderFreeTraining(int typeActionButton);

    void onClickQRButton(int typeActionButton);

    void checkOptionFloatingButton();

    void deleteExercise();

    /**
     * Receives the routine rows as section-list items, already in their new order.
     */
    void orderRoutine(ArrayList<ISecctionListView> itemsRoutine);

    void onItemClickListener(int idPartWorkout, int position);

    void loadHeaderTrainingData();
}
