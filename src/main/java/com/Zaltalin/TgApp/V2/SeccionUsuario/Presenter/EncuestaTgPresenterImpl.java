/*
 * Connects the survey screen to EncuestaTgInteractorImpl. loadSurvey hands the stored JSON to the
 * interactor, and its onSuccessSurvey callback both fills the view and records whether this is a
 * results survey. That flag then decides what the button does, so the survey must have loaded
 * before onClickButton acts as intended.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.EncuestaTgInteractorImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.IEncuestaTgInteractor;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IEncuestaTg;

import java.util.ArrayList;

/**
 * La encuesta de resultados solo se lee y se cierra; las demás envían la respuesta elegida.
 */
public class EncuestaTgPresenterImpl implements IEncuestaTgPresenter, IEncuestaTgInteractor.onFinishedListener {
    private IEncuestaTg iEncuestaTg;
    private IEncuestaTgInteractor iEncuestaTgInteractor;
    /**
     * Stays false until onSuccessSurvey arrives, so a click before then goes to sendAnswer.
     */
    private boolean results;

    public EncuestaTgPresenterImpl(IEncuestaTg iEncuestaTg) {
        this.iEncuestaTg = iEncuestaTg;
        this.iEncuestaTgInteractor = new EncuestaTgInteractorImpl();
    }

    @Override
    public void loadSurvey(String survey, String idMonitor) {
        iEncuestaTgInteractor.processSurvey(this, survey, idMonitor);
    }

    @Override
    public void onClickButton(int positionAnswer) {
        if (iEncuestaTg != null) {
            if (results) {
                iEncuestaTg.close();
            } else {
                iEncuestaTgInteractor.sendAnswer(this, positionAnswer);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Every callback checks for null, so replies that reach the interactor after the screen is
        // gone do nothing.
        iEncuestaTg = null;
    }

    @Override
    public void onSuccessSurvey(String title, String nameClass, String question, ArrayList<String> answers, boolean results) {
        this.results = results;
        if (iEncuestaTg != null) iEncuestaTg.showSurvey(title, nameClass, question, answers, results);
    }

    @Override
    public void onSuccessSendAnswer() {
        if (iEncuestaTg != null) {
            // Shown before close, while the view is still there to show it.
            iEncuestaTg.showMessage(R.string.txt_encuesta_enviada);
            iEncuestaTg.close();
        }
    }

    @Override
    public void onError() {
        // The screen stays open after an error, so the user can press the button again.
        if (iEncuestaTg != null) iEncuestaTg.showMessage(R.string.txt_encuesta_error);
    }
}
