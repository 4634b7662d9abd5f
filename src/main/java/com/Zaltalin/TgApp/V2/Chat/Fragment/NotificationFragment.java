/*
 * Shows the user's notifications in a list that is loaded through a presenter and refilled on each
 * resume. onCreateView binds the views and builds the presenter and an empty row list. onResume,
 * which also runs when the fragment becomes visible after its view exists, reads the stored token
 * and centre id and asks the presenter to load under a task key. The presenter is given this
 * fragment at construction, so it can drive the progress bar and procesarDatosPeticion, which
 * turns results into rows or shows the no-data message.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Model.Notificaciones.ListaNotificaciones;
import com.Zaltalin.TgApp.Model.Notificaciones.ObjetoNotificacionesWS;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Adapter.NotificacionesAdapter_v2;
import com.Zaltalin.TgApp.V2.Chat.Presenter.INotificationFragmentPresenter;
import com.Zaltalin.TgApp.V2.Chat.Presenter.NotificationFragmentPresenterImpl;
import com.Zaltalin.TgApp.V2.Chat.View.IChatFragment;
import com.Zaltalin.TgApp.V2.Chat.View.INotificationFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends Fragment implements INotificationFragment {
    private static final String ARG_SECTION_NUMBER = "section_number";
    @BindView(R.id.progressBar_CargaDatos_Notificaciones)
    ProgressBar progressBar_CargaDatos_Notificaciones;
    @BindView(R.id.list_Notificaciones)
    ListView list_Notificaciones;
    /**
     * Null until onCreateView runs, which is why setUserVisibleHint checks it before reloading.
     */
    INotificationFragmentPresenter presenter;
    @BindView(R.id.img_bandera_msg_sin_datos)
    ImageView img_bandera_msg_sin_datos;
    @BindView(R.id.txt_msg_sin_datos_titulo)
    TextView txt_msg_sin_datos_titulo;
    @BindView(R.id.txt_msg_sin_datos_subtitulo)
    TextView txt_msg_sin_datos_subtitulo;
    /**
     * Static, so the last newInstance call sets the callback for every instance. It may be null
     * when the system recreates the fragment, so visibility hints skip it until it is set.
     */
    private static IChatFragment iChatFragment;
    private SharedPreferences prefes;
    /**
     * The task key is passed unchanged to chargeData, onStop and onDestroy, so all three presenter
     * calls name the same load.
     */
    private String accessToken, tareaCargarNotificaciones = "tareaCargarNotificaciones";
    private int idCentro;
    private List<ListaNotificaciones> rows;
    /**
     * Title shared by every row; only setDataNotificationFragment assigns it.
     */
    private String tituloNotificaciones;

    public NotificationFragment() {
    }


    /**
     * Stores the callback in the shared static field before the fragment exists, so it also
     * applies to instances created earlier.
     */
    public static NotificationFragment newInstance(int sectionNumber, IChatFragment iChatFrag) {
        NotificationFragment fragment = new NotificationFragment();
        iChatFragment = iChatFrag;
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notificaciones_v2, container, false);
        // Binding must come before setFont, which reads the bound TextViews.
        ButterKnife.bind(this, rootView);
        // Each new view gets a fresh presenter, and that presenter holds this fragment as its
        // view.
        presenter = new NotificationFragmentPresenterImpl(this, getContext());
        rows = new ArrayList<>();
        setFont();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        if (iChatFragment != null) {
            iChatFragment.hideUI(isVisibleToUser);
        }

        if (isVisibleToUser && presenter != null) {
            //Recarga de la lista de notificaciones
            onResume();
        }

    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), txt_msg_sin_datos_titulo);
        Funciones.setFont(getActivity(), txt_msg_sin_datos_subtitulo);
    }

    @Override
    public void setDataNotificationFragment() {
        rows = new ArrayList<>();
        tituloNotificaciones = getResources().getString(R.string.txt_titulo_notificaciones);
    }

    @Override
    public void showProgressBar() {
        progressBar_CargaDatos_Notificaciones.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE, not GONE, so the bar keeps its space in the layout.
        progressBar_CargaDatos_Notificaciones.setVisibility(View.INVISIBLE);
    }

    @Override
    public void procesarDatosPeticion(ArrayList<ObjetoNotificacionesWS> listNotificaciones) {

        // Clearing first makes each result replace the previous rows instead of adding to them.
        rows.clear();

        // The list must be non-null. For example, two entries give two rows, each with the shared
        // title plus that entry's sent date and message, shown through a new adapter. Zero entries
        // remove the adapter and show the no-data message.
        if (listNotificaciones.size() != 0) {
            for (ObjetoNotificacionesWS onws : listNotificaciones) {

                rows.add(new ListaNotificaciones(tituloNotificaciones, onws.getFechaEnviado(), onws.getMensaje()));
            }

            NotificacionesAdapter_v2 adapter = new NotificacionesAdapter_v2(getActivity(), rows);
            list_Notificaciones.setAdapter(adapter);

        } else {
            // Removing the adapter keeps rows from an earlier result from staying on screen.
            list_Notificaciones.setAdapter(null);
            emptyList();
        }
    }

    /**
     * An empty result fills the no-data image and texts; the caller removes the list's previous
     * adapter.
     */
    private void emptyList() {

        img_bandera_msg_sin_datos.setImageDrawable(getResources().getDrawable(R.drawable.img_ic_bandera_msg_sin_datos));

        String titulo = getResources().getString(R.string.msg_no_tienes_datos_notificaciones_titulo);
        String subtitulo = getResources().getString(R.string.msg_no_tienes_datos_notificaciones_subtitulo);

        txt_msg_sin_datos_titulo.setText(titulo);
        txt_msg_sin_datos_subtitulo.setText(subtitulo);
    }

    private void llamadaCargarDatos() {

        prefes = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        // Missing keys fall back to "valor_por_defecto" and 0, and those values go to the
        // presenter as they are.
        accessToken = prefes.getString("accessToken", "valor_por_defecto");
        idCentro = prefes.getInt("idCentro", 0);

        presenter.chargeData(accessToken, idCentro, tareaCargarNotificaciones);
    }

    @Override
    public void onResume() {
        // The presenter is resumed before the data request is made.
        presenter.onResume();
        llamadaCargarDatos();
        super.onResume();
    }

    @Override
    public void onStop() {
        presenter.onStop(tareaCargarNotificaciones);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy(tareaCargarNotificaciones);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // After detaching, this sets the support Fragment's private mChildFragmentManager to null
        // by reflection. If that field is absent or can't be written, the exception is rethrown
        // unchecked and detach fails.
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
