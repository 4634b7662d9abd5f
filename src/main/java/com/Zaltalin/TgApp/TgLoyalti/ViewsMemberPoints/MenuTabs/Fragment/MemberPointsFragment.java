/*
 * Hosts the member points screen as a four-page ViewPager linked to a custom tab layout with
 * tinted icons. onCreateView inflates the layout, binds the tab layout, stores the pager in a
 * static field, prepares the icon drawables and then builds the pages and tabs. Tab selection
 * moves the pager and recolours the icons. The static pager is shared across instances and is
 * cleared on view teardown only when it still belongs to this view.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuTabs.Fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Fragment.TabHistoryFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Fragment.TabMenuOptionsFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuTabs.View.IMemberPoints;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Fragment.TabRewardsFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Fragment.TabSummaryPointsFragment;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;
import com.viewpagerindicator.IconPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MemberPointsFragment extends Fragment implements IMemberPoints, TabLayout.OnTabSelectedListener {
    /**
     * Static, so it outlives this fragment's view; onDestroyView releases it only when it is still
     * this view's pager.
     */
    public static ViewPager pager;
    @BindView(R.id.tabs)
    CustomTabLayout tabs;
    private Unbinder unbinder;
    private Drawable summaryPointsTab;
    private Drawable optionsMenuTab;
    private Drawable rewardsTab;
    private Drawable historyTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_member_points_loyalti, container, false);
        // Binding comes first because setupViewPager uses the bound tabs field, and the icons must
        // exist before setupTab assigns them.
        initializeComponents(rootView);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        createTabIcons();
        setupTab();
        return rootView;
    }

    @Override
    public void initializeComponents(View view) {
        try {
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createTabIcons() {
        // The first tab starts dark gray and the rest gray, matching the pager's starting page 0.
        int dark_gray = ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray);
        int gray = ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray);
        summaryPointsTab = ContextCompat.getDrawable(getContext(), R.drawable.ic_summary_tab_points);
        optionsMenuTab = ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_options_tab_points);
        rewardsTab = ContextCompat.getDrawable(getContext(), R.drawable.ic_cup_tab_points);
        historyTab = ContextCompat.getDrawable(getContext(), R.drawable.ic_history_tab_points);
        summaryPointsTab.setColorFilter(dark_gray, PorterDuff.Mode.SRC_ATOP);
        optionsMenuTab.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP);
        rewardsTab.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP);
        historyTab.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setupTab() {
        // List order fixes page positions 0 to 3, which the icon indexes in setupViewPager assume.
        ArrayList<Fragment> data = new ArrayList<>();
        Fragment fragmentSummaryPointsTab = new TabSummaryPointsFragment();
        Fragment fragmentMenuOptionsTab = new TabMenuOptionsFragment();
        Fragment fragmentRewardsTab = new TabRewardsFragment();
        Fragment fragmentHistoryTab = new TabHistoryFragment();
        data.add(fragmentSummaryPointsTab);
        data.add(fragmentMenuOptionsTab);
        data.add(fragmentRewardsTab);
        data.add(fragmentHistoryTab);
        setupViewPager(pager, data);
    }

    @Override
    public void setupViewPager(ViewPager pager, ArrayList<Fragment> data) {
        try {
            // Pages are nested, so they are managed by the child fragment manager rather than the
            // activity's.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), data);
            pager.setAdapter(adapter);
            tabs.setupWithViewPager(pager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These four index calls rely on setupWithViewPager having created one tab per page, in
        // the order set by setupTab.
        tabs.getTabAt(0).setIcon(summaryPointsTab);
        tabs.getTabAt(1).setIcon(optionsMenuTab);
        tabs.getTabAt(2).setIcon(rewardsTab);
        tabs.getTabAt(3).setIcon(historyTab);
        tabs.addOnTabSelectedListener(this);
    }

    @Override
    public void setSelectedColorTab(TabLayout.Tab tab) {
        int dark_gray = ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray);
        // SRC_IN tints the icon's opaque pixels with the colour; the unselected tab gets the same
        // treatment with gray.
        tab.getIcon().setColorFilter(dark_gray, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setUnselectedColorTab(TabLayout.Tab tab) {
        int gray = ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray);
        tab.getIcon().setColorFilter(gray, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step when the user taps a tab.
        pager.setCurrentItem(tab.getPosition());
        setSelectedColorTab(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setUnselectedColorTab(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        // getView still returns this fragment's view while onDestroyView runs; the identity check
        // keeps a newer instance's pager from being cleared.
        if (pager != null && getView() != null && getView().findViewById(R.id.pager) == pager) {
            pager = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Uses reflection to set the support Fragment's private mChildFragmentManager field to
            // null; a missing or inaccessible field is rethrown unchecked and crashes detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        private ArrayList<Fragment> mdata;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> data) {
            super(fm);
            mdata = data;
        }

        @Override
        public Fragment getItem(int position) {
            // The same Fragment instances created in setupTab are returned for each position,
            // without creating new ones.
            return mdata.get(position);
        }

        @Override
        public int getIconResId(int index) {
            return mdata.size();
        }

        @Override
        public int getCount() {
            // Page count equals the list size, four here.
            return mdata.size();
        }
    }
}
