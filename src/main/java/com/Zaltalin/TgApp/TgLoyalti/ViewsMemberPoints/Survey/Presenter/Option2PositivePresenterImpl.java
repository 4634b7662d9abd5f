/*
 * Connects the second positive survey step's view to an interactor that this presenter creates
 * itself. Resume forwards the question type, the spinner id chosen in the first positive step, and
 * the question. The action button submits the body text. Callbacks fill the view, close it, or
 * report an error, and they are ignored once onDestroy has nulled the view.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model.IOption2PositiveInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model.Option2PositiveInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View.IOption2Positive;

public class Option2PositivePresenterImpl
            implements IOption2PositivePresenter, IOption2PositiveInteractor.onFinishedListener {

    /**
     * Cleared by onDestroy, and callbacks check it so a late response does not touch a discarded
     * view.
     */
    private IOption2Positive iOption2Positive;
    private IOption2PositiveInteractor iOption2PositiveInteractor;

    public Option2PositivePresenterImpl(IOption2Positive iOption2Positive) {
        this.iOption2Positive = iOption2Positive;
        iOption2PositiveInteractor = new Option2PositiveInteractorImpl();
    }

    @Override
    public void onResume(int idQuestionTypeSelect,
                         int idSpinnerSelect,
                         PositiveQuestion2 itemPositiveQuestion2) {
        if(iOption2PositiveInteractor != null){
            // The interactor takes the type id, then the spinner id, then the question, the same
            // order as this method's parameters.
            iOption2PositiveInteractor.getInfoPositiveQuestion2(this,
                                                                idQuestionTypeSelect,
                                                                idSpinnerSelect,
                                                                itemPositiveQuestion2);
        }
    }

    @Override
    public void onDestroy() {
        if(iOption2PositiveInteractor != null){
            // Cancellation comes first because the interactor reference is nulled two steps later.
            iOption2PositiveInteractor.cancelWSGetAnswerSurvey();
        }
        if(iOption2Positive != null){
            iOption2Positive = null;
        }
        if(iOption2PositiveInteractor != null){
            iOption2PositiveInteractor = null;
        }
    }

    @Override
    public void onClick(int id, String txtBody) {
        // Only the action button submits, the body text goes to the interactor as given, and any
        // other id is ignored.
        if(id == R.id.btn_action){
            if(iOption2PositiveInteractor != null){
                iOption2PositiveInteractor.answerSurvey(this,txtBody);
            }
        }
    }

    @Override
    public void onSuccessGetInfoPositiveQuestion2(PositiveQuestion2 positiveQuestion2) {
        if(iOption2Positive != null){
            iOption2Positive.setDataPositiveQuestion2(positiveQuestion2);
        }
    }

    @Override
    public void onSuccessAnswerSurvey() {
        if (iOption2Positive != null){
            iOption2Positive.finishActivity();
        }
    }

    @Override
    public void onError() {
        if(iOption2Positive != null){
            iOption2Positive.onError();
        }
    }

}
