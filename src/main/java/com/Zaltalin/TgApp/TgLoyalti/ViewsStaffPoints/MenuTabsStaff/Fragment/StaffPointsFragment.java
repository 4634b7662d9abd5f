/*
 * Builds a three-page ViewPager of fixed tab fragments and binds a CustomTabLayout to it, with
 * each tab's icon tinted dark when selected and gray otherwise. onCreateView inflates the layout,
 * stores the pager in the static field and calls setupTab. setupTab sets the adapter, links the
 * tabs to the pager, then installs the icons and registers this fragment as the tab listener. A
 * tab selection moves the pager and retints the icons. onDestroyView clears the static pager only
 * when it still points at this fragment's own view.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.MenuTabsStaff.Fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Fragment.TabSponsoredFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Fragment.TabRewardsFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Fragment.TabSummaryPointsFragment;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;

import java.util.ArrayList;

/**
 * The staff's awards section (drawer nav_awards_staff), the twin of MemberPointsFragment: tabs
 * for the balance, the invitations that earn points and the rewards. The pager is static, as the
 * members' one, so that the balance tab's buttons can switch tabs.
 */
public class StaffPointsFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    /**
     * Pager positions that match the order in which setupTab adds the fragments; they are public
     * so outside code can pass them to the static pager's setCurrentItem.
     */
    public static final int TAB_INVITATIONS = 1;
    public static final int TAB_REWARDS = 2;

    /**
     * Stays null until the first onCreateView and may be cleared in onDestroyView, so code that
     * reaches it from outside must check for null.
     */
    public static ViewPager pager;
    private CustomTabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold views with the ids tabs and pager, or the lookups below return null
        // and setupTab fails with a NullPointerException.
        View rootView = inflater.inflate(R.layout.fragment_member_points_loyalti, container, false);
        tabs = (CustomTabLayout) rootView.findViewById(R.id.tabs);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        setupTab();
        return rootView;
    }

    private void setupTab() {
        // The order fixes the positions 0, TAB_INVITATIONS and TAB_REWARDS
        ArrayList<Fragment> data = new ArrayList<>();
        data.add(new TabSummaryPointsFragment());
        data.add(new TabSponsoredFragment());
        data.add(new TabRewardsFragment());
        // getChildFragmentManager is used because the pages are nested in this fragment; the
        // adapter keeps the prebuilt instances, so the same three fragments are served for its
        // whole lifetime.
        pager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), data));
        // setupWithViewPager rebuilds the tabs from the adapter, so the icons go after it
        tabs.setupWithViewPager(pager);
        int[] icons = {R.drawable.ic_summary_tab_points, R.drawable.ic_menu_options_tab_points, R.drawable.ic_cup_tab_points};
        for (int i = 0; i < icons.length; i++) {
            // mutate gives each icon its own drawable state, so the color filters set here and in
            // the listeners do not tint other uses of the same resource.
            Drawable icon = ContextCompat.getDrawable(getContext(), icons[i]).mutate();
            // The first tab starts selected, so dark; the rest gray
            icon.setColorFilter(ContextCompat.getColor(getContext(), i == 0 ? R.color.bg_title_dark_gray : R.color.bg_subtitle_dark_gray),
                    PorterDuff.Mode.SRC_ATOP);
            // getTabAt returns null for a position with no tab, so every icon needs a matching
            // page in the adapter.
            tabs.getTabAt(i).setIcon(icon);
        }
        // Registered last, after every tab has an icon, because both callbacks call getIcon on the
        // tab.
        tabs.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        pager.setCurrentItem(tab.getPosition());
        // Only the newly selected icon turns dark, and onTabUnselected turns the previous one
        // gray, so one icon at a time is dark.
        tab.getIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getIcon().setColorFilter(ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onDestroyView() {
        // Clears the static pager only if it is the very view inside this fragment's layout, so a
        // newer instance that has already replaced it keeps its own pager.
        if (pager != null && getView() != null && getView().findViewById(R.id.pager) == pager) {
            pager = null;
        }
        super.onDestroyView();
    }

    /**
     * Serves the prebuilt tab fragments in list order.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mdata;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> data) {
            super(fm);
            mdata = data;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0 to getCount() - 1, so the index is always in
            // range.
            return mdata.get(position);
        }

        @Override
        public int getCount() {
            return mdata.size();
        }
    }
}
