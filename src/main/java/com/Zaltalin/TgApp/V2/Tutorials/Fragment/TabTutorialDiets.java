/*
 * Displays one tutorial page (image, title, subtitle, description and a close icon) and, on
 * finish, leaves for a main screen with a slide transition. During onCreateView, views are bound,
 * fonts applied, TabTutorialDietsPresenterImpl built around this fragment, the close listener set,
 * and the presenter's onResume called. Clicks are passed to the presenter as ids only. setData and
 * finish are interface methods of ITabTutorialDiets with no caller in this class.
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
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.ITabTutorialDietsPresenter;
import com.Zaltalin.TgApp.V2.Tutorials.Presenter.TabTutorialDietsPresenterImpl;
import com.Zaltalin.TgApp.V2.Tutorials.View.ITabTutorialDiets;

public class TabTutorialDiets extends Fragment implements ITabTutorialDiets, View.OnClickListener {

    /**
     * ButterKnife injects these widgets in initializeComponents. Reading them earlier gives null.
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

    private ITabTutorialDietsPresenter presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_tutorial_v2,
                container, false);
        // Order matters: setFont and listener use the injected fields, so binding runs first.
        initializeComponents(view);
        setFont();
        // Created before onResume and before the close listener can deliver a click.
        presenter = new TabTutorialDietsPresenterImpl(this);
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
            // If premiun is "0", the explicit MainActivity class is used. If type_app_evo is "1",
            // the action ending in Main.Activity.MainActivity is used. Otherwise the lib
            // MainActivity action carries the extras variableSocio "0" and TIPO_ACCESO "socio".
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
            // A transition override must follow startActivity immediately to affect that launch. A
            // null getActivity() after detach ends in the catch below.
            getActivity().overridePendingTransition(R.anim.left_in,R.anim.left_out);
        } catch (Exception e) {
            // An unmatched action raises ActivityNotFoundException. That and any other error are
            // printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onDestroyView() {
        // The widgets are released before the presenter and the superclass finish their own
        // teardown.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }
}
