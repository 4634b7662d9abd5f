/*
 * Shows the ways-to-earn list and carries out what the presenter decides. The presenter is created
 * with this fragment as its view, and each tapped item goes to it. setDataMenuOptions, part of
 * that view interface, puts a list on screen. The four navigate methods all start their screen
 * through navigateTo with the same slide animation, and the resume and destroy events are passed
 * on to the presenter.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Activity.ContainerAttendClubActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity.ContainerInviteFriendsActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Activity.LevelUpActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Adapter.MenuOptionsAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Data.MenuOptions;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Presenter.ITabMenuOptionsPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Presenter.TabMenuOptionsPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.View.ITabMenuOptions;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Activity.ContainerWriteYourReviewActivity;

import java.util.List;

/**
 * Ways-to-earn tab: the menu list; each entry opens its programme.
 */
public class TabMenuOptionsFragment extends Fragment implements ITabMenuOptions, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_menu_options)
    ListView lv_menu_options;
    private ITabMenuOptionsPresenter presenter;
    private MenuOptionsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_menu_options_loyalti_members, container, false);
        // Binding must come before the listener is set, since lv_menu_options is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        lv_menu_options.setOnItemClickListener(this);
        // Each new view gets a new presenter.
        presenter = new TabMenuOptionsPresenterImpl(this);
        return rootView;
    }

    @Override
    public void setDataMenuOptions(List<MenuOptions> itemsMenuOptions) {
        // Each call builds a new adapter over the given list, replacing any earlier one.
        adapter = new MenuOptionsAdapter(getActivity(), itemsMenuOptions);
        lv_menu_options.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter, which is already set before the list shows any rows
        // to tap.
        presenter.onItemClick(adapter.getItem(position));
    }

    /*             NAVIGATION            */
    @Override
    public void navigateToInviteFriend() {
        navigateTo(ContainerInviteFriendsActivity.class);
    }

    @Override
    public void navigateToAttendsClub() {
        navigateTo(ContainerAttendClubActivity.class);
    }

    @Override
    public void navigateToOpinions() {
        navigateTo(ContainerWriteYourReviewActivity.class);
    }

    @Override
    public void navigateToUpLevel() {
        navigateTo(LevelUpActivity.class);
    }

    private void navigateTo(Class<?> activity) {
        try {
            startActivity(new Intent(getActivity(), activity));
            // The transition is set right after startActivity so that it applies to this launch.
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*             ON RESUME, ON DESTROY          */
    @Override
    public void onResume() {
        // The presenter is told before the framework's own handling; onDestroy follows the same
        // order.
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
