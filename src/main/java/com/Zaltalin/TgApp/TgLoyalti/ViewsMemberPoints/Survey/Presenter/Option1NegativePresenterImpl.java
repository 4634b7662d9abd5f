/*
 * Connects the first negative survey step's view to an interactor that this presenter creates
 * itself. View events go to the interactor, with this presenter passed as the listener. The
 * interactor's callbacks go back to the view, which either fills in the question, moves on to the
 * second negative step, closes, or reports an error. After onDestroy both references are null, so
 * any later events or callbacks are dropped instead of reaching a discarded view.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model.IOption1NegativeInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model.Option1NegativeInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View.IOption1Negative;

public class Option1NegativePresenterImpl
            implements IOption1NegativePresenter, IOption1NegativeInteractor.onFinishedListener{

    /**
     * Nulled in onDestroy, and every callback checks it first, so a response that arrives after
     * teardown does nothing.
     */
    private IOption1Negative iOption1Negative;
    private IOption1NegativeInteractor iOption1NegativeInteractor;

    public Option1NegativePresenterImpl(IOption1Negative iOption1Negative) {
        this.iOption1Negative = iOption1Negative;
        // Built here rather than injected, so every instance talks to its own new interactor.
        iOption1NegativeInteractor = new Option1NegativeInteractorImpl();
    }

    @Override
    public void onResume(int showNumberViews,
                         int isActive,
                         NegativeQuestion1 negativeQuestion1,
                         NegativeQuestion2 negativeQuestion2,
                         int idQuestionTypeSelect) {
        if(iOption1NegativeInteractor!=null){
            // The presenter passes itself as the listener, so the result comes back into this
            // class's callbacks; the incoming values are handed on unchanged.
            iOption1NegativeInteractor.getInfoNegativeQuestion1(this,
                                                                showNumberViews,
                                                                isActive,
                                                                negativeQuestion1,
                                                                negativeQuestion2,
                                                                idQuestionTypeSelect);
        }
    }

    @Override
    public void onDestroy() {
        if(iOption1NegativeInteractor !=null){
            // Cancelling has to happen before the field is nulled below, because once it is null
            // the pending request can no longer be reached.
            iOption1NegativeInteractor.cancelWSGetAnswerSurvey();
        }
        if(iOption1Negative !=null){
            iOption1Negative =null;
        }
        if(iOption1NegativeInteractor !=null){
            iOption1NegativeInteractor =null;
        }
    }

    @Override
    public void onClickListener(int id, String txtBody) {
        // Only the action button is handled, and clicks from any other id are ignored.
        if(id== R.id.btn_action){
            if(iOption1NegativeInteractor !=null){
                iOption1NegativeInteractor.actionButtonNegativeQuestion1(this,txtBody);
            }
        }
    }

    @Override
    public void onSuccessGetInfoNegativeQuestion1(NegativeQuestion1 negativeQuestion1) {
        if(iOption1Negative !=null){
            iOption1Negative.setDataNegativeQuestion1(negativeQuestion1);
        }
    }

    @Override
    public void onNavigateToNegativeQuestion2(NegativeQuestion2 negativeQuestion2,
                                              String txtBody,
                                              int idQuestionTypeSelect) {
        if(iOption1Negative !=null){
            // Passes the body text and question type id on unchanged, together with the second
            // question.
            iOption1Negative.navigateToNegativeQuestion2(negativeQuestion2,txtBody,idQuestionTypeSelect);
        }
    }

    @Override
    public void onSuccessAnswerSurvey() {
        if(iOption1Negative !=null){
            iOption1Negative.finishActivity();
        }
    }

    @Override
    public void onError() {
        if(iOption1Negative !=null){
            iOption1Negative.onError();
        }
    }

}
