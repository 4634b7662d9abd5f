/*
 * Displays one tutorial page (image, title, subtitle, description and a close icon) and, on
 * finish, opens a login screen chosen from string resources. The fragment is the view half of a
 * view–presenter pair. onCreateView binds the widgets, styles the text, creates
 * TabTutorialActivityPresenterImpl with this fragment, wires the close click and then calls the
 * presenter's onResume. Clicks go to the presenter by view id. setData and finish are never called
 * from inside this class, so they run only through the ITabTutorialActivity interface.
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
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.ITabTutorialActivityPresenter;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.TabTutorialActivityPresenterImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialActivity;

public class TabTutorialActivity extends Fragment implements ITabTutorialActivity, View.OnClickListener {

    /**
     * ButterKnife.bind in initializeComponents fills these fields. They are null before that call
     * and point at a discarded hierarchy after unbind.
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

    private ITabTutorialActivityPresenter presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_tab_tutorial_v2,
                container, false);
        // Binding must come first, because setFont and listener dereference the bound fields and
        // would throw NullPointerException before it.
        initializeComponents(view);
        setFont();
        // The presenter exists before onResume is called on it and before any click can reach
        // onClick.
        presenter = new TabTutorialActivityPresenterImpl(this);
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
            // premiun "0" opens LoginTg directly. Otherwise, type_app_evo "1" with type_premiun
            // "1" uses the ListCentersActivity action, type_app_evo "1" with any other
            // type_premiun uses LoginEvo, and any other type_app_evo uses LoginInicial.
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
            // If no installed activity matches an action string, startActivity throws
            // ActivityNotFoundException. That exception and any other failure are only printed, so
            // the current screen stays.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onDestroyView() {
        // The fields are unbound first, so they no longer reference the view being destroyed when
        // the presenter and the superclass tear down.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }
}
