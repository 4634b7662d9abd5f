/*
 * Contract for the sports screen. getExercises loads the sports list and returns it through the
 * listener, and getItemsExercises returns the last loaded list without a request. addSport records
 * one sport, and cancelTasks stops both kinds of request.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.Exercise;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;

import java.util.ArrayList;

/**
 * Deportes que el socio puede registrar, y el registro de uno.
 */
public interface ISportsInteractor {

    interface onFinishedListener {
        void onSuccessGetExercises(ArrayList<Exercise> itemsExercises);

        void onSuccessAddSport();

        void onError(String message);
    }

    void getExercises(onFinishedListener listener);

    ArrayList<Exercise> getItemsExercises();

    void addSport(onFinishedListener listener, ParametersAddActivityAndSport parameters);

    void cancelTasks();
}
