/*
 * Declares the view side of a tabbed member-points screen: binding views from a root View, filling
 * a ViewPager from a list of fragments, building the tabs with icons, and recoloring a tab when
 * its selection changes.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuTabs.View;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public interface IMemberPoints {

    void createTabIcons();

    void initializeComponents(View v);

    void setUnselectedColorTab(TabLayout.Tab tab);

    void setSelectedColorTab(TabLayout.Tab tab);

    void setupTab();

    void setupViewPager(ViewPager viewPager, ArrayList<Fragment> listFragment);
}
