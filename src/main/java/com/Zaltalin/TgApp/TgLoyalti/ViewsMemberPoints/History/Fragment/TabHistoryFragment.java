/*
 * Shows a member's loyalty history as a list, with a two-button segment that switches between
 * points and rewards. The fragment inflates and binds its views, registers itself as the segment's
 * listener and creates the presenter, which pushes data back through the IHistory methods. It
 * keeps its own copies of both lists and a flag for the selected tab. That flag decides whether
 * the endless list's load request asks the presenter for another points page or simply re-adds the
 * local rewards list. Lifecycle calls are forwarded to the presenter: onResume before the
 * superclass, and onDestroy before it too.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Adapter.HistoryAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Component.EndLessListViewHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Data.History;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Presenter.HistoryPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Presenter.IHistoryPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.View.IHistory;
import com.Zaltalin.TgApp.V2.Common.Component.SegmentedRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class TabHistoryFragment extends Fragment implements IHistory, RadioGroup.OnCheckedChangeListener, EndLessListViewHistory.EndlessListener {
    @BindView(R.id.tv_titleHistory) TextView tv_titleHistory;
    @BindView(R.id.segment_text) SegmentedRadioGroup segment_text;
    @BindView(R.id.radiobtn_points) RadioButton radiobtn_points;
    @BindView(R.id.radiobtn_rewards) RadioButton radiobtn_rewards;
    @BindView(R.id.lv_history) EndLessListViewHistory lv_history;
    @BindView(R.id.pb_sync) ProgressBar pb_sync;
    private HistoryAdapter adapter;
    private IHistoryPresenter presenter;
    /**
     * Passed to the presenter on every resume; nothing in this class changes it from 0.
     */
    private int recoveredItems = 0;
    private List<History> itemsHistory = new ArrayList<>();
    private List<History> itemsRewardsHistory = new ArrayList<>();
    /**
     * True while the points button is selected; set in onCheckedChanged and read by loadData and
     * by the paged append.
     */
    private boolean checkedIdPointsHistory = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_history_loyalti_members, container, false);
        // Binding has to come before listener() and setFont(), which both use the bound views.
        ButterKnife.bind(this, rootView);
        listener();
        setFont();
        presenter = new HistoryPresenterImpl(this);
        return rootView;
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), tv_titleHistory);
        Funciones.setFont(getActivity(), radiobtn_points);
        Funciones.setFont(getActivity(), radiobtn_rewards);
    }

    @Override
    public void onError() {
        // getActivity() returns null once the fragment is detached, so the catch keeps a late
        // error callback from crashing the app.
        try {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void listener() {
        segment_text.setOnCheckedChangeListener(this);
    }

    @Override
    public void showProgressBarSync() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBarSync() {
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setDataHistoryPoints(String nextItem, int nextPage, List<History> itemsPointsHistory) {
        // Checking the button keeps the segment matched to the list shown; if it was not already
        // checked, the group listener runs onCheckedChanged.
        radiobtn_points.setChecked(true);
        // The adapter is built on the fragment's own list, cleared and refilled here, not on the
        // list passed in.
        this.itemsHistory.clear();
        this.itemsHistory.addAll(itemsPointsHistory);
        adapter = new HistoryAdapter(getActivity(), this.itemsHistory);
        lv_history.setLoadingView(R.layout.loading_layout_endless_listview);
        lv_history.setAdapter(adapter);
        // Registers this fragment so that the list's end-of-data callback reaches loadData.
        lv_history.setListener(this);
    }

    @Override
    public void setDataHistoryRewards(List<History> itemsRewardsHistory) {
        radiobtn_rewards.setChecked(true);
        this.itemsRewardsHistory.clear();
        this.itemsRewardsHistory.addAll(itemsRewardsHistory);
        adapter = new HistoryAdapter(getActivity(), this.itemsRewardsHistory);
        lv_history.setAdapter(adapter);
        lv_history.setListener(this);
    }

    @Override
    public void addNewItemsPointsHistory(List<History> itemsPointsHistory) {
        // A page that comes once rewards are shown only ends the loading; the interactor keeps it
        // for the points tab.
        lv_history.addNewData(itemsPointsHistory, checkedIdPointsHistory ? "Points" : "Rewards");
    }

    @Override
    public void addNewItemsPointsHistory() {
        // Shows the items already held and adds none.
        lv_history.showCurrentData();
    }

    @Override
    public void addNewItemsRewardsHistory() {
        // Rewards come as one whole list, so a load request on that tab re-sends the same list
        // with the "Rewards" tag instead of fetching.
        lv_history.addNewData(itemsRewardsHistory, "Rewards");
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the segment registered in listener() is handled, and ids other than the two buttons
        // are ignored.
        if (group == segment_text) {
            if (checkedId == R.id.radiobtn_points) {
                // The flag is set before the presenter call, so any callback the presenter
                // triggers sees the new tab.
                checkedIdPointsHistory = true;
                presenter.onClickListener(checkedId);
            } else if (checkedId == R.id.radiobtn_rewards) {
                checkedIdPointsHistory = false;
                presenter.onClickListener(checkedId);
            }
        }
    }

    @Override
    public void loadData() {
        // Runs when the list reaches its end; only the points tab goes back to the presenter for
        // more data.
        if (checkedIdPointsHistory) {
            presenter.moreItemPointsHistory();
        } else {
            addNewItemsRewardsHistory();
        }
    }

    @Override
    public void onResume() {
        presenter.onResume(recoveredItems);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
