/*
 * Shows the member's point balance and points name, with buttons to exchange and to get points,
 * and delegates every decision to a presenter created in onCreateView. Clicks, resume, destroy and
 * the terms-of-use dialog's accept button are forwarded to that presenter. The presenter in turn
 * calls back the display methods here to set values, toggle the progress bar, show an error toast
 * or open the terms dialog. Cancelling that dialog opens the main activity's drawer menu instead.
 * Lifecycle methods that use the presenter rely on onCreateView having run first.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Fragment;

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
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Presenter.ITabSummaryPointsPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Presenter.TabSummaryPointsPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.View.ITabSummaryPoints;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

public class TabSummaryPointsFragment extends Fragment implements ITabSummaryPoints,
        View.OnClickListener, DialogTermsOfUseLoyalty.OnDialogFragmentTermOfUseLoyalty {

    private ITabSummaryPointsPresenter presenter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.btn_exchangePoints)
    Button btn_exchangePoints;
    @BindView(R.id.btn_getPoint)
    Button btn_getPoint;
    @BindView(R.id.pb_sync)
    ProgressBar pb_sync;

    public TabSummaryPointsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_summary_points_royalti, container, false);
        // Binding must come before setFont and listener, since both touch the bound views.
        ButterKnife.bind(this, rootView);

        setFont();
        listener();
        // The presenter is created after the views are ready, so any callback it makes can use
        // them.
        presenter = new TabSummaryPointsPresenterImpl(this);
        return rootView;
    }

    /*              LISTENER                */
    @Override
    public void listener() {
        btn_exchangePoints.setOnClickListener(this);
        btn_getPoint.setOnClickListener(this);
    }

    /*              FONT FAMILY               */
    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), tv_title);
        Funciones.setFont(getActivity(), tv_value);
        Funciones.setFont(getActivity(), tv_subtitle);
        Funciones.setFont(getActivity(), btn_exchangePoints);
        Funciones.setFont(getActivity(), btn_getPoint);
    }

    /*            DATA  POINTS            */
    @Override
    public void getDataPoints() {
        // Reloading reuses the presenter's resume path rather than a separate request.
        presenter.onResume();
    }

    @Override
    public void setDataPoints(int userPoints, String pointsName) {
        tv_value.setText(String.valueOf(userPoints));
        // The balance is shown as a plain decimal, e.g. 1250 becomes "1250"; a null pointsName
        // would throw here.
        tv_subtitle.setText(pointsName.toUpperCase());
    }

    /*            DIALOG  TERM OF USE LOYALTY SYSTEM           */
    @Override
    public void navigateDialogTermOfUseLoyaltyMembers(final String loyaltyTermsOfUse) {
        try {
            DialogTermsOfUseLoyalty dialog = new DialogTermsOfUseLoyalty(this, loyaltyTermsOfUse);
            // getActivity() is null once the fragment is detached; the catch then swallows the
            // exception and no dialog appears.
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*             ON ERROR            */
    @Override
    public void onError() {
        try {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*            PROGRESS BAR           */
    @Override
    public void showProgressBarSync() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBarSync() {
        // INVISIBLE keeps the bar's space in the layout, so surrounding views do not shift.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    /*             ON CLICK            */
    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    /*             ON RESUME, ON STOP, ON DESTROY          */
    @Override
    public void onResume() {
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /*             ON DIALOG TERM OF USE LOYALTY SYSTEM INTERFACE           */
    @Override
    public void onOkButtonClickDialogTermsOfUseLoyalty() {
        // Handling of acceptance, including any follow-up, is left to the presenter.
        presenter.acceptTermOfUseLoyalty();
    }

    @Override
    public void onCancelButtonClickDialogTermsOfUseLoyalty() {
        // Exceptions from the static drawer call are printed and otherwise ignored.
        try {
            /* Open MENU */
            MainActivity.openDrawerLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
