/*
 * Acts as the presenter for a routine's exercise list, handing each view action to an interactor
 * that it builds itself and turning the interactor's callbacks into view updates. The floating
 * action menu is driven by two inputs: a click counter whose parity toggles mark-all between
 * select and deselect, and the selected-item count, which decides which buttons are visible. Click
 * ids from the menu, the header and the QR icon lead to deleting, adding, replacing, ordering or
 * finishing, or to navigation. When an item is picked, the interactor gathers that part's
 * exercises and opens the video screen with them. onDestroy cancels three interactor tasks and
 * drops both references, after which the guarded methods do nothing.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;
import com.Zaltalin.TgApp.V2.Training.Model.ExercisesRoutineInteractorImpl;
import com.Zaltalin.TgApp.V2.Training.Model.IExercisesRoutineInteractor;
import com.Zaltalin.TgApp.V2.Training.View.IExercisesRoutine;

import java.util.ArrayList;

/**
 * Implementación de la interfaz IExercisesRoutinePresenter para el control de las diferentes acciones de la vista IExercisesRoutine
 */

// *********************************************************************************************************************
// Class
// *********************************************************************************************************************

public class ExercisesRoutinePresenterImpl implements IExercisesRoutinePresenter, IExercisesRoutineInteractor.onFinishedListener {

    // *********************************************************************************************************************
// Instance
// *********************************************************************************************************************

    // -- Variables

    private IExercisesRoutine iExercisesRoutine;
    private IExercisesRoutineInteractor iExercisesRoutineInteractor;
    /**
     * Counts mark-all presses. An even count selects all and an odd count deselects: press one
     * sees 0 and selects, press two sees 1 and deselects, press three sees 2 and selects again.
     */
    private int countMarkAll = 0;
    /**
     * Records the direction of the latest mark-all request. onSuccessMarkAllExercises acts on the
     * flag it receives, not on this field.
     */
    private boolean markAllExercises = false;

    // *********************************************************************************************************************
// Constructor
// *********************************************************************************************************************

    public ExercisesRoutinePresenterImpl(IExercisesRoutine iExercisesRoutine) {
        this.iExercisesRoutine = iExercisesRoutine;
        this.iExercisesRoutineInteractor = new ExercisesRoutineInteractorImpl();
    }

    @Override
    public void onResume() {
    }

    /**
     * The three pending interactor tasks are cancelled before the interactor reference is cleared.
     */
    @Override
    public void onDestroy() {
        if (iExercisesRoutine != null) {
            iExercisesRoutine = null;
        }
        if (iExercisesRoutineInteractor != null) {
            iExercisesRoutineInteractor.cancelTaskGetCurrentSession();
            iExercisesRoutineInteractor.cancelTaskDeleteExercises();
            iExercisesRoutineInteractor.cancelTaskOrderRoutine();
            iExercisesRoutineInteractor = null;
        }
    }

    @Override
    public void sessionsTraining(Session itemSession, InfoGeneralSession itemInfoGeneralSession, int origin) {
        if (iExercisesRoutineInteractor != null) {
            iExercisesRoutineInteractor.sessionsTraining(this, itemSession, itemInfoGeneralSession, origin);
        }
    }

    /**
     * The progress bar is shown before the request, and onError or
     * onSuccessLoadListViewExercisesRoutine hides it again.
     */
    @Override
    public void getCurrentSession() {
        if (iExercisesRoutine != null) {
            iExercisesRoutine.showProgressBar();
        }
        if (iExercisesRoutineInteractor != null) {
            iExercisesRoutineInteractor.getCurrentSession(this);
        }
    }

    @Override
    public void showFloatingButtonEditRoutine() {
        if (iExercisesRoutineInteractor != null && iExercisesRoutine != null) {
            // The edit button's state comes from the interactor's routine edit permission, so the
            // view does not decide it.
            iExercisesRoutine.showFloatingButtonEditRoutine(iExercisesRoutineInteractor.getRoutineEditPermission());
        }
    }

    @Override
    public void onClickListener(int typeActionButton) {
        // Each id is tested with its own if rather than else-if. Delete closes the menu and then
        // goes through deleteExercise, which shows the progress bar before the request.
        if (typeActionButton == R.id.actionButton_deleteExercises) {
            if (iExercisesRoutine != null) {
                iExercisesRoutine.closeFloatingButton();
            }
            deleteExercise();
        }
        if (typeActionButton == R.id.actionButton_addExercises) {
            if (iExercisesRoutineInteractor != null) {
                iExercisesRoutineInteractor.recoverRoutineInformation(this);
            }
        }
        if (typeActionButton == R.id.actionButton_markAll) {
            if (iExercisesRoutineInteractor != null) {
                // The select or deselect choice is made here from the counter's parity, before the
                // interactor answers.
                if (countMarkAll % 2 == 0) {
                    // -- Selecionar todos
                    markAllExercises = true;
                    iExercisesRoutineInteractor.markAllExercises(this, true);
                } else {
                    // -- Deseleccionar todos
                    markAllExercises = false;
                    iExercisesRoutineInteractor.markAllExercises(this, false);
                }
            }
            // The counter is incremented even when the interactor is null, so the next press still
            // flips direction.
            countMarkAll++;
        }
        if (typeActionButton == R.id.actionButton_replaceExercises) {
            if (iExercisesRoutineInteractor != null) {
                iExercisesRoutineInteractor.selectExercisesToReplace(this);
            }
        }
        if (typeActionButton == R.id.actionButton_finishRoutine) {
            if (iExercisesRoutineInteractor != null && iExercisesRoutine != null) {
                // The summary and the exercise list are read from the interactor at click time,
                // and the list is passed to the finish screen as a string.
                iExercisesRoutine.navigateToFinishRoutineWorkout
                        (iExercisesRoutineInteractor.getSummaryWorkoutRoutine(),
                                iExercisesRoutineInteractor.convertArrayListExercisesRoutineToString
                                        (iExercisesRoutineInteractor.recoverExercisesRoutine()));
            }
        }
    }

    @Override
    public void onClickHeaderFreeTraining(int typeActionButton) {
        // This reacts only to the header container id; any other id is ignored. The same pattern
        // holds for the QR handler below.
        if (typeActionButton == R.id.container_headerFreeTraining) {
            if (iExercisesRoutine != null) {
                iExercisesRoutine.setIntent();
            }
        }
    }

    @Override
    public void onClickQRButton(int typeActionButton) {
        if (typeActionButton == R.id.iv_iconQR) {
            if (iExercisesRoutine != null) {
                iExercisesRoutine.navigateToQRActivity();
            }
        }
    }


    @Override
    public void checkOptionFloatingButton() {
        if (iExercisesRoutineInteractor != null) {
            iExercisesRoutineInteractor.checkOptionFloatingButton(this);
        }
    }

    @Override
    public void deleteExercise() {
        // Progress is shown first, then the interactor deletes the selected exercises; errors
        // reach onError, which hides the bar.
        if (iExercisesRoutine != null) {
            iExercisesRoutine.showProgressBar();
        }
        if (iExercisesRoutineInteractor != null) {
            iExercisesRoutineInteractor.deleteExercises(this);
        }
    }

    @Override
    public void orderRoutine(ArrayList<ISecctionListView> itemsRoutine) {
        // Sends the reordered list to the interactor, with a progress bar shown while it runs.
        if (iExercisesRoutine != null) {
            iExercisesRoutine.showProgressBar();
        }
        if (iExercisesRoutineInteractor != null) {
            iExercisesRoutineInteractor.orderRoutine(this, itemsRoutine);
        }

    }

    @Override
    public void onItemClickListener(int idPartWorkout, int position) {
        if (iExercisesRoutineInteractor != null) {
            // Asks the interactor for the exercises of the clicked part. The answer reaches
            // onSuccessGetExercisesRoutineByPart, which opens the video screen.
            iExercisesRoutineInteractor.getExercisesRoutineByParts(this, idPartWorkout, position);
        }
    }

    @Override
    public void loadHeaderTrainingData() {
        if (iExercisesRoutineInteractor != null && iExercisesRoutine != null) {
            iExercisesRoutine.loadHeaderTrainingData(iExercisesRoutineInteractor.getSummaryWorkoutRoutine());

        }
    }

// *********************************************************************************************************************
// Callback: onFinishedListener
// *********************************************************************************************************************


    @Override
    public void onError(String error, String code) {
        if (iExercisesRoutine != null) {
            iExercisesRoutine.hideProgressBar();
            // code must not be null. Only code "1001" sends the user to the assign-training view
            // instead of showing the message.
            if (code.equals("1001")) {
                iExercisesRoutine.navigateToTheAssignTrainingView();
            } else {
                iExercisesRoutine.onError(error);
            }
        }
    }

    @Override
    public void onSuccessLoadListViewExercisesRoutine(ArrayList<ISecctionListView> itemsExercisesRoutine, int origin) {
        if (iExercisesRoutine != null) {
            iExercisesRoutine.hideProgressBar();
            iExercisesRoutine.showFloatingButtonEditRoutine();
            iExercisesRoutine.permissionToSlideListviewItemToDelete();
            // With origin 0, the edit button is shown and then set from the interactor's
            // permission through this presenter's showFloatingButtonEditRoutine; any other origin
            // hides it.
            if (origin != 0) {
                iExercisesRoutine.hideFloatingButtonEditRoutine();
            } else {
                iExercisesRoutine.showFloatingButtonEditRoutine();
                showFloatingButtonEditRoutine();
            }
            iExercisesRoutine.loadListViewExercisesRoutine(itemsExercisesRoutine);
        }
    }

    @Override
    public void onSuccessMarkAllExercises(ArrayList<ISecctionListView> itemsExercisesRoutine, boolean markAllExercises) {
        if (iExercisesRoutine != null) {
            // The list is reloaded first so that all check states are drawn. Selecting all leaves
            // only delete visible, while deselecting brings back add and finish.
            iExercisesRoutine.loadListViewExercisesRoutine(itemsExercisesRoutine);
            if (markAllExercises) {
                // --Se seleccionan todos los items del ListView.
                iExercisesRoutine.showButtonDeleteExercises();
                iExercisesRoutine.hideButtonAddExercises();
                iExercisesRoutine.hideButtonReplaceExercises();
                iExercisesRoutine.hideButtonFinishRoutine();
            } else {
                // --Se deseleccionan todos los items del ListView.
                iExercisesRoutine.hideButtonDeleteExercises();
                iExercisesRoutine.hideButtonReplaceExercises();
                iExercisesRoutine.showButtonAddExercises();
                iExercisesRoutine.showButtonFinishRoutine();
            }
        }
    }

    @Override
    public void onSuccessCheckFloatingButton(int countSelectedItems) {
        if (iExercisesRoutine != null) {
            // For one selected item, all five buttons show. For more than one, add and replace are
            // hidden, because replacing works on a single item. For zero or fewer, delete and
            // replace are hidden. For example, a count of 3 leaves delete, mark-all and finish.
            if (countSelectedItems == 1) {
                iExercisesRoutine.showButtonDeleteExercises();
                iExercisesRoutine.showButtonAddExercises();
                iExercisesRoutine.showButtonMarkAll();
                iExercisesRoutine.showButtonReplaceExercises();
                iExercisesRoutine.showButtonFinishRoutine();
            } else if (countSelectedItems > 1) {
                iExercisesRoutine.showButtonDeleteExercises();
                iExercisesRoutine.hideButtonAddExercises();
                iExercisesRoutine.showButtonMarkAll();
                iExercisesRoutine.hideButtonReplaceExercises();
                iExercisesRoutine.showButtonFinishRoutine();
            } else {
                iExercisesRoutine.hideButtonDeleteExercises();
                iExercisesRoutine.showButtonAddExercises();
                iExercisesRoutine.showButtonMarkAll();
                iExercisesRoutine.hideButtonReplaceExercises();
                iExercisesRoutine.showButtonFinishRoutine();
            }
        }
    }

    @Override
    public void onSuccessRecoverRoutineInformation(Session itemSession) {
        if (iExercisesRoutine != null) {
            // Closes the floating menu before navigating, so it is collapsed on return; the
            // replace callback below follows the same order.
            iExercisesRoutine.closeFloatingButton();
            iExercisesRoutine.navigateToFilterExercises(itemSession);
        }
    }

    @Override
    public void onSuccessExercisesToReplace(ExercisePhase exercisePhaseSelected, Session sessionSelected) {
        if (iExercisesRoutine != null) {
            iExercisesRoutine.closeFloatingButton();
            iExercisesRoutine.navigateToReplaceExercisesActivity(exercisePhaseSelected, sessionSelected);
        }
    }

    @Override
    public void onSuccessGetExercisesRoutineByPart(ArrayList<ExercisePhase> itemsExercisesRoutineByParts, int position, Session itemSession, SummaryWorkoutRoutine itemSummaryWorkoutRoutine, String itemsExercisesRoutine) {
        if (iExercisesRoutineInteractor != null && iExercisesRoutine != null) {
            // The origin passed on is read from the interactor when the callback arrives, together
            // with the part's exercises, the position, the session, the summary and the serialized
            // routine.
            iExercisesRoutine.navigateToExerciseVideoActivity(itemsExercisesRoutineByParts, position, itemSession, itemSummaryWorkoutRoutine, itemsExercisesRoutine, iExercisesRoutineInteractor.getOrigin());
        }
    }


}
