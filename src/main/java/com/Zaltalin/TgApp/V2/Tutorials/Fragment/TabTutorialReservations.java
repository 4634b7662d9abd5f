/*
 * Displays one tutorial page (image, title, subtitle, description and a close icon) and, on
 * finish, opens a main screen with a slide animation. onCreateView binds the widgets, sets fonts,
 * creates TabTutorialReservationPresenterImpl with this fragment as its view, registers the close
 * click and calls the presenter's onResume. The click is forwarded as a view id. setData and
 * finish have no caller here and are invoked only through ITabTutorialReservation.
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
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.ITabTutorialReservationPresenter;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.TabTutorialReservationPresenterImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialReservation;

public class TabTutorialReservations extends Fragment implements ITabTutorialReservation, View.OnClickListener {

    /**
     * Injected by ButterKnife.bind. These fields are null before initializeComponents.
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

    private ITabTutorialReservationPresenter presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_tutorial_v2,
                container, false);
        // Binding must precede setFont and listener, which read the injected widgets.
        initializeComponents(view);
        setFont();
        // The presenter is created before onResume runs on it and before onClick can forward a
        // click.
        presenter = new TabTutorialReservationPresenterImpl(this);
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
            // premiun "0" launches the MainActivity class directly. Otherwise, type_app_evo "1"
            // launches the action ending in Main.Activity.MainActivity, and any other value
            // launches the lib MainActivity action with extras variableSocio "0" and TIPO_ACCESO
            // "socio".
            if (getResources().getString(R.string.premiun).equals("0")) {
                intent = new Intent(getActivity(),
                        MainActivity.class);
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
            // The transition is overridden right after startActivity so it applies to this launch.
            // A detached fragment has a null getActivity(), and that failure lands in the catch.
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            // ActivityNotFoundException for an action no app handles, and every other exception,
            // is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onDestroyView() {
        // Unbinding happens first, before the presenter and superclass teardown.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }
}
