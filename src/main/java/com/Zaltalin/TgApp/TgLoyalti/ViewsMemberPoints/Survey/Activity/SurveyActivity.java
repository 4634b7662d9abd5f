/*
 * Drives the survey rating screen: it shows the survey details, offers five mutually exclusive
 * rating checkboxes, and opens a follow-up question screen when asked to. Views are bound first,
 * then styled and given listeners, and last the presenter is created with this activity as its
 * view. All clicks and check changes go to the presenter by view id. The presenter can call back
 * through the ISurvey methods here to fill the screen, change the rating, move on or close. The
 * presenter also hears onResume and onDestroy, each before the matching super call.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.MainSurvey;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter.ISurveyPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter.SurveyPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View.ISurvey;

/**
 * Serves as the view for the presenter and as the single click and check listener for its buttons
 * and rating boxes, so each handler tells events apart only by view id.
 */
public class SurveyActivity extends AppCompatActivity implements ISurvey, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.iv_header) ImageView iv_header;
    @BindView(R.id.tv_titleHeader) TextView tv_titleHeader;
    @BindView(R.id.tv_subtitleHeader) TextView tv_subtitleHeader;
    @BindView(R.id.check_encuesta_fatal) CheckBox check_encuesta_fatal;
    @BindView(R.id.check_encuesta_mal) CheckBox check_encuesta_mal;
    @BindView(R.id.check_encuesta_satisfecho) CheckBox check_encuesta_satisfecho;
    @BindView(R.id.check_encuesta_bien) CheckBox check_encuesta_bien;
    @BindView(R.id.check_encuesta_genial) CheckBox check_encuesta_genial;
    @BindView(R.id.tv_headerDetail) TextView tv_headerDetail;
    @BindView(R.id.tv_titleDay) TextView tv_titleDay;
    @BindView(R.id.tv_valueTitleDay) TextView tv_valueTitleDay;
    @BindView(R.id.tv_titleHour) TextView tv_titleHour;
    @BindView(R.id.tv_valueHour) TextView tv_valueHour;
    @BindView(R.id.tv_titleCenter) TextView tv_titleCenter;
    @BindView(R.id.tv_valueCenter) TextView tv_valueCenter;
    @BindView(R.id.tv_titleReward) TextView tv_titleReward;
    @BindView(R.id.tv_valueReward) TextView tv_valueReward;
    @BindView(R.id.pb_sync) ProgressBar pb_sync;
    @BindView(R.id.btn_multiOption) Button btn_multiOption;
    @BindView(R.id.btn_skip) Button btn_skip;

    private ISurveyPresenter presenter;
    /**
     * Holds the last rating chosen through the checkEncuesta methods, from 1 for fatal up to 5 for
     * genial; it stays 0 until one of them runs.
     */
    private int idGeneralCheckSelect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_survey_type_1_loyalti);
        // Binding must come before the next three calls, because they all read the @BindView
        // fields, which are null until bound.
        ButterKnife.bind(this, this);

        actionBar();
        setFont();
        listener();

        // onClick and onCheckedChanged both use the presenter, so it must exist before any user
        // input can reach them.
        presenter = new SurveyPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_survey).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));


        // The toolbar's own title is blanked so that only the custom toolbar_title TextView shows
        // a title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is set only when an action bar is
        // present.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_titleHeader);
        Funciones.setFont(this, tv_subtitleHeader);
        Funciones.setFont(this, tv_headerDetail);
        Funciones.setFont(this, tv_titleDay);
        Funciones.setFont(this, tv_valueTitleDay);
        Funciones.setFont(this, tv_titleHour);
        Funciones.setFont(this, tv_valueHour);
        Funciones.setFont(this, tv_titleCenter);
        Funciones.setFont(this, tv_valueCenter);
        Funciones.setFont(this, tv_titleReward);
        Funciones.setFont(this, tv_valueReward);
        Funciones.setFont(this, btn_multiOption);
        Funciones.setFont(this, btn_skip);
    }

    @Override
    public void listener() {
        btn_multiOption.setOnClickListener(this);
        btn_skip.setOnClickListener(this);

        check_encuesta_fatal.setOnCheckedChangeListener(this);
        check_encuesta_mal.setOnCheckedChangeListener(this);
        check_encuesta_satisfecho.setOnCheckedChangeListener(this);
        check_encuesta_bien.setOnCheckedChangeListener(this);
        check_encuesta_genial.setOnCheckedChangeListener(this);
    }

    @Override
    public void setDataSurvey(MainSurvey mainSurvey) {
        // Every MainSurvey getter used with toUpperCase must return non-null text, or that call
        // throws NullPointerException.
        tv_subtitleHeader.setText(mainSurvey.getTitle().toUpperCase());
        tv_valueTitleDay.setText(mainSurvey.getDate().toUpperCase());
        tv_valueHour.setText(mainSurvey.getHour());
        tv_valueCenter.setText(mainSurvey.getCenter().toUpperCase());

        tv_titleReward.setText(mainSurvey.getPointsFeedbackText().toUpperCase());
        tv_valueReward.setText(mainSurvey.getPointsFeedback());

        btn_multiOption.setText(mainSurvey.getUnsuscribeButtonText().toUpperCase());
        btn_skip.setText(mainSurvey.getSkipButtonText().toUpperCase());
    }

    @Override
    public void onError() {
        // A failure to show the toast is caught and logged, so an error report can never crash the
        // screen.
        try {
            Toast.makeText(this, getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE keeps the bar's space in the layout, so nothing shifts when it is shown again.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    /**
     * Keeps the five boxes exclusive by clearing the other four, then stores rating 1 and passes
     * it to the presenter. Clearing a box that was checked fires onCheckedChanged with false for
     * it. For example, with mal checked, this call first sends (mal id, false) to the presenter
     * and only then sets the rating to 1.
     */
    @Override
    public void checkEncuestaFatal() {
        check_encuesta_mal.setChecked(false);
        check_encuesta_satisfecho.setChecked(false);
        check_encuesta_bien.setChecked(false);
        check_encuesta_genial.setChecked(false);
        idGeneralCheckSelect = 1;
        presenter.chooseSurveyType(idGeneralCheckSelect);
    }

    @Override
    public void checkEncuestaMal() {
        check_encuesta_fatal.setChecked(false);
        check_encuesta_satisfecho.setChecked(false);
        check_encuesta_bien.setChecked(false);
        check_encuesta_genial.setChecked(false);
        idGeneralCheckSelect = 2;
        presenter.chooseSurveyType(idGeneralCheckSelect);
    }

    @Override
    public void checkEncuestaSatisfecho() {
        check_encuesta_fatal.setChecked(false);
        check_encuesta_mal.setChecked(false);
        check_encuesta_bien.setChecked(false);
        check_encuesta_genial.setChecked(false);
        idGeneralCheckSelect = 3;
        presenter.chooseSurveyType(idGeneralCheckSelect);
    }

    @Override
    public void checkEncuestaBien() {
        check_encuesta_fatal.setChecked(false);
        check_encuesta_mal.setChecked(false);
        check_encuesta_satisfecho.setChecked(false);
        check_encuesta_genial.setChecked(false);
        idGeneralCheckSelect = 4;
        presenter.chooseSurveyType(idGeneralCheckSelect);
    }

    @Override
    public void checkEncuestaGenial() {
        check_encuesta_fatal.setChecked(false);
        check_encuesta_mal.setChecked(false);
        check_encuesta_satisfecho.setChecked(false);
        check_encuesta_bien.setChecked(false);
        idGeneralCheckSelect = 5;
        presenter.chooseSurveyType(idGeneralCheckSelect);
    }

    @Override
    public void skip() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToSurveyNegativeType1(int idQuestionTypeSelect, int showNumberViews, int isActive, NegativeQuestion1 negativeQuestion1, NegativeQuestion2 negativeQuestion2) {
        try {
            Intent intent = new Intent(this, Option1NegativeActivity.class);
            intent.putExtra("SHOW_NUMBER_VIEWS", showNumberViews);
            intent.putExtra("IS_ACTIVE", isActive);
            intent.putExtra("ITEM_NEGATIVE_QUESTION1", negativeQuestion1);
            intent.putExtra("ITEM_NEGATIVE_QUESTION2", negativeQuestion2);
            intent.putExtra("ID_QUESTION_TYPE_SELECT", idQuestionTypeSelect);
            startActivity(intent);
            // overridePendingTransition must come right after startActivity, so the slide
            // animation replaces the default transition.
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToSurveyNegativeType2(int idQuestionTypeSelect, int showNumberViews, int isActive, NegativeQuestion1 negativeQuestion1, NegativeQuestion2 negativeQuestion2) {
        try {
            Intent intent = new Intent(this, Option2NegativeActivity.class);
            intent.putExtra("SHOW_NUMBER_VIEWS", showNumberViews);
            intent.putExtra("IS_ACTIVE", isActive);
            intent.putExtra("ITEM_NEGATIVE_QUESTION1", negativeQuestion1);
            intent.putExtra("ITEM_NEGATIVE_QUESTION2", negativeQuestion2);
            intent.putExtra("ID_QUESTION_TYPE_SELECT", idQuestionTypeSelect);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToSurveyPositiveType1(int idQuestionTypeSelect, int showNumberViews, int isActive, PositiveQuestion1 positiveQuestion1, PositiveQuestion2 positiveQuestion2) {
        try{
            Intent intent = new Intent(this, Option1PositiveActivity.class);
            intent.putExtra("SHOW_NUMBER_VIEWS", showNumberViews);
            intent.putExtra("IS_ACTIVE", isActive);
            intent.putExtra("ITEM_POSITIVE_QUESTION1", positiveQuestion1);
            intent.putExtra("ITEM_POSITIVE_QUESTION2", positiveQuestion2);
            intent.putExtra("ID_QUESTION_TYPE_SELECT", idQuestionTypeSelect);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in,R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToSurveyPositiveType2(int idQuestionTypeSelect, int showNumberViews, int isActive, PositiveQuestion1 positiveQuestion1, PositiveQuestion2 positiveQuestion2) {
        try{
            Intent intent = new Intent(this, Option2PositiveActivity.class);
            intent.putExtra("SHOW_NUMBER_VIEWS", showNumberViews);
            intent.putExtra("IS_ACTIVE", isActive);
            intent.putExtra("ITEM_POSITIVE_QUESTION1", positiveQuestion1);
            intent.putExtra("ITEM_POSITIVE_QUESTION2", positiveQuestion2);
            intent.putExtra("ID_QUESTION_TYPE_SELECT", idQuestionTypeSelect);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in,R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also comes through here, whether from the user or from the checkEncuesta
        // methods, so the presenter gets isChecked false as well as true.
        presenter.onCheckedChangedListener(buttonView.getId(), isChecked);
    }

    @Override
    public void finishActivity() {
        try{
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        // The loading dialog is kept in the static field pd of ModalCargandoGenerico, which
        // hideProgressDialog later dismisses.
        ModalCargandoGenerico.modalCargandoActivityStop(this);
    }

    @Override
    public void hideProgressDialog() {
        try{
            // If no dialog has been created, or it is already gone, the failure is caught and
            // logged.
            ModalCargandoGenerico.pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        // The toolbar's up arrow arrives as android.R.id.home; it closes the screen and counts as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onBackPressed() {
        try{
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The presenter is told before the framework's onResume runs.
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
