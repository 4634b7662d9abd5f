/*
 * Drives the sport-logging screen. Resume fetches the exercises for the view, which shows the
 * first one; a pick from the list dialog reorders a copy so the chosen exercise comes first. The
 * hour and duration fields share one picker dialog, told apart by the component id passed out and
 * back. Adding sends the view's parameters; success closes the screen. An error hides both
 * progress indicators, because it may come from the fetch or the add.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.Exercise;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISportsInteractor;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.SportsInteractorImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.ISports;

import java.util.ArrayList;

/**
 * Presenter de la pantalla de deportes.
 */
public class SportsPresenterImpl implements ISportsPresenter, ISportsInteractor.onFinishedListener {

    private ISports iSports;
    private ISportsInteractor iSportsInteractor;

    public SportsPresenterImpl(ISports iSports) {
        this.iSports = iSports;
        this.iSportsInteractor = new SportsInteractorImpl();
    }

    @Override
    public void onResume() {
        if (iSports != null) {
            iSports.showProgressBar();
            iSportsInteractor.getExercises(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iSportsInteractor != null) {
            iSportsInteractor.cancelTasks();
            iSportsInteractor = null;
        }
        iSports = null;
    }

    @Override
    public void onClickListener(int idComponent) {
        if (iSports == null) return;
        if (idComponent == R.id.container_activity) {
            iSports.recoverAllDataExercises();
        } else if (idComponent == R.id.container_hour || idComponent == R.id.container_duration) {
            iSports.createToDialogHours(idComponent);
        } else if (idComponent == R.id.btn_add_exercise) {
            iSports.showProgressDialog();
            iSportsInteractor.addSport(this, iSports.loadParametersAddActivityAndSport());
        }
    }

    @Override
    public void recoverAllDataExercises() {
        if (iSports != null) {
            // The list comes straight from the interactor, with no request and no progress bar.
            iSports.createToDialogListSport(iSportsInteractor.getItemsExercises());
        }
    }

    @Override
    public void onOkButtonClickDialogListSports(int position, ArrayList<Exercise> itemsExercises) {
        if (iSports != null) {
            // La vista muestra el primer deporte de la lista: el elegido pasa delante
            ArrayList<Exercise> itemsSelectFirst = new ArrayList<>(itemsExercises);
            // Example: [A, B, C] with position 2 becomes [C, A, B], and the others keep their
            // order. The caller's list is left untouched.
            itemsSelectFirst.add(0, itemsSelectFirst.remove(position));
            iSports.setDataExercise(itemsSelectFirst);
        }
    }

    @Override
    public void onCancelButtonClickDialogListSport() {
    }

    @Override
    public void setHour(int hours, int minutes, int seconds, int idPickerSelect) {
        if (iSports == null) return;
        if (idPickerSelect == R.id.container_hour) {
            // An idPickerSelect matching neither field is ignored.
            iSports.setHour(hours, minutes, seconds);
        } else if (idPickerSelect == R.id.container_duration) {
            iSports.setDuration(hours, minutes, seconds);
        }
    }

    @Override
    public void onSuccessGetExercises(ArrayList<Exercise> itemsExercises) {
        if (iSports != null) {
            iSports.hideProgressBar();
            iSports.setDataExercise(itemsExercises);
        }
    }

    @Override
    public void onSuccessAddSport() {
        if (iSports != null) {
            iSports.hideProgressDialog();
            // Unlike the run and class screens, success closes the screen instead of showing the
            // saved text.
            iSports.finishView();
        }
    }

    @Override
    public void onError(String message) {
        if (iSports != null) {
            // Both indicators are hidden, since the error may follow the fetch in onResume or the
            // add from the button.
            iSports.hideProgressBar();
            iSports.hideProgressDialog();
            iSports.onError(message);
        }
    }
}
