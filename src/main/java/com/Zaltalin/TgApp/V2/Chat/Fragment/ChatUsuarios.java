/*
 * Lists the socios the user can chat with, narrowed by the search box. The presenter created in
 * onCreateView hands contacts to setDataListView; that call and each text edit rebuild the
 * filtered list behind a new adapter. Clicks go to the presenter with the clicked contact, and
 * onResume and onStop are forwarded to it.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Adapter.ContactosChatAdapter;
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosSociosChat;
import com.Zaltalin.TgApp.V2.Chat.Presenter.ChatUsuariosPresenterImpl;
import com.Zaltalin.TgApp.V2.Chat.Presenter.IChatUsuariosPresenter;
import com.Zaltalin.TgApp.V2.Chat.View.IChatFragment;
import com.Zaltalin.TgApp.V2.Chat.View.IChatUsuarios;

import java.util.ArrayList;

/**
 * Lista de socios con los que se puede chatear, con buscador por nombre. Al pulsar uno se abre su
 * sala (o se crea con el servicio si aun no existe).
 */
public class ChatUsuarios extends Fragment implements IChatUsuarios, AdapterView.OnItemClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Static: each newInstance call overwrites it for all ChatUsuarios instances.
     */
    private static IChatFragment iChatFragment;

    @BindView(R.id.list_contactos_usuarios)
    ListView list_contactos_usuarios;
    @BindView(R.id.edit_buscador)
    EditText edit_buscador;

    private IChatUsuariosPresenter presenter;
    /**
     * Unfiltered contacts; every filter pass starts from this list, so removing search text brings
     * back all socios.
     */
    private ArrayList<ModelDatosSociosChat> data = new ArrayList<>();
    /**
     * Wraps only the filtered contacts, keeping click positions in step with what is shown.
     */
    private ContactosChatAdapter adapter;

    public static ChatUsuarios newInstance(int sectionNumber, IChatFragment iChatFrag) {
        ChatUsuarios chatUsuarios = new ChatUsuarios();
        Bundle args = new Bundle();
        // Stored in the arguments so it survives the fragment being recreated by Android.
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        chatUsuarios.setArguments(args);
        iChatFragment = iChatFrag;
        return chatUsuarios;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_usuarios_v2, container, false);
        // Binding has to happen before any of the bound fields are touched.
        ButterKnife.bind(this, rootView);
        Funciones.setFont(getContext(), edit_buscador);
        list_contactos_usuarios.setOnItemClickListener(this);
        // Built once the views exist, so data delivered back through setDataListView can be shown
        // at once.
        presenter = new ChatUsuariosPresenterImpl(this, getActivity());
        // Adds the text watcher; the method does no searching itself, and calling it again would
        // double the watchers.
        search();
        return rootView;
    }

    @Override
    public void setDataListView(ArrayList<ModelDatosSociosChat> data) {
        // Sin listas guardadas el interactor entrega null: la lista queda vacia
        this.data = data != null ? data : new ArrayList<ModelDatosSociosChat>();
        // Filters with whatever is already typed, so fresh data does not ignore an active search.
        filtrar(edit_buscador.getText().toString());
    }

    @Override
    public void search() {
        edit_buscador.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rebuilds the filtered list.
                filtrar(s.toString());
            }
        });
    }

    // Muestra los socios cuyo nombre contiene el texto buscado
    private void filtrar(String texto) {
        ArrayList<ModelDatosSociosChat> encontrados = new ArrayList<>();
        for (ModelDatosSociosChat item : data) {
            // Trimmed, lower-cased substring test: "JOSE " matches "María José"; empty text keeps
            // every socio.
            if (item.getNombre().toLowerCase().contains(texto.trim().toLowerCase())) {
                encontrados.add(item);
            }
        }
        // Replacing the adapter each time sends the list back to its top.
        adapter = new ContactosChatAdapter(getActivity(), encontrados);
        list_contactos_usuarios.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the filtered adapter, matching the tapped row.
        presenter.onItemClickAdapterView(adapter.getItem(position));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStop() {
        // The presenter stops before the fragment's own onStop.
        presenter.onStop();
        super.onStop();
    }
}
