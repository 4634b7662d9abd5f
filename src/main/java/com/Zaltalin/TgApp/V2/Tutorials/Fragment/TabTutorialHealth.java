/*
 * Displays one tutorial page (image, title, subtitle, description and a close icon) and, on
 * finish, launches a login screen picked from string resources. onCreateView binds the widgets,
 * sets fonts, creates TabTutorialHealthPresenterImpl with this fragment, wires the close icon and
 * calls the presenter's onResume. The close click is delegated to the presenter by id. Nothing in
 * this class calls setData or finish; they are reached through ITabTutorialHealth.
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
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.ITabTutorialHealthPresenter;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.TabTutorialHealthPresenterImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialHealth;

public class TabTutorialHealth extends Fragment implements ITabTutorialHealth, View.OnClickListener {

    /**
     * These fields are populated by ButterKnife.bind and stay null until initializeComponents
     * runs.
     */
    @BindView(R.id.iv_imgTutorial)
    ImageView iv_imgTutorial;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;
    @BindView(R.id.iv_closeView)
    ImageView iv_closeView;

    private ITabTutorialHealthPresenter presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_tutorial_v2,
                container, false);
        // Binding has to run before setFont and listener, which dereference these widgets.
        initializeComponents(view);
        setFont();
        // Assigned before onResume is invoked on it and before onClick can use it.
        presenter = new TabTutorialHealthPresenterImpl(this);
        listener();
        presenter.onResume();
        return view;
    }

    @Override
    public void initializeComponents(View view) {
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
        iv_imgTutorial.setImageDrawable(tutorialsData.getImage());
        tv_title.setText(tutorialsData.getTitle());
        tv_subtitle.setText(tutorialsData.getSubtitle());
        tv_description.setText(tutorialsData.getDescription());
    }

    @Override
    public void finish() {
        try {
            Intent intent;
            // For example, with premiun "1", type_app_evo "1" and type_premiun "0", the LoginEvo
            // action is started. premiun "0" always uses LoginTg, and type_app_evo other than "1"
            // uses LoginInicial.
            if (getResources().getString(R.string.premiun).equals("0")) {
                intent = new Intent(getActivity(),
                        LoginTg.class);
            } else {
                if (getResources().getString(R.string.type_app_evo).equals("1")) {
                    if (getResources().getString(R.string.type_premiun).equals("1"))
                        intent = new Intent("br.com.evo.V2.Login.Activity.ListCentersActivity");
                    else
                        intent = new Intent("br.com.evo.V2.Login.Activity.LoginEvo");
                } else
                    intent = new Intent("com.proyecto.tgcustom.LoginInicial");
            }
            startActivity(intent);
        } catch (Exception e) {
            // A missing handler for an action string raises ActivityNotFoundException. It and
            // every other failure are only printed, leaving the user on this page.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onDestroyView() {
        // Unbind first so the teardown that follows no longer holds references into the destroyed
        // view.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }
}
