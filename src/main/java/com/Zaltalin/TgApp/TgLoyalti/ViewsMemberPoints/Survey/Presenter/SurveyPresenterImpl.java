/*
 * Drives the main survey screen: it loads the survey, reacts to five survey checkboxes and two
 * buttons, and sends the user to a positive or negative follow-up step. Its two collaborators are
 * the view and an interactor it creates itself. User actions go to the interactor with this
 * presenter as the listener, and results come back through the callbacks below. A progress bar
 * covers the initial load and a progress dialog covers later actions. onDestroy cancels four kinds
 * of request and nulls both references, so later callbacks are ignored.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.MainSurvey;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model.ISurveyInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model.SurveyInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View.ISurvey;

public class SurveyPresenterImpl implements ISurveyPresenter, ISurveyInteractor.onFinishedListener {

    /**
     * Nulled in onDestroy, and every callback checks it, so nothing touches the view after
     * teardown.
     */
    private ISurvey iSurvey;
    private ISurveyInteractor iSurveyInteractor;

    public SurveyPresenterImpl(ISurvey iSurvey) {
        this.iSurvey = iSurvey;
        iSurveyInteractor = new SurveyInteractorImpl();
    }

    @Override
    public void onResume() {
        if (iSurvey != null) {
            // Shown before the request starts, and hidden again by onSuccessGetSurvey or onError.
            iSurvey.showProgressBar();
        }
        if (iSurveyInteractor != null) {
            iSurveyInteractor.getSurvey(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iSurveyInteractor != null) {
            // All four cancels run while the reference is still set; once it is nulled below,
            // pending requests could no longer be reached.
            iSurveyInteractor.cancelWSGetSurvey();
            iSurveyInteractor.cancelWSGetAnswerSurvey();
            iSurveyInteractor.cancelWSGetUnsubcribe();
            iSurveyInteractor.cancelWSgetSuscribe();
        }
        if (iSurvey != null) {
            iSurvey = null;
        }
        if (iSurveyInteractor != null) {
            iSurveyInteractor = null;
        }
    }

    @Override
    public void onClickListener(int id) {
        // Multi-option shows the progress dialog before handing its id to the interactor, and the
        // dialog is hidden later by onError or by the answer, unsubscribe or subscribe success
        // callback. Skip is handled by the view alone, and other ids do nothing.
        if (id == R.id.btn_multiOption) {
            if (iSurvey != null) {
                iSurvey.showProgressDialog();
            }
            if (iSurveyInteractor != null) {
                iSurveyInteractor.configurationButtonMultiOption(this, id);
            }
        } else if (id == R.id.btn_skip) {
            if (iSurvey != null) {
                iSurvey.skip();
            }
        }
    }

    @Override
    public void onCheckedChangedListener(int id, boolean isChecked) {
        // Each of the five checkboxes maps to its own view call, made only when the box becomes
        // checked; unchecking a box, or an unknown id, has no effect here.
        if (iSurvey != null) {
            if (id == R.id.check_encuesta_fatal) {
                if (isChecked) {
                    iSurvey.checkEncuestaFatal();
                }
            } else if (id == R.id.check_encuesta_mal) {
                if (isChecked) {
                    iSurvey.checkEncuestaMal();
                }
            } else if (id == R.id.check_encuesta_satisfecho) {
                if (isChecked) {
                    iSurvey.checkEncuestaSatisfecho();
                }
            } else if (id == R.id.check_encuesta_bien) {
                if (isChecked) {
                    iSurvey.checkEncuestaBien();
                }
            } else if (id == R.id.check_encuesta_genial) {
                if (isChecked) {
                    iSurvey.checkEncuestaGenial();
                }
            }
        }
    }

    @Override
    public void chooseSurveyType(int id) {
        // The result comes back through onChooseSurveyNegativeType or onChooseSurveyPositiveType.
        if (iSurveyInteractor != null) {
            iSurveyInteractor.chooseSurveyType(this, id);
        }
    }

    @Override
    public void onError() {
        // Hides both the bar and the dialog, because the listener has only this one error callback
        // and the presenter keeps no record of which indicator is showing.
        if (iSurvey != null) {
            iSurvey.hideProgressBar();
            iSurvey.hideProgressDialog();
            iSurvey.onError();
        }
    }

    @Override
    public void onSuccessGetSurvey(MainSurvey mainSurvey) {
        if (iSurvey != null) {
            // Hides the bar shown in onResume before handing the survey to the view.
            iSurvey.hideProgressBar();
            iSurvey.setDataSurvey(mainSurvey);
        }
    }

    @Override
    public void onChooseSurveyNegativeType(int idQuestionTypeSelect,
                                           int showNumberViews,
                                           int isActive,
                                           NegativeQuestion1 negativeQuestion1,
                                           NegativeQuestion2 negativeQuestion2) {
        if (iSurvey != null) {
            // A showNumberViews of 1 always opens negative type 1. A value of 2 opens type 1 when
            // isActive is 1 and type 2 otherwise, so 2 with isActive 0 opens type 2. Any other
            // value, such as 0 or 3, opens nothing.
            if (showNumberViews == 1) {
                iSurvey.navigateToSurveyNegativeType1(idQuestionTypeSelect,
                        showNumberViews,
                        isActive,
                        negativeQuestion1,
                        negativeQuestion2);
            } else if (showNumberViews == 2) {
                if (isActive == 1) {
                    iSurvey.navigateToSurveyNegativeType1(idQuestionTypeSelect,
                            showNumberViews,
                            isActive,
                            negativeQuestion1,
                            negativeQuestion2);
                } else {
                    iSurvey.navigateToSurveyNegativeType2(idQuestionTypeSelect,
                            showNumberViews,
                            isActive,
                            negativeQuestion1,
                            negativeQuestion2);
                }
            }
        }
    }

    @Override
    public void onChooseSurveyPositiveType(int idQuestionTypeSelect,
                                           int showNumberViews,
                                           int isActive,
                                           PositiveQuestion1 positiveQuestion1,
                                           PositiveQuestion2 positiveQuestion2) {
        if (iSurvey != null) {
            // Same routing as the negative case: 1, or 2 with isActive 1, opens positive type 1,
            // and 2 with any other isActive opens type 2. For example, 2 with isActive 5 opens
            // type 2, and any other count opens nothing.
            if (showNumberViews == 1) {
                iSurvey.navigateToSurveyPositiveType1(idQuestionTypeSelect,
                        showNumberViews,
                        isActive,
                        positiveQuestion1,
                        positiveQuestion2);
            } else if (showNumberViews == 2) {
                if (isActive == 1) {
                    iSurvey.navigateToSurveyPositiveType1(idQuestionTypeSelect,
                            showNumberViews,
                            isActive,
                            positiveQuestion1,
                            positiveQuestion2);
                } else {
                    iSurvey.navigateToSurveyPositiveType2(idQuestionTypeSelect,
                            showNumberViews,
                            isActive,
                            positiveQuestion1,
                            positiveQuestion2);
                }
            }
        }
    }

    @Override
    public void onSuccessAnswerSurvey() {
        if (iSurvey != null) {
            // Hides the dialog shown by the multi-option click or by onRequestProgressDialog
            // before closing the screen; the unsubscribe and subscribe successes below end the
            // same way.
            iSurvey.hideProgressDialog();
            iSurvey.finishActivity();
        }
    }

    @Override
    public void onSuccessUnsubcribe() {
        if (iSurvey != null) {
            iSurvey.hideProgressDialog();
            iSurvey.finishActivity();
        }
    }

    @Override
    public void onSuccessSuscribe() {
        if (iSurvey != null) {
            iSurvey.hideProgressDialog();
            iSurvey.finishActivity();
        }
    }

    @Override
    public void onRequestProgressDialog() {
        // Gives the interactor a way to show the progress dialog, which is hidden again by onError
        // or by the answer, unsubscribe or subscribe success callback.
        if (iSurvey != null) {
            iSurvey.showProgressDialog();
        }
    }

}
