/*
 * Hosts a two-page tab screen in which a user page and a configuration page sit in a ViewPager
 * linked to a custom TabLayout. onCreateView binds the views and tints the tab icons before
 * building the presenter and asking it to load the tabs. setupTab creates both page fragments, and
 * setupViewPager attaches them through a child-fragment pager adapter and puts the icons on the
 * tabs. When the tab changes, this fragment moves the pager and tints the selected icon dark gray
 * and the unselected one gray.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment;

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
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.HomePresenterImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.IHomePresenter;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IHome;
import com.viewpagerindicator.IconPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Fragment que contiene el tablayout con 2 tabs
 */
public class HomeFragment extends Fragment implements IHome, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabs)
    CustomTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Created in onCreateView and told onDestroy in onDestroyView.
     */
    private IHomePresenter presenter;
    private Unbinder unbinder;
    /**
     * Icon drawables made in createTabIcons; homeTab and configurationTab must exist before
     * setupViewPager puts them on the tabs.
     */
    private Drawable homeTab, tgbandTab, configurationTab;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_v2, container, false);
        initializeComponents(rootView);
        // Icons are created before the presenter is asked to load tabs, because setupViewPager
        // reads homeTab and configurationTab.
        createTabIcons();
        presenter = new HomePresenterImpl(this);
        presenter.loadTab();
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
    public void setupTab(boolean isBluetooth, boolean isTGBand) {
        // List order fixes the pages: index 0 is the user page and index 1 the configuration page,
        // matching the icons set in setupViewPager.
        ArrayList<Fragment> data = new ArrayList<>();
        Fragment fragmentHome = new UserTabFragment();
        Fragment fragmentConfiguration = new ConfigurationFragment();

        data.add(fragmentHome);
        data.add(fragmentConfiguration);

        setupViewPager(pager, data, isBluetooth, isTGBand);
    }

    @Override
    public void setupViewPager(ViewPager pager, ArrayList<Fragment> data, boolean isBluetooth, boolean isTGBand) {
        // The child fragment manager is used because the pages are nested inside this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), data);
        pager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the icons can only be set
        // afterwards. getTabAt(0) and getTabAt(1) rely on the adapter having at least two pages.
        tabs.setupWithViewPager(pager);
        tabs.getTabAt(0).setIcon(homeTab);
        tabs.getTabAt(1).setIcon(configurationTab);
        // The listener is added once the tabs exist, so it sees later tab changes.
        tabs.addOnTabSelectedListener(this);
    }

    @Override
    public void createTabIcons() {
        // The first tab starts dark gray and the second gray, because the pager first shows page
        // 0.
        int dark_gray = ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray);
        int gray = ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray);

        homeTab = ContextCompat.getDrawable(getContext(), R.drawable.ic_usuario_tabusuario);
        configurationTab = ContextCompat.getDrawable(getContext(), R.drawable.ic_usuario_tabconfiguracion);

        homeTab.setColorFilter(dark_gray, PorterDuff.Mode.SRC_ATOP);
        configurationTab.setColorFilter(gray, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setSelectedColorTab(TabLayout.Tab tab) {
        int dark_gray = ContextCompat.getColor(getContext(), R.color.bg_title_dark_gray);
        // SRC_IN keeps the icon's shape and replaces its color with the tint.
        tab.getIcon().setColorFilter(dark_gray, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setUnselectedColorTab(TabLayout.Tab tab) {
        int gray = ContextCompat.getColor(getContext(), R.color.bg_subtitle_dark_gray);
        tab.getIcon().setColorFilter(gray, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the chosen tab's page, then marks that tab's icon as selected.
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

    /**
     * Serves the fixed list of page fragments passed in by setupViewPager. getItem returns those
     * same instances instead of creating new ones.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {
        private ArrayList<Fragment> data;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getIconResId(int index) {
            return data.size();
        }

        @Override
        public int getCount() {
            return data.size();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the view bindings and the presenter while the fragment itself may live on. The
        // next onCreateView binds again and builds a new presenter.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, the support Fragment's private child fragment manager field is set
            // to null by reflection. If the library has no field by that name or refuses access,
            // the exception is rethrown unchecked and detaching crashes.
            Field child = Fragment.class.getDeclaredField("mChildFragmentManager");
            child.setAccessible(true);
            child.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
