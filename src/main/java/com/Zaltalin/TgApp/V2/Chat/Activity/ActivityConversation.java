/*
 * Shows one chat conversation and acts as the view for a conversation presenter, which holds the
 * chat logic and calls back into this screen. onCreate binds the views and prepares the toolbar,
 * fonts, message tone, keyboard and send listeners before it creates the presenter. On every
 * onResume the mode, dialog, user list and conversation flag are read again from the launching
 * intent and passed to the presenter. Typed text goes to the presenter with the current mode, and
 * messages come back through showMessage, which adds them to the adapter on the UI thread. Stop,
 * destroy and back presses are forwarded to the presenter.
 */
package com.Zaltalin.TgApp.V2.Chat.Activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Adapter.ChatAdapter;
import com.Zaltalin.TgApp.V2.Chat.Presenter.ConversacionPresenterImpl;
import com.Zaltalin.TgApp.V2.Chat.Presenter.IConversacionPresenter;
import com.Zaltalin.TgApp.V2.Chat.View.IConversacion;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBMessage;

import java.util.ArrayList;

/**
 * Clase encargada de mostrar la conversacion con el usuario
 */
public class ActivityConversation extends AppCompatActivity implements IConversacion, View.OnClickListener {
    //region Variables globales
    public static final String EXTRA_MODE = "mode", EXTRA_DIALOG = "dialog";
    private static final String TAG = ActivityConversation.class.getSimpleName();
    /**
     * Created at the end of onCreate, so it is still null while the setup methods before it run.
     */
    private IConversacionPresenter presenter;
    //---------BIND---------
    @BindView(R.id.txt_TituloNombreUsuario)
    TextView txt_TituloNombreUsuario;
    @BindView(R.id.txt_EstadoEscribiendo)
    TextView txt_EstadoEscribiendo;
    @BindView(R.id.img_fotoUsuario_ConversacionChat)
    ImageView img_fotoUsuario_ConversacionChat;
    @BindView(R.id.et_messageEdit)
    EditText et_messageEdit;
    @BindView(R.id.lv_messagesContainer)
    ListView lv_messagesContainer;
    @BindView(R.id.btn_chatSendButton)
    Button btn_chatSendButton;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Filled from intent extras in onResume, so these hold the launching intent's values each time
     * the screen resumes.
     */
    private boolean chatConversation;
    /**
     * Starts as PRIVATE but is replaced in onResume by the EXTRA_MODE extra, which is null if the
     * intent lacks it.
     */
    private Mode mode = Mode.PRIVATE;
    private ArrayList listItemSocios;
    private QBDialog dialog;
    /**
     * Null until setDataListView runs, and showMessage adds to it, so the list must be set up
     * before messages arrive.
     */
    private ChatAdapter adapter;
    private MediaPlayer mpTonoMensaje;

    //endregion
    //region Metodos heredados.
    public static void start(Context context, Bundle bundle) {
        // The bundle is copied into the intent. onResume expects the keys EXTRA_MODE,
        // EXTRA_DIALOG, ValChatConversacion and ItemUsuarioConversacion among these extras.
        Intent intent = new Intent(context, ActivityConversation.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_chat_v2);
        ButterKnife.bind(this, this);
        setToolbar();
        setFont();
        initMediaPlayer();
        hideKeyboard();
        listener();

        // Built last, so every view it may touch is already bound and configured.
        presenter = new ConversacionPresenterImpl(this);
    }

    @Override
    public void onClick(View view) {
        //region Switch!
        switch (view.getId()) {
            //region Enviar mensaje.
            case R.id.btn_chatSendButton:
                sendMensage();
                break;
            //endregion

            default:
                break;
        }
        //endregion
    }
    //endregion

    //region Metodos heredados de la vista
    @Override
    public void setFont() {
        Funciones.setFont(this, et_messageEdit);
        Funciones.setFont(this, btn_chatSendButton);
        Funciones.setFont(this, txt_TituloNombreUsuario);
    }

    @Override
    public void setToolbar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);

        titleToolbar.setText(getResources().getString(R.string.txt_cabecera_chat_conversacion).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));

        // Clearing the toolbar's own title keeps it from showing beside the custom title view.
        // setSupportActionBar must run before getSupportActionBar can return this toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initMediaPlayer() {
        try {
            // MediaPlayer.create returns null when the tone cannot be prepared, and
            // playSendMessage checks for that.
            mpTonoMensaje = MediaPlayer.create(this, R.raw.tonomensaje);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void listener() {
        btn_chatSendButton.setOnClickListener(this);

        et_messageEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter sends, so one press sends once. Returning false
                // leaves the event unconsumed for the text field.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    sendMensage();
                }

                return false;
            }
        });
    }

    @Override
    public void sendMensage() {
        // The text is trimmed and sent with the current mode, and the field is cleared right
        // after, whatever the presenter does with it.
        presenter.sendMensage(et_messageEdit.getText().toString().trim(), mode);
        clearText();
    }

    @Override
    public void clearText() {
        et_messageEdit.setText("");
    }

    @Override
    public void setDataListView() {
        // Starts with an empty message list and the user list read in onResume, so it must be
        // called after onResume has filled listItemSocios.
        adapter = new ChatAdapter(ActivityConversation.this, new ArrayList<>(), listItemSocios);
        lv_messagesContainer.setAdapter(adapter);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE keeps the bar's space in the layout, so the list does not shift.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showMessage(final QBMessage chatMessage) {
        try {
            // The add, the notify and the scroll are posted to the UI thread, so this method can be
            // called from other threads.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.add(chatMessage);
                    adapter.notifyDataSetChanged();
                    presenter.scrollContainer();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChatData(String nombre, String foto) {
        txt_TituloNombreUsuario.setText(nombre);

        try {
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            // Volley's ImageLoader can call onResponse first without a bitmap while the image is
            // still loading. The placeholder shows until a bitmap arrives, and an error also
            // leaves the placeholder.
            imageLoader.get(foto, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    img_fotoUsuario_ConversacionChat.setImageResource(R.drawable.nofotousuario);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                    if (response.getBitmap() != null) {
                        img_fotoUsuario_ConversacionChat.setImageBitmap(response.getBitmap());
                    } else {
                        img_fotoUsuario_ConversacionChat.setImageResource(R.drawable.nofotousuario);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scrollList() {
        // Selecting the last position scrolls the list so the newest message is visible.
        lv_messagesContainer.setSelection(lv_messagesContainer.getCount() - 1);
    }

    @Override
    public void playSendMessage() {
        if (mpTonoMensaje != null) {
            mpTonoMensaje.start();
        }
    }
    //endregion

    //region Metodos generales
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //region Switch!
        switch (item.getItemId()) {
            //region Back
            case android.R.id.home:
                // Up closes the screen with finish() directly, without going through onBackPressed
                // and its chatRelease call.
                finish();
                return true;
            //endregion

            default:
                break;
        }
        //endregion

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        presenter.chatRelease();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        // Extras are read before the presenter is told, so the presenter always gets the current
        // intent's values.
        mode = (Mode) getIntent().getSerializableExtra(EXTRA_MODE);
        chatConversation = getIntent().getBooleanExtra("ValChatConversacion", false);
        listItemSocios = getIntent().getStringArrayListExtra("ItemUsuarioConversacion");
        dialog = (QBDialog) getIntent().getSerializableExtra(EXTRA_DIALOG);
        presenter.onResume(mode, chatConversation, listItemSocios, dialog);
        super.onResume();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        // The player is released and nulled, so playSendMessage skips it after destroy.
        if (mpTonoMensaje != null) {
            mpTonoMensaje.release();
            mpTonoMensaje = null;
        }
        super.onDestroy();
    }
    //endregion

    //region Enum
    public enum Mode {PRIVATE, GROUP}
    //endregion
}
