package com.Zaltalin.TgApp.V2.Training.View;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * View contract for the screen that lists a routine's exercises.
 */
public interface IExercisesRoutine {

    void setIntent();

    void loadHeaderTrainingData(SummaryWorkoutRoutine summaryWorkoutRoutine);

    void loadListViewExercisesRoutine(ArrayList<ISecctionListView> isecctionListView);

    void navigateToQRActivity();

    void navigateToFilterExercises(Session session);

    void navigateToTheAssignTrainingView();

    /**
     * nexcercisePosition and from are passed through alongside the full exercise list, session,
     * summary and date.
     */
    void navigateToExerciseVideoActivity(ArrayList<ExercisePhase> exercisePhases,
                                         int nexcercisePosition, Session session,
                                         SummaryWorkoutRoutine summaryWorkoutRoutine, String date,
                                         int from);

    void navigateToFinishRoutineWorkout(SummaryWorkoutRoutine summaryWorkoutRoutine, String date);

    void navigateToReplaceExercisesActivity(ExercisePhase exercisePhase, Session session);

    void onError(String message);

    /**
     * Both delete methods take an int array of positions. calculateExercisePositionToDelete
     * reduces it to a single position.
     */
    void processPositionDeleteItem(int[] positionDeleteItem);

    void createToDialogFragmentQuestionType1();

    int calculateExercisePositionToDelete(int[] position);

    void setFont();

    void permissionToSlideListviewItemToDelete();

    void showButtonMarkAll();

    void hideButtonMarkAll();

    void changeLayout();

    void hideButtonFinishRoutine();

    void showButtonFinishRoutine();

    void hideButtonDeleteExercises();

    void showButtonDeleteExercises();

    void permissionMoveExercises();

    void blockActionMoveExercises();

    void hideButtonAddExercises();

    void showButtonAddExercises();

    void hideButtonReplaceExercises();

    void showButtonReplaceExercises();

    void hideProgressBar();

    void showProgressBar();

    void hideFloatingButtonEditRoutine();

    /**
     * This is overloaded with the no-argument showFloatingButtonEditRoutine below. Only this
     * variant takes an isEnable flag.
     */
    void showFloatingButtonEditRoutine(boolean isEnable);

    void setBackgroundStateActionButton(FloatingActionButton fabBasic);

    void showFloatingButtonEditRoutine();

    void listener();

    void closeFloatingButton();
}
