package com.Zaltalin.TgApp.V2.Calendar.View;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The Interface of the calendar Fragment: two icon tabs, calendar view and weekly training.
 */
public interface ICalendar {

    void initializeComponents(View view);

    void setFont();

    void listener();

    void setupViewPager(ViewPager viewPager);

    void createTabIcons();

    void setSelectedColorTab(TabLayout.Tab tab);

    void setUnselectedColorTab(TabLayout.Tab tab);
}
