/*
 * Calls the workout-template screen makes: load a family's templates on resume, tap a template,
 * and confirm its assignment by routine id.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.WorkoutTemplates;

public interface IWorkoutDetailPresenter {

    void onResume(int idFamilia);

    void onDestroy();

    void onItemClickListView(WorkoutTemplates itemWorkoutTemplates);

    void validateWorkoutRoutine(int idRutina);
}
