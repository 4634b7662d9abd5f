/*
 * Mediates between the class-registration screen and its interactor. A click on the activity or
 * hour field asks the view to gather its choices. The view then calls recoverAllDataItemsAADD or
 * recoverDataItemsAADDHours, which show a progress dialog and start the fetch, and the results
 * open as chooser dialogs. The confirmed entry is pushed back to the view, and the add button
 * sends the view's parameters to be registered. onDestroy clears the view reference, and every
 * callback checks it, so responses arriving after teardown are dropped.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.AADDDetailInteractorImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.IAADDDetailInteractor;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.IAADDDetail;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import java.util.ArrayList;

/**
 * Presenter del registro de una clase: la clase y su hora se eligen entre las clases de hoy.
 */
public class AADDDetailPresenterImpl implements IAADDDetailPresenter, IAADDDetailInteractor.onFinishedListener {

    private IAADDDetail iAADDDetail;
    private IAADDDetailInteractor iAADDDetailInteractor;

    public AADDDetailPresenterImpl(IAADDDetail iAADDDetail) {
        this.iAADDDetail = iAADDDetail;
        this.iAADDDetailInteractor = new AADDDetailInteractorImpl();
    }

    @Override
    public void onResume(AADD aadd) {
        // Shows the AADD the screen was opened with; resuming starts no fetch.
        if (iAADDDetail != null) {
            iAADDDetail.setDataAADDDetail(aadd);
        }
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled before the references are nulled, so none of them can
        // call back into a destroyed view.
        if (iAADDDetailInteractor != null) {
            iAADDDetailInteractor.cancelTasks();
            iAADDDetailInteractor = null;
        }
        iAADDDetail = null;
    }

    @Override
    public void onClickListener(int idComponent) {
        // onDestroy nulls both fields together, so this check also guards the interactor call in
        // the add branch.
        if (iAADDDetail == null) return;
        if (idComponent == R.id.container_activity) {
            iAADDDetail.recoverAllDataItemsAADD();
        } else if (idComponent == R.id.container_hour) {
            // The clicked component id is handed back to the view.
            iAADDDetail.recoverDataItemsAADDHours(idComponent);
        } else if (idComponent == R.id.btn_add_exercise) {
            iAADDDetail.showProgressDialog();
            iAADDDetailInteractor.addAADD(this, iAADDDetail.loadParametersAddActivityAndSport());
        }
    }

    @Override
    public void recoverAllDataItemsAADD() {
        if (iAADDDetail != null) {
            iAADDDetail.showProgressDialog();
            iAADDDetailInteractor.getItemsAADD(this);
        }
    }

    @Override
    public void recoverDataItemsAADDHours(int idAADD, int idDialogSelect) {
        if (iAADDDetail != null) {
            iAADDDetail.showProgressDialog();
            // Only idAADD reaches the interactor; idDialogSelect is not used here.
            iAADDDetailInteractor.getItemsAADDHours(this, idAADD);
        }
    }

    @Override
    public void onOkButtonClickDialogList(int positionSelectPicker, ArrayList<AADD> itemsAADD) {
        if (iAADDDetail != null) {
            // Picker positions in the class list start one above the list index. Example: position
            // 1 selects itemsAADD.get(0), and position 3 selects get(2).
            iAADDDetail.setDataAADDDetail(itemsAADD.get(positionSelectPicker - 1));
        }
    }

    @Override
    public void onCancelButtonClickDialogList() {
    }

    @Override
    public void onOkButtonClickDialogHours(int positionSelectPicker, ArrayList<AADD> itemsAADD) {
        if (iAADDDetail != null) {
            // Unlike the class list, the hour picker position is the list index itself, so
            // position 0 is the first hour.
            iAADDDetail.setDataAADDDetail(itemsAADD.get(positionSelectPicker));
        }
    }

    @Override
    public void onCancelButtonClickDialogHours() {
    }

    @Override
    public void onSuccessGetItemsAADD(ArrayList<AADD> itemsAADD) {
        if (iAADDDetail != null) {
            iAADDDetail.hideProgressDialog();
            // The fetched list only opens the chooser; the screen changes only when the user
            // confirms.
            iAADDDetail.createDialogAADD(itemsAADD);
        }
    }

    @Override
    public void onSuccessGetItemsAADDHours(ArrayList<AADD> itemsAADDHours) {
        if (iAADDDetail != null) {
            iAADDDetail.hideProgressDialog();
            iAADDDetail.createDialogHour(itemsAADDHours);
        }
    }

    @Override
    public void onSuccessAddAADD() {
        if (iAADDDetail != null) {
            iAADDDetail.hideProgressDialog();
            // La vista solo tiene el aviso de texto de onError para decir que se ha registrado
            iAADDDetail.onError(ClassApplication.getContext().getString(R.string.txt_free_training_saved));
        }
    }

    @Override
    public void onError(String message) {
        // Any of the three requests can end here, so its progress dialog is hidden before the
        // message shows.
        if (iAADDDetail != null) {
            iAADDDetail.hideProgressDialog();
            iAADDDetail.onError(message);
        }
    }
}
