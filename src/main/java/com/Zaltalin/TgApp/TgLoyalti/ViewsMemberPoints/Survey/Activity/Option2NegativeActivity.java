/*
 * Screen that shows a NegativeQuestion2 item (an icon, a subtitle and an action button) with a
 * toggle, and hands every user action to an Option2NegativePresenterImpl. onCreate sets the
 * layout, binds the views, styles the toolbar and texts, and wires the listeners, and only then
 * creates the presenter. Each onResume reads the question item, a text from the first negative
 * question and a question-type id from the launching Intent, and passes them to the presenter. The
 * presenter answers through the IOption2Negative callbacks: setDataNegativeQuestion2,
 * activeToggleAction, disableToggleAction, onError and finishActivity. A click sends the toggle
 * value the presenter last set, not the widget's own checked state.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter.IOption2NegativePresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter.Option2NegativePresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View.IOption2Negative;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class Option2NegativeActivity extends AppCompatActivity implements IOption2Negative, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_titleHeader)
    TextView tv_titleHeader;
    @BindView(R.id.tv_subtitleHeader)
    TextView tv_subtitleHeader;
    @BindView(R.id.btn_action)
    Button btn_action;
    @BindView(R.id.iv_staff)
    ImageView iv_staff;
    @BindView(R.id.toggleBtn_action)
    ToggleButton toggleBtn_action;
    private IOption2NegativePresenter presenter;
    /**
     * Holds 0 or 1. Only activeToggleAction and disableToggleAction change it. The toggle's own
     * listener only reports to the presenter, so this value follows the presenter's decision, not
     * the widget directly.
     */
    private int toggleButton=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds each @BindView field by id
        // among this activity's views; the toolbar, font and listener steps below all use those
        // fields.
        setContentView(R.layout.fragment_activity_type2_survey_loyalti);
        ButterKnife.bind(this, this);
        actionBar();
        setFont();
        listener();
        // The presenter is created last, once the views are bound, so any callback it makes from
        // onResume onward finds the fields filled.
        presenter = new Option2NegativePresenterImpl(this);
    }

    @Override
    public void actionBar() {
        // The visible title lives in a separate toolbar_title view, uppercased and sized in pixels
        // from a dimension resource; the toolbar's standard title is then blanked so it does not
        // appear as well.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_survey).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the back arrow is added only when an action bar
        // exists; its taps arrive in onOptionsItemSelected as android.R.id.home.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_titleHeader);
        Funciones.setFont(this, tv_subtitleHeader);
        Funciones.setFont(this, btn_action);
    }

    @Override
    public void listener() {
        btn_action.setOnClickListener(this);
        // The toggle never writes toggleButton; each change is only forwarded to the presenter,
        // which may then call activeToggleAction or disableToggleAction.
        toggleBtn_action.setOnCheckedChangeListener(this);
    }

    @Override
    public void activeToggleAction() {
        toggleButton=1;
    }

    @Override
    public void disableToggleAction() {
        toggleButton=0;
    }
    @Override
    public void setDataNegativeQuestion2(NegativeQuestion2 itemNegativeQuestion2) {
        ImageLoader imageLoader =ClassApplication.getInstance().getImageLoader();
        // Volley's ImageLoader can call onResponse at once with a null bitmap when the icon is not
        // cached, and again when it arrives, so only a non-null bitmap is set; a load error leaves
        // iv_staff unchanged.
        imageLoader.get(itemNegativeQuestion2.getIcon(), new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                try {
                    if (response.getBitmap()!=null){
                        iv_staff.setImageBitmap(response.getBitmap());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Title and button text are uppercased here, so the item must carry non-null values for
        // both.
        tv_subtitleHeader.setText(itemNegativeQuestion2.getTitle().toUpperCase());
        btn_action.setText(itemNegativeQuestion2.getButtonText().toUpperCase());
    }

    @Override
    public void finishActivity() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        try {
            Toast.makeText(this,getResources().getString(R.string.error_generic_loyalti),Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Sends the clicked view's id together with the presenter-controlled value, 0 or 1; for
        // example, after the presenter calls activeToggleAction, a tap on btn_action sends 1.
        presenter.onClickListener(view.getId(),toggleButton);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.onCheckedChangeListener(buttonView.getId(),isChecked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The up arrow closes the screen like the back key; any other menu item falls through to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        // The extras are read on every resume, not once in onCreate, so the presenter receives
        // them again each time the screen comes back; a missing question-type id becomes 10.
        NegativeQuestion2 itemNegativeQuestion2=getIntent().getParcelableExtra("ITEM_NEGATIVE_QUESTION2");
        String txtBodyNegativeQuestion1=getIntent().getStringExtra("TXT_BODY_NEGATIVE_QUESTION1");
        int idQuestionTypeSelect=getIntent().getIntExtra("ID_QUESTION_TYPE_SELECT",10);
        presenter.onResume(itemNegativeQuestion2,txtBodyNegativeQuestion1,idQuestionTypeSelect);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }

}
