/*
 * Reuses the catalogue filter presenter, but a pick replaces one marked exercise instead of adding
 * one. filter narrows the parent's filtered list to the workout type of the exercise being
 * replaced. A click shows the progress bar and hands the old and new exercise to the inherited
 * catalogue interactor, with this presenter as the callback.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.View.IFilterExercises;

import java.util.ArrayList;
import java.util.List;

/**
 * Sustituir un ejercicio: lista los del catalogo del mismo tipo que no estan en la sesion; el
 * pulsado ocupa el lugar del ejercicio marcado.
 */
public class ReplaceExercisesPresenterImpl extends FilterExercisesPresenterImpl {

    /**
     * The exercise being swapped out. filter reads its workout type id, and every pick passes it
     * to the interactor.
     */
    private ExercisePhase exercisePhaseToReplace;

    public ReplaceExercisesPresenterImpl(IFilterExercises iFilterExercises,
                                         ExercisePhase exercisePhaseToReplace, Session itemSession) {
        super(iFilterExercises, itemSession);
        this.exercisePhaseToReplace = exercisePhaseToReplace;
    }

    /**
     * Each step is skipped when its inherited field is null, so a click that arrives after the
     * fields are cleared does nothing.
     */
    @Override
    public void onItemClickListener(ExercisePhase exercise) {
        if (iFilterExercises != null) {
            iFilterExercises.showProgressBar();
        }
        if (iExercisesCatalogueInteractor != null) {
            iExercisesCatalogueInteractor.replaceExercise(this, exercisePhaseToReplace, exercise);
        }
    }

    /**
     * Keeps the parent's results in order, dropping those whose workout type id differs from the
     * replaced exercise's. For example, type ids 2, 5, 2 with a replaced type of 2 leave the two
     * exercises of type 2.
     */
    @Override
    protected List<ExercisePhase> filter(List<ExercisePhase> itemsExercises) {
        List<ExercisePhase> sameType = new ArrayList<>();
        for (ExercisePhase exercise : super.filter(itemsExercises)) {
            if (exercise.getIdTypeWorkout() == exercisePhaseToReplace.getIdTypeWorkout()) {
                sameType.add(exercise);
            }
        }
        return sameType;
    }
}
