/*
 * Fragment that shows the user's point total and the name of the points, with buttons to exchange
 * points or get points. It is the view of a presenter it creates in onCreateView. Clicks go to the
 * presenter by view id, and the presenter calls back to fill the labels, toggle the progress bar,
 * report errors or show the terms-of-use dialog. Accepting that dialog calls
 * acceptTermOfUseLoyalty on the presenter, and cancelling it opens the main drawer.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.Common.Dialog.DialogTermsOfUseLoyalty;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Presenter.ITabSummaryPointsPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Presenter.TabSummaryPointsPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.View.ITabSummaryPoints;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

public class TabSummaryPointsFragment extends Fragment implements ITabSummaryPoints, View.OnClickListener,
        DialogTermsOfUseLoyalty.OnDialogFragmentTermOfUseLoyalty {

    // Properties
    private ITabSummaryPointsPresenter presenter;

    // Properties (Butter Knife)
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_value) TextView tv_value;
    @BindView(R.id.tv_subtitle) TextView tv_subtitle;
    @BindView(R.id.btn_exchangePoints) Button btn_exchangePoints;
    @BindView(R.id.btn_getPoint) Button btn_getPoint;
    @BindView(R.id.pb_sync) ProgressBar pb_sync;

    // Constructor
    public TabSummaryPointsFragment() {
    }

    // Methods OnCreate
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tab_summary_points_royalti, container, false);
        // Must run before setFont and listener, because both read the bound views.
        ButterKnife.bind(this, rootView);

        setFont();
        listener();

        // Created here so it exists before onResume and any click use it.
        presenter = new TabSummaryPointsPresenterImpl(this);
        return rootView;
    }

    @Override public void setFont() {
        Funciones.setFont(getActivity(), tv_title);
        Funciones.setFont(getActivity(), tv_value);
        Funciones.setFont(getActivity(), tv_subtitle);
        Funciones.setFont(getActivity(), btn_exchangePoints);
        Funciones.setFont(getActivity(), btn_getPoint);
    }

    /**
     * Makes the same call as onResume, so the presenter can start a reload through the view.
     */
    @Override public void getDataPoints() {
        presenter.onResume();
    }

    @Override public void setDataPoints(int pointsUser, String pointsName) {
        tv_value.setText(String.valueOf(pointsUser));
        // pointsName must not be null because toUpperCase is called on it; for example, 120 and
        // "stars" show as 120 and STARS.
        tv_subtitle.setText(pointsName.toUpperCase());
    }

    @Override public void listener() {
        btn_exchangePoints.setOnClickListener(this);
        btn_getPoint.setOnClickListener(this);
    }

    @Override
    public void navigateDialogTermOfUseLoyaltyStaff(String gamificationTerms) {
        try {
            // If this fails, for instance when getActivity() returns null after the fragment
            // detaches, the stack trace is printed and no dialog appears.
            DialogTermsOfUseLoyalty newFragment = new DialogTermsOfUseLoyalty(this, gamificationTerms);
            newFragment.show(getActivity().getSupportFragmentManager(), "dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override public void onError() {
        try {
            // Caught so that an error reported after the fragment detaches only prints a stack
            // trace.
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override public void showProgressBarSync() {pb_sync.setVisibility(ProgressBar.VISIBLE);}

    /**
     * INVISIBLE keeps the bar's space in the layout, unlike GONE.
     */
    @Override public void hideProgressBarSync() {pb_sync.setVisibility(ProgressBar.INVISIBLE);}

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onResume() {
        // Asks the presenter to load the points each time the fragment comes back to the
        // foreground.
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Tells the presenter first, before the framework tears the fragment down.
        presenter.onDestroy();

        super.onDestroy();
    }



    @Override
    public void onOkButtonClickDialogTermsOfUseLoyalty() {
        presenter.acceptTermOfUseLoyalty();
    }

    @Override
    public void onCancelButtonClickDialogTermsOfUseLoyalty() {
        try {
            // Runs when the terms are declined; any failure only prints a stack trace.
            MainActivity.openDrawerLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
