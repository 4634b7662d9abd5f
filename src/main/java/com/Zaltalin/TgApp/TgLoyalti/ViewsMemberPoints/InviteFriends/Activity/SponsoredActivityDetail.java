/*
 * Shows one referred friend read from the ITEM_REFERRED_DATA extra. onCreate binds views and
 * creates the presenter, and each onResume passes the extra to the presenter's onResume.
 * setReferredData writes the name, text and points, then hands the same object back to the
 * presenter's processDataAssists. setDataAssists turns the visit list into plain date strings for
 * the visits list. Data therefore goes from the activity to the presenter and back through these
 * two view methods.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.ISponsoredActivityDetailPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.SponsoredActivityDetailPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.ISponsoredActivityDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * One referred friend (extra ITEM_REFERRED_DATA): name, text, points given and the friend's visits.
 */
public class SponsoredActivityDetail extends AppCompatActivity implements ISponsoredActivityDetail {

    private Toolbar toolbar;
    private TextView tv_title, tv_subtitle, tv_valuePoints;
    private ListView lv_visits;
    private ISponsoredActivityDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_sponsored_detail_loyalti);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        tv_valuePoints = (TextView) findViewById(R.id.tv_valuePoints);
        lv_visits = (ListView) findViewById(R.id.lv_visits);
        actionBar();
        setFont();
        presenter = new SponsoredActivityDetailPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.title_invite_friends).toUpperCase());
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
        Funciones.setFont(this, tv_subtitle);
        Funciones.setFont(this, tv_valuePoints);
    }

    @Override
    public void setReferredData(ReferredData itemReferredData) {
        // The name is shown upper-cased, while the text and points are shown as they come.
        tv_title.setText(itemReferredData.getName().toUpperCase());
        tv_subtitle.setText(itemReferredData.getText());
        tv_valuePoints.setText(itemReferredData.getPoints());
        // The visit list is requested only after the header texts are set, so on the view side the
        // header is written before the list.
        presenter.processDataAssists(itemReferredData);
    }

    @Override
    public void setDataAssists(List<HistoryVisits> itemsHistoryVisits) {
        // Only each visit's date is kept, so an empty visit list gives an empty ListView.
        List<String> dates = new ArrayList<>();
        for (HistoryVisits itemHistoryVisits : itemsHistoryVisits) {
            dates.add(itemHistoryVisits.getDate());
        }
        // A plain ArrayAdapter with a layout id needs that layout's root to be a TextView, which
        // shows each date string.
        lv_visits.setAdapter(new ArrayAdapter<>(this, R.layout.txt_lista_spinner, dates));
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
        // The extra is read again on every resume. getParcelableExtra returns null when the key is
        // absent, and that null goes to the presenter.
        presenter.onResume((ReferredData) getIntent().getParcelableExtra("ITEM_REFERRED_DATA"));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Passes the destroy event to the presenter before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
