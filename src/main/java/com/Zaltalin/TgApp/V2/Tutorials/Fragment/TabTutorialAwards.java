/*
 * Displays one tutorial page (image, title, subtitle, description and a close icon) and, on
 * finish, opens a main screen with a slide animation. onCreateView binds the widgets, sets fonts,
 * creates TabTutorialAwardsPresenterImpl with this fragment as its view, registers the close click
 * and calls the presenter's onResume, in that order. A click reaches the presenter only as a view
 * id. setData and finish have no caller in this class and are reached only through the
 * ITabTutorialAwards interface.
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
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.ITabTutorialAwardsPresenter;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.TabTutorialAwardsPresenterImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialAwards;

public class TabTutorialAwards extends Fragment implements ITabTutorialAwards, View.OnClickListener {

    /**
     * These fields are injected by ButterKnife.bind. Each is null until initializeComponents runs.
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

    private ITabTutorialAwardsPresenter presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_tutorial_v2,
                container, false);
        // Binding precedes setFont and listener, since both read the injected widgets.
        initializeComponents(view);
        setFont();
        // The presenter must be assigned before presenter.onResume and before onClick can forward
        // anything.
        presenter = new TabTutorialAwardsPresenterImpl(this);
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
            // Resources decide the target. premiun "0" starts the local MainActivity class.
            // Otherwise, type_app_evo "1" starts the action ending in Main.Activity.MainActivity,
            // and any other value starts the lib MainActivity action with two string extras.
            if (getResources().getString(R.string.premiun).equals("0")) {
                Intent home = new Intent(getActivity(),
                        MainActivity.class);
                intent = home;
            } else {
                if (getResources().getString(R.string.type_app_evo).equals("1"))
                    intent = new Intent("br.com.evo.V2.Main.Activity.MainActivity");
                else {
                    Intent home = new Intent("com.proyecto.tgcustom.lib.MainActivity");
                    home.putExtra("variableSocio", "0");
                    home.putExtra("TIPO_ACCESO", "socio");
                    intent = home;
                }
            }
            startActivity(intent);
            // The animation applies to the activity just started, so it is called right after
            // startActivity. If the fragment is detached, getActivity() returns null and the
            // resulting exception is caught below.
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            // ActivityNotFoundException for an unmatched action, and any other failure, is only
            // logged; no navigation happens.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onDestroyView() {
        // Unbinding comes before the presenter's onDestroy and the superclass teardown.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }
}
