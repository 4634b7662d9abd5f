/*
 * Runs one chat conversation screen on top of QuickBlox chat. loadConversationList reads the
 * display name, photo and room id from whichever model type the passed list holds, and gives the
 * name and photo to the presenter. initViews then builds a group or private chat manager and loads
 * up to 500 history messages into the presenter; in group mode it joins the group first.
 * sendMensage sends the text through that manager, then starts a background notification: a SOAP
 * call for private chats, or a REST POST through postData for any other mode. Fields written by
 * the earlier calls (room id, opponent id, chat manager) are read by the later ones, so
 * loadConversationList has to run before sendMensage.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosSociosChat;
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosUsuariosChat;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_GruposChat;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_Push;
import com.Zaltalin.TgApp.V2.Chat.Presenter.IConversacionPresenter;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBMessage;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.request.QBRequestGetBuilder;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class ConversacionInteractorImpl implements IConversacionInteractor, ListenerRequest {

    /**
     * Stored by loadConversationList. It is told when history loads and, through onError, when a
     * request made with this object as ListenerRequest fails.
     */
    private IConversacionInteractor.OnFinishedListener listener;

    private IConversacionPresenter iConversacionPresenter;

    private Activity activity;

    /**
     * Kept so the private notification task, running in the background, sends the same text that
     * was just posted.
     */
    private String messageText;

    /**
     * Set only by the private branch of initViews and sent as idChatDestinatario; it stays null in
     * group mode.
     */
    private Integer idChatOponente;

    /**
     * Static, so it is shared by every instance. The group notification task sets it when it
     * fails, and onPostExecute, or onCancelled when the task is cancelled, clears it again.
     */
    static boolean errored = false;

    /**
     * Both task fields are replaced on every send, so onStop and onDestroy can cancel only the
     * most recent task of each kind.
     */
    private TareaNotificacionChat tareaNotificacionChat;

    private TareaNotificarGruposChat tareaNotificarGruposChat;

    /**
     * Null until initViews picks a mode. While it is null, sendMensage returns without sending and
     * chatRelease does nothing.
     */
    private ChatManager chat;

    private SharedPreferences prefes;

    /**
     * Read once in the constructor: a missing token gives "valor_por_defecto" and a missing center
     * gives 0. The group notification sends these cached values, while the private task reads the
     * preferences again on its own thread.
     */
    private String accesToken;

    private int idCentro;

    /**
     * Room id from the last list element that loadConversationList read; the group notification
     * sends it as idChatGrupo.
     */
    private String valIdChatGrupoNotificacion;

    /**
     * Written by postData and read right after by the group task on the same background thread.
     */
    private String result;

    private String nombre;
    private String foto;

    /**
     * Set to "1" on every outgoing message.
     */
    private final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";

    /**
     * Compared in onResponseJSONObject to pick the handler for a response.
     */
    private String taskNotificationChat ="taskNotificationChat";
    private String taskNotificationGroupsChat ="taskNotificationGroupsChat";


    /**
     * Only reads the login preferences; no chat is opened until loadConversationList runs.
     */
    public ConversacionInteractorImpl(IConversacionPresenter iConversacionPresenter, Activity activity) {

        this.iConversacionPresenter = iConversacionPresenter;

        this.activity = activity;

        prefes = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", ClassApplication.getContext().MODE_PRIVATE);

        accesToken = prefes.getString("accessToken", "valor_por_defecto");

        idCentro = prefes.getInt("idCentro", 0);

    }

    @Override
    public void chatRelease() {

        try {

            if (chat != null) {

                chat.release();

            }

        } catch (XMPPException e) {

            e.printStackTrace();

        }

    }

    @Override
    public void loadConversationList(OnFinishedListener listener, ActivityConversation.Mode mMode, boolean chatConversacion, ArrayList arraySociosChat, QBDialog dialog) {

        this.listener = listener;

        // The list may hold any of the model types; casts that fail are skipped
        if (chatConversacion){

            try {

                // Each loop casts every element to one type. A ClassCastException ends that loop
                // at the first element of another type, and the next loop is tried. Later loops
                // overwrite earlier ones. For example, with a single ModelDatosUsuariosChat the
                // first loop fails at index 0, the second sets the values, and the last two fail
                // at index 0, so the user's name, photo and room remain.
                try {

                    for (int i = 0; i < arraySociosChat.size(); i++) {

                        Model_GruposChat modelGruposChat = (Model_GruposChat) arraySociosChat.get(i);

                        nombre = modelGruposChat.getNombre();

                        foto = modelGruposChat.getRutaFoto();

                        valIdChatGrupoNotificacion = modelGruposChat.get_idSala();

                    }

                }catch (Exception e){

                    e.printStackTrace();

                }

                try {

                    for (int i = 0; i < arraySociosChat.size(); i++) {

                        ModelDatosUsuariosChat modelDatosUsuariosChat = (ModelDatosUsuariosChat) arraySociosChat.get(i);

                        nombre = modelDatosUsuariosChat.getNombre();

                        foto = modelDatosUsuariosChat.getFoto();

                        valIdChatGrupoNotificacion = modelDatosUsuariosChat.get_idSala();

                    }

                }catch (Exception e){

                    e.printStackTrace();

                }

                try {

                    for (int i = 0; i < arraySociosChat.size(); i++) {

                        ModelDatosSociosChat modelDatosSociosChat = (ModelDatosSociosChat) arraySociosChat.get(i);

                        nombre = modelDatosSociosChat.getNombre();

                        foto = modelDatosSociosChat.getFoto();

                        valIdChatGrupoNotificacion = modelDatosSociosChat.get_idSala();

                    }

                }catch (Exception e){

                    e.printStackTrace();

                }

                try {

                    for (int i = 0; i < arraySociosChat.size(); i++) {

                        Model_Push modelPush = (Model_Push) arraySociosChat.get(i);

                        // A group name that is neither empty nor "in" selects the group's name and
                        // room photo; otherwise the sender's own name and photo are used. Both
                        // branches take the room id from getIdChatGrupoSender.
                        if (!modelPush.getNombreGrupo().equals("") && !modelPush.getNombreGrupo().equals("in")) {

                            nombre = modelPush.getNombreGrupo();

                            foto = modelPush.getFotoSala();

                            valIdChatGrupoNotificacion = modelPush.getIdChatGrupoSender();

                        } else {

                            nombre = modelPush.getNombre();

                            foto = modelPush.getFoto();

                            valIdChatGrupoNotificacion = modelPush.getIdChatGrupoSender();

                        }

                    }

                }catch (Exception e){

                    e.printStackTrace();

                }

            } catch (Exception e) {

                e.printStackTrace();

            }

        } else {

        try {

            // Outside a conversation launch, GROUP tries three model types in turn, while PRIVATE
            // accepts only ModelDatosUsuariosChat. Any other mode leaves the fields as they were.
            switch (mMode) {

                case GROUP:

                    try {

                        for (int i = 0; i < arraySociosChat.size(); i++) {

                            Model_GruposChat modelGruposChat = (Model_GruposChat) arraySociosChat.get(i);

                            nombre = modelGruposChat.getNombre();

                            foto = modelGruposChat.getRutaFoto();

                            valIdChatGrupoNotificacion = modelGruposChat.get_idSala();

                        }

                        }catch (Exception e){

                        e.printStackTrace();

                    }

                    try {
                        for (int i = 0; i < arraySociosChat.size(); i++) {

                            ModelDatosUsuariosChat modelDatosUsuariosChat = (ModelDatosUsuariosChat) arraySociosChat.get(i);

                            nombre = modelDatosUsuariosChat.getNombre();

                            foto = modelDatosUsuariosChat.getFoto();

                            valIdChatGrupoNotificacion = modelDatosUsuariosChat .get_idSala();

                        }

                    }catch (Exception e){

                        e.printStackTrace();

                    }

                    try {
                        for (int i = 0; i < arraySociosChat.size(); i++) {

                            ModelDatosSociosChat modelDatosSociosChat = (ModelDatosSociosChat) arraySociosChat.get(i);

                            nombre = modelDatosSociosChat.getNombre();

                            foto = modelDatosSociosChat.getFoto();

                            valIdChatGrupoNotificacion = modelDatosSociosChat .get_idSala();

                        }

                    }catch (Exception e){

                        e.printStackTrace();

                    }

                    break;

                case PRIVATE:

                    try {

                        for (int i = 0; i < arraySociosChat.size(); i++) {

                            ModelDatosUsuariosChat modelDatosUsuariosChat = (ModelDatosUsuariosChat) arraySociosChat.get(i);

                            nombre = modelDatosUsuariosChat.getNombre();

                            foto = modelDatosUsuariosChat.getFoto();

                            valIdChatGrupoNotificacion = modelDatosUsuariosChat .get_idSala();

                        }

                    }catch (Exception e){

                        e.printStackTrace();

                    }

                    break;

            }

        } catch(Exception e) {

            e.printStackTrace();

        }

        }

        try {

            try {

                // Wrapped on its own so that a presenter failure still lets initViews open the
                // chat.
                iConversacionPresenter.assignValues(nombre, foto);

            }catch (Exception e){

                e.printStackTrace();

            }

                initViews(dialog, mMode);

        }catch (Exception e){

            e.printStackTrace();

        }

    }

    /**
     * Both managers are built from the activity cast to ActivityConversation. Any other activity
     * makes the cast throw; the outer catch prints it, and no chat is opened or history loaded.
     */
    private void initViews(QBDialog dialog, ActivityConversation.Mode mMode) {

        try {

            switch (mMode) {

                case GROUP:

                    // The chat field is assigned before the asynchronous join finishes, so from
                    // here on sendMensage no longer returns early.
                    chat = new GroupChatManagerImpl((ActivityConversation) activity);

                    // The spinner is hidden by the history load, or by a failed join along with a
                    // toast.
                    iConversacionPresenter.showProgressBar();

                    ((GroupChatManagerImpl) chat).joinGroupChat(dialog, new QBEntityCallbackImpl() {

                        @Override
                        public void onSuccess() {

                            // History is requested only after the join succeeds.
                            loadChatHistory(dialog);

                        }

                        @Override
                        public void onError(List list) {

                            Toast.makeText(ClassApplication.getContext(), ClassApplication.getContext().getResources().getString(R.string.txt_error_intentando_unirse_conversacion), Toast.LENGTH_SHORT).show();

                            iConversacionPresenter.hideProgressBar();

                        }


                    });

                    break;

                case PRIVATE:

                    Integer opponentID;

                    try {

                        // The opponent id comes from the application object for this dialog. If
                        // the lookup throws, chat stays unset and no history loads; this branch
                        // never shows the progress bar.
                        opponentID = ((ClassApplication) activity.getApplication()).getOpponentIDForPrivateDialog(dialog);

                        idChatOponente = opponentID;

                        chat = new PrivateChatManagerImpl((ActivityConversation)activity, opponentID);

                        loadChatHistory(dialog);

                    }catch (Exception e){

                        e.printStackTrace();

                    }

                    break;

            }

        } catch(Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    public void sendMensage(String messageText, ActivityConversation.Mode mMode) {

        this.messageText = messageText;

        try {

            QBChatMessage chatMessage = new QBChatMessage();

            chatMessage.setBody(messageText);

            chatMessage.setProperty(PROPERTY_SAVE_TO_HISTORY, "1");

            chatMessage.setMarkable(true);

            if (chat == null) {
                return;
            }

            chat.sendMessage(chatMessage);

            iConversacionPresenter.soundMessage();

            // Only PRIVATE uses the SOAP task; GROUP and any other mode go to the group REST task.
            if (mMode == ActivityConversation.Mode.PRIVATE){

                try {
                    tareaNotificacionChat = new TareaNotificacionChat();
                    tareaNotificacionChat.execute();
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else {

                try {
                    tareaNotificarGruposChat = new TareaNotificarGruposChat();
                    // Arguments are passed in the order doInBackground reads them: token, center
                    // id, room id, text. The token and center id are the values cached by the
                    // constructor.
                    tareaNotificarGruposChat.execute(accesToken, String.valueOf(idCentro), valIdChatGrupoNotificacion, messageText);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

        } catch (XMPPException e) {

            e.printStackTrace();

        } catch (SmackException.NotConnectedException e) {

            e.printStackTrace();

        }

    }

    private void loadChatHistory(QBDialog dialog) {

        try {

            // Asks QuickBlox for up to 500 messages of the dialog. The callback runs later, so the
            // spinner stays until it arrives.
            QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();

            customObjectRequestBuilder.setPagesLimit(500);

            QBChatService.getDialogMessages(dialog, customObjectRequestBuilder, new QBEntityCallbackImpl<ArrayList<QBChatHistoryMessage>>() {

                @Override
                public void onSuccess(ArrayList<QBChatHistoryMessage> messages, Bundle args) {

                    // The listener hears of success before any message is shown; the messages then
                    // go to the presenter in the order the service returned them.
                    listener.ononSuccessLoadHistory();

                    for (QBMessage msg : messages) {

                        iConversacionPresenter.showMessage(msg);

                    }

                    iConversacionPresenter.hideProgressBar();

                }

                @Override
                public void onError(List<String> errors) {

                    Toast.makeText(ClassApplication.getContext(), activity.getResources().getString(R.string.txt_error_cargando_historial_mensajes), Toast.LENGTH_SHORT).show();

                    iConversacionPresenter.hideProgressBar();

                }

            });

        }catch (Exception e){

            e.printStackTrace();

        }

    }

    /**
     * Sends a private-chat notification over SOAP 1.1 with a .NET-style envelope. It ignores its
     * String arguments and reads messageText and idChatOponente from the outer instance. Any
     * exception makes it return false, which shows a toast.
     */
    private class TareaNotificacionChat extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            boolean resul = true;

            String NAMESPACE = activity.getResources().getString(R.string.namespace_servicios);

            String conexion;
            conexion = activity.getResources().getString(R.string.url_base_servicios);

            String METHOD_NAME = "notificarChat";

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            PropertyInfo accesTokenPI = new PropertyInfo();
            PropertyInfo idCentroPI = new PropertyInfo();
            PropertyInfo idChatDestinatarioPI = new PropertyInfo();
            PropertyInfo mensajePI = new PropertyInfo();

            String accesToken = prefes.getString("accessToken", "valor_por_defecto");

            int idCentro = prefes.getInt("idCentro", 0);

            accesTokenPI.setName("accessToken");
            accesTokenPI.setValue(accesToken);
            accesTokenPI.setType(String.class);

            request.addProperty(accesTokenPI);

            idCentroPI.setName("idCentro");
            idCentroPI.setValue(idCentro);
            idCentroPI.setType(String.class);

            request.addProperty(idCentroPI);

            idChatDestinatarioPI.setName("idChatDestinatario");
            idChatDestinatarioPI.setValue(idChatOponente);
            idChatDestinatarioPI.setType(String.class);

            request.addProperty(idChatDestinatarioPI);

            mensajePI.setName("mensaje");
            mensajePI.setValue(messageText);
            mensajePI.setType(String.class);

            request.addProperty(mensajePI);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            try {

                conexion = activity.getResources().getString(R.string.url_base_servicios);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(conexion);
                androidHttpTransport.debug = true;

                // The SOAP action is the namespace string with the method name appended directly,
                // with nothing between them.
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

                Object response = envelope.getResponse();

                SoapObject value = (SoapObject) response;
                // The service wraps its payload in a property named d. A missing property or a
                // response that is not a SoapObject throws, which makes the result false.
                String d = value.getProperty("d").toString();

                // Parsed only to check that the response is valid JSON
                JSONObject json =  new JSONObject(d);

            }catch (Exception e){

                e.printStackTrace();

                resul = false;

            }


            return resul;
        }

        /**
         * Runs on the main thread. True means both the call and the JSON parse succeeded, so no
         * toast is shown.
         */
        protected void onPostExecute(Boolean result) {

            if (!result) {

                Toast.makeText(activity, activity.getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Posts a group notification through postData; the strings must hold token, center id, room id
     * and message, in that order. It returns true only when postData stored a Result of "0": for
     * example "0" gives true and no toast, while "1" gives false and a toast.
     */
    private class TareaNotificarGruposChat extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... strings) {

            boolean neLogin;

            try {

                // Cleared so that a Result left by an earlier send cannot be taken for this one.
                result = null;

                postData(strings[0], strings[1], strings[2], strings[3]);

                // If postData failed before setting result, result is null. This line then
                // throws and the errored path is taken.
                neLogin = result.equals("0");

            } catch (Exception e) {

                e.printStackTrace();

                neLogin = false;

                errored = true;

            }

            return neLogin;

        }

        /**
         * AsyncTask calls this instead of onPostExecute after cancel, so a cancelled send shows no
         * toast and the shared flag is reset.
         */
        @Override
        protected void onCancelled(Boolean result) {

            errored = false;

        }

        protected void onPostExecute(Boolean result) {

            // The same message is shown for a failed call and for a Result other than "0". The
            // flag is reset first so the next task starts clean.
            if (!errored) {

                if (!result) {

                    Toast.makeText(activity, activity.getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();

                }

            } else {

                errored = false;

                Toast.makeText(activity, activity.getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();

            }

        }

    }

    @Override
    public void processNotificationChat(JSONObject response) {

    }

    @Override
    public void processNotificationGroupsChat(JSONObject response) {

    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {

        if (TAG.equals(taskNotificationChat)){

            processNotificationChat(response);

        } else if (TAG.equals(taskNotificationGroupsChat)){

            processNotificationGroupsChat(response);

        }

    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {

        listener.onError();

    }

    /**
     * Blocking POST to the base URL plus /notificarChatGrupo with four form parameters; the group
     * task calls it on its background thread. It expects an outer object whose d object holds a
     * string d and a Result. Result is stored before the inner d is parsed, so a bad inner payload
     * still leaves result set. Exceptions are printed, not thrown, so a failure before that
     * assignment leaves result null.
     */
    public void postData(String valAccessToken, String valIdCentro, String valIdChatGrupo, String valMensaje) {

        RestClient client = new RestClient(activity.getResources().getString(R.string.url_base_servicios) + "/notificarChatGrupo", activity);
        client.addParam("accessToken", valAccessToken);
        client.addParam("idCentro", valIdCentro);
        client.addParam("idChatGrupo", valIdChatGrupo);
        client.addParam("mensaje", valMensaje);

        try {

            String response = client.executePost();

            JSONObject json =  new JSONObject(response);
            JSONObject json_data = json.getJSONObject("d");

            String d = json_data.getString("d");

            result = json_data.getString("Result");

            JSONObject json2 =  new JSONObject(d);

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    public void onStop() {

        try {

            tareaNotificarGruposChat.cancel(true);

            tareaNotificacionChat.cancel(true);

        }catch (Exception e){

            e.printStackTrace();

        }

    }

    @Override
    public void onDestroy() {

        try {

            SharedPreferences prefsIdChatOponenteNotificacion = ClassApplication.getContext().getSharedPreferences("ValorIdChatOponenteNotificacion", ClassApplication.getContext().MODE_PRIVATE);

            prefsIdChatOponenteNotificacion.edit().clear().commit();

        } catch(Exception e) {

            e.printStackTrace();

        }

        try {

            if (tareaNotificarGruposChat != null) {
                tareaNotificarGruposChat.cancel(true);
            }

            if (tareaNotificacionChat != null) {
                tareaNotificacionChat.cancel(true);
            }

        }catch (Exception e){

            e.printStackTrace();

        }

    }

}
