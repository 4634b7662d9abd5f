/*
 * Shows two child fragments, Tab_Fragment_Horario_Reservas and Tab_Fragment_Historial_Reservas, as
 * pages in a ViewPager linked to a tab strip with tinted icons. onCreateView binds the views,
 * loads and tints both icons, and then builds the adapter and links the tabs. That order matters
 * because setupViewPager reads both the bound views and the drawables. Tab callbacks then move the
 * pager and recolor the icons. onDestroyView releases the bindings, and onDetach clears a private
 * framework field by reflection.
 */
package com.Zaltalin.TgApp;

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

import com.Zaltalin.TgApp.Reservas.Tab_Fragment_Historial_Reservas;
import com.Zaltalin.TgApp.Reservas.Tab_Fragment_Horario_Reservas;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;
import com.viewpagerindicator.IconPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ReservasFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabs)
    CustomTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Icon for tab 0. It starts in the darker, selected shade because the first tab shows as
     * selected when the fragment opens.
     */
    private Drawable menuDailyReservationsTab;
    /**
     * Icon for tab 1. It starts in the lighter shade used for unselected tabs.
     */
    private Drawable menuBookingHistoryTab;
    /**
     * Handle returned by ButterKnife.bind and kept so onDestroyView can unbind. It stays null if
     * binding threw.
     */
    private Unbinder unbinder;

    public ReservasFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_reservas_tg, container, false);
        initializeComponents(rootView);

        createTabIcons();
        setupTab();

        return rootView;
    }

    private void initializeComponents(View rootView) {
        // enlazando los componenentes
        try {
            // Any binding failure is printed and swallowed, and the later setup steps still run.
            unbinder = ButterKnife.bind(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void createTabIcons() {

        // The darker shade marks the selected tab and the lighter one marks unselected tabs. The
        // same two colors are reused by setSelectedColorTab and setUnselectedColorTab.
        int darkGrey = ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray);
        int grey = ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray);

        menuDailyReservationsTab = ContextCompat.getDrawable(getContext(), R.drawable.perm_group_datos);
        menuBookingHistoryTab = ContextCompat.getDrawable(getContext(), R.drawable.perm_group_tab_menu_historial_reservas);

        // The selected tint goes on tab 0 here because the selection listener is attached only
        // after setup, so no callback sets these initial colors.
        menuDailyReservationsTab.setColorFilter(darkGrey, PorterDuff.Mode.SRC_ATOP);
        menuBookingHistoryTab.setColorFilter(grey, PorterDuff.Mode.SRC_ATOP);

    }

    private void setupTab() {
        // List order is page order: index 0 gets menuDailyReservationsTab and index 1 gets
        // menuBookingHistoryTab in setupViewPager.
        ArrayList<Fragment> data = new ArrayList<Fragment>();
        Fragment fragmentAwardsTab = new Tab_Fragment_Horario_Reservas();
        Fragment fragmentDataAwardsTab = new Tab_Fragment_Historial_Reservas();
        data.add(fragmentAwardsTab);
        data.add(fragmentDataAwardsTab);
        setupViewPager(pager, data);
    }

    private void setupViewPager(ViewPager viewPager, ArrayList<Fragment> data) {
        try {
            // Pages come from the child fragment manager, so they belong to this fragment.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), data);
            viewPager.setAdapter(adapter);
            // setupWithViewPager rebuilds the tabs from the adapter, so it must follow setAdapter.
            // Icons are set afterwards because the rebuilt tabs carry none.
            tabs.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tab indexes follow the order of data built in setupTab.
        tabs.getTabAt(0).setIcon(menuDailyReservationsTab);
        tabs.getTabAt(1).setIcon(menuBookingHistoryTab);
        // Added last, so tab changes made during setup cannot overwrite the initial tints from
        // createTabIcons.
        tabs.addOnTabSelectedListener(this);
    }

    /**
     * Serves pages by position from the supplied list. When FragmentStatePagerAdapter drops an
     * off-screen page and asks again, getItem returns the same instance from data.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {
        private ArrayList<Fragment> data;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int i) {
            return data.get(i);
        }

        @Override
        public int getIconResId(int i) {
            return data.size();
        }

        @Override
        public int getCount() {
            // Page count, which is also the number of tabs that setupWithViewPager creates.
            return data.size();
        }
    }

    /**
     * Sets the selected color on the icon of the given tab
     *
     * @param tab selected tab
     **/
    private void setSelectedColorTab(TabLayout.Tab tab) {
        int darkGrey = ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray);
        // SRC_IN paints the icon's shape in darkGrey while keeping its alpha.
        tab.getIcon().setColorFilter(darkGrey, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sets the unselected color on the icon of the given tab
     *
     * @param tab unselected tab
     **/
    private void setUnselectedColorTab(TabLayout.Tab tab) {
        int grey = ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray);
        tab.getIcon().setColorFilter(grey, PorterDuff.Mode.SRC_IN);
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

    /**
     * Reselecting the current tab needs no change, since its icon already carries the selected
     * tint.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroyView() {
        // Releases the views bound in initializeComponents before the view hierarchy goes away.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // resetea por reflexion el gestor de fragments hijos interno
        try {
            // After the base onDetach, this sets the support Fragment's private
            // mChildFragmentManager field to null on this instance. A missing field or blocked
            // access is rethrown as RuntimeException.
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
