/*
 * Shows the staff invitation summary and routes its three buttons through one presenter.
 * onCreateView binds the views and creates the presenter, and each onResume asks the presenter for
 * fresh data. The presenter answers through setDataInvitations, the progress bar methods and the
 * error methods. A click only forwards the button id, so the presenter chooses between opening
 * ShareActivity, opening SentInvitations with the two invitation lists, or requesting extra
 * invitations. Navigation packs its data into intent extras whose keys must match the ones
 * ShareActivity and SentInvitations read.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Activity.SentInvitations;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Activity.ShareActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter.ISponsoredPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter.SponsoredPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View.ISponsored;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The staff's way to earn points, as a tab of StaffPointsFragment: the invitations left, the
 * balance and the buttons to invite, to see the sent invitations and to buy extra invitations
 * with points. The data is loaded again on every resume, so it is current after sharing.
 */
public class TabSponsoredFragment extends Fragment implements ISponsored, View.OnClickListener {

    private TextView tv_title, tv_subtitle, tv_valuePoints, tv_invitations;
    private Button btn_invitations, btn_invitationsSent, btn_getInvitations;
    private ProgressBar pb_sync;
    /**
     * Created in onCreateView and released in onDestroy; onResume and onClick both rely on it
     * being set.
     */
    private ISponsoredPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_sponsored_loyalti_staff, container, false);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_subtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
        tv_valuePoints = (TextView) rootView.findViewById(R.id.tv_valuePoints);
        tv_invitations = (TextView) rootView.findViewById(R.id.tv_invitations);
        btn_invitations = (Button) rootView.findViewById(R.id.btn_invitations);
        btn_invitationsSent = (Button) rootView.findViewById(R.id.btn_invitationsSent);
        btn_getInvitations = (Button) rootView.findViewById(R.id.btn_getInvitations);
        pb_sync = (ProgressBar) rootView.findViewById(R.id.pb_sync);
        actionBar();
        setFont();
        listener();
        presenter = new SponsoredPresenterImpl(this);
        return rootView;
    }

    /**
     * A tab sits under the main screen's toolbar, which already names the section.
     */
    @Override
    public void actionBar() {
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), tv_title);
        Funciones.setFont(getActivity(), tv_subtitle);
        Funciones.setFont(getActivity(), tv_valuePoints);
        Funciones.setFont(getActivity(), tv_invitations);
        Funciones.setFont(getActivity(), btn_invitations);
        Funciones.setFont(getActivity(), btn_invitationsSent);
        Funciones.setFont(getActivity(), btn_getInvitations);
    }

    @Override
    public void listener() {
        btn_invitations.setOnClickListener(this);
        btn_invitationsSent.setOnClickListener(this);
        btn_getInvitations.setOnClickListener(this);
    }

    @Override
    public void setDataInvitations(JSONObject jsonDetailsInvitations, int points) throws JSONException {
        // Reads four keys from the details object: title, text, invitationsAvailable and
        // extraInvitationsText. A missing key throws JSONException to the caller before the later
        // views are set, so the screen can be left partly updated.
        tv_title.setText(jsonDetailsInvitations.getString("title").toUpperCase());
        tv_subtitle.setText(jsonDetailsInvitations.getString("text"));
        // The count fills the placeholder of txt_invitations_available; for example,
        // invitationsAvailable 3 puts 3 into that string.
        tv_invitations.setText(getString(R.string.txt_invitations_available, jsonDetailsInvitations.getInt("invitationsAvailable")));
        btn_getInvitations.setText(jsonDetailsInvitations.getString("extraInvitationsText").toUpperCase());
        // The balance arrives as its own argument, not as a key of the details object.
        tv_valuePoints.setText(getString(R.string.txt_points_value, points));
    }

    @Override
    public void showProgressDialog() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the views around it
        // do not shift when loading starts or ends.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideKeyboard() {
        // getCurrentFocus is null when no view has focus, and then there is no keyboard to hide.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onError() {
        // Fragment.getResources throws IllegalStateException when the fragment is no longer
        // attached to an activity, as when a reply arrives after leaving the screen; the catch
        // keeps that from crashing the app.
        try {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorExtraInvitationsExchange(String message) {
        // The message comes from the service reply, so it is shown as is and stays longer than the
        // generic error.
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void navigateToInvitationsSent(List<InvitationsHistory> itemsInvitationsValidated, List<InvitationsHistory> itemsInvitationsNotValidated) {
        Intent intent = new Intent(getActivity(), SentInvitations.class);
        // putParcelableArrayListExtra needs an ArrayList, so each List is copied into one; the
        // keys match the ones SentInvitations reads in onResume.
        intent.putParcelableArrayListExtra("ITEMS_INVITATIONS_VALIDATED", new ArrayList<>(itemsInvitationsValidated));
        intent.putParcelableArrayListExtra("ITEMS_INVITATIONS_NOT_VALIDATED", new ArrayList<>(itemsInvitationsNotValidated));
        startActivity(intent);
        // Called after startActivity so the slide animation applies to that transition.
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void navigateToShareActivity(String urlInvitation, String urlInvitationText) {
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        // These keys must match the ones ShareActivity reads in onCreate and onResume.
        intent.putExtra("URL_INVITATION", urlInvitation);
        intent.putExtra("URL_INVITATION_TEXT", urlInvitationText);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first and each return from ShareActivity or
        // SentInvitations, so the counts and the balance stay current.
        presenter.getUpdateDateReferrals();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }
}
