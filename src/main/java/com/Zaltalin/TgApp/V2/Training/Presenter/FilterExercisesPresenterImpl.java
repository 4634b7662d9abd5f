/*
 * Shows the catalogue exercises the given session does not yet contain. A click asks the catalogue
 * interactor to add that exercise, and a successful change closes the screen. onResume starts a
 * load, and each interactor reply hides the progress bar before updating the view. onDestroy drops
 * the view and cancels the interactor's tasks. Any reply arriving after that is ignored, because
 * every callback checks the view for null.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Model.ExercisesCatalogueInteractorImpl;
import com.Zaltalin.TgApp.V2.Training.Model.IExercisesCatalogueInteractor;
import com.Zaltalin.TgApp.V2.Training.View.IFilterExercises;

import java.util.ArrayList;
import java.util.List;

/**
 * Anadir ejercicios: lista los del catalogo que la sesion aun no tiene; el pulsado se anade a la
 * parte principal de la sesion actual.
 */
public class FilterExercisesPresenterImpl implements IFilterExercisesPresenter, IExercisesCatalogueInteractor.onFinishedListener {

    protected IFilterExercises iFilterExercises;
    protected IExercisesCatalogueInteractor iExercisesCatalogueInteractor;
    private Session itemSession;

    /**
     * itemSession must not be null, because filter reads its exercises.
     */
    public FilterExercisesPresenterImpl(IFilterExercises iFilterExercises, Session itemSession) {
        this.iFilterExercises = iFilterExercises;
        this.itemSession = itemSession;
        this.iExercisesCatalogueInteractor = new ExercisesCatalogueInteractorImpl();
    }

    @Override
    public void onResume() {
        // A load runs on every resume, so the list is refreshed when the screen comes back.
        if (iFilterExercises != null) {
            iFilterExercises.showProgressBar();
        }
        if (iExercisesCatalogueInteractor != null) {
            iExercisesCatalogueInteractor.getExercises(this);
        }
    }

    @Override
    public void onItemClickListener(ExercisePhase exercise) {
        if (iFilterExercises != null) {
            iFilterExercises.showProgressBar();
        }
        if (iExercisesCatalogueInteractor != null) {
            iExercisesCatalogueInteractor.addExercise(this, exercise);
        }
    }

    @Override
    public void onDestroy() {
        iFilterExercises = null;
        if (iExercisesCatalogueInteractor != null) {
            iExercisesCatalogueInteractor.cancelTasks();
            iExercisesCatalogueInteractor = null;
        }
    }

    /**
     * Deja los ejercicios que se pueden elegir.
     */
    protected List<ExercisePhase> filter(List<ExercisePhase> itemsExercises) {
        // Matches on exercise id, not detail id. Example: a session with ids {3, 7} and a
        // catalogue of [3, 5, 7, 9] give [5, 9]. The work grows with catalogue size times session
        // size.
        List<ExercisePhase> filtered = new ArrayList<>();
        for (ExercisePhase exercise : itemsExercises) {
            boolean inSession = false;
            for (ExercisePhase exercisePhase : itemSession.getExercises()) {
                // |= keeps scanning after a match, which gives the same result as stopping early.
                inSession |= exercisePhase.getIdExercise() == exercise.getIdExercise();
            }
            if (!inSession) {
                filtered.add(exercise);
            }
        }
        return filtered;
    }

    @Override
    public void onSuccessGetExercises(List<ExercisePhase> itemsExercises) {
        if (iFilterExercises != null) {
            iFilterExercises.hideProgressBar();
            iFilterExercises.loadListView(filter(itemsExercises));
        }
    }

    @Override
    public void onSuccessChangeRoutine() {
        if (iFilterExercises != null) {
            iFilterExercises.hideProgressBar();
            // itemSession is not updated here. The added exercise exists only in the server's
            // session.
            iFilterExercises.finishedActivity();
        }
    }

    @Override
    public void onError(String message) {
        if (iFilterExercises != null) {
            iFilterExercises.hideProgressBar();
            // The message is passed to the view as the interactor gave it.
            iFilterExercises.onError(message);
        }
    }
}
