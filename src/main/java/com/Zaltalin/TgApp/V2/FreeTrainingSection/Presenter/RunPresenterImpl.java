/*
 * Drives the run-logging screen. Resume gives the view the distance unit text. Clicks open the
 * hour or duration picker or submit the run, and each picker result is routed back by the
 * component id that opened it. Submitting sends the view's parameters to the interactor. Success
 * and error both hide the progress dialog and show text through the view's onError. onDestroy
 * cancels the pending add and drops both references.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.IRunInteractor;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.RunInteractorImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.IRun;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

/**
 * Presenter de la pantalla de correr.
 */
public class RunPresenterImpl implements IRunPresenter, IRunInteractor.onFinishedListener {

    private IRun iRun;
    private IRunInteractor iRunInteractor;

    public RunPresenterImpl(IRun iRun) {
        this.iRun = iRun;
        this.iRunInteractor = new RunInteractorImpl();
    }

    @Override
    public void onResume() {
        if (iRun != null) {
            // The unit text is read from resources on every resume, so the current locale applies.
            iRun.setDataRunView(ClassApplication.getContext().getString(R.string.txt_unit_km));
        }
    }

    @Override
    public void onDestroy() {
        if (iRunInteractor != null) {
            iRunInteractor.cancelTaskAddRun();
            iRunInteractor = null;
        }
        iRun = null;
    }

    @Override
    public void onClickListener(int idComponent) {
        // onDestroy nulls both references together, so this check also guards the interactor call
        // in the submit branch.
        if (iRun == null) return;
        if (idComponent == R.id.container_hour) {
            // The component id travels with the picker and comes back as idPickerSelect in
            // setDataDialogPicker.
            iRun.createDialogFragmentHours(idComponent);
        } else if (idComponent == R.id.container_duration) {
            iRun.createDialogFragmentDuration(idComponent);
        } else if (idComponent == R.id.btn_add_exercise) {
            iRun.showProgressDialog();
            iRunInteractor.addRun(this, iRun.loadParametersAddActivityAndSport());
        }
    }

    @Override
    public void setDataDialogPicker(int hours, int minutes, int seconds, int idPickerSelect) {
        if (iRun == null) return;
        // Example: a picker opened from container_duration returns that id, so its values go to
        // setDuration. Any other id is ignored.
        if (idPickerSelect == R.id.container_hour) {
            iRun.setHour(hours, minutes, seconds);
        } else if (idPickerSelect == R.id.container_duration) {
            iRun.setDuration(hours, minutes, seconds);
        }
    }

    @Override
    public void onSuccessAddRun() {
        if (iRun != null) {
            iRun.hideProgressDialog();
            // La vista solo tiene el aviso de texto de onError para decir que se ha registrado
            iRun.onError(ClassApplication.getContext().getString(R.string.txt_free_training_saved));
        }
    }

    @Override
    public void onError(String message) {
        if (iRun != null) {
            iRun.hideProgressDialog();
            iRun.onError(message);
        }
    }
}
