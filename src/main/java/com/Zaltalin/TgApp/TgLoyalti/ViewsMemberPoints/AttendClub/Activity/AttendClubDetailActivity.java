/*
 * Shows this month's attendance from values handed over in the intent. onCreate finds the views
 * and creates the presenter; onResume reads the extras and passes them to the presenter each time
 * the screen comes back, and setDataInformationMonthlyAssistance fills the bar, the points text
 * and the list of visit dates.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter.AttendClubDetailPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter.IAttendClubDetailPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View.IAttendClubDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * This month's attendance: visits done against the goal as a bar, the points the goal gives and
 * the dates of the visits. The values come as extras from the attendance container.
 */
public class AttendClubDetailActivity extends AppCompatActivity implements IAttendClubDetail {

    private Toolbar toolbar;
    private TextView tv_title, tv_valueVisits, tv_valuePoints;
    private ProgressBar pb_visits;
    private ListView lv_visits;
    private IAttendClubDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_attend_club_detail_loyalti);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_valueVisits = (TextView) findViewById(R.id.tv_valueVisits);
        tv_valuePoints = (TextView) findViewById(R.id.tv_valuePoints);
        pb_visits = (ProgressBar) findViewById(R.id.pb_visits);
        lv_visits = (ListView) findViewById(R.id.lv_visits);
        actionBar();
        setFont();
        listener();
        // Created last, after the views exist; onResume, which uses it, always runs after
        // onCreate.
        presenter = new AttendClubDetailPresenterImpl(this);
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
        Funciones.setFont(this, tv_title);
        Funciones.setFont(this, tv_valueVisits);
        Funciones.setFont(this, tv_valuePoints);
    }

    @Override
    public void listener() {
    }

    @Override
    public void setDataGraphPoints(int visits, int goal) {
        // The bar is capped at the goal while the text keeps the real count: 12 visits against a
        // goal of 10 fill the bar to 10 of 10 and pass 12 and 10 to the text format.
        pb_visits.setMax(goal);
        pb_visits.setProgress(Math.min(visits, goal));
        tv_valueVisits.setText(getString(R.string.txt_visits_of_goal, visits, goal));
    }

    @Override
    public void setDataInformationMonthlyAssistance(int visitsGoal, int visitsDone, List<HistoryVisits> listHistoryVisits, String pointsGoal) {
        // Arguments swap order here: the graph takes visits done first and the goal second.
        setDataGraphPoints(visitsDone, visitsGoal);
        tv_valuePoints.setText(pointsGoal);
        // Only the date text of each visit is kept; an empty history gives an empty list.
        List<String> dates = new ArrayList<>();
        for (HistoryVisits itemHistoryVisits : listHistoryVisits) {
            dates.add(itemHistoryVisits.getDate());
        }
        // This ArrayAdapter constructor needs txt_lista_spinner to be a single TextView, since no
        // text view id is given.
        lv_visits.setAdapter(new ArrayAdapter<>(this, R.layout.txt_lista_spinner, dates));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow, set up in actionBar, just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Keys must match the ones ContainerAttendClubActivity puts; a missing int extra reads as
        // 0, and a missing list or points text reads as null.
        List<HistoryVisits> itemsHistoryVisits = getIntent().getParcelableArrayListExtra("ITEMS_HISTORY_VISITS");
        presenter.onResume(getIntent().getIntExtra("VISITS_GOAL", 0), getIntent().getIntExtra("VISITS_DONE", 0),
                itemsHistoryVisits, getIntent().getStringExtra("POINTS_GOAL"));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
