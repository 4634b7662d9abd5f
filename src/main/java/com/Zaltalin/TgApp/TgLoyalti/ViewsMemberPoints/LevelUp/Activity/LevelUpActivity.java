/*
 * Shows up to three loyalty levels from a list and offers a button that opens a detail screen for
 * one level. onCreate sets the layout, binds the views through ButterKnife, sets up the toolbar,
 * fonts, button text and click listener, and only then creates the presenter. onResume, onDestroy
 * and the button click are passed on to that presenter. It answers through the ILevelUp methods
 * here: filling the level slots, showing or hiding progress, showing an error, or opening the
 * detail screen. Because of this order, the presenter field is null until onCreate ends, and every
 * callback relies on the views bound in onCreate.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Level;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Presenter.ILevelUpPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Presenter.LevelUpPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.View.ILevelUp;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LevelUpActivity extends AppCompatActivity implements ILevelUp, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Assigned last in onCreate, after the views are bound and styled, and read by onClick,
     * onResume and onDestroy.
     */
    private ILevelUpPresenter presenter;

    // BindView
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.iv_item_1)
    CircleImageView iv_item_1;
    @BindView(R.id.tv_title_item_1)
    TextView tv_title_item_1;
    @BindView(R.id.tv_value_item_1)
    TextView tv_value_item_1;
    @BindView(R.id.iv_item_2)
    CircleImageView iv_item_2;
    @BindView(R.id.tv_title_item_2)
    TextView tv_title_item_2;
    @BindView(R.id.tv_value_item_2)
    TextView tv_value_item_2;
    @BindView(R.id.iv_item_3)
    CircleImageView iv_item_3;
    @BindView(R.id.tv_title_item_3)
    TextView tv_title_item_3;
    @BindView(R.id.tv_value_item_3)
    TextView tv_value_item_3;
    @BindView(R.id.btn_detail)
    Button btn_detail;
    @BindView(R.id.pb_sync)
    ProgressBar pb_sync;
    /**
     * Each container holds one of the three level slots; setDataInfoLevelUp only ever sets them
     * VISIBLE, so a slot left unfilled keeps the visibility given by the layout.
     */
    @BindView(R.id.container_option1)
    LinearLayout container_option1;
    @BindView(R.id.container_option2)
    LinearLayout container_option2;
    @BindView(R.id.container_option3)
    LinearLayout container_option3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_level_up_loyalti);
        // Fills the @BindView fields through LevelUpActivity_ViewBinding; it must follow
        // setContentView, because each lookup is required and throws if its id is not yet in the
        // window.
        ButterKnife.bind(this, this);
        actionBar();
        setFont();
        setTextBtn();
        listener();
        // Created after all view setup so that any callback the presenter makes finds bound,
        // styled views.
        presenter = new LevelUpPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        // The toolbar's built-in title is blanked further down, and this custom TextView shows the
        // upper-cased header instead, sized in raw pixels from the dimension resource.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_header_level_up).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar may return null, so the up arrow is set only when an action bar
        // exists; its clicks arrive in onOptionsItemSelected as android.R.id.home.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_title);
        Funciones.setFont(this, tv_subtitle);
        Funciones.setFont(this, tv_title_item_1);
        Funciones.setFont(this, tv_value_item_1);
        Funciones.setFont(this, tv_title_item_2);
        Funciones.setFont(this, tv_value_item_2);
        Funciones.setFont(this, tv_title_item_3);
        Funciones.setFont(this, tv_value_item_3);
        Funciones.setFont(this, btn_detail);
    }

    @Override
    public void listener() {
        btn_detail.setOnClickListener(this);
    }

    @Override
    public void setTextBtn() {
        btn_detail.setText(R.string.txt_btn_show_level);
    }

    @Override
    public void navigateToLevelUpDetail(Details itemDetails) {
        try {
            Intent intent = new Intent(this, LevelUpDetailActivity.class);
            // The key DETAILS_LEVEL must match the one LevelUpDetailActivity reads with
            // getParcelableExtra in its onResume; any failure here is only printed and the user
            // stays on this screen.
            intent.putExtra("DETAILS_LEVEL", itemDetails);
            startActivity(intent);
            // Replaces the default transition with a slide; it has to come right after
            // startActivity to apply to this launch.
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataInfoLevelUp(final List<Level> itemsLevel) {
        // Slots are filled in index order, so a list of size n shows slots 1 to min(n, 3). For
        // example, two levels show slots 1 and 2 and leave slot 3 untouched, entries past the
        // third are ignored, and an empty list changes nothing.
        try {
            // Loader taken from the application singleton; each icon is fetched asynchronously and
            // applied when its bitmap arrives.
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            if (itemsLevel.size() >= 1) {
                container_option1.setVisibility(View.VISIBLE);
                // A null icon skips only the image fetch; the title and subtitle are still set,
                // and the image view keeps its layout drawable.
                if (null != itemsLevel.get(0).getIcon())
                imageLoader.get(itemsLevel.get(0).getIcon(), new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        try {
                            // Volley can call onResponse at once with isImmediate true and no
                            // bitmap yet, so only a non-null bitmap is applied.
                            if (response.getBitmap() != null) {
                                iv_item_1.setImageBitmap(response.getBitmap());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                tv_title_item_1.setText(itemsLevel.get(0).getTitle().toUpperCase());
                tv_value_item_1.setText(itemsLevel.get(0).getSubtitle().toUpperCase());
            }
            // Same steps for the second level, run only when at least two levels exist.
            if (itemsLevel.size() >= 2) {
                container_option2.setVisibility(View.VISIBLE);
                if (null != itemsLevel.get(1).getIcon())
                imageLoader.get(itemsLevel.get(1).getIcon(), new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        try {
                            if (response.getBitmap() != null) {
                                iv_item_2.setImageBitmap(response.getBitmap());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                tv_title_item_2.setText(itemsLevel.get(1).getTitle().toUpperCase());
                tv_value_item_2.setText(itemsLevel.get(1).getSubtitle().toUpperCase());
            }
            // Same steps for the third level; this is the last slot the screen has.
            if (itemsLevel.size() >= 3) {
                container_option3.setVisibility(View.VISIBLE);
                if (null != itemsLevel.get(2).getIcon())
                imageLoader.get(itemsLevel.get(2).getIcon(), new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        try {
                            if (response.getBitmap() != null) {
                                iv_item_3.setImageBitmap(response.getBitmap());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                tv_title_item_3.setText(itemsLevel.get(2).getTitle().toUpperCase());
                tv_value_item_3.setText(itemsLevel.get(2).getSubtitle().toUpperCase());
            }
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
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the content does not
        // shift when it hides.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError() {
        Toast.makeText(this, getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Only the detail button is registered with this listener; the presenter decides what
        // happens on the click.
        if (view.getId() == R.id.btn_detail) {
            presenter.onClickListener();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultado;
        switch (item.getItemId()) {
            // The up arrow set in actionBar closes this screen instead of moving to a parent
            // activity; other items go to the superclass.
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
            // Back also just finishes the activity, the same as the up arrow.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Called on every resume, including the return from the detail screen, so whatever the
        // presenter starts here runs again each time.
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is told before the activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }
}
