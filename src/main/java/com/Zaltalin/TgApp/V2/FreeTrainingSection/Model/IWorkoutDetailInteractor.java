package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.WorkoutTemplates;

import java.util.ArrayList;

/**
 * Plantillas de rutina de una familia de objetivos, y la asignacion de una al socio.
 */
public interface IWorkoutDetailInteractor {

    interface onFinishedListener {
        void onSuccessGetWorkoutTemplates(ArrayList<WorkoutTemplates> itemsWorkoutTemplatesFilterIdFamily);

        void onSuccessValidateWorkoutRoutine();

        void onError(String message);
    }

    void getWorkoutTemplates(onFinishedListener listener, int idFamilia);

    void validateWorkoutRoutine(onFinishedListener listener, int idRutina);

    void cancelTasks();
}
