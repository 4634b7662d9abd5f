/*
 * View contract for the workout summary: a progress bar, an error message, and the session numbers
 * shown with the completed and total exercise counts.
 */
package com.Zaltalin.TgApp.V2.Training.View;

public interface ISummaryWorkout {

    void showProgressBar();

    void hideProgressBar();

    void loadSummary(int numberSession, int numberSessionWeek, int exercisesCompleted, int totalExercises);

    void onError(String message);
}
