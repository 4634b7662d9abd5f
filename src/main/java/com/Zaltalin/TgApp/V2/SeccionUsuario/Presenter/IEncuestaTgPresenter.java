package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

public interface IEncuestaTgPresenter {
    void loadSurvey(String survey, String idMonitor);

    /**
     * positionAnswer: la respuesta marcada en la lista.
     */
    void onClickButton(int positionAnswer);

    void onDestroy();
}
