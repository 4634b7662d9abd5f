/*
 * Calls the class-registration screen makes on its presenter: lifecycle, field clicks, the two
 * fetches those clicks lead to, and the ok and cancel results of the class-list and hour dialogs.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;

import java.util.ArrayList;

public interface IAADDDetailPresenter {

    void onResume(AADD aadd);

    void onDestroy();

    void onClickListener(int idComponent);

    void recoverAllDataItemsAADD();

    void recoverDataItemsAADDHours(int idAADD, int idDialogSelect);

    void onOkButtonClickDialogList(int positionSelectPicker, ArrayList<AADD> itemsAADD);

    void onCancelButtonClickDialogList();

    void onOkButtonClickDialogHours(int positionSelectPicker, ArrayList<AADD> itemsAADD);

    void onCancelButtonClickDialogHours();
}
