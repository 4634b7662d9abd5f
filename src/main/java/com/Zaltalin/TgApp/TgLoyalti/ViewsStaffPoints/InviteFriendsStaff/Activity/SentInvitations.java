/*
 * Shows one of two invitation lists at a time in a single ListView, switched by the
 * pending/accepted segment. onCreate binds the views, sets up the toolbar and the segment
 * listener, then creates the presenter. Each onResume rereads both lists from the launching intent
 * and hands them to the presenter. Lists come back to the screen only through the two setData
 * methods. A segment change only forwards the checked button id, so the activity keeps no list of
 * its own and the choice of list is made by the presenter.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Adapter.InvitationsAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter.ISentInvitationsPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter.SentInvitationsPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View.ISentInvitations;

import java.util.List;

/**
 * The staff member's sent invitations, pending or accepted by the segmented group. Both lists
 * come from the launching intent (ITEMS_INVITATIONS_VALIDATED, ITEMS_INVITATIONS_NOT_VALIDATED).
 */
public class SentInvitations extends AppCompatActivity implements ISentInvitations, RadioGroup.OnCheckedChangeListener {

    private Toolbar toolbar;
    private RadioGroup segment_text;
    private RadioButton radiobtn_pending, radiobtn_accepted;
    private ListView lv_invitations;
    private ISentInvitationsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_sent_invitations_loyalti);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        segment_text = (RadioGroup) findViewById(R.id.segment_text);
        radiobtn_pending = (RadioButton) findViewById(R.id.radiobtn_pending);
        radiobtn_accepted = (RadioButton) findViewById(R.id.radiobtn_accepted);
        lv_invitations = (ListView) findViewById(R.id.lv_invitations);
        actionBar();
        setFont();
        listener();
        // The presenter takes this activity as its view and is created after every view is bound,
        // so a callback into the setData methods always finds lv_invitations ready.
        presenter = new SentInvitationsPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_title_invitations_staff).toUpperCase());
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
        Funciones.setFont(this, radiobtn_pending);
        Funciones.setFont(this, radiobtn_accepted);
    }

    @Override
    public void listener() {
        segment_text.setOnCheckedChangeListener(this);
    }

    @Override
    public void setDataInvitationsHistoryAccepted(List<InvitationsHistory> itemsInvitationsValidated) {
        // Each call replaces the adapter rather than updating it; status 1 makes every row read as
        // accepted in the accepted colour.
        lv_invitations.setAdapter(new InvitationsAdapter(this, itemsInvitationsValidated, 1));
    }

    @Override
    public void setDataInvitationsHistoryPending(List<InvitationsHistory> itemsInvitationsNotValidated) {
        // Status 0 marks every row pending; the adapter copies the list, so later changes to the
        // given list do not reach the rows already shown.
        lv_invitations.setAdapter(new InvitationsAdapter(this, itemsInvitationsNotValidated, 0));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the id of radiobtn_pending or radiobtn_accepted; which list is shown next
        // is decided by the presenter.
        presenter.onCheckedListener(checkedId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow set in actionBar arrives as android.R.id.home; finishing returns to the
        // screen that launched this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // getParcelableArrayListExtra returns null when an extra is absent; the lists are read
        // again on every resume, so coming back to this screen shows the same data the intent
        // carried.
        List<InvitationsHistory> itemsInvitationsValidated = getIntent().getParcelableArrayListExtra("ITEMS_INVITATIONS_VALIDATED");
        List<InvitationsHistory> itemsInvitationsNotValidated = getIntent().getParcelableArrayListExtra("ITEMS_INVITATIONS_NOT_VALIDATED");
        // Both lists reach the presenter before super.onResume, on every resume including the
        // first.
        presenter.onResume(itemsInvitationsValidated, itemsInvitationsNotValidated);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }
}
