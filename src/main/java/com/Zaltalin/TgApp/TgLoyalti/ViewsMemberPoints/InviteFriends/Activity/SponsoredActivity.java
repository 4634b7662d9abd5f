/*
 * Shows the member's referred friends, points and invitation counts, and sends user actions to the
 * presenter. onCreate only binds the views, sets the toolbar, font and listeners and creates the
 * presenter. Each onResume asks the presenter for fresh data with getUpdateDateReferrals.
 * setDataInvitations then fills the screen from a details JSON object, a points count and the
 * referral list. The three navigate methods open the detail, sent-invitations and share screens
 * using Intent extras keyed by fixed strings that those screens read back.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Adapter.ReferredDataAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.ISponsoredPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.SponsoredPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.ISponsored;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's referred friends with the points they gave, the invitations left and the buttons
 * to invite, to see the sent invitations and to buy extra invitations with points. The data is
 * loaded again on every resume, so it is current after sharing or buying.
 */
public class SponsoredActivity extends AppCompatActivity implements ISponsored, View.OnClickListener, AdapterView.OnItemClickListener {

    private Toolbar toolbar;
    private TextView tv_title, tv_subtitle, tv_valuePoints, tv_invitations;
    /**
     * All three buttons share one onClick, which forwards only the view id, so the presenter
     * chooses the action by id.
     */
    private Button btn_invitations, btn_invitationsSent, btn_getInvitations;
    /**
     * Its rows are ReferredData items, and onItemClick relies on that when it casts.
     */
    private ListView lv_referred;
    private ISponsoredPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_sponsored_loyalti);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        tv_valuePoints = (TextView) findViewById(R.id.tv_valuePoints);
        tv_invitations = (TextView) findViewById(R.id.tv_invitations);
        btn_invitations = (Button) findViewById(R.id.btn_invitations);
        btn_invitationsSent = (Button) findViewById(R.id.btn_invitationsSent);
        btn_getInvitations = (Button) findViewById(R.id.btn_getInvitations);
        lv_referred = (ListView) findViewById(R.id.lv_referred);
        actionBar();
        setFont();
        listener();
        // Created last. No data is requested here; the first load happens in onResume, which
        // always follows onCreate.
        presenter = new SponsoredPresenterImpl(this);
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
    public void listener() {
        btn_invitations.setOnClickListener(this);
        btn_invitationsSent.setOnClickListener(this);
        btn_getInvitations.setOnClickListener(this);
        lv_referred.setOnItemClickListener(this);
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_title);
        Funciones.setFont(this, tv_subtitle);
        Funciones.setFont(this, tv_valuePoints);
        Funciones.setFont(this, tv_invitations);
        Funciones.setFont(this, btn_invitations);
        Funciones.setFont(this, btn_invitationsSent);
        Funciones.setFont(this, btn_getInvitations);
    }

    @Override
    public void setDataInvitations(List<ReferredData> itemsReferredData, JSONObject jsonObjectDetails, int points) throws JSONException {
        // getString and getInt throw JSONException when a key is missing or has the wrong type.
        // The method declares it, so a bad object stops the fill partway and leaves the remaining
        // views unchanged.
        tv_title.setText(jsonObjectDetails.getString("title").toUpperCase());
        tv_subtitle.setText(jsonObjectDetails.getString("text"));
        // invitationsAvailable must be an int for the format resource; for example, 3 gives that
        // string with 3 filled in.
        tv_invitations.setText(getString(R.string.txt_invitations_available, jsonObjectDetails.getInt("invitationsAvailable")));
        btn_getInvitations.setText(jsonObjectDetails.getString("extraInvitationsText").toUpperCase());
        // The points value comes in as an int parameter, not from the JSON object.
        tv_valuePoints.setText(getString(R.string.txt_points_value, points));
        // A new adapter is set on each call, so every resume fully replaces the list.
        lv_referred.setAdapter(new ReferredDataAdapter(this, itemsReferredData));
        // Runs after setAdapter so it works on the rows just set.
        setJustifyHealthGridView();
    }

    @Override
    public void setJustifyHealthGridView() {
        Funciones.justifyListViewHeightBasedOnChildren(lv_referred);
    }

    @Override
    public void showProgressDialog() {
        // Same static ModalCargandoGenerico dialog that hideProgressDialog dismisses.
        ModalCargandoGenerico.modalCargandoActivityStop(this);
    }

    @Override
    public void hideProgressDialog() {
        try {
            // A failed dismiss, for example when pd was never shown, is caught and printed.
            ModalCargandoGenerico.pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideKeyboard() {
        // getCurrentFocus is null when no view has focus, and then there is no keyboard to hide.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(this, getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorExtraInvitationsExchange(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void navigateToSponsoredActivityDetail(ReferredData itemReferredData) {
        Intent intent = new Intent(this, SponsoredActivityDetail.class);
        // The key must match the one SponsoredActivityDetail reads with getParcelableExtra, so
        // ReferredData has to stay Parcelable.
        intent.putExtra("ITEM_REFERRED_DATA", itemReferredData);
        startActivity(intent);
        // Each navigation uses the same slide animation pair.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void navigateToInvitationsSent(List<InvitationsHistory> itemsInvitationsAccepted, List<InvitationsHistory> itemsInvitationsPending) {
        Intent intent = new Intent(this, SentInvitations.class);
        // putParcelableArrayListExtra needs an ArrayList, so each List is copied. Accepted
        // invitations go under the VALIDATED key and pending ones under NOT_VALIDATED.
        intent.putParcelableArrayListExtra("ITEMS_INVITATIONS_VALIDATED", new ArrayList<>(itemsInvitationsAccepted));
        intent.putParcelableArrayListExtra("ITEMS_INVITATIONS_NOT_VALIDATED", new ArrayList<>(itemsInvitationsPending));
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void navigateToShareActivity(String urlInvitation, String urlInvitationText) {
        Intent intent = new Intent(this, ShareActivity.class);
        // These keys match the extras ShareActivity reads in onCreate and onResume.
        intent.putExtra("URL_INVITATION", urlInvitation);
        intent.putExtra("URL_INVITATION_TEXT", urlInvitationText);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's item for the tapped row, and the cast to
        // ReferredData depends on the adapter set in setDataInvitations.
        presenter.onItemClick((ReferredData) parent.getItemAtPosition(position));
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
        // Reloads on every resume, including a return from sharing, the detail screen or the sent
        // list, so counts and points are fetched again each time.
        presenter.getUpdateDateReferrals();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Passes the destroy event to the presenter before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
