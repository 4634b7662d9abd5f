/*
 * Shows the detail of one reward and lets the user exchange or cancel it. onCreate inflates the
 * layout, binds the view fields, sets up the toolbar, fonts and button listeners, then creates the
 * presenter with this activity as its IRewardsDetail view. Each onResume reads the reward and
 * level extras from the intent and hands them to the presenter. The setData and on-result methods
 * are the view callbacks that fill the screen, show errors and close it. Button clicks are
 * forwarded to the presenter by view id, and the presenter is released in onDestroy.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.Premios.PogressBarCopaPremios;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Adapter.RewardsLevelAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.RewardsLevel;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Presenter.IRewardsDetailPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Presenter.RewardsDetailPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.View.IRewardsDetail;

import java.util.List;

public class RewardsDetailActivity extends AppCompatActivity implements IRewardsDetail, View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sv_view)
    ScrollView sv_view;
    @BindView(R.id.tv_titleHeaderPointer)
    TextView tv_titleHeaderPointer;
    @BindView(R.id.tv_titleRewards)
    TextView tv_titleRewards;
    @BindView(R.id.tv_points)
    TextView tv_points;
    @BindView(R.id.pb_progressCup)
    PogressBarCopaPremios pb_progressCup;
    @BindView(R.id.tv_enoughPoints)
    TextView tv_enoughPoints;
    @BindView(R.id.tv_pointsNeeded)
    TextView tv_pointsNeeded;
    @BindView(R.id.tv_unitsAvailable)
    TextView tv_unitsAvailable;
    @BindView(R.id.tv_valueUnitsAvailable)
    TextView tv_valueUnitsAvailable;
    @BindView(R.id.btn_exchangeAward)
    Button btn_exchangeAward;
    @BindView(R.id.btn_cancelRewardsAward)
    Button btn_cancelRewardsAward;
    @BindView(R.id.tv_titleExclusiveRewards)
    TextView tv_titleExclusiveRewards;
    @BindView(R.id.separator)
    LinearLayout separator;
    @BindView(R.id.lv_rewardsLevel)
    ListView lv_rewardsLevel;

    private IRewardsDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_rewards_detail_loyalti);

        // Binding must come before actionBar, setFont and listener, because they dereference the
        // bound fields and would throw on null views.
        ButterKnife.bind(this, this);

        actionBar();
        setFont();
        listener();

        // Created last in onCreate; onResume, onClick and onDestroy all dereference presenter and
        // run only after onCreate.
        presenter = new RewardsDetailPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        // The toolbar layout carries its own title TextView, which gets the custom font, the
        // uppercased title and a pixel size read from a dimension resource.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_rewards).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        // The built-in toolbar title is blanked so it does not show next to the custom title view.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar may return null, so the back-arrow setup is skipped in that case.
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
        Funciones.setFont(this, tv_pointsNeeded);
        Funciones.setFont(this, tv_unitsAvailable);
        Funciones.setFont(this, tv_valueUnitsAvailable);
        Funciones.setFont(this, btn_exchangeAward);
        Funciones.setFont(this, btn_cancelRewardsAward);
        Funciones.setFont(this, tv_titleExclusiveRewards);
    }

    @Override
    public void listener() {
        btn_exchangeAward.setOnClickListener(this);
        btn_cancelRewardsAward.setOnClickListener(this);
    }

    @Override
    public void setDataRewardsDetail(int points, Rewards itemRewards) {
        // Any exception here, such as toUpperCase on a null title, message or button text, is
        // printed, and the views set after that point keep their previous content.
        try {
            /** Points */
            tv_titleHeaderPointer.setText(String.valueOf(points) + " " + getResources().getString(R.string.points));

            // With points 1200 and a string resource reading "points", the header above shows
            // "1200 points"; this line shows the reward title in upper case.
            tv_titleRewards.setText(itemRewards.getTitle().toUpperCase());

            // The reward's own cost, using the same number-plus-label format as the header.
            tv_points.setText(String.valueOf(itemRewards.getPoints()) + " " + getResources().getString(R.string.points));

            /** Message */
            tv_enoughPoints.setText(itemRewards.getMessage().toUpperCase());

            /** Progress */
            pb_progressCup.setProgress((int) itemRewards.getPercentage());

            /** Units are shown only for status 0 and 3 */
            if (itemRewards.getStatus() == 0 || itemRewards.getStatus() == 3) {

                // Shown only for status 0 or 3: the uppercased units label and the unit count.
                tv_unitsAvailable.setText(itemRewards.getCurrentUnitsText().toUpperCase());
                tv_valueUnitsAvailable.setText(String.valueOf(itemRewards.getCurrentUnits()));

            }else{

                // INVISIBLE hides the units views but keeps their layout space, so the views below
                // do not shift.
                tv_unitsAvailable.setVisibility(View.INVISIBLE);
                tv_valueUnitsAvailable.setVisibility(View.INVISIBLE);
            }

            // Status 0 shows only the exchange button and status 1 shows only the cancel button,
            // each labelled with the reward's button text. Any other status leaves both buttons as
            // the layout defines them.
            switch (itemRewards.getStatus()) {
                case 0://Exchange
                    btn_exchangeAward.setVisibility(View.VISIBLE);
                    btn_cancelRewardsAward.setVisibility(View.INVISIBLE);
                    btn_exchangeAward.setText(itemRewards.getButtonText().toUpperCase());
                    break;
                case 1://Cancel
                    btn_exchangeAward.setVisibility(View.INVISIBLE);
                    btn_cancelRewardsAward.setVisibility(View.VISIBLE);
                    btn_cancelRewardsAward.setText(itemRewards.getButtonText().toUpperCase());
                    break;
                default:
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setDataRewardsLevel(List<RewardsLevel> itemsRewardsLevel) {
        // The separator and the exclusive-rewards title become visible only for a non-empty list;
        // with an empty list they keep their layout visibility.
        if(itemsRewardsLevel.size() != 0){
            separator.setVisibility(View.VISIBLE);
            tv_titleExclusiveRewards.setVisibility(View.VISIBLE);
        }

        // The adapter is set even for an empty list, so stale rows from an earlier call are
        // replaced.
        RewardsLevelAdapter adapter = new RewardsLevelAdapter(this, itemsRewardsLevel);
        lv_rewardsLevel.setAdapter(adapter);
        // The height helper runs after the adapter is set so that it works on the new rows.
        setJustifyListViewHeight();
    }

    @Override
    public void setJustifyListViewHeight() {
        Funciones.justifyListViewHeightBasedOnChildren(lv_rewardsLevel);
        // Scrolls by zero pixels, so the scroll position is unchanged.
        sv_view.smoothScrollBy(0, 0);
    }

    @Override
    public void onError() {
        try {
            // Shows the generic loyalty error message. Any exception from showing it is printed.
            Toast.makeText(RewardsDetailActivity.this, getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessRewardsExchange(String message, int errors) {
        try {
            // A message is shown only when errors is non-zero. With errors equal to 0 the screen
            // closes without a toast.
            if (errors != 0) {
                Toast.makeText(RewardsDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessRewardsCancel(String message, int errors) {
        try {
            // Same rule as the exchange result: toast only when errors is non-zero, then close
            // either way.
            if (errors != 0) {
                Toast.makeText(RewardsDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialogSync() {
        // The loading modal is opened through a static helper.
        ModalCargandoGenerico.modalCargandoActivityStop(this);
    }

    @Override
    public void hideProgressDialogSync() {
        try {
            // The dialog is reached through the helper's static field. Any exception from
            // dismissing it is printed, so hiding never fails the activity.
            ModalCargandoGenerico.pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons pass their own id to the same presenter method, which tells exchange from
        // cancel by that id.
        switch (v.getId()) {
            case R.id.btn_exchangeAward:
                presenter.onClickListener(v.getId());
                break;
            case R.id.btn_cancelRewardsAward:
                presenter.onClickListener(v.getId());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen. Other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            // Back simply finishes. Any exception is printed rather than rethrown.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The extras are read on every resume, so the presenter refills the screen each time it
        // returns to the foreground. The keys must match the ones used by the sender.
        Rewards itemRewards = getIntent().getParcelableExtra("ITEM_REWARDS");
        String rewardsLevel = getIntent().getStringExtra("REWARDS_LEVEL");
        presenter.onResume(itemRewards, rewardsLevel);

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
