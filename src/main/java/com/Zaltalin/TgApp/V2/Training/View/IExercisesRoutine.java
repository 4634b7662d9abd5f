/*
 * View contract for the routine exercise list screen. A presenter loads the header summary and the
 * sectioned exercise list, switches the layout, and shows or hides the mark-all, finish, delete,
 * add, replace and edit buttons. It allows or blocks swiping to delete and moving exercises. It
 * navigates to QR, filtering, training assignment, video playback, exercise replacement and the
 * finish screen.
 */
package com.Zaltalin.TgApp.V2.Training.View;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public interface IExercisesRoutine {

    void setIntent();

    void loadHeaderTrainingData(SummaryWorkoutRoutine summaryWorkoutRoutine);

    /**
     * List items are typed as ISecctionListView from the free-training section package, not as
     * ExercisePhase.
     */
    void loadListViewExercisesRoutine(ArrayList<ISecctionListView> itemsExercisesRoutine);

    void navigateToQRActivity();

    void navigateToFilterExercises(Session itemSession);

    void navigateToTheAssignTrainingView();

    /**
     * position and origin are passed through alongside the full exercise list, session,
     * summary and itemsExercisesRoutine.
     */
    void navigateToExerciseVideoActivity(ArrayList<ExercisePhase> itemsExercisesRoutineByParts,
                                         int position, Session itemSession,
                                         SummaryWorkoutRoutine summaryWorkoutRoutine, String itemsExercisesRoutine,
                                         int origin);

    /**
     * Takes the summary first and then the list string, the reverse of the parameter order in
     * FinishRoutineWorkoutPresenterImpl.onResume.
     */
    void navigateToFinishRoutineWorkout(SummaryWorkoutRoutine summaryWorkoutRoutine, String itemsExercisesRoutine);

    void navigateToReplaceExercisesActivity(ExercisePhase itemExercisePhase, Session itemSession);

    void onError(String message);

    /**
     * Both delete helpers take the same reverseSortedPositions array;
     * calculateExercisePositionToDelete returns a single int from it.
     */
    void processPositionDeleteItem(int[] reverseSortedPositions);

    void createToDialogFragmentQuestionType1();

    int calculateExercisePositionToDelete(int[] reverseSortedPositions);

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
     * variant takes a permissionEditRoutine flag.
     */
    void showFloatingButtonEditRoutine(boolean permissionEditRoutine);

    /**
     * Same signature as IExerciseVideo.setBackgroundStateActionButton.
     */
    void setBackgroundStateActionButton(FloatingActionButton view);

    void showFloatingButtonEditRoutine();

    void listener();

    void closeFloatingButton();
}
