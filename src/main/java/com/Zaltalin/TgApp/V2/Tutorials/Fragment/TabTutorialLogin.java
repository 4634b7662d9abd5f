/*
 * Displays one tutorial page with only an image, title, description and close icon, and on finish
 * launches a login screen selected by string resources. This fragment binds no subtitle field, so
 * its setFont and setData skip the subtitle. onCreateView binds the widgets, styles them, builds
 * TabTutorialLoginPresenterImpl with this fragment, sets the close listener and calls the
 * presenter's onResume. Clicks go to the presenter by id. setData and finish are reached only
 * through ITabTutorialLogin.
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
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.ITabTutorialLoginPresenter;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.TabTutorialLoginPresenterImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialLogin;

public class TabTutorialLogin extends Fragment implements ITabTutorialLogin, View.OnClickListener {

    /**
     * ButterKnife fills these fields in initializeComponents. They are null beforehand.
     */
    @BindView(R.id.iv_imgTutorial)
    ImageView iv_imgTutorial;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.iv_closeView)
    ImageView iv_closeView;

    private ITabTutorialLoginPresenter presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_tutorial_v2,
                container, false);
        // setFont and listener need the bound widgets, so binding runs before them.
        initializeComponents(view);
        setFont();
        // The presenter is in place before onResume is called on it and before a click can arrive.
        presenter = new TabTutorialLoginPresenterImpl(this);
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
    }

    @Override
    public void listener() {
        iv_closeView.setOnClickListener(this);
    }

    @Override
    public void setData(TutorialsData tutorialsData) {
        // TutorialsData's subtitle is never read here, since no subtitle widget is bound.
        iv_imgTutorial.setImageDrawable(tutorialsData.getImage());
        tv_title.setText(tutorialsData.getTitle());
        tv_description.setText(tutorialsData.getDescription());
    }

    @Override
    public void finish() {
        try {
            Intent intent;
            // premiun "0" uses LoginTg. Otherwise, type_app_evo "1" picks ListCentersActivity when
            // type_premiun is "1" and LoginEvo when it is not. Any other type_app_evo picks
            // LoginInicial.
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
            // ActivityNotFoundException from an unhandled action, like any other error, is only
            // printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onDestroyView() {
        // The bindings are released before the presenter's onDestroy and the superclass teardown.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }
}
