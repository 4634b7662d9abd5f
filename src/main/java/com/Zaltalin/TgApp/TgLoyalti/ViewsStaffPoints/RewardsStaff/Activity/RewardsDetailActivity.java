/*
 * Shows one staff reward from the launching intent and lets the user exchange or cancel it, using
 * a view-presenter split. onCreate binds the views, sets up the toolbar, fonts and click
 * listeners, and creates RewardsDetailPresenterImpl with this activity as its view. onResume hands
 * the Parcelable reward to the presenter, and the results come back through the IRewardsDetail
 * methods below. Button taps go to the presenter by view id, and the replies to exchange or cancel
 * end in the two success callbacks, which close the screen. onDestroy lets the presenter end its
 * work.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.Premios.PogressBarCopaPremios;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Presenter.IRewardsDetailPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Presenter.RewardsDetailPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.View.IRewardsDetail;

/**
 * Detail of one staff reward (extra ITEM_REWARDS), the twin of the members' one without the
 * level rewards: the balance, the reward's progress and units, and its exchange or cancel button.
 */
public class RewardsDetailActivity extends AppCompatActivity implements IRewardsDetail, View.OnClickListener {

    private Toolbar toolbar;
    private TextView tv_titleHeaderPointer, tv_titleRewards, tv_points, tv_enoughPoints, tv_unitsAvailable, tv_valueUnitsAvailable;
    private PogressBarCopaPremios pb_progressCup;
    private Button btn_exchangeAward, btn_cancelRewardsAward;
    private IRewardsDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_rewards_detail_loyalti);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_titleHeaderPointer = (TextView) findViewById(R.id.tv_titleHeaderPointer);
        tv_titleRewards = (TextView) findViewById(R.id.tv_titleRewards);
        tv_points = (TextView) findViewById(R.id.tv_points);
        pb_progressCup = (PogressBarCopaPremios) findViewById(R.id.pb_progressCup);
        tv_enoughPoints = (TextView) findViewById(R.id.tv_enoughPoints);
        tv_unitsAvailable = (TextView) findViewById(R.id.tv_unitsAvailable);
        tv_valueUnitsAvailable = (TextView) findViewById(R.id.tv_valueUnitsAvailable);
        btn_exchangeAward = (Button) findViewById(R.id.btn_exchangeAward);
        btn_cancelRewardsAward = (Button) findViewById(R.id.btn_cancelRewardsAward);
        actionBar();
        setFont();
        listener();
        // The presenter is created after the views are bound, so any callback it makes can reach
        // them; onClick and onResume use it without a null check.
        presenter = new RewardsDetailPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_rewards).toUpperCase());
        // The empty title hides the default activity title, so only the custom toolbar_title text
        // shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the back arrow is set only when there is an
        // action bar.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_titleHeaderPointer);
        Funciones.setFont(this, tv_titleRewards);
        Funciones.setFont(this, tv_points);
        Funciones.setFont(this, tv_enoughPoints);
        Funciones.setFont(this, tv_unitsAvailable);
        Funciones.setFont(this, tv_valueUnitsAvailable);
        Funciones.setFont(this, btn_exchangeAward);
        Funciones.setFont(this, btn_cancelRewardsAward);
    }

    @Override
    public void listener() {
        btn_exchangeAward.setOnClickListener(this);
        btn_cancelRewardsAward.setOnClickListener(this);
    }

    /**
     * The staff detail has no level list to fit: the layout's list stays empty and hidden.
     */
    @Override
    public void setJustifyListViewHeight() {
    }

    @Override
    public void setDataRewardsDetail(int pointsUser, Rewards itemRewards) {
        // For a pointsUser of 1200, this reads 1200 followed by a space and the points string.
        tv_titleHeaderPointer.setText(pointsUser + " " + getResources().getString(R.string.points));
        tv_titleRewards.setText(itemRewards.getTitle().toUpperCase());
        tv_points.setText(itemRewards.getPoints() + " " + getResources().getString(R.string.points));
        tv_enoughPoints.setText(itemRewards.getMessage().toUpperCase());
        // The cast truncates instead of rounding: a percentage of 67.9 shows as 67 on the progress
        // bar.
        pb_progressCup.setProgress((int) itemRewards.getPercentage());
        // Units show for a reward still to exchange (0) or sold out (3)
        if (itemRewards.getStatus() == 0 || itemRewards.getStatus() == 3) {
            // toUpperCase uses the default locale, so the casing of the server's text can vary
            // with the device language.
            tv_unitsAvailable.setText(itemRewards.getCurrentUnitsText().toUpperCase());
            tv_valueUnitsAvailable.setText(String.valueOf(itemRewards.getCurrentUnits()));
        } else {
            // INVISIBLE rather than GONE keeps the space of these views, so the layout below does
            // not shift for the other statuses.
            tv_unitsAvailable.setVisibility(View.INVISIBLE);
            tv_valueUnitsAvailable.setVisibility(View.INVISIBLE);
        }
        // 0 can be exchanged, 1 cancelled; a sold-out reward keeps both buttons hidden
        if (itemRewards.getStatus() == 0) {
            // This method only ever makes a button visible and never hides one, so the hidden
            // state for the other statuses comes from the layout's defaults.
            btn_exchangeAward.setVisibility(View.VISIBLE);
            // The button label comes from the reward data, not from a string resource.
            btn_exchangeAward.setText(itemRewards.getButtonText().toUpperCase());
        } else if (itemRewards.getStatus() == 1) {
            btn_cancelRewardsAward.setVisibility(View.VISIBLE);
            btn_cancelRewardsAward.setText(itemRewards.getButtonText().toUpperCase());
        }
    }

    @Override
    public void onSuccessRewardsExchange(String data, int err) {
        // As for members: the message shows only on errors, and the screen closes either way
        if (err != 0) {
            // data is the server's message and is shown as it arrives.
            Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void onSuccessRewardsCancel(String data, int err) {
        if (err != 0) {
            Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void showProgressDialogSync() {
        // Shows the shared loading modal; its dialog is the static ModalCargandoGenerico.pd, which
        // hideProgressDialogSync dismisses later.
        ModalCargandoGenerico.modalCargandoActivityStop(this);
    }

    @Override
    public void hideProgressDialogSync() {
        // pd may be null or already dismissed at this point; the catch keeps such a call from
        // crashing the screen.
        try {
            ModalCargandoGenerico.pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        Toast.makeText(this, getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // The presenter tells the exchange button from the cancel button by this view id.
        presenter.onClickListener(v.getId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // The reward is read on every resume, so the presenter gets the intent's reward again each
        // time the screen returns. A missing extra passes null.
        presenter.onResume((Rewards) getIntent().getParcelableExtra("ITEM_REWARDS"));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Called before super, so the presenter can stop its pending work while the activity is
        // still alive.
        presenter.onDestroy();
        super.onDestroy();
    }
}
