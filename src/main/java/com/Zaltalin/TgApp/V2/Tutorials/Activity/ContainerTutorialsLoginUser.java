/*
 * Portrait, title-less activity that shows tutorial tabs in a ViewPager with a circle page
 * indicator. onCreate creates the presenter and calls its onResume. createViewPagerFragments then
 * adds the reservations, diets and awards tabs whose TutorialsPermissions flags are set. It either
 * installs them in the pager or, when none are set, leaves through finishView, which picks the
 * next main screen from string resources and finishes this activity. onDestroy releases the
 * presenter.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Tutorials.Data.TutorialsPermissions;
import com.Zaltalin.TgApp.V2.Tutorials.Fragment.TabTutorialAwards;
import com.Zaltalin.TgApp.V2.Tutorials.Fragment.TabTutorialDiets;
import com.Zaltalin.TgApp.V2.Tutorials.Fragment.TabTutorialReservations;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.ContainerTutorialsLoginUserPresenterImpl;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.IContainerTutorialsLoginUserPresenter;
import com.Zaltalin.TgApp.V2.Tutorials.View.IContainerTutorialsLoginUser;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public class ContainerTutorialsLoginUser extends AppCompatActivity implements IContainerTutorialsLoginUser {

    @BindView(R.id.viewPager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    private IContainerTutorialsLoginUserPresenter presenter;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_container_tutorials_v2);
        // Binding must follow setContentView, or pager and indicator would not be found.
        ButterKnife.bind(this, this);

        presenter = new ContainerTutorialsLoginUserPresenterImpl(this);
        // The presenter's onResume runs only here, once per creation; the activity's own onResume
        // below adds nothing to it.
        presenter.onResume();
    }

    @Override
    public void createViewPagerFragments(TutorialsPermissions tutorialsPermissions) {
        // A fresh list on each call, so a repeated call does not stack tabs.
        fragments = new ArrayList<>();
        // If tutorialsPermissions is null, the exception is printed and the list stays empty, so
        // the screen finishes below.
        try {
            TabTutorialReservations tabTutorialReservations = new TabTutorialReservations();
            TabTutorialDiets tabTutorialDiets = new TabTutorialDiets();
            TabTutorialAwards tabTutorialAwards = new TabTutorialAwards();
            // Tabs keep this fixed order; with only diets and awards set, page 0 is diets and page
            // 1 is awards.
            if (tutorialsPermissions.isReservations()) {
                fragments.add(tabTutorialReservations);
            }
            if (tutorialsPermissions.isDiets()) {
                fragments.add(tabTutorialDiets);
            }
            if (tutorialsPermissions.isAwards()) {
                fragments.add(tabTutorialAwards);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No permitted tab means there is nothing to show, so the user goes straight on to the
        // main screen.
        if (fragments.isEmpty()) {
            finishView();
        } else {
            initViewPager(fragments);
        }
    }

    @Override
    public void initViewPager(ArrayList<Fragment> fragments) {

        try {
            FragmentPagerAdapter adapter = new Viewpageradapter(getSupportFragmentManager(),
                    fragments);
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishView() {
        try {
            Intent iFeHomeMain;
            // Resource flags choose the target: premiun "0" opens the in-app MainActivity.
            // Otherwise type_app_evo "1" selects one action-string intent, and any other value
            // selects a second action-string intent carrying two extras.
            if (getResources().getString(R.string.premiun).equals("0")) {
                iFeHomeMain = new Intent(this, MainActivity.class);
            } else {
                if (getResources().getString(R.string.type_app_evo).equals("1")) {
                    iFeHomeMain = new Intent("br.com.evo.V2.Main.Activity.MainActivity");
                } else {
                    iFeHomeMain = new Intent("com.proyecto.tgcustom.lib.MainActivity");
                    iFeHomeMain.putExtra("variableSocio", "0");
                    iFeHomeMain.putExtra("TIPO_ACCESO", "socio");
                }
            }
            // finish() follows the start, so Back from the new screen does not return to this
            // empty container.
            startActivity(iFeHomeMain);
            // Applied right after startActivity so the new screen enters with these animations.
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // Home only closes this activity, skipping the redirect that finishView performs.
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is told first, while the activity is still valid.
        presenter.onDestroy();
        super.onDestroy();
    }

    public class Viewpageradapter extends FragmentPagerAdapter implements IconPagerAdapter {

        private ArrayList<Fragment> fragmentArrayList;
        private int[] ICONS;

        public Viewpageradapter(FragmentManager fm, ArrayList<Fragment> fragmentsViewPager) {
            super(fm);
            this.fragmentArrayList = fragmentsViewPager;
            // getCount returns ICONS.length, so sizing it here fixes the page count to the list
            // size at construction, and the adapter must be rebuilt if the tab list changes.
            this.ICONS = new int[this.fragmentArrayList.size()];
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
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

}
