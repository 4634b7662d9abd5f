/*
 * Connects the first positive survey step's view to an interactor that this presenter creates
 * itself. Resume, the action button and requests for staff spinner data go to the interactor, with
 * this presenter as the listener. The interactor's callbacks go back to the view: they fill in the
 * question, load the staff spinner, move to the second positive step, close, or report an error. A
 * spinner selection skips the interactor and goes straight back to the view. onDestroy cancels the
 * pending request and nulls both references, after which events and callbacks are dropped.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter;

import com.Zaltalin.TgApp.Model.ObjetoSpinner;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model.IOption1PositiveInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model.Option1PositiveInteraptorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View.IOption1Positive;

import java.util.ArrayList;

public class Option1PositivePresenterImpl
            implements IOption1PositivePresenter, IOption1PositiveInteractor.onFinishedListener{

    /**
     * Nulled in onDestroy, and each callback below checks it, so responses that arrive after
     * teardown are dropped.
     */
    private IOption1Positive iOption1Positive;
    private IOption1PositiveInteractor iOption1PositiveInteractor;

    public Option1PositivePresenterImpl(IOption1Positive iOption1Positive) {
        this.iOption1Positive = iOption1Positive;
        // Built here rather than injected, and the presenter passes itself as the listener in
        // every interactor call.
        iOption1PositiveInteractor = new Option1PositiveInteraptorImpl();
    }

    @Override
    public void onResume(int showNumberViews,
                         int isActive,
                         PositiveQuestion1 positiveQuestion1,
                         PositiveQuestion2 positiveQuestion2,
                         int idQuestionTypeSelect) {
        if(iOption1PositiveInteractor != null){
            iOption1PositiveInteractor.getInfoPositiveQuestion1(this,
                                                                showNumberViews,
                                                                isActive,
                                                                positiveQuestion1,
                                                                positiveQuestion2,
                                                                idQuestionTypeSelect);
        }
    }

    @Override
    public void onDestroy() {
        if(iOption1PositiveInteractor != null){
            // Cancel before the field is cleared below, because the interactor cannot be reached
            // once it is null.
            iOption1PositiveInteractor.cancelWSGetAnswerSurvey();
        }
        if(iOption1Positive != null){
            iOption1Positive = null;
        }
        if(iOption1PositiveInteractor != null){
            iOption1PositiveInteractor = null;
        }
    }

    @Override
    public void onClickListener(int id, int idSpinnerSelect) {
        // The selected spinner id is forwarded only for the action button, and other ids are
        // ignored.
        if(id == R.id.btn_action){
            if(iOption1PositiveInteractor != null){
                iOption1PositiveInteractor.actionButtonPositiveQuestion1(this,idSpinnerSelect);
            }
        }
    }

    @Override
    public void onItemSelectedListener(int id) {
        // Goes straight back to the view without involving the interactor, so a selection starts
        // no request.
        if(iOption1Positive != null){
            iOption1Positive.spinnerSelected(id);
        }
    }

    @Override
    public void getDataSpinnerStaff(PositiveQuestion1 positiveQuestion1) {
        if (iOption1PositiveInteractor != null){
            // Within this class, the staff list reaches the view only through
            // onSuccessDataSpinnerStaff.
            iOption1PositiveInteractor.getDataSpinnerStaff(this,positiveQuestion1);
        }
    }

    @Override
    public void onSuccessGetInfoPositiveQuestion1(PositiveQuestion1 positiveQuestion1) {
        if(iOption1Positive != null){
            iOption1Positive.setDataPositiveQuestion1(positiveQuestion1);
        }
    }

    @Override
    public void onNavigateToPositiveQuestion2(PositiveQuestion2 positiveQuestion2,
                                              int idQuestionTypeSelect,
                                              int idSpinnerSelect) {
        if(iOption1Positive != null){
            // Passes the chosen spinner id on with the question and type id, so the second step
            // gets the selection made here.
            iOption1Positive.navigateToPositiveQuestion2(positiveQuestion2,
                                                         idQuestionTypeSelect,
                                                         idSpinnerSelect);
        }
    }

    @Override
    public void onSuccessAnswerSurvey() {
        if(iOption1Positive != null){
            iOption1Positive.finishActivity();
        }
    }

    @Override
    public void onError() {
        if(iOption1Positive != null){
            iOption1Positive.onError();
        }
    }

    @Override
    public void onSuccessDataSpinnerStaff(ArrayList<ObjetoSpinner> spinnerStaff) {
        if(iOption1Positive != null){
            iOption1Positive.loadSpinnerStaff(spinnerStaff);
        }
    }

}
