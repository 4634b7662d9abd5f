/*
 * Shows a settings list and opens a separate screen for each tapped row. On view creation it binds
 * the header and list, styles the header, registers itself as the list's click handler, then
 * builds a presenter and asks it for the options. setupListView fills the list through an adapter.
 * Taps are dispatched by row position. Destroying the view unbinds the views and releases the
 * presenter.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Model.ListaConfiguracion;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.SyncAppActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.CambiarDatosAcceso;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.CambiarDatosAcceso_mdpi;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.Privacidad;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Adapter.ConfigurationTabAdapter;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.ConfigurationTabPresenterImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.IConfigurationTabPresenter;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IConfigurationTab;

import java.util.ArrayList;

public class ConfigurationFragment extends Fragment implements IConfigurationTab, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.lv_configuration)
    ListView lv_configuration;
    /**
     * Created in onCreateView with this fragment as its view, and told onDestroy in onDestroyView.
     */
    private IConfigurationTabPresenter presenter;
    /**
     * Holds the bindings made in initComponents; onDestroyView unbinds through it.
     */
    private Unbinder unbinder;

    public ConfigurationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_home_configuration_tab_v2, container, false);
        // Binding comes first because setFont and listener use tv_header and lv_configuration,
        // which are null until bound.
        initComponents(rootView);
        setFont();
        listener();
        // The presenter is built only after the views are bound and the click listener is set, so
        // any view method reached from getOptions finds them ready.
        presenter = new ConfigurationTabPresenterImpl(this);
        presenter.getOptions();
        return rootView;
    }

    @Override
    public void initComponents(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), tv_header);
    }

    @Override
    public void listener() {
        lv_configuration.setOnItemClickListener(this);
    }

    @Override
    public DisplayMetrics getScreenType() {
        // Fills a fresh DisplayMetrics from the hosting activity's default display, and
        // onItemClick reads only densityDpi from it. It dereferences getActivity(), so the
        // fragment must be attached.
        WindowManager mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        float density = getActivity().getApplicationContext().getResources().getDisplayMetrics().density;
        DisplayMetrics mMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
        return mMetrics;
    }

    @Override
    public void setupListView(ArrayList<ListaConfiguracion> itemsOptions) {
        // A new adapter is built on every call, and it replaces whatever list was shown before.
        ConfigurationTabAdapter adapter = new ConfigurationTabAdapter(getActivity(), itemsOptions);
        lv_configuration.setAdapter(adapter);
    }

    @Override
    public void navigateToMDPIChangePassword() {
        // Any failure while starting the screen is only printed, so the user stays on this
        // fragment.
        try {
            Intent intent2 = new Intent(getActivity(), CambiarDatosAcceso_mdpi.class);
            startActivity(intent2);
            // The transition override follows startActivity directly so the left_in/left_out
            // animation applies to this switch.
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToChangePassword() {
        try {
            Intent intent1 = new Intent(getActivity(), CambiarDatosAcceso.class);
            startActivity(intent1);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToPrivacyPolicy() {
        try {
            Intent intent2 = new Intent(getActivity(), Privacidad.class);
            startActivity(intent2);
            // The same slide animation as the other settings screens.
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToAppSync() {
        // ActivityNotFoundException, raised when the target activity is not declared, is printed
        // just like any other failure.
        try {
            Intent intent = new Intent(getActivity(), SyncAppActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Actions are chosen by row position alone, so reordering the options list changes which
        // screen a row opens. Positions other than 0 to 2 do nothing.
        switch (position) {

            // CAMBIAR CONTRASEÑA
            case 0:
                // A medium-density screen (160 dpi) gets the mdpi variant of the change-password
                // screen. Any other density, for example 320 or 480 dpi, gets the standard one.
                switch (getScreenType().densityDpi) {
                    case DisplayMetrics.DENSITY_MEDIUM:
                        navigateToMDPIChangePassword();
                        break;

                    default:
                        navigateToChangePassword();
                }
                break;

            // POLITICA DE PRIVACIDAD
            case 1:
                navigateToPrivacyPolicy();
                break;

            // SINCRONIZACIÓN DE LA APP
            case 2:
                navigateToAppSync();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the bound views and the presenter before the superclass teardown. A later
        // onCreateView binds again and builds a new presenter.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }
}
