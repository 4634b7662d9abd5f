/*
 * Connects the second negative survey step's view to an interactor that this presenter creates
 * itself. Resume passes the question and the first step's body text to the interactor, and the
 * action button submits the toggle state. Toggle changes are handled locally by switching the
 * view's toggle look. Interactor callbacks fill the view, close it, or report an error. After
 * onDestroy both references are null, so anything that arrives later is dropped.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model.IOption2NegativeInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model.Option2NegativeInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View.IOption2Negative;

public class Option2NegativePresenterImpl
            implements IOption2NegativePresenter, IOption2NegativeInteractor.onFinishedListener {

    /**
     * Nulled in onDestroy, and both the toggle handler and every callback check it before use.
     */
    private IOption2Negative iOption2Negative;
    private IOption2NegativeInteractor iOption2NegativeInteractor;

    public Option2NegativePresenterImpl(IOption2Negative iOption2Negative) {
        this.iOption2Negative = iOption2Negative;
        iOption2NegativeInteractor = new Option2NegativeInteractorImpl();
    }

    @Override
    public void onResume(NegativeQuestion2 itemNegativeQuestion2,
                         String txtBodyNegativeQuestion1,
                         int idQuestionTypeSelect) {
        if(iOption2NegativeInteractor != null){
            iOption2NegativeInteractor.getInfoNegativeQuestion2(this,
                                                                itemNegativeQuestion2,
                                                                txtBodyNegativeQuestion1,
                                                                idQuestionTypeSelect);
        }
    }

    @Override
    public void onDestroy() {
        if(iOption2NegativeInteractor != null){
            // Must run before the interactor is nulled below, or the pending request could not be
            // cancelled.
            iOption2NegativeInteractor.cancelWSGetAnswerSurvey();
        }
        if(iOption2Negative != null){
            iOption2Negative = null;
        }
        if(iOption2NegativeInteractor != null){
            iOption2NegativeInteractor = null;
        }
    }

    @Override
    public void onClickListener(int id, int checkToggleButtonAction) {
        // The toggle state arrives here as an int, not as the boolean that onCheckedChangeListener
        // receives, and clicks from other ids are ignored.
        if(id == R.id.btn_action){
            if(iOption2NegativeInteractor != null){
                iOption2NegativeInteractor.answerSurvey(this,checkToggleButtonAction);
            }
        }
    }

    @Override
    public void onCheckedChangeListener(int id, boolean isChecked) {
        if(iOption2Negative != null){
            // Only the action toggle is handled: checking it and unchecking it each switch the
            // view, so the view follows every change in both directions. Events from other ids do
            // nothing.
            if(id == R.id.toggleBtn_action){
                if(isChecked){
                    iOption2Negative.activeToggleAction();
                }else{
                    iOption2Negative.disableToggleAction();
                }
            }
        }
    }

    @Override
    public void onSuccessGetInfoNegativeQuestion2(NegativeQuestion2 negativeQuestion2) {
        if(iOption2Negative != null){
            iOption2Negative.setDataNegativeQuestion2(negativeQuestion2);
        }
    }

    @Override
    public void onSuccessAnswerSurvey() {
        if(iOption2Negative != null){
            iOption2Negative.finishActivity();
        }
    }

    @Override
    public void onError() {
        if(iOption2Negative !=null){
            iOption2Negative.onError();
        }
    }

}
