/*
 * Screen that shows a PositiveQuestion2 item (an icon, a subtitle, a free-text field with a hint
 * and an action button) and passes user actions to an Option2PositivePresenterImpl. onCreate sets
 * the layout, binds the views, styles the toolbar and texts, wires the button and then creates the
 * presenter. On each onResume the question item, a question-type id and a spinner id are read from
 * the launching Intent and handed to the presenter. The presenter fills the screen through
 * setDataPositiveQuestion2, and can show an error toast or close the screen through the
 * IOption2Positive callbacks. A click sends the text typed so far.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity;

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
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter.IOption2PositivePresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter.Option2PositivePresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View.IOption2Positive;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class Option2PositiveActivity extends AppCompatActivity implements IOption2Positive, View.OnClickListener {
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
    @BindView(R.id.iv_email)
    ImageView iv_email;
    @BindView(R.id.et_body)
    EditText et_body;
    private IOption2PositivePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView so that every @BindView id can be found in the
        // layout.
        setContentView(R.layout.fragment_activity_type1_survey_loyalti);
        ButterKnife.bind(this, this);
        actionBar();
        setFont();
        listener();

        presenter = new Option2PositivePresenterImpl(this);
    }

    @Override
    public void actionBar() {
        // The title shows in the custom toolbar_title view, uppercased and sized in pixels; the
        // toolbar's own title is blanked so only that view shows text.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_survey).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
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
        Funciones.setFont(this, et_body);
        Funciones.setFont(this, btn_action);
    }

    @Override
    public void listener() {
        // Only the button gets a listener; the text in et_body is read at click time rather than
        // tracked while it changes.
        btn_action.setOnClickListener(this);
    }

    @Override
    public void setDataPositiveQuestion2(PositiveQuestion2 positiveQuestion2) {
        ImageLoader imageLoader =ClassApplication.getInstance().getImageLoader();
        // A null bitmap can arrive first when the icon is not cached, so only a loaded bitmap is
        // set on iv_email; load errors leave it unchanged.
        imageLoader.get(positiveQuestion2.getIcon(), new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                try {
                    if (response.getBitmap()!=null){
                        iv_email.setImageBitmap(response.getBitmap());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_subtitleHeader.setText(positiveQuestion2.getTitle().toUpperCase());
        // The placeholder is used as the hint exactly as given, while title and button text are
        // uppercased and so must be non-null.
        et_body.setHint(positiveQuestion2.getPlaceholder());
        btn_action.setText(positiveQuestion2.getButtonText().toUpperCase());
    }

    @Override
    public void onClick(View view) {
        // Sends the clicked view's id and the current text, which is empty if nothing was typed;
        // for example, typing "ok" and tapping btn_action sends btn_action's id with "ok".
        presenter.onClick(view.getId(),et_body.getText().toString());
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
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The up arrow closes the screen like the back key; other menu items go to the default
        // handling.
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
        // Back closes the screen directly; if finish throws, the error is printed and the screen
        // stays open.
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        // The extras are read again on each resume; a missing question-type id becomes 10 and a
        // missing spinner id becomes 0.
        PositiveQuestion2 itemPositiveQuestion2=getIntent().getParcelableExtra("ITEM_POSITIVE_QUESTION2");
        int idQuestionTypeSelect=getIntent().getIntExtra("ID_QUESTION_TYPE_SELECT",10);
        int idSpinnerSelect=getIntent().getIntExtra("ID_SPINNER_SELECT",0);
        presenter.onResume(idQuestionTypeSelect,idSpinnerSelect,itemPositiveQuestion2);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
