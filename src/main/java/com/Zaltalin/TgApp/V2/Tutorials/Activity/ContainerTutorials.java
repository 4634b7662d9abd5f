/*
 * Hosts the first-access tutorial as swipeable pages with a circle indicator. onCreate locks
 * portrait, inflates the layout, binds the pager and indicator, and creates the presenter. The
 * presenter's onResume calls back createViewPagerFragments to build four pages in a fixed order,
 * then records the first access. onDestroy releases the presenter before the activity's own
 * teardown.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Tutorials.Fragment.TabTutorialActivity;
import com.Zaltalin.TgApp.V2.Tutorials.Fragment.TabTutorialHealth;
import com.Zaltalin.TgApp.V2.Tutorials.Fragment.TabTutorialLogin;
import com.Zaltalin.TgApp.V2.Tutorials.Fragment.TabTutorialTraining;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.ContainerTutorialsPresenterImpl;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.IContainerTutorialsPresenter;
import com.Zaltalin.TgApp.V2.Tutorials.View.IContainerTutorials;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Tutorial del primer acceso (sin sesión): login, actividades, salud y entreno. La X de cada
 * página lleva al login.
 */
public class ContainerTutorials extends AppCompatActivity implements IContainerTutorials {

    /**
     * Both views are filled by ButterKnife.bind in onCreate and stay null before it.
     */
    @BindView(R.id.viewPager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    private IContainerTutorialsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_container_tutorials_v2);
        // Binding must come before the presenter starts, because createViewPagerFragments uses
        // pager and indicator at once.
        ButterKnife.bind(this, this);

        presenter = new ContainerTutorialsPresenterImpl(this);
        // Called once from onCreate, not on every activity resume, so the pages are built and the
        // first-access flag is written when the activity is created.
        presenter.onResume();
    }

    @Override
    public void createViewPagerFragments() {
        // List order is swipe order: login, activity, health, then training at position 3.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new TabTutorialLogin());
        fragments.add(new TabTutorialActivity());
        fragments.add(new TabTutorialHealth());
        fragments.add(new TabTutorialTraining());

        pager.setAdapter(new TutorialsPagerAdapter(getSupportFragmentManager(), fragments));
        // The indicator is attached after setAdapter, so it tracks the four pages the adapter
        // reports.
        indicator.setViewPager(pager);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so the presenter drops its view reference while the
        // activity is still intact.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * A static nested adapter that serves a fixed list of page fragments by index. getItem expects
     * the positions 0 to size minus 1 that the pager asks for, and getCount reports the list size.
     */
    static class TutorialsPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        TutorialsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
