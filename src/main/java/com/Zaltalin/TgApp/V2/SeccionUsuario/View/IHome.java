/*
 * View contract for the home screen: build tabs and icons, decide tab content from the Bluetooth
 * and sensor-device flags, fill the pager with fragments, and recolor tabs on selection.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.View;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public interface IHome {
    void initializeComponents(View view);

    void createTabIcons();

    void setupTab(boolean isBluetoothDevices, boolean isSensorDevices);

    void setupViewPager(ViewPager viewPager, ArrayList<Fragment> listFragments, boolean isBluetoothDevices, boolean isSensorDevices);

    void setSelectedColorTab(TabLayout.Tab tab);

    void setUnselectedColorTab(TabLayout.Tab tab);
}
