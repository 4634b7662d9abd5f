/*
 * Contract for finishing a session: takes the routine as a JSON string and reports completed and
 * total exercise counts, or an error message.
 */
package com.Zaltalin.TgApp.V2.Training.Model;

public interface ISummaryWorkoutInteractor {

    void validateSession(onFinishedListener listener, String itemsExercisesRoutine, boolean isAllExercises);

    void cancelTaskValidateSession();

    interface onFinishedListener {

        void onSuccessValidateSession(int exercisesCompleted, int totalExercises);

        void onError(String message);
    }
}
