package com.Zaltalin.TgApp.V2.Training.Activity;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Presenter.IFilterExercisesPresenter;
import com.Zaltalin.TgApp.V2.Training.Presenter.ReplaceExercisesPresenterImpl;

/**
 * Ejercicios del catalogo que pueden sustituir al marcado (ITEM_EXERCISE_PHASE); al pulsar uno
 * lo sustituye y se vuelve al listado de la rutina.
 */
public class ReplaceExercisesActivity extends FilterExercisesActivity {

    @Override
    protected int getTitleToolbar() {
        return R.string.txt_replace_exercises;
    }

    @Override
    protected IFilterExercisesPresenter createPresenter() {
        return new ReplaceExercisesPresenterImpl(this, (ExercisePhase) getIntent().getParcelableExtra("ITEM_EXERCISE_PHASE"),
                (Session) getIntent().getParcelableExtra("ITEM_ROUTINES_SESSION"));
    }
}
