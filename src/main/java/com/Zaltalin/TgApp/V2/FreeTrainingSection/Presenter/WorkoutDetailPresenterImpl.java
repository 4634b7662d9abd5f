/*
 * Lists the templates of the family given on resume. Tapping a template opens a confirmation
 * dialog, and that dialog calls validateWorkoutRoutine with the routine id. A successful
 * assignment closes the screen. Both requests share one progress dialog and one error path.
 * onDestroy cancels pending requests before dropping references.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.WorkoutTemplates;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.IWorkoutDetailInteractor;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.WorkoutDetailInteractorImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.IWorkoutDetail;

import java.util.ArrayList;

/**
 * Presenter de las plantillas de rutina de un objetivo: lista, confirmacion y asignacion.
 */
public class WorkoutDetailPresenterImpl implements IWorkoutDetailPresenter, IWorkoutDetailInteractor.onFinishedListener {

    private IWorkoutDetail iWorkoutDetail;
    private IWorkoutDetailInteractor iWorkoutDetailInteractor;

    public WorkoutDetailPresenterImpl(IWorkoutDetail iWorkoutDetail) {
        this.iWorkoutDetail = iWorkoutDetail;
        this.iWorkoutDetailInteractor = new WorkoutDetailInteractorImpl();
    }

    @Override
    public void onResume(int idFamilia) {
        if (iWorkoutDetail != null) {
            iWorkoutDetail.showProgressDialog();
            // Every resume refetches, and the interactor clears the cached response so a routine
            // assigned earlier shows up.
            iWorkoutDetailInteractor.getWorkoutTemplates(this, idFamilia);
        }
    }

    @Override
    public void onDestroy() {
        if (iWorkoutDetailInteractor != null) {
            iWorkoutDetailInteractor.cancelTasks();
            iWorkoutDetailInteractor = null;
        }
        iWorkoutDetail = null;
    }

    @Override
    public void onItemClickListView(WorkoutTemplates itemWorkoutTemplates) {
        if (iWorkoutDetail != null) {
            // Nothing is sent yet; the assignment waits for the dialog's confirmation.
            iWorkoutDetail.createDialogFragmentAssignRoutine(itemWorkoutTemplates);
        }
    }

    @Override
    public void validateWorkoutRoutine(int idRutina) {
        if (iWorkoutDetail != null) {
            iWorkoutDetail.showProgressDialog();
            iWorkoutDetailInteractor.validateWorkoutRoutine(this, idRutina);
        }
    }

    @Override
    public void onSuccessGetWorkoutTemplates(ArrayList<WorkoutTemplates> itemsWorkoutTemplatesFilterIdFamily) {
        if (iWorkoutDetail != null) {
            iWorkoutDetail.hideProgressDialog();
            iWorkoutDetail.setWorkoutTemplatesFilterIdFamily(itemsWorkoutTemplatesFilterIdFamily);
        }
    }

    @Override
    public void onSuccessValidateWorkoutRoutine() {
        if (iWorkoutDetail != null) {
            iWorkoutDetail.hideProgressDialog();
            // The screen closes once the assignment succeeds, with no extra message.
            iWorkoutDetail.finishedActivity();
        }
    }

    @Override
    public void onError(String message) {
        if (iWorkoutDetail != null) {
            iWorkoutDetail.hideProgressDialog();
            iWorkoutDetail.onError(message);
        }
    }
}
