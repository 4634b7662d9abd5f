/*
 * Builds the user tab: a training summary, a train-now button and one button per menu option the
 * presenter supplies. onCreateView finds the views, sets fonts and the click listener, then
 * creates the presenter and asks it for data. The presenter answers through the IUserTab
 * callbacks. Button clicks go back to the presenter, which picks a navigateTo method that launches
 * the container with a fixed number. The presenter is released together with the view.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity.SurveyActivity;
import com.Zaltalin.TgApp.V2.Common.DIalog.DialogFragmentQuestionType1;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.EncuestaTgActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.IUserTabPresenter;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.UserTabPresenterImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IUserTab;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

/**
 * Pestaña de usuario de Inicio: resumen de entreno, botón de entrenar y las opciones que el centro
 * tiene activas. Cada opción abre su sección en ViewContainerActivity.
 */
public class UserTabFragment extends Fragment implements IUserTab, View.OnClickListener,
        DialogFragmentQuestionType1.onDialogFragmentQuestionType1 {

    /**
     * OPTION_MENU de ViewContainerActivity (ViewContainerPresenterImpl) para cada sección.
     */
    private static final int TRAIN_NOW_OPTION = 3;
    /**
     * Each value travels as the OPTION_MENU extra and is read back unchanged by the container, so
     * both sides must agree on every number.
     */
    private static final int CALENDAR_OPTION = 4;
    private static final int SCHEDULE_OPTION = 5;
    private static final int ACHIEVEMENTS_OPTION = 6;
    private static final int NUTRITION_OPTION = 7;
    private static final int AWARDS_OPTION = 8;
    private static final int RESERVATIONS_OPTION = 9;
    private static final int HEALTH_OPTION = 10;
    private static final int FREE_TRAINING_OPTION = 15;
    private static final int DEVICE_OPTION = 16;

    private ProgressBar pb_loading;
    private TextView tv_error;
    private ImageView iv_objective;
    private TextView tv_objective;
    private TextView tv_calories;
    private Button btn_train_now;
    private LinearLayout ll_menu;

    private IUserTabPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_user_tab_v2, container, false);
        // Order matters: fonts and the listener need the views found first, and the presenter
        // comes last so any callback it makes finds every view in place.
        initComponents(rootView);
        fontView();
        listenerMenuPanel();
        presenter = new UserTabPresenterImpl(this);
        // Results come back through the IUserTab methods below, not as a return value.
        presenter.getInfoTrain();
        return rootView;
    }

    @Override
    public void initComponents(View view) {
        pb_loading = (ProgressBar) view.findViewById(R.id.pb_loading_user_tab);
        tv_error = (TextView) view.findViewById(R.id.tv_error_user_tab);
        iv_objective = (ImageView) view.findViewById(R.id.iv_objective);
        tv_objective = (TextView) view.findViewById(R.id.tv_objective);
        tv_calories = (TextView) view.findViewById(R.id.tv_calories);
        btn_train_now = (Button) view.findViewById(R.id.btn_train_now);
        ll_menu = (LinearLayout) view.findViewById(R.id.ll_menu_user_tab);
    }

    @Override
    public void fontView() {
        Funciones.setFont(getActivity(), tv_objective);
        Funciones.setFont(getActivity(), tv_calories);
        Funciones.setFont(getActivity(), btn_train_now);
    }

    @Override
    public void listenerMenuPanel() {
        // Only the train-now button is registered here; each menu button gets this same listener
        // when setPrintMenu creates it.
        btn_train_now.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other view reaching onClick is treated as a menu button, so its text is the key the
        // presenter matches.
        if (view.getId() == R.id.btn_train_now) {
            presenter.onClickButtonTrainNow();
        } else {
            // Botones de opción: el presentador los reconoce por el título
            presenter.onClickedButtonMenu(((Button) view).getText().toString());
        }
    }

    @Override
    public void setIntent(int positionOption) {
        // Launch failures are caught and printed, so a failed launch leaves the user on this tab.
        try {
            Intent intent = new Intent(getActivity(), ViewContainerActivity.class);
            intent.putExtra("OPTION_MENU", positionOption);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each navigateTo method only maps to its constant; for example navigateToCalendar sends 4 and
     * navigateToDevice sends 16.
     */
    @Override
    public void navigateToSchedule() {
        setIntent(SCHEDULE_OPTION);
    }

    @Override
    public void navigateToTrainFree() {
        setIntent(FREE_TRAINING_OPTION);
    }

    @Override
    public void navigateToReservations() {
        setIntent(RESERVATIONS_OPTION);
    }

    @Override
    public void navigateToAchievements() {
        setIntent(ACHIEVEMENTS_OPTION);
    }

    @Override
    public void navigateToAwards() {
        setIntent(AWARDS_OPTION);
    }

    @Override
    public void navigateToCalendar() {
        setIntent(CALENDAR_OPTION);
    }

    @Override
    public void navigateToDevice() {
        setIntent(DEVICE_OPTION);
    }

    @Override
    public void navigateToNutrition() {
        setIntent(NUTRITION_OPTION);
    }

    @Override
    public void navigateToHealth() {
        setIntent(HEALTH_OPTION);
    }

    @Override
    public void navigateToTrainNow() {
        setIntent(TRAIN_NOW_OPTION);
    }

    @Override
    public void setPrintTrainingData(Training trainingData) {
        tv_objective.setText(trainingData.getObjetive());
        // Calories follow a localized label and a colon: a value "350" gives label + ": 350", and
        // a null value prints as "null".
        tv_calories.setText(getString(R.string.txt_calories_training) + ": " + trainingData.getCaloriesTraining());
        // The image loads asynchronously through the shared Volley ImageLoader. When it is not
        // cached, onResponse first fires immediately with a null bitmap.
        ClassApplication.getInstance().getImageLoader().get(trainingData.getImgObjectiveURL(), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // The bitmap check skips that first immediate call, which carries no image yet.
                if (response.getBitmap() != null && iv_objective != null) {
                    iv_objective.setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    public void setPrintMenu(ArrayList<MenuUserTab> listOption) {
        // Clearing first lets repeated calls rebuild the menu without duplicating buttons.
        ll_menu.removeAllViews();
        for (MenuUserTab option : listOption) {
            // Un idOption que la app no conoce no tiene botón
            if (option == null) {
                continue;
            }
            // Buttons are created in code with default layout parameters and take this fragment as
            // listener, which routes them by their text in onClick.
            Button button = new Button(getActivity());
            button.setText(option.getTitle());
            Funciones.setFont(getActivity(), button);
            button.setOnClickListener(this);
            ll_menu.addView(button);
        }
    }

    @Override
    public void setLoadingDataError() {
        // Only shows the error text; hiding the progress bar is a separate callback.
        tv_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        pb_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void createToDialogTermLOPD(String textToShow) {
        try {
            Bundle args = new Bundle();
            // The dialog reads its title and body from these two argument keys.
            args.putString("TITLE", getString(R.string.txt_terms_title).toUpperCase());
            args.putString("QUESTION_TYPE_1", textToShow);
            // The dialog gets this fragment as its listener, so its OK and cancel buttons come
            // back through the two callbacks below.
            DialogFragmentQuestionType1 dialogFragmentQuestionType1 = new DialogFragmentQuestionType1(this);
            dialogFragmentQuestionType1.setArguments(args);
            // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user
            // must answer.
            dialogFragmentQuestionType1.setCancelable(false);
            // Showing it through the child fragment manager ties the dialog to this fragment's
            // lifecycle.
            dialogFragmentQuestionType1.show(getChildFragmentManager(), "Dialog Terms LOPD");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOkButtonClickDialogQuestionType1() {
        presenter.OkButtonClickDialogQuestionType1();
    }

    @Override
    public void onCancelButtonClickDialogQuestionType1() {
        presenter.CancelButtonClickDialogQuestionType1();
    }

    @Override
    public void navigateToSurveyActivity() {
        try {
            startActivity(new Intent(getActivity(), SurveyActivity.class));
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Las encuestas de TG (resultados, opinión de clase, genérica y lista de personal) se abren en
     * EncuestaTgActivity.
     */
    @Override
    public void navigateToViewPollResults(String surveyJson) {
        // Results, class opinion and staff list pass no monitor id, so EncuestaTgActivity receives
        // a null ID_MONITOR; only the generic survey carries one.
        navigateToSurveyTG(surveyJson, null);
    }

    @Override
    public void navigateToViewPollOpinionClass(String surveyJson) {
        navigateToSurveyTG(surveyJson, null);
    }

    @Override
    public void navigateToViewGenericSurvey(String surveyJson, String idMonitorValue) {
        navigateToSurveyTG(surveyJson, idMonitorValue);
    }

    @Override
    public void navigateToViewPollListStaff(String surveyJson) {
        navigateToSurveyTG(surveyJson, null);
    }

    private void navigateToSurveyTG(String surveyJson, String idMonitorValue) {
        try {
            Intent intent = new Intent(getActivity(), EncuestaTgActivity.class);
            intent.putExtra(EncuestaTgActivity.SURVEY, surveyJson);
            // putExtra with a null String still stores the key, and the receiver reads it back as
            // null.
            intent.putExtra(EncuestaTgActivity.ID_MONITOR, idMonitorValue);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToLoginTg() {
        try {
            Intent intent = new Intent(getActivity(), LoginTg.class);
            // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return
            // here after login.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released with the view, not with the fragment; a later onCreateView
        // creates a fresh one.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
