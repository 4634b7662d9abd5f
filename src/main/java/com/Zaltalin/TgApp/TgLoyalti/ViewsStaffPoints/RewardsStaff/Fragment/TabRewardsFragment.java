/*
 * Shows the staff rewards in a ListView and opens RewardsDetailActivity for the tapped one, with
 * TabRewardsPresenterImpl as its presenter. onCreateView binds the views and creates the
 * presenter. onResume asks the presenter for data, which comes back through setDataRewards or
 * onError. A click passes the adapter's reward to the presenter, which can call
 * navigateToRewardsDetail to start the detail with that reward as its ITEM_REWARDS extra.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Activity.RewardsDetailActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Adapter.RewardsAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Presenter.ITabRewardsPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Presenter.TabRewardsPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.View.ITabRewards;

import java.util.List;

/**
 * Staff rewards tab: the rewards list; a reward opens its detail.
 */
public class TabRewardsFragment extends Fragment implements ITabRewards, AdapterView.OnItemClickListener {

    private TextView tv_titleRewards;
    private ListView lv_rewards;
    private ITabRewardsPresenter presenter;
    private RewardsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_rewards_loyalti_members, container, false);
        tv_titleRewards = (TextView) rootView.findViewById(R.id.tv_titleRewards);
        lv_rewards = (ListView) rootView.findViewById(R.id.lv_rewards);
        setFont();
        listener();
        // Created in onCreateView, so a recreated view gets a new presenter; onResume, onItemClick
        // and onDestroy expect it to be set.
        presenter = new TabRewardsPresenterImpl(this);
        return rootView;
    }

    @Override
    public void listener() {
        lv_rewards.setOnItemClickListener(this);
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), tv_titleRewards);
    }

    @Override
    public void setDataRewards(List<Rewards> itemsRewards) {
        // Each result builds a fresh adapter over a copy of the list, so the ListView shows
        // exactly the latest reply.
        adapter = new RewardsAdapter(getActivity(), itemsRewards);
        lv_rewards.setAdapter(adapter);
    }

    @Override
    public void navigateToRewardsDetail(Rewards itemRewards) {
        try {
            Intent intent = new Intent(getActivity(), RewardsDetailActivity.class);
            // The key must match the one RewardsDetailActivity reads in its onResume.
            intent.putExtra("ITEM_REWARDS", itemRewards);
            startActivity(intent);
            // getActivity returns null once the fragment is detached; the catch covers that case
            // here and in startActivity.
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        try {
            // A reply that comes after the fragment is detached finds getActivity null; the catch
            // keeps that from crashing.
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position indexes the adapter directly, because no header views are added to
        // this list.
        presenter.onItemClick(adapter.getItem(position));
    }

    @Override
    public void onResume() {
        // Every resume reloads the list, so a reward exchanged in the detail shows its new state
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Lets the presenter end its pending work before the fragment goes away.
        presenter.onDestroy();
        super.onDestroy();
    }
}
