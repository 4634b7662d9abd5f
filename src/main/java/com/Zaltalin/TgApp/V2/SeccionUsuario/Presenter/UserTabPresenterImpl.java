/*
 * Presenter for the user tab: it loads training data and the menu through the interactor, picks a
 * follow-up prompt, and maps menu taps to navigation. getInfoTrain shows the progress bar and
 * starts the load, and onSuccess or onError hides it. The terms dialog buttons either save
 * acceptance or log out. Survey results come back through navigateTo callbacks that are relayed to
 * the view. Every view call is null-guarded, so calls after onDestroy reach no view.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.IUserTabInteractor;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.UserTabInteractorImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IUserTab;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import java.util.ArrayList;

public class UserTabPresenterImpl implements IUserTabPresenter, IUserTabInteractor.onFinishedListener {
    private IUserTab iUserTab;
    private IUserTabInteractor iUserTabInteractor;

    public UserTabPresenterImpl(IUserTab iUserTab) {
        this.iUserTab = iUserTab;
        this.iUserTabInteractor = new UserTabInteractorImpl();
    }


    @Override
    public void getInfoTrain() {
        // The bar is shown before the request so that either result callback has a bar to hide.
        if (iUserTab != null) iUserTab.showProgressBar();
        if (iUserTabInteractor != null) iUserTabInteractor.getWSInfoTrain(this);
    }

    @Override
    public void onDestroy() {
        // Only the view is cleared; the interactor stays, and its later callbacks find no view
        // because each view call checks for null.
        iUserTab = null;
    }

    @Override
    public void onResume() {
    }


    @Override
    public void onClickedButtonMenu(String title) {
        if (iUserTab != null) {
            // Menu option ids as returned by MenuUserTab.idOptionMenu
            int idMenuSelect = MenuUserTab.idOptionMenu(title);
            // Example: a title that idOptionMenu maps to 3 opens reservations, and an id with no
            // case is ignored.
            switch (idMenuSelect) {
                case 3:
                    iUserTab.navigateToReservations();
                    break;
                case 4:
                    iUserTab.navigateToAchievements();
                    break;
                case 6:
                    iUserTab.navigateToCalendar();
                    break;
                case 7:
                    iUserTab.navigateToDevice();
                    break;
                case 8:
                    iUserTab.navigateToNutrition();
                    break;
                case 9:
                    iUserTab.navigateToHealth();
                    break;
                case 5:
                    iUserTab.navigateToAwards();
                    break;
                case 2:
                    iUserTab.navigateToTrainFree();
                    break;
                case 1:
                    iUserTab.navigateToSchedule();
                    break;
            }
        }
    }

    @Override
    public void onClickButtonTrainNow() {
        if (iUserTab != null) iUserTab.navigateToTrainNow();
    }

    @Override
    public void OkButtonClickDialogQuestionType1() {
        if (iUserTabInteractor != null) iUserTabInteractor.saveValidationTermsLOPD();
    }

    @Override
    public void CancelButtonClickDialogQuestionType1() {
        // Declining the terms triggers a logout, with this presenter as the listener.
        if (iUserTabInteractor != null) iUserTabInteractor.logout(this);
    }

    @Override
    public void onSuccess(Training training, ArrayList<MenuUserTab> menuUserTab) {
        if (iUserTab != null) {
            iUserTab.hideProgressBar();
            iUserTab.setPrintTrainingData(training);
            iUserTab.setPrintMenu(menuUserTab);
            if (iUserTabInteractor != null) {
                // With terms type 0, only the terms dialog is shown in this call; any other value
                // moves on to the survey checks.
                if (this.iUserTabInteractor.getTypeTermLOPD() == 0) {
                    // An empty stored text falls back to the built-in terms string resource.
                    if (!this.iUserTabInteractor.getTextLOPD().isEmpty()) {
                        iUserTab.createToDialogTermLOPD(this.iUserTabInteractor.getTextLOPD());
                    } else {
                        iUserTab.createToDialogTermLOPD(ClassApplication.getContext().getResources().getString(R.string.terminos_condiciones));
                    }
                } else {
                    // A typed survey goes back to the interactor for processing; otherwise the
                    // survey screen opens only if the loyalty flag is set.
                    if (iUserTabInteractor.getTypeSurvey()) {
                        iUserTabInteractor.processSurveyTG(this, this.iUserTabInteractor.getSurvey());
                    } else {
                        if (iUserTabInteractor.getLoyaltySurveyShow()) {
                            iUserTab.navigateToSurveyActivity();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError() {
        // Hides the bar shown by getInfoTrain before showing the error state.
        if (iUserTab != null) {
            iUserTab.hideProgressBar();
            iUserTab.setLoadingDataError();
        }
    }

    @Override
    public void navigateToLoginTg() {
        if (iUserTab != null) iUserTab.navigateToLoginTg();
    }

    /**
     * These callbacks pass the survey string from the interactor to the matching view screen
     * unchanged.
     */
    @Override
    public void navigateToViewPollResults(String survey) {
        if (iUserTab != null) iUserTab.navigateToViewPollResults(survey);
    }

    @Override
    public void navigateToViewPollOpinionClass(String survey) {
        if (iUserTab != null) iUserTab.navigateToViewPollOpinionClass(survey);
    }

    @Override
    public void navigateToViewGenericSurvey(String survey, String idMonitorValue) {
        if (iUserTab != null)
            iUserTab.navigateToViewGenericSurvey(survey, idMonitorValue);
    }

    @Override
    public void navigateToViewPollListStaff(String survey) {
        if (iUserTab != null) iUserTab.navigateToViewPollListStaff(survey);
    }
}
