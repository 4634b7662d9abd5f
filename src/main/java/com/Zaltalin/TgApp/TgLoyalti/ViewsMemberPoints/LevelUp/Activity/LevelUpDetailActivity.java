/*
 * Detail screen for one loyalty level. It receives a Details object through the launching intent
 * and hands it to its presenter on each resume. setDataMemberInfoLevel shows the icon and the
 * current and next level names and colours, and asks the presenter for the points and for the time
 * until the next level's date. setPoints and setDate then fill the points header and the days-left
 * label. Views are bound in onCreate before the presenter is created, and the presenter is
 * released in onDestroy.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Presenter.ILevelUpDetailPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Presenter.LevelUpDetailPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.View.ILevelUpDetail;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class LevelUpDetailActivity extends AppCompatActivity implements ILevelUpDetail {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created at the end of onCreate and first used in onResume, so it exists before any presenter
     * call.
     */
    private ILevelUpDetailPresenter presenter;

    // Bind View
    @BindView(R.id.tv_titleHeaderPointer)
    TextView tv_titleHeaderPointer;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_valueCategoryPoints)
    TextView tv_valueCategoryPoints;
    @BindView(R.id.tv_titleNextLevel)
    TextView tv_titleNextLevel;
    @BindView(R.id.tv_valueNextLevel)
    TextView tv_valueNextLevel;
    @BindView(R.id.tv_titleTimeLeft)
    TextView tv_titleTimeLeft;
    @BindView(R.id.tv_valueTimeLeft)
    TextView tv_valueTimeLeft;
    @BindView(R.id.iv_user_level_up)
    ImageView iv_user_level_up;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_level_up_detail_loyalti);
        // Must follow setContentView so every required id is already in the window when the fields
        // are looked up.
        ButterKnife.bind(this, this);
        actionBar();
        setFont();
        presenter = new LevelUpDetailPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        // Same header string as the level list screen, upper-cased in a custom TextView while the
        // toolbar's built-in title is blanked.
        titleToolbar.setText(getResources().getString(R.string.txt_header_level_up).toUpperCase());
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
        Funciones.setFont(this, tv_titleHeaderPointer);
        Funciones.setFont(this, tv_title);
        Funciones.setFont(this, tv_valueCategoryPoints);
        Funciones.setFont(this, tv_titleNextLevel);
        Funciones.setFont(this, tv_valueNextLevel);
        Funciones.setFont(this, tv_titleTimeLeft);
        Funciones.setFont(this, tv_valueTimeLeft);
    }

    @Override
    //Seteo los datos del nivel
    public void setDataMemberInfoLevel(final Details itemDetails) {
        try {
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            // The icon is fetched asynchronously; only a non-null bitmap is applied, because
            // Volley can first report an immediate response with no bitmap.
            imageLoader.get(itemDetails.getIcon(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    try {
                        if (response.getBitmap() != null) {
                            iv_user_level_up.setImageBitmap(response.getBitmap());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // The names are upper-cased; a null name throws, and the outer catch then skips
            // everything after it, including the presenter requests and the colours.
            tv_valueCategoryPoints.setText(itemDetails.getCurrentLevelName().toUpperCase());
            tv_valueNextLevel.setText(itemDetails.getNextLevelName().toUpperCase());
            // These presenter requests run after the names are set and before the labels are
            // coloured.
            presenter.getPoints();
            presenter.getDifferenceDate(itemDetails.getNextLevelDate());
            // Color.parseColor accepts forms such as "#FF8800" or "#80FF8800". Any other string
            // throws IllegalArgumentException, which is caught below, so the next-level label
            // stays uncoloured and the current-level colour is skipped.
            tv_valueNextLevel.setTextColor(Color.parseColor(itemDetails.getNextLevelColor()));
            tv_valueCategoryPoints.setTextColor(Color.parseColor(itemDetails.getCurrentLevelColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPoints(String points) {
        // The points text replaces the header title, upper-cased.
        tv_titleHeaderPointer.setText(points.toUpperCase());
    }

    @Override
    public void setDate(String txtDate) {
        // For txtDate "12" the label becomes "12 " followed by the upper-cased txt_day string; the
        // same unit text is used for any number.
        tv_valueTimeLeft.setText(txtDate + " " + getResources().getString(R.string.txt_day).toUpperCase());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultado;
        switch (item.getItemId()) {
            // The up arrow finishes this screen and returns to whatever launched it.
            case android.R.id.home:
                finish();
                resultado = true;
                break;
            default:
                resultado = super.onOptionsItemSelected(item);
                break;
        }
        return resultado;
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
        // Read again on every resume from the launching intent under DETAILS_LEVEL, the key
        // LevelUpActivity writes; if the extra is absent this is null and is still passed to the
        // presenter.
        Details itemDetails = getIntent().getParcelableExtra("DETAILS_LEVEL");
        presenter.onResume(itemDetails);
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
