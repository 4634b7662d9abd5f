package com.Zaltalin.TgApp.V2.Training.Model;

import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;

/**
 * Guarda los datos de la rutina que recibe la pantalla de finalizar rutina.
 */
public interface IFinishRoutineWorkoutInteractor {

    void getItemsExercisesRoutine(String itemsExercisesRoutine);

    void getSummaryWorkoutRoutine(SummaryWorkoutRoutine summaryWorkoutRoutine);

    String recoverItemsExercisesRoutine();

    SummaryWorkoutRoutine recoverSummaryWorkoutRoutine();
}
