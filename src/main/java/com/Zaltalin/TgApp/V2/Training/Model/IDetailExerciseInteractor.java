package com.Zaltalin.TgApp.V2.Training.Model;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

/**
 * Modelo de la pagina de un ejercicio: sus datos y el cronometro segun el tipo de ejercicio.
 */
public interface IDetailExerciseInteractor {

    void getExercisesRoutineByParts(onFinishedListener listener, ExercisePhase exercisePhase, int origin);

    void processTypeChrono(onFinishedListener listener);

    int getDurationExecution();

    int getSeries();

    int getOrigin();

    interface onFinishedListener {

        void onSuccessGetExerciseRoutine(ExercisePhase itemExercise);

        void onSuccessProcessChronoDuration(String duration);

        void onSuccessProcessChronoSeriesPerRepetitions(int series, String repetitions);

        void onSuccessProcessChronoSeriesPerDuration(int series, String duration);
    }
}
