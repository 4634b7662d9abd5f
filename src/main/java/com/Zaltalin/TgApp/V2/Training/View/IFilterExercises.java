package com.Zaltalin.TgApp.V2.Training.View;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

import java.util.List;

/**
 * Vista de los ejercicios del catalogo que se pueden anadir a la rutina o poner en lugar de otro.
 */
public interface IFilterExercises {

    void loadListView(List<ExercisePhase> itemsExercises);

    void showProgressBar();

    void hideProgressBar();

    void onError(String message);

    void finishedActivity();
}
