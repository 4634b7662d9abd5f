/*
 * Acts as the presenter between an exercise video screen and an interactor that it builds itself.
 * View events such as resume, playback checks, tab changes and action-button clicks are handed to
 * the interactor, with this presenter passed as the listener. Results come back through the on*
 * callbacks, which turn them into view calls: reset and reload the exercise, rest mode,
 * chronometer updates, muscle-group data and statistics. The interactor holds the routine state
 * that the presenter reads when it navigates: the current phase, the session, the origin and the
 * exercise list. Both references are set to null in onDestroy, and the methods check them before
 * use, so a later call or callback does nothing.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import android.media.MediaPlayer;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Model.ExerciseVideoInteractorImpl;
import com.Zaltalin.TgApp.V2.Training.Model.IExerciseVideoInteractor;
import com.Zaltalin.TgApp.V2.Training.View.IExerciseVideo;

import java.util.ArrayList;
import java.util.List;

// *********************************************************************************************************************
// Class
// *********************************************************************************************************************

public class ExerciseVideoPresenterImpl implements IExerciseVideoPresenter, IExerciseVideoInteractor.onFinishedListener {

    // *********************************************************************************************************************
// Instance
// *********************************************************************************************************************

    private IExerciseVideo iExerciseVideo;
    /**
     * Built in the constructor rather than passed in, so this presenter owns it. Its pending tasks
     * are cancelled in onDestroy before the reference is dropped.
     */
    private IExerciseVideoInteractor iExerciseVideoInteractor;

    // *********************************************************************************************************************
// Constructor
// *********************************************************************************************************************

    public ExerciseVideoPresenterImpl(IExerciseVideo iExerciseVideo) {
        this.iExerciseVideo = iExerciseVideo;
        // Creating the interactor here means the presenter is usable as soon as it is constructed;
        // no separate setup call is needed before onResume.
        this.iExerciseVideoInteractor = new ExerciseVideoInteractorImpl();
    }


    /**
     * Starts loading the routine's exercises from the given parts, session and origin; the
     * processed list is delivered to onSuccessProcessExercisesRoutine, which builds the view
     * pager.
     */
    @Override
    public void onResume(ArrayList<ExercisePhase> itemsExercisesRoutineByParts, Session itemSession, int origin) {
        if (iExerciseVideoInteractor != null) {
            iExerciseVideoInteractor.getExercisesRoutine(this, itemsExercisesRoutineByParts, itemSession, origin);
        }
    }

    /**
     * Frees the video view's resources while the view reference still exists, then cancels both
     * interactor tasks. Nulling both fields makes every guarded method below a no-op afterwards.
     */
    @Override
    public void onDestroy() {
        if (iExerciseVideo != null) {
            iExerciseVideo.freeVideoViewResources();
            iExerciseVideo = null;
        }
        if (iExerciseVideoInteractor != null) {
            iExerciseVideoInteractor.cancelTaskGetStatisticsHistory();
            iExerciseVideoInteractor.cancelTaskFinishRoutine();
            iExerciseVideoInteractor = null;
        }
    }

    /**
     * The interactor resolves the phase at this position and answers through
     * onSuccessUpdateInformationExercise, which resets the player and chronometers for the new
     * exercise.
     */
    @Override
    public void updateViewInformationExercise(ExercisePhase exercisePhase, int position) {
        if (iExerciseVideoInteractor != null) {
            iExerciseVideoInteractor.getInformationExercise(this, exercisePhase, position);
        }
    }

    /**
     * Passes the player along with the end-of-execution timer flag and counter, so the interactor
     * can decide whether to replay, rest, change exercise or go back to the start through the
     * matching callbacks.
     */
    @Override
    public void checkPlayback(MediaPlayer mediaPlayer, boolean finalExecutionTimer, int counterTimerEndingAnExecution) {
        if (iExerciseVideoInteractor != null) {
            iExerciseVideoInteractor.checkPlayback(this, mediaPlayer, finalExecutionTimer, counterTimerEndingAnExecution);
        }
    }

    /**
     * typeActionButton is a view id matched against R.id constants, and ids that match no branch
     * are ignored. positionSelectedExercise is only used by the finish-routine branch.
     */
    @Override
    public void onClickListener(int typeActionButton, int positionSelectedExercise) {
        // Both navigation branches close the floating menu first and read the current phase and
        // session from the interactor at click time, so they reflect whichever exercise is showing
        // now.
        if (typeActionButton == R.id.actionButton_editRoutine) {
            if (iExerciseVideo != null) {
                iExerciseVideo.closeFloatingButton();
                iExerciseVideo.navigateToEditSeriesExercise(iExerciseVideoInteractor.getExercisePhase(), iExerciseVideoInteractor.getSession());
            }
        } else if (typeActionButton == R.id.actionButton_showDetailsRoutine) {
            if (iExerciseVideo != null) {
                iExerciseVideo.closeFloatingButton();
                if (iExerciseVideoInteractor != null) {
                    iExerciseVideo.navigateToShowDetails(iExerciseVideoInteractor.getExercisePhase(), iExerciseVideoInteractor.getSession());
                }
            }
        } else if (typeActionButton == R.id.actionButton_finishRoutine) {
            // The progress dialog is shown before the request starts and is hidden in
            // onSuccessFinishExercise. The false flag and the selected position are passed to the
            // interactor unchanged.
            if (iExerciseVideo != null) {
                iExerciseVideo.showProgressDialog();
            }
            if (iExerciseVideoInteractor != null) {
                iExerciseVideoInteractor.finishRoutine(this, false, positionSelectedExercise);
            }
        } else if (typeActionButton == R.id.actionButton_finishSession) {
            // The routine list is turned into a string by the interactor before navigating, so the
            // finish screen receives it in that form.
            if (iExerciseVideo != null) {
                iExerciseVideo.closeFloatingButton();
                if (iExerciseVideoInteractor != null) {
                    iExerciseVideo.navigateToFinishRoutineActivity(iExerciseVideoInteractor.convertArrayListExercisesRoutineToString(iExerciseVideoInteractor.itemsExercisesRoutineByParts()));
                }
            }
        }

    }

    /**
     * Only tab index 1 loads statistics; every other index does nothing. The progress bar shown
     * here is hidden again by onSuccessGetStatisticsHistory or onError.
     */
    @Override
    public void onTabChanged(int position) {
        if (position == 1) {
            if (iExerciseVideo != null) {
                iExerciseVideo.showProgressBar();
            }
            if (iExerciseVideoInteractor != null) {
                iExerciseVideoInteractor.getStatistics(this);
            }
        }
    }

    @Override
    public void actionQRCode() {
        if (iExerciseVideo != null) {
            iExerciseVideo.navigateToQRActivity();
        }
    }

    @Override
    public void checkLastExerciseRoutine() {
        // Needs both the view and the interactor. If the current exercise is the last, it opens
        // the finish screen with the serialized routine; otherwise the view moves to the next
        // exercise.
        if (iExerciseVideo != null && iExerciseVideoInteractor!= null) {
            if (iExerciseVideoInteractor.checkLastExerciseRoutine()) {
                iExerciseVideo.navigateToFinishRoutineActivity(iExerciseVideoInteractor.convertArrayListExercisesRoutineToString(iExerciseVideoInteractor.itemsExercisesRoutineByParts()));
            } else {
                iExerciseVideo.onChangeNextExercise();
            }
        }
    }


    @Override
    public void onSuccessUpdateInformationExercise(ExercisePhase exercisePhase) {
        // Runs in three steps: reset all playback and timer state, load the new exercise's image
        // and header, then work out the floating-menu options. The reset must come first so that
        // no chronometer or video from the previous exercise carries over.
        if (iExerciseVideo != null) {
            // -- Fase 1: Setear las propiedades que se reinician cada vez que se actualiza el imgExercise de la lista de ejercicios
            // -- Stop Video
            iExerciseVideo.stopVideo();
            // -- Ocultar el video
            iExerciseVideo.showVideoExercise(false);
            // -- Rest
            iExerciseVideo.restChrono();
            // --ExecutionChrono
            iExerciseVideo.resetExecutionChrono();
            // -- CounterTimerEndingAnExecution
            iExerciseVideo.resetCounterTimerEndingAnExecution();
            // -- ChronoDuration
            iExerciseVideo.resetChronoDuration();
            // -- Show ImgExercise
            iExerciseVideo.showImgExercise(true);

            // - Fase 2 : Cambiar el imgExercise de la lista de ejercicios
            // -- Load ImgExercise
            iExerciseVideo.loadImgExercise(exercisePhase.getUrlExercise(), exercisePhase.getIdTypeWorkout());
            // -- Button  play
            iExerciseVideo.showButtonPlay(true);
            // -- buttonPause
            iExerciseVideo.showButtonPause(false);
            // -- Custom color chronometer
            iExerciseVideo.customColorChrono();
            // -- Titulo header del nombre y video del exercisePhase
            iExerciseVideo.setTitleExerciseHeader(exercisePhase.getExercise());
            // --Si al momento de ir al siguiente ejercicio detecta que el ImgArrow se encuentra visible, se oculta.
            iExerciseVideo.hideImgArrow();
            // ..........................Procesar el chrono del ejercicio....................................................................
            if (iExerciseVideoInteractor != null) {
                // The chronometer type and the muscle group are worked out by the interactor; the
                // muscle result comes back through onSuccessGroupMuscleInformation.
                iExerciseVideoInteractor.processTypeChrono(this);
                iExerciseVideoInteractor.processGroupMuscle(this, exercisePhase);
            }
            // - Fase 3 : Mostrar las opciones del  FloatingButton
            if (iExerciseVideoInteractor != null && iExerciseVideo != null) {
                // -- Se muestran solo si el origen es 0
                if (iExerciseVideoInteractor.checkOrigin() != 0) {
                    // Any non-zero origin hides the whole menu, so the three sub-button checks
                    // below run only for origin 0.
                    iExerciseVideo.hideFloatingButton();
                } else {
                    iExerciseVideo.showFloatingButton();
                    // -- Procesar el botón de mas detalles.
                    if (exercisePhase.getIdTypeWorkout() == 5 || exercisePhase.getIdTypeWorkout() == 6 || exercisePhase.getIdTypeWorkout() == 7) {
                        // --Los únicos IdTypeWorkout que pueden seleccionar el botón de mas opciones. Sino se oculta.
                        iExerciseVideo.showFloatingButtonMoreDetails();
                    } else {
                        // Only workout type ids 5, 6 and 7 keep the more-details option. For
                        // example, id 4 reaches this branch and hides it.
                        iExerciseVideo.hideFloatingButtonMoreDetails();
                    }
                    // --Procesar el botón de finalizar sesión.
                    if (iExerciseVideoInteractor.checkValidatedExercise()) {
                        iExerciseVideo.showFloatingButtonValidateSession();
                    } else {
                        iExerciseVideo.hideFloatingButtonValidateSession();
                    }
                    // --Procesar el botón de edición de ejercicios
                    if (iExerciseVideoInteractor.checkEditExercise()) {
                        // Whether validate-session and edit are offered is decided by the
                        // interactor's checks for the current exercise, not by the phase object
                        // passed in.
                        iExerciseVideo.showFloatingButtonEditSession();
                    } else {
                        iExerciseVideo.hideFloatingButtonEditSession();
                    }
                }
            }
        }
    }

    /**
     * Called with the processed list from the onResume request, so this is where the exercise
     * pages are first built.
     */
    @Override
    public void onSuccessProcessExercisesRoutine(ArrayList<ExercisePhase> itemsExercisesRoutineByParts) {
        if (iExerciseVideo != null) {
            iExerciseVideo.setupViewPager(itemsExercisesRoutineByParts);
        }
    }

    @Override
    public void onRepeatVideoExercise(MediaPlayer mediaPlayer) {
        if (iExerciseVideo != null) {
            iExerciseVideo.autoPlay(mediaPlayer);
        }
    }

    @Override
    public void onBackToTheBeginningOfTheRoutine(int position) {
        if (iExerciseVideo != null) {
            iExerciseVideo.onBackToTheBeginningOfTheRoutine(position);
        }
    }

    @Override
    public void onFinishRoutine() {
        if (iExerciseVideo != null) {
            iExerciseVideo.onFinishRoutine();
        }
    }

    @Override
    public void onLoadRest(String exercise, int idTypeWorkout) {
        if (iExerciseVideo != null) {
            // -- Titulo del siguiente ejercicio y mostrar el ImgArrow
            if (iExerciseVideoInteractor != null) {
                // During rest the header shows the next exercise's name from the interactor, and
                // the arrow marks it as upcoming. onSuccessUpdateInformationExercise hides the
                // arrow again when the next exercise loads.
                iExerciseVideo.setTitleExerciseHeader(iExerciseVideoInteractor.calculateNextExercise());
            }
            iExerciseVideo.showImgArrow();
            // -- Mostrar el imgExercise
            iExerciseVideo.loadImgExercise(exercise, idTypeWorkout);
            // The still image replaces the video for the rest period; the image source is the
            // exercise argument together with its workout type id.
            iExerciseVideo.showImgExercise(true);
            // -- Ocultar el videoExercise
            iExerciseVideo.showVideoExercise(false);
            iExerciseVideo.onLoadRest();
        }
    }

    @Override
    public void updateDataChrono(int series, String repetitions) {
        if (iExerciseVideo != null) {
            iExerciseVideo.updateDateChrono(series, repetitions);
        }

    }

    @Override
    public void onChangeExercise() {
        if (iExerciseVideo != null) {
            iExerciseVideo.onChangeExercise();
        }
    }

    @Override
    public void onSuccessProcessChronoDuration(String duration) {
        if (iExerciseVideo != null) {
            iExerciseVideo.processChronoDuration(duration);
        }
    }

    @Override
    public void onSuccessProcessChronoSeriesPerRepetitions(int series, String repetitions) {
        if (iExerciseVideo != null) {
            iExerciseVideo.processChronoSeriesPerRepetitions(series, repetitions);
        }
    }

    @Override
    public void onSuccessProcessChronoSeriesPerDuration(int series, String duration) {
        if (iExerciseVideo != null) {
            iExerciseVideo.processChronoSeriesPerDuration(series, duration);
        }
    }

    @Override
    public void onSuccessUpdateChronoSeriesPerDuration(int duration, int series) {
        if (iExerciseVideo != null) {
            iExerciseVideo.updateDataChronoSeriesPerDuration(duration, series);
        }
    }

    @Override
    public void onSuccessGroupMuscleInformation(int imgResId, String groupMuscle, String muscle) {
        if (iExerciseVideo != null) {
            // muscle must not be null, since isEmpty is called on it. An empty string shows the
            // no-data container, and any other value shows the group container loaded with the
            // image, group and muscle.
            if (muscle.isEmpty()) {
                iExerciseVideo.showContainerGroupMuscle(false);
                iExerciseVideo.showContainerNoDataGroupMuscle(true);
            } else {
                iExerciseVideo.showContainerGroupMuscle(true);
                iExerciseVideo.showContainerNoDataGroupMuscle(false);
                iExerciseVideo.loadDataGroupMuscle(imgResId, groupMuscle, muscle);
            }
        }
    }

// *********************************************************************************************************************
// Callback: onFinishedListener
// *********************************************************************************************************************

    @Override
    public void onError(String error, String code) {
        // Hides the progress bar used by the statistics load and shows the message; the error code
        // is not used here.
        if (iExerciseVideo != null) {
            iExerciseVideo.hideProgressBar();
            iExerciseVideo.onError(error);
        }
    }

    @Override
    public void onSuccessGetStatisticsHistory(List<EditSeries> editSeriesList, int idTypeWorkout) {
        if (iExerciseVideo != null) {
            iExerciseVideo.hideProgressBar();
            // editSeriesList must not be null. When it is empty, the no-data container replaces
            // the statistics; otherwise the same list and workout type fill both the list view and
            // the graph.
            if (editSeriesList.isEmpty()) {
                iExerciseVideo.showContainerNoDataStadistics(true);
                iExerciseVideo.showContainerStadistics(false);
            } else {
                iExerciseVideo.showContainerNoDataStadistics(false);
                iExerciseVideo.showContainerStadistics(true);
                iExerciseVideo.loadListViewStatistics(editSeriesList, idTypeWorkout);
                iExerciseVideo.loadGraphStatistics(editSeriesList, idTypeWorkout);
            }
        }
    }

    @Override
    public void onSuccessFinishExercise() {
        // Closes the progress dialog opened by the finish-routine action and also collapses the
        // floating menu.
        if (iExerciseVideo != null) {
            iExerciseVideo.hideProgressDialog();
            iExerciseVideo.closeFloatingButton();
        }
    }

    @Override
    public void onSuccessUpdateCircuitLaps(int laps) {
        if (iExerciseVideo != null) {
            iExerciseVideo.updateCircuitLaps(laps);
        }
    }

    @Override
    public void onUpdateGraphProgressExercisesValidated(ArrayList<ExercisePhase> itemsRoutineExercisesProcessed, int positionExerciseSelected) {
        if (iExerciseVideo != null) {
            iExerciseVideo.updateGraphProgressExercisesValidated(itemsRoutineExercisesProcessed, positionExerciseSelected);
        }
    }
}
