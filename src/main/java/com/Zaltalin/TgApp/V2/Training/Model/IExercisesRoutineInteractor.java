/*
 * Contract for the routine list screen's model, implemented by ExercisesRoutineInteractorImpl.
 * Loading, deleting and reordering answer asynchronously through the listener with a freshly
 * loaded list or an error. Marking, replacement, the button count and the player hand-off answer
 * through the listener at once, from the last loaded state. The summary, the flat list, the JSON
 * form, the edit permission and the origin are returned directly. Each network task has its own
 * cancel method.
 */
package com.Zaltalin.TgApp.V2.Training.Model;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;

import java.util.ArrayList;

/**
 * Modelo del listado de la rutina: la sesion actual (o la recibida), su edicion y los datos que
 * necesitan el reproductor y la pantalla de finalizar.
 */
public interface IExercisesRoutineInteractor {

    void sessionsTraining(onFinishedListener listener, Session itemSession, InfoGeneralSession itemInfoGeneralSession, int origin);

    void getCurrentSession(onFinishedListener listener);

    boolean getRoutineEditPermission();

    void recoverRoutineInformation(onFinishedListener listener);

    void markAllExercises(onFinishedListener listener, boolean markAllExercises);

    void selectExercisesToReplace(onFinishedListener listener);

    SummaryWorkoutRoutine getSummaryWorkoutRoutine();

    ArrayList<ExercisePhase> recoverExercisesRoutine();

    String convertArrayListExercisesRoutineToString(ArrayList<ExercisePhase> itemsExercisesRoutine);

    void checkOptionFloatingButton(onFinishedListener listener);

    void deleteExercises(onFinishedListener listener);

    /**
     * itemsRoutine is the sectioned list in its current order. Only its exercise rows are sent.
     */
    void orderRoutine(onFinishedListener listener, ArrayList<ISecctionListView> itemsRoutine);

    /**
     * position counts rows of the sectioned list, headers included.
     */
    void getExercisesRoutineByParts(onFinishedListener listener, int idPartWorkout, int position);

    int getOrigin();

    void cancelTaskGetCurrentSession();

    void cancelTaskDeleteExercises();

    void cancelTaskOrderRoutine();

    interface onFinishedListener {

        /**
         * In ExercisesRoutineInteractorImpl both strings are empty when no details are known.
         */
        void onError(String error, String code);

        void onSuccessLoadListViewExercisesRoutine(ArrayList<ISecctionListView> itemsExercisesRoutine, int origin);

        void onSuccessMarkAllExercises(ArrayList<ISecctionListView> itemsExercisesRoutine, boolean markAllExercises);

        /**
         * Number of exercises currently marked.
         */
        void onSuccessCheckFloatingButton(int countSelectedItems);

        void onSuccessRecoverRoutineInformation(Session itemSession);

        void onSuccessExercisesToReplace(ExercisePhase exercisePhaseSelected, Session sessionSelected);

        /**
         * position is an index into the flat list, and itemsExercisesRoutine is that list as JSON.
         */
        void onSuccessGetExercisesRoutineByPart(ArrayList<ExercisePhase> itemsExercisesRoutineByParts, int position,
                                                Session itemSession, SummaryWorkoutRoutine itemSummaryWorkoutRoutine,
                                                String itemsExercisesRoutine);
    }
}
