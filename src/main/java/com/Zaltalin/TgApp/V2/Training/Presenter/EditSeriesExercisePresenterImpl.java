/*
 * Runs the screen for editing the series of one exercise, with a view and an interactor it
 * creates. onResume fetches the exercise phase; its callback picks a panel by workout type, shows
 * progress and requests the series, and list results come back to onSuccessAddSeries. The left and
 * center fields open a number selector and the right fields a duration picker. Values picked for
 * the et_ fields are only written into the view's text, while values for the tv_ fields go to the
 * interactor. Add and delete show a progress bar that onSuccessAddSeries or onError hides.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Model.EditSeriesExerciseInteractorImpl;
import com.Zaltalin.TgApp.V2.Training.Model.IEditSeriesExerciseInteractor;
import com.Zaltalin.TgApp.V2.Training.View.IEditSeriesExercise;

import java.util.List;

public class EditSeriesExercisePresenterImpl implements IEditSeriesExercisePresenter, IEditSeriesExerciseInteractor.onFinishedListener {

    /**
     * Nulled in onDestroy; every use is guarded so callbacks that arrive afterward are ignored.
     */
    private IEditSeriesExercise iEditSeriesExercise;
    private IEditSeriesExerciseInteractor iEditSeriesExerciseInteractor;

    public EditSeriesExercisePresenterImpl(IEditSeriesExercise iEditSeriesExercise) {
        this.iEditSeriesExercise = iEditSeriesExercise;
        // Created here, so this presenter owns the interactor and is the listener it reports to.
        this.iEditSeriesExerciseInteractor = new EditSeriesExerciseInteractorImpl();
    }

    @Override
    public void onResume(ExercisePhase exercisePhase, Session itemSession) {

        if (iEditSeriesExerciseInteractor != null) {
            // The phase comes back through onSuccessGetExercisePhase, which then chains the series
            // request.
            iEditSeriesExerciseInteractor.getExercisePhase(this, exercisePhase, itemSession);
        }

    }

    @Override
    public void onDestroy() {

        if (iEditSeriesExercise != null) {
            iEditSeriesExercise = null;
        }

        if (iEditSeriesExerciseInteractor != null) {
            // The interactor's add, get, delete and edit tasks are asked to cancel before the
            // reference is dropped.
            iEditSeriesExerciseInteractor.cancelTaskAddSeries();
            iEditSeriesExerciseInteractor.cancelTaskGetSeries();
            iEditSeriesExerciseInteractor.cancelTaskDeleteSerie();
            iEditSeriesExerciseInteractor.cancelTaskEditSerie();
            iEditSeriesExerciseInteractor = null;
        }

    }

    @Override
    public void onClickListener(int id, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity) {

        // et_ and tv_ ids open the same pickers (number for left and center, duration for right);
        // they differ only in how the dialog callbacks below use the chosen value.
        if (id == R.id.et_valueLeft) {

            if (iEditSeriesExercise != null) {
                iEditSeriesExercise.createDialogFragmentNumberSelector(id, editSeries);
            }

        } else if (id == R.id.et_valueCenter) {

            if (iEditSeriesExercise != null) {
                iEditSeriesExercise.createDialogFragmentNumberSelector(id, editSeries);
            }


        } else if (id == R.id.et_valueRight) {

            if (iEditSeriesExercise != null) {
                iEditSeriesExercise.showDurationPicker(id, editSeries);
            }


        } else if (id == R.id.iv_add) {

            if (iEditSeriesExercise != null) {
                // Progress is shown before the interactor starts, and onSuccessAddSeries or
                // onError hides it.
                iEditSeriesExercise.showProgressBar();
            }
            if (iEditSeriesExerciseInteractor != null) {
                iEditSeriesExerciseInteractor.addSeries(this, editSeries, showPanelStrengthAndFlexiblity);
            }


        } else if (id == R.id.tv_valueLeft) {


            if (iEditSeriesExercise != null) {
                iEditSeriesExercise.createDialogFragmentNumberSelector(id, editSeries);
            }


        } else if (id == R.id.tv_valueCenter) {


            if (iEditSeriesExercise != null) {
                iEditSeriesExercise.createDialogFragmentNumberSelector(id, editSeries);
            }


        } else if (id == R.id.tv_valueRight) {

            if (iEditSeriesExercise != null) {
                iEditSeriesExercise.showDurationPicker(id, editSeries);
            }

        }


    }

    @Override
    public void deleteSerie(EditSeries editSeries) {

        if (iEditSeriesExercise != null) {
            iEditSeriesExercise.showProgressBar();
        }
        if (iEditSeriesExerciseInteractor != null) {
            iEditSeriesExerciseInteractor.deleteSerie(this, editSeries);
        }

    }


    @Override
    public void onButtonClickDialogNumber(int id, int value, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity) {

        if (id == R.id.et_valueLeft) {


            if (iEditSeriesExercise != null) {
                // For et_ fields the chosen number only updates the view's text; the interactor is
                // not told.
                iEditSeriesExercise.setTextValueLeft(value);
            }

        } else if (id == R.id.et_valueCenter) {

            if (iEditSeriesExercise != null) {
                iEditSeriesExercise.setTextValueCenter(value);
            }

        } else if (id == R.id.tv_valueLeft) {

            if (iEditSeriesExerciseInteractor != null) {
                // tv_ values are sent with the duration flag false and zero hours, minutes and
                // seconds; picking 12 on tv_valueLeft passes value 12 with (false, 0, 0, 0).
                iEditSeriesExerciseInteractor.changeObjectEditSeries(this, "editar", id, value, false, 0, 0, 0, editSeries, showPanelStrengthAndFlexiblity);
            }

        } else if (id == R.id.tv_valueCenter) {

            if (iEditSeriesExerciseInteractor != null) {
                iEditSeriesExerciseInteractor.changeObjectEditSeries(this, "editar", id, value, false, 0, 0, 0, editSeries, showPanelStrengthAndFlexiblity);
            }
        }


    }

    @Override
    public void onButtonClickDialogDuration(int id, int hours, int minutes, int seconds, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity) {


        if (id == R.id.et_valueRight) {


            if (iEditSeriesExercise != null) {
                iEditSeriesExercise.setTextValueRight(hours, minutes, seconds);
            }

        } else if (id == R.id.tv_valueRight) {


            if (iEditSeriesExerciseInteractor != null) {
                // The duration form sets value to 0 and the flag to true; choosing 0h 1m 30s on
                // tv_valueRight passes (0, true, 0, 1, 30).
                iEditSeriesExerciseInteractor.changeObjectEditSeries(this, "editar", id, 0, true, hours, minutes, seconds, editSeries, showPanelStrengthAndFlexiblity);
            }

        }


    }

    @Override
    public void onSuccessGetExercisePhase(ExercisePhase exercisePhase) {


        if (iEditSeriesExercise != null) {


            // Types 5 and 7 get the strength-and-flexibility panel and type 6 the cardio panel;
            // any other type leaves both panel calls unmade.
            if (exercisePhase.getIdTypeWorkout() == 5 || exercisePhase.getIdTypeWorkout() == 7) {  // FUERZA Y FLEXIBILIDAD O CUERPO IMC

                iEditSeriesExercise.showPanelStrengthAndFlexiblity();

            } else if (exercisePhase.getIdTypeWorkout() == 6) { //CARDIO

                iEditSeriesExercise.showPanelCardio();


            }


        }


        if (iEditSeriesExercise != null) {
            // The series request runs whatever the workout type, right after the panel is chosen.
            iEditSeriesExercise.showProgressBar();
        }

        if (iEditSeriesExerciseInteractor != null) {
            iEditSeriesExerciseInteractor.getSeries(this);
        }


    }


    @Override
    public void onSuccessAddSeries(List<EditSeries> itemsSeries) {

        if (iEditSeriesExercise != null) {
            iEditSeriesExercise.hideProgressBar();
            // Hides the progress shown by add or delete and then loads the returned series into
            // the list.
            iEditSeriesExercise.loadListView(itemsSeries);
        }

    }

    @Override
    public void onError(String message) {
        if (iEditSeriesExercise != null) {
            // The progress bar is hidden before the message is shown, so a failed add, delete or
            // fetch does not leave it spinning.
            iEditSeriesExercise.hideProgressBar();
            iEditSeriesExercise.onError(message);
        }
    }
}
