/*
 * Shows the ways to earn points by attending the club as pager pages and opens the monthly detail
 * on request. The presenter is given this activity as its view; onResume asks it for the
 * attendance data each time the screen comes back, and setInfoAttendClub builds a fresh pager
 * adapter from the list it receives. The detail button's click goes to the presenter by view id,
 * and navigateToViewDetailAttendClub packs the monthly values into extras for
 * AttendClubDetailActivity.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.VisistItems;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Fragment.ContainerTabInfoAttendClubOption1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Fragment.ContainerTabInfoAttendClubOption2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Fragment.ContainerTabInfoAttendClubOption3;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter.ContainerAttendClubPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter.IContainerAttendClubPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View.IContainerAttendClub;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Club attendance: the ways to earn points by coming to the club as pages with a circle indicator;
 * the detail button opens this month's visits against the goal.
 */
public class ContainerAttendClubActivity extends AppCompatActivity implements IContainerAttendClub, View.OnClickListener {

    private Toolbar toolbar;
    private Button btn_detail;
    private CirclePageIndicator indicator;
    private ProgressBar pb_sync;
    private IContainerAttendClubPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_viewpager_generic_type_one_loyalti);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btn_detail = (Button) findViewById(R.id.btn_detail);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pb_sync = (ProgressBar) findViewById(R.id.pb_sync);
        actionBar();
        setFont();
        setTextBtn();
        listener();
        // Created after the views are found and wired, so any call back from the presenter finds
        // them set.
        presenter = new ContainerAttendClubPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.title_attend_club).toUpperCase());
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, btn_detail);
    }

    @Override
    public void setTextBtn() {
        btn_detail.setText(R.string.txt_btn_show_visits);
    }

    @Override
    public void listener() {
        btn_detail.setOnClickListener(this);
    }

    @Override
    public void initComponents(List<VisistItems> listVisitItem) {
        // Each call sets a new adapter on the same pager; a FragmentPagerAdapter finds pages
        // already added by their position in the fragment manager and reuses them instead of
        // calling getItem again.
        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(new Viewpageradapter(getSupportFragmentManager(), listVisitItem));
        // The indicator is bound after the adapter is set, as it reads the page count from the
        // pager's adapter and refuses a pager without one.
        indicator.setViewPager(pager);
    }

    @Override
    public void setInfoAttendClub(List<VisistItems> listVisitItem) {
        initComponents(listVisitItem);
    }

    @Override
    public void navigateToViewDetailAttendClub(int visitsGoal, int visitsDone, List<HistoryVisits> listHistoryVisits, String pointsGoal) {
        Intent intent = new Intent(this, AttendClubDetailActivity.class);
        intent.putExtra("VISITS_GOAL", visitsGoal);
        intent.putExtra("VISITS_DONE", visitsDone);
        // putParcelableArrayListExtra needs an ArrayList, so the list is copied into one; the four
        // keys must match what AttendClubDetailActivity reads in onResume.
        intent.putParcelableArrayListExtra("ITEMS_HISTORY_VISITS", new ArrayList<>(listHistoryVisits));
        intent.putExtra("POINTS_GOAL", pointsGoal);
        startActivity(intent);
        // Must follow startActivity to apply to this opening transition.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE keeps the bar's space in the layout, so the content does not shift when it
        // hides.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setErrorAttendClub() {
        Toast.makeText(this, getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // btn_detail is the only view given this listener, so the presenter gets its id.
        presenter.onClickListener(view.getId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Called before super.onResume on every resume, so coming back from the detail screen asks
        // for the data again.
        presenter.getInfoAttendClub();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Page 0 sums up the first two visit items, pages 1 and 2 describe each of them.
     */
    public class Viewpageradapter extends FragmentPagerAdapter {
        /**
         * Used only for the page count; the pages are created without arguments and get none of
         * these items from here.
         */
        private List<VisistItems> itemsVisit;

        public Viewpageradapter(FragmentManager fm, List<VisistItems> itemsVisit) {
            super(fm);
            this.itemsVisit = itemsVisit;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the summary, 1 and 2 the item pages; any position above 1 gives
            // Option3, and getCount never asks for more than 2.
            if (position == 0) {
                return new ContainerTabInfoAttendClubOption1();
            } else if (position == 1) {
                return new ContainerTabInfoAttendClubOption2();
            }
            return new ContainerTabInfoAttendClubOption3();
        }

        /**
         * Examples: no items give 1 page, one item 2 pages, five items 3 pages.
         */
        @Override
        public int getCount() {
            // The summary page and one page for each of the first two items
            return Math.min(itemsVisit.size(), 2) + 1;
        }
    }
}
