/*
 * Shows the list of chat dialogs in a swipeable list and passes each user action to an
 * IChatConversacionPresenter. onCreateView binds the views, styles the empty-state texts, installs
 * a one-button swipe menu and the row click listener, then creates the presenter and asks it to
 * load items. The presenter sends data back through setDataListView, notifyAdapter and the
 * progress bar methods. Row clicks and swipe-menu clicks look up the dialog through the adapter,
 * so they rely on setDataListView having run first. onStop and onDestroy are also passed to the
 * presenter.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Adapter.DialogsAdapter;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_ListadoConversaciones;
import com.Zaltalin.TgApp.V2.Chat.Presenter.ChatConversacionPresenterImpl;
import com.Zaltalin.TgApp.V2.Chat.Presenter.IChatConversacionPresenter;
import com.Zaltalin.TgApp.V2.Chat.View.IChatConversacion;
import com.Zaltalin.TgApp.V2.Chat.View.IChatFragment;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quickblox.chat.model.QBDialog;

import java.util.ArrayList;
import java.util.List;

public class ChatConversacion extends Fragment implements IChatConversacion, AdapterView.OnItemClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Static, so each call to newInstance replaces the callback for every instance of this class.
     */
    private static IChatFragment iChatFragment;
    /**
     * Assigned only in setDataListView; it stays null until the presenter delivers the first data.
     */
    DialogsAdapter adapter;
    private IChatConversacionPresenter presenter;

    @BindView(R.id.list_conversaciones)
    SwipeMenuListView list_conversaciones;
    @BindView(R.id.pb_sync)
    ProgressBar pb_sync;

    //SIN DATOS
    @BindView(R.id.img_chat_sin_datos)
    ImageView img_chat_sin_datos;
    @BindView(R.id.txt_chat_sin_datos_titulo)
    TextView txt_chat_sin_datos_titulo;
    @BindView(R.id.txt_chat_sin_datos_subtitulo)
    TextView txt_chat_sin_datos_subtitulo;


    /**
     * Stores the section number in the arguments bundle and the callback in the static field, then
     * returns the new fragment.
     */
    public static ChatConversacion newInstance(int sectionNumber, IChatFragment iChatFrag) {
        ChatConversacion chatConversacion = new ChatConversacion();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        chatConversacion.setArguments(args);
        iChatFragment = iChatFrag;

        return chatConversacion;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_chat_conversacion_v2, container, false);
        // Binding must come before setFont and createSwipeMenu, because both use the bound views.
        ButterKnife.bind(this, rootView);
        setFont();
        createSwipeMenu();
        list_conversaciones.setOnItemClickListener(this);

        // The presenter is built after the listeners are set; loadItemsListView is what leads to
        // setDataListView being called back on this fragment.
        presenter = new ChatConversacionPresenterImpl(this, getActivity());
        presenter.loadItemsListView();
        return rootView;
    }

    private void setFont() {
        Funciones.setFont(getContext(), txt_chat_sin_datos_subtitulo);
        Funciones.setFont(getContext(), txt_chat_sin_datos_titulo);
    }

    @Override
    public void createSwipeMenu() {
        // Builds each row's swipe menu with a single delete button 90 dp wide, tinted with the
        // header colour. An exception while building is printed, and that menu is left without the
        // button.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                try {
                    // create "delete" item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                    // set item background
                    deleteItem.setBackground(ContextCompat.getDrawable(getContext(), R.color.f_Cabecera_tg));
                    // set item width
                    deleteItem.setWidth(dp2px(90));
                    // set a icon
                    deleteItem.setIcon(R.drawable.ic_delete);
                    // add to menu
                    menu.addMenuItem(deleteItem);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
// set creator
        list_conversaciones.setMenuCreator(creator);


        list_conversaciones.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Passes the dialog under the swiped row and the pressed button's index (0, the
                // only button) to the presenter.
                presenter.onItemClickSwipeMenu(adapter.getItem(position), index);
                return false;
            }
        });
    }


    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE keeps the bar's space in the layout, so the list does not shift when loading
        // ends.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    /**
     * Converts density-independent pixels to pixels for this screen and truncates the result; for
     * example, 90 dp at density 1.5 gives 135 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemClickAdapterView(adapter.getItem(position));
    }

    @Override
    public void setDataListView(List<QBDialog> listChat, ArrayList<Model_ListadoConversaciones> listadoDatosConversaC) {
        // A new adapter replaces the old one on every call, so the list shows only the latest
        // lists passed in.
        adapter = new DialogsAdapter(listChat, getActivity(), listadoDatosConversaC);
        list_conversaciones.setAdapter(adapter);


        // Only the empty case touches the placeholder views; a non-empty result leaves them as
        // they are.
        if (adapter.getCount() == 0) {
            emptyList();
        }
    }

    /**
     * Fills the placeholder image, title and subtitle with the resources telling the user there
     * are no chats.
     */
    private void emptyList() {
        String txt_chat_sin_datos_point1 = getResources().getString(R.string.msg_no_tienes_chat_titulo);
        String txt_chat_sin_datos_point2 = getResources().getString(R.string.msg_no_tienes_chat_subtitulo);

        img_chat_sin_datos.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_not));
        txt_chat_sin_datos_titulo.setText(txt_chat_sin_datos_point1);
        txt_chat_sin_datos_subtitulo.setText(txt_chat_sin_datos_point2);
    }

    @Override
    public void notifyAdapter() {
        // Used when the lists held by the current adapter change in place; setDataListView must
        // have run first.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // The presenter is told before the fragment's own stop handling runs.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
