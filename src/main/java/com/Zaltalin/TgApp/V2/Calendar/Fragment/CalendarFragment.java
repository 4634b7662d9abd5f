/*
 * Hosts a two-page ViewPager (CalendarViewFragment and WeeklyTrainingFragment) linked to a tab
 * strip whose icons are tinted dark gray when selected and gray otherwise. onCreateView binds the
 * views, prepares the tinted icons, creates the presenter and then wires the pager, in that order
 * because setupViewPager needs both the bound views and the prepared drawables. Tab selection
 * callbacks move the pager and recolor the icons. When the view is destroyed the bindings are
 * released and the presenter is told to clean up, and on detach the child fragment manager
 * reference is cleared by reflection.
 */
package com.Zaltalin.TgApp.V2.Calendar.Fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Calendar.Presenter.CalendarPresenterImpl;
import com.Zaltalin.TgApp.V2.Calendar.Presenter.ICalendarPresenter;
import com.Zaltalin.TgApp.V2.Calendar.View.ICalendar;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;
import com.viewpagerindicator.IconPagerAdapter;

import java.lang.reflect.Field;

public class CalendarFragment extends Fragment implements ICalendar, TabLayout.OnTabSelectedListener {

    private Unbinder unbinder;
    private ICalendarPresenter presenter;


    // Style Views
    private Drawable calendarViewTab;
    private Drawable weeklyTrainingTab;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    CustomTabLayout tabs;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_calendar_v2, container, false);

        initializeComponents(rootView);
        setFont();
        listener();
        createTabIcons();

        presenter = new CalendarPresenterImpl(this);

        setupViewPager(pager);

        return rootView;
    }


    // Injection of views and elements of the screen
    @Override
    public void initializeComponents(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void setFont() {

    }

    @Override
    public void listener() {
    }


    @Override
    public void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);

        // getTabAt(0) and getTabAt(1) exist only because setupWithViewPager created one tab per
        // adapter page, which is two here; the drawables must already have been made by
        // createTabIcons.
        tabs.getTabAt(0).setIcon(calendarViewTab);
        tabs.getTabAt(1).setIcon(weeklyTrainingTab);

        tabs.addOnTabSelectedListener(this);
    }


    public class ViewPagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {
        // The length of ICONS sets the number of pages of the ViewPager
        private int[] ICONS = new int[2];

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null; since getCount returns 2, the pager only
            // asks for those two.
            Fragment fragment = null;

            switch (position) {
                case 0:
                    fragment = new CalendarViewFragment();
                    break;
                case 1:
                    fragment = new WeeklyTrainingFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getIconResId(int index) {
            return ICONS[index];
        }

        @Override
        public int getCount() {
            return ICONS.length;
        }
    }

    @Override
    public void createTabIcons() {
        // Colors
        int dark_gray = ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray);
        int gray = ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray);


        calendarViewTab = ContextCompat.getDrawable(getContext(), R.drawable.ic_calendar_v2);
        weeklyTrainingTab = ContextCompat.getDrawable(getContext(), R.drawable.ic_weekly_training_v2);

        // Tab 0 starts in the selected color and tab 1 in the unselected one, matching the first
        // page being shown initially before any selection callback runs.
        calendarViewTab.setColorFilter(dark_gray, PorterDuff.Mode.SRC_ATOP);
        weeklyTrainingTab.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public void setSelectedColorTab(TabLayout.Tab tab) {
        // Color
        int dark_gray = ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray);
        // This reuses the drawable set in createTabIcons and replaces its filter; SRC_IN paints
        // the color only where the icon is opaque.
        tab.getIcon().setColorFilter(dark_gray, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setUnselectedColorTab(TabLayout.Tab tab) {
        // Color
        int gray = ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray);
        tab.getIcon().setColorFilter(gray, PorterDuff.Mode.SRC_IN);
    }


    // Implementation of TabLayout.OnTabSelectedListener
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager is moved to the tapped tab's position before the icon is recolored.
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
        // Views are unbound before the presenter's onDestroy and super run, so pager and tabs no
        // longer refer to bound views from this point on.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }


    // Clears the child fragment manager through reflection once the fragment is detached
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Looks up the support Fragment's private mChildFragmentManager field by name and sets
            // it to null on this instance. If the field is missing or inaccessible, the checked
            // exception is rethrown as a RuntimeException, so the detach fails with an error
            // instead of continuing.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
