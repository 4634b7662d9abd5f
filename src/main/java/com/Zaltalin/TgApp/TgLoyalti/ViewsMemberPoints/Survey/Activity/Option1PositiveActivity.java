/*
 * One survey step screen that shows a first positive question with a staff spinner. onCreate binds
 * the views, sets fonts and the click and spinner listeners, then creates the presenter. Each
 * onResume passes the survey extras from the Intent to the presenter. The presenter fills the
 * header, then builds the spinner rows, which come back through loadSpinnerStaff. A spinner choice
 * goes to the presenter as the row's id, and spinnerSelected stores the id that the presenter
 * hands back. The button click sends that stored id, and the presenter can then open
 * Option2PositiveActivity, finish the screen or show an error.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Model.ObjetoSpinner;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter.IOption1PositivePresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter.Option1PositivePresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View.IOption1Positive;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

public class Option1PositiveActivity extends AppCompatActivity implements IOption1Positive, View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Created last in onCreate and released in onDestroy. Spinner selections, clicks and data
     * setup all pass through it.
     */
    private IOption1PositivePresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_header)
    ImageView iv_header;

    @BindView(R.id.tv_titleHeader)
    TextView tv_titleHeader;

    @BindView(R.id.tv_subtitleHeader)
    TextView tv_subtitleHeader;

    @BindView(R.id.iv_staff)
    ImageView iv_staff;

    @BindView(R.id.spinner_staff)
    Spinner spinner_staff;

    @BindView(R.id.btn_action)
    Button btn_action;

    /**
     * The chosen staff id sent with each button click. It stays 0 until spinnerSelected is called,
     * so a click before any selection reports 0.
     */
    private int idSpinnerSelect = 0;

    /**
     * Binding must come first, because actionBar, setFont and listener all use the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_type3_survey_loyalti);
        ButterKnife.bind(this, this);
        actionBar();
        setFont();
        listener();
        presenter = new Option1PositivePresenterImpl(this);
    }

    @Override
    public void onResume() {
        // The extras are read again on every resume and forwarded unchanged. If the launcher set
        // no question type, the presenter receives 10.
        int idSurvey = getIntent().getIntExtra("SHOW_NUMBER_VIEWS", 0);
        int isActive = getIntent().getIntExtra("IS_ACTIVE", 0);
        PositiveQuestion1 itemPositiveQuestion1 = getIntent().getParcelableExtra("ITEM_POSITIVE_QUESTION1");
        PositiveQuestion2 itemPositiveQuestion2 = getIntent().getParcelableExtra("ITEM_POSITIVE_QUESTION2");
        int idQuestionTypeSelect = getIntent().getIntExtra("ID_QUESTION_TYPE_SELECT", 10);

        presenter.onResume(idSurvey, isActive, itemPositiveQuestion1, itemPositiveQuestion2, idQuestionTypeSelect);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The presenter is released before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * The title goes into a custom toolbar TextView. The built-in title is blanked so it is not
     * drawn twice.
     */
    @Override
    public void actionBar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_survey).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // The back arrow is set up only when getSupportActionBar returns an action bar.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The spinner rows are styled by their layout, not here. Only the two header texts and the
     * button get the custom font.
     */
    @Override
    public void setFont() {
        Funciones.setFont(this, tv_titleHeader);
        Funciones.setFont(this, tv_subtitleHeader);
        Funciones.setFont(this, btn_action);
    }

    /**
     * Both listeners are registered before the presenter exists. They rely on onCreate finishing
     * before the user can interact with the screen.
     */
    @Override
    public void listener() {
        btn_action.setOnClickListener(this);
        spinner_staff.setOnItemSelectedListener(this);
    }

    /**
     * The icon loads asynchronously through the shared Volley ImageLoader, and load errors are
     * ignored. The call to getDataSpinnerStaff starts the round trip that ends in
     * loadSpinnerStaff.
     */
    @Override
    public void setDataPositiveQuestion1(PositiveQuestion1 positiveQuestion1) {
        ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
        imageLoader.get(positiveQuestion1.getIcon(), new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {}

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                try {
                    // Volley may first answer with a null bitmap on a cache miss and again once
                    // the image has loaded. Only a real bitmap is set.
                    if (response.getBitmap() != null)
                        iv_staff.setImageBitmap(response.getBitmap());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_subtitleHeader.setText(positiveQuestion1.getTitle().toUpperCase());
        btn_action.setText(positiveQuestion1.getButtonText().toUpperCase());
        presenter.getDataSpinnerStaff(positiveQuestion1);
    }

    /**
     * Setting a new adapter replaces any earlier rows. The spinner then reports its initial
     * selection through onItemSelected, so the presenter receives an id even if the user chooses
     * nothing.
     */
    @Override
    public void loadSpinnerStaff(ArrayList<ObjetoSpinner> spinnerStaff) {
        try {
            ArrayAdapter<ObjetoSpinner> spinner_adapter = new ArrayAdapter<>(this, R.layout.txt_lista_spinner, spinnerStaff);
            spinner_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner_staff.setAdapter(spinner_adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected staff id travels as an Intent extra. This screen is left open beneath the next
     * one.
     */
    @Override
    public void navigateToPositiveQuestion2(PositiveQuestion2 positiveQuestion2, int idQuestionTypeSelect, int idSpinnerSelect) {
        try {
            Intent intent = new Intent(this, Option2PositiveActivity.class);
            intent.putExtra("ITEM_POSITIVE_QUESTION2", positiveQuestion2);
            intent.putExtra("ID_QUESTION_TYPE_SELECT", idQuestionTypeSelect);
            intent.putExtra("ID_SPINNER_SELECT", idSpinnerSelect);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishActivity() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored id, not a fresh read of the spinner. The value is only current once
     * spinnerSelected has run.
     */
    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId(), idSpinnerSelect);
    }

    /**
     * Sends the row's ObjetoSpinner id, not its position. For example, if the third row, at
     * position 2, holds id 7, the presenter receives 7. An error here only logs a stack trace,
     * which leaves the last stored id in place.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            int posSpinnerSelect = ((ObjetoSpinner) parent.getItemAtPosition(position)).getId();
            presenter.onItemSelectedListener(posSpinnerSelect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    /**
     * This is the only place that changes idSpinnerSelect. It is driven by whatever calls it
     * through IOption1Positive.
     */
    @Override
    public void spinnerSelected(int id) {
        idSpinnerSelect = id;
    }

    @Override
    public void onError() {
        try {
            Toast.makeText(this, this.getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The up arrow finishes the screen. Any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean aux;
        if (item.getItemId() == android.R.id.home) {
            finish();
            aux = true;
        } else
            aux = super.onOptionsItemSelected(item);
        return aux;
    }

    /**
     * Finishes directly instead of calling super.
     */
    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
