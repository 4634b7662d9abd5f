/*
 * Actions the user tab screen passes to its presenter, from lifecycle calls to menu and dialog
 * buttons.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

public interface IUserTabPresenter {
    void getInfoTrain();

    void onDestroy();

    void onResume();

    void onClickedButtonMenu(String title);

    void onClickButtonTrainNow();

    void OkButtonClickDialogQuestionType1();

    void CancelButtonClickDialogQuestionType1();
}
