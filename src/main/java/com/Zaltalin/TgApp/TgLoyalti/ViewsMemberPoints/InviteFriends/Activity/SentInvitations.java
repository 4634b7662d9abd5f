/*
 * Screen that lists sent invitations in two groups, pending and accepted, switched by a segmented
 * radio control. On each resume it reads both groups from the launching intent and hands them to
 * its presenter. The presenter picks a group and calls back setDataInvitationsHistoryPending or
 * setDataInvitationsHistoryAccepted, and each of these replaces the shown list. A change of
 * segment goes to the presenter as the checked id.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Adapter.InvitationsAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.ISentInvitationsPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.SentInvitationsPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.ISentInvitations;
import com.Zaltalin.TgApp.V2.Common.Component.SegmentedRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class SentInvitations extends AppCompatActivity implements ISentInvitations, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.segment_text)
    SegmentedRadioGroup segment_text;
    @BindView(R.id.radiobtn_pending)
    RadioButton radiobtn_pending;
    @BindView(R.id.radiobtn_accepted)
    RadioButton radiobtn_accepted;
    @BindView(R.id.lv_invitations)
    ListView lv_invitations;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ISentInvitationsPresenter presenter;
    private InvitationsAdapter adapter;
    /**
     * Holds a copy of whichever group was shown last; it is cleared and refilled on each switch.
     */
    private List<InvitationsHistory> itemsInvitationsHistory = new ArrayList<>();
    /**
     * Which group is shown: 0 for pending and 1 for accepted, set by the two setData methods and
     * passed to the adapter.
     */
    private int status = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_sent_invitations_loyalti);
        // Views are bound before the toolbar, fonts and listener are set up, since those read the
        // bound fields.
        ButterKnife.bind(this,this);
        actionBar();
        setFont();
        listener();
        presenter = new SentInvitationsPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.title_invite_friends).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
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
    public void setDataInvitationsHistoryPending(List<InvitationsHistory> itemsInvitationsNotValidated) {
        status = 0;
        itemsInvitationsHistory.clear();
        itemsInvitationsHistory.addAll(itemsInvitationsNotValidated);
        // The adapter is built from the list passed in, not from the copy kept in
        // itemsInvitationsHistory, and each call replaces the old adapter with a new one.
        adapter = new InvitationsAdapter(this,itemsInvitationsNotValidated,status);
        lv_invitations.setAdapter(adapter);
    }

    @Override
    public void setDataInvitationsHistoryAccepted(List<InvitationsHistory> itemsInvitationsValidated) {
        status = 1;
        itemsInvitationsHistory.clear();
        itemsInvitationsHistory.addAll(itemsInvitationsValidated);
        adapter = new InvitationsAdapter(this,itemsInvitationsValidated,status);
        lv_invitations.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultOK;
        if (item.getItemId() == android.R.id.home) {
            finish();
            resultOK = true;
        } else {
            resultOK = super.onOptionsItemSelected(item);
        }
        return resultOK;
    }

    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // The keys must match the extras put by the screen that starts this one. A missing extra
        // yields null, which goes to the presenter as it is.
        List<InvitationsHistory> itemsInvitationsValidated = getIntent().getParcelableArrayListExtra("ITEMS_INVITATIONS_VALIDATED");
        List<InvitationsHistory> itemsInvitationsNotValidated = getIntent().getParcelableArrayListExtra("ITEMS_INVITATIONS_NOT_VALIDATED");
        // Both lists are read on every resume rather than once in onCreate, so the presenter
        // receives them again each time the screen returns.
        presenter.onResume(itemsInvitationsValidated, itemsInvitationsNotValidated);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Presenter teardown runs before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only changes from the segmented group reach the presenter, which gets the id of the
        // checked radio button.
        if (group == segment_text) {
            presenter.onCheckedListener(checkedId);
        }
    }
}
