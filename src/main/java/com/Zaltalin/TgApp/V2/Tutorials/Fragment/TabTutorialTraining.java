/*
 * Shows one tutorial page (image, title, subtitle and description) and sends close-button clicks
 * to a presenter, which may call back into finish to open a login screen. onCreateView inflates
 * the layout, binds the views, applies fonts, creates the presenter with this fragment as its
 * view, attaches the click listener and then calls presenter.onResume so the presenter can push
 * content through setData. Views must be bound before setFont, listener or setData touch them, and
 * onDestroyView unbinds them and releases the presenter.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Data.TutorialsData;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.ITabTutorialTrainingPresenter;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.TabTutorialTrainingPresenterImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialTraining;

public class TabTutorialTraining extends Fragment implements ITabTutorialTraining, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.iv_imgTutorial)
    ImageView iv_imgTutorial;
    @BindView(R.id.iv_closeView)
    ImageView iv_closeView;

    private Unbinder unbinder;
    private ITabTutorialTrainingPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_tutorial_v2, container, false);
        initializeComponents(rootView);
        setFont();
        // The presenter is created after binding, so any callback it makes reaches views that are
        // already bound.
        presenter = new TabTutorialTrainingPresenterImpl(this);
        listener();
        // Runs once per view creation, after binding, because setData writes straight into the
        // bound views.
        presenter.onResume();
        return rootView;
    }

    @Override
    public void initializeComponents(View view) {
        // The Unbinder is kept so that onDestroyView can release these bindings; each new view
        // creation overwrites it.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), tv_title);
        Funciones.setFont(getActivity(), tv_description);
        Funciones.setFont(getActivity(), tv_subtitle);
    }

    @Override
    public void listener() {
        iv_closeView.setOnClickListener(this);
    }

    @Override
    public void setData(TutorialsData tutorialsData) {
        // Assumes a non-null TutorialsData, and each getter's result goes directly into its view.
        iv_imgTutorial.setImageDrawable(tutorialsData.getImage());
        tv_title.setText(tutorialsData.getTitle());
        tv_subtitle.setText(tutorialsData.getSubtitle());
        tv_description.setText(tutorialsData.getDescription());
    }

    @Override
    public void finish() {
        Intent intent;
        try {
            // Picks the target from string resources. If premiun is "0", LoginTg in this app
            // opens. Otherwise, if type_app_evo and type_premiun are both "1", the first implicit
            // action is used; if only type_app_evo is "1", the second is used; anything else uses
            // the third. Example: premiun "1" and type_app_evo "0" give the LoginInicial action.
            if (getResources().getString(R.string.premiun).equals("0")) {
                intent = new Intent(getActivity(), LoginTg.class);
            } else {
                if (getResources().getString(R.string.type_app_evo).equals("1")) {
                    if (getResources().getString(R.string.type_premiun).equals("1")) {
                        intent = new Intent("br.com.evo.V2.Login.Activity.ListCentersActivity");
                    } else {
                        intent = new Intent("br.com.evo.V2.Login.Activity.LoginEvo");
                    }
                } else {
                    intent = new Intent("com.proyecto.tgcustom.LoginInicial");
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view id reaches the presenter, which decides what the click means.
        presenter.onClickListener(v.getId());
    }

    @Override
    public void onDestroyView() {
        // Bindings are released and the presenter is told to drop this view before the superclass
        // tears the view down.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }
}
