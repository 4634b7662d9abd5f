/*
 * One survey step screen that shows a first negative question and collects free text. onCreate
 * binds the views, sets fonts and the click listener, then creates the presenter. Each onResume
 * reads the survey extras from the launching Intent and hands them to the presenter. The presenter
 * answers through the IOption1Negative methods: it fills the header, hint and button, opens
 * Option2NegativeActivity with the typed text, closes the screen or shows an error toast. Button
 * clicks go back to the presenter with the current text, so the presenter decides what happens.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter.IOption1NegativePresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter.Option1NegativePresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View.IOption1Negative;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Activity del tipo de pregunta nº1
 */
public class Option1NegativeActivity extends AppCompatActivity implements IOption1Negative, View.OnClickListener {
    /**
     * Created at the end of onCreate and released in onDestroy; every view callback and click is
     * routed through it.
     */
    private IOption1NegativePresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_header)
    ImageView iv_header;

    @BindView(R.id.tv_titleHeader)
    TextView tv_titleHeader;

    @BindView(R.id.tv_subtitleHeader)
    TextView tv_subtitleHeader;

    @BindView(R.id.iv_email)
    ImageView iv_email;

    @BindView(R.id.et_body)
    EditText et_body;

    @BindView(R.id.btn_action)
    Button btn_action;

    /**
     * The views must be bound before actionBar, setFont and listener run, because those methods
     * use the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_type1_survey_loyalti);
        ButterKnife.bind(this, this);
        actionBar();
        setFont();
        listener();
        presenter = new Option1NegativePresenterImpl(this);
    }

    @Override
    public void onResume() {
        // The extras are read again on every resume rather than once in onCreate, so the presenter
        // is handed the same Intent data each time the screen comes back to the front.
        int idSurvey = getIntent().getIntExtra("SHOW_NUMBER_VIEWS", 0);
        int isActive = getIntent().getIntExtra("IS_ACTIVE", 0);
        NegativeQuestion1 itemNegativeQuestion1 = getIntent().getParcelableExtra("ITEM_NEGATIVE_QUESTION1");
        NegativeQuestion2 itemNegativeQuestion2 = getIntent().getParcelableExtra("ITEM_NEGATIVE_QUESTION2");
        // If the launcher set no question type, the presenter receives 10.
        int idQuestionTypeSelect = getIntent().getIntExtra("ID_QUESTION_TYPE_SELECT", 10);

        presenter.onResume(idSurvey, isActive, itemNegativeQuestion1, itemNegativeQuestion2, idQuestionTypeSelect);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The presenter is released before the activity itself is torn down.
     */
    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * The title is shown in a custom TextView inside the toolbar. The toolbar's own title is set
     * to an empty string so the action bar does not draw a second title.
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
        // getSupportActionBar can return null, so the back arrow is only set up when an action bar
        // exists.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_titleHeader);
        Funciones.setFont(this, tv_subtitleHeader);
        Funciones.setFont(this, et_body);
        Funciones.setFont(this, btn_action);
    }

    @Override
    public void listener() {
        btn_action.setOnClickListener(this);
    }

    /**
     * Fills the header from the question. The icon loads asynchronously through the shared Volley
     * ImageLoader, and load errors are ignored, so the image view keeps its previous content.
     */
    @Override
    public void setDataNegativeQuestion1(NegativeQuestion1 negativeQuestion1) {
        ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
        imageLoader.get(negativeQuestion1.getIcon(), new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {}

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                try {
                    // Volley can call onResponse first with a null bitmap when the image is not
                    // cached, and again once it has loaded. Only a real bitmap is applied.
                    if (response.getBitmap() != null)
                        iv_email.setImageBitmap(response.getBitmap());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_subtitleHeader.setText(negativeQuestion1.getTitle().toUpperCase());
        et_body.setHint(negativeQuestion1.getPlaceholder());
        btn_action.setText(negativeQuestion1.getButtonText().toUpperCase());
    }

    /**
     * This screen stays open under the next one. Its back-stack entry remains until the presenter
     * calls finishActivity or the user leaves.
     */
    @Override
    public void navigateToNegativeQuestion2(NegativeQuestion2 negativeQuestion2, String txtBody, int idQuestionTypeSelect) {
        try {
            Intent intent = new Intent(this, Option2NegativeActivity.class);
            intent.putExtra("ITEM_NEGATIVE_QUESTION2", negativeQuestion2);
            intent.putExtra("TXT_BODY_NEGATIVE_QUESTION1", txtBody);
            intent.putExtra("ID_QUESTION_TYPE_SELECT", idQuestionTypeSelect);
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
     * Only btn_action has this listener. The text is sent as typed, even when empty, and the
     * presenter decides whether to move on.
     */
    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId(), et_body.getText().toString());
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
     * The toolbar's up arrow closes the screen the same way back does. Any other menu item goes to
     * the default handling.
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
