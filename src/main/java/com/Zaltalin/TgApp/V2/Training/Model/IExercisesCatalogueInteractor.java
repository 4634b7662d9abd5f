package com.Zaltalin.TgApp.V2.Training.Model;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

import java.util.List;

/**
 * Catalogo de ejercicios del centro y los cambios de la rutina que se hacen desde el.
 */
public interface IExercisesCatalogueInteractor {

    void getExercises(onFinishedListener listener);

    void addExercise(onFinishedListener listener, ExercisePhase exercise);

    void replaceExercise(onFinishedListener listener, ExercisePhase exercisePhase, ExercisePhase exercise);

    void cancelTasks();

    interface onFinishedListener {

        void onSuccessGetExercises(List<ExercisePhase> itemsExercises);

        void onSuccessChangeRoutine();

        void onError(String message);
    }
}
