package com.Zaltalin.TgApp.V2.Chat.Model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.Zaltalin.TgApp.V2.Chat.Data.ItemsMonitores;
import com.Zaltalin.TgApp.V2.Chat.Data.ItemsSocios;
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosUsuariosChat;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_ChatGrupo_WS;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_SupervisoresChat_WS;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallbackImpl;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the monitors for staff chat. Tapping one opens the existing group room with the monitor
 * and the supervisors, or asks the web service to create it first.
 */
public class ChatStaffInteractor implements IChatStaffInteractor {

    private ArrayList<ModelDatosUsuariosChat> items;

    private Activity activity;

    private ArrayList grupoChatSelected;
    private ArrayList itemsSupervisores, grupoChatIndividual;
    private ArrayList<Integer> itemsIdOponentesGrupo;
    private ArrayList<Integer> itemsIdOponentesPrivado;

    private int idCentro;
    private int idChat;
    private int idChatPropio;

    private String xmpp_room_jid;
    private String _idSala;
    private String nombre;
    private String foto;
    private String result;
    private String messageText;

    private TareaCrearConversacionIndividual tareaCrearConversacionIndividual;

    /**
     * Static, so the flag is shared by every instance and task. It is set in the background, and
     * cleared on the error path of onPostExecute, or in onCancelled when the task is cancelled.
     */
    private static boolean errored = false;

    private String accesToken;

    private JSONArray jsonArrayMonitores;
    private ArrayList listaItemsSocios;
    private ArrayList listaItemsMonitores;
    private ChatManager chat;

    /**
     * Sent with the value "1" so the server keeps the message in the dialog history.
     */
    private final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";

    public ChatStaffInteractor(Activity activity) {//Con este nos traemos el Context de nuestro Activity
        this.activity = activity;
    }

    /**
     * The order is supervisors, own chat id, login data, then monitors. An exception skips every
     * later step, but the listener is still called.
     */
    @Override
    public void loadItemsListView(OnFinishedListener listener) {
        try {

            Context context = ClassApplication.getContext();

            String representacionItemsSupervisores;
            JSONArray jsonArraySupervisores;

            SharedPreferences prefs;

           /**************************************************************************/
           /*****  Cargamos la Lista de Supervisores con la que se van a trabajar ****/
           /**************************************************************************/

            prefs = context.getSharedPreferences("ArrayList_ItemsSupervisores", android.content.Context.MODE_PRIVATE);  // Obtenemos la lista de Supervisores en JSon, guardada en el sistema local del celular
            representacionItemsSupervisores = prefs.getString("ListaItemsSupervisores", "");

            jsonArraySupervisores = new JSONArray(representacionItemsSupervisores);


           /*********************************************************/
           /*****  Cargamos el IdChatPropio, con el que vamos   ****/
           /*****    a identificar los mensajes del usuario    ****/
           /*****              que está logueado              ****/
           /*********************************************************/
            SharedPreferences pref = context.getSharedPreferences("IdChatPropio", Context.MODE_PRIVATE);
            // Stays 0 when no own chat id has been stored.
            idChatPropio = pref.getInt("ValIdChatPropio", 0);


            items = new ArrayList<ModelDatosUsuariosChat>();
            grupoChatSelected = new ArrayList();
            itemsIdOponentesGrupo = new ArrayList<Integer>();
            grupoChatIndividual = new ArrayList();
            itemsSupervisores = new ArrayList();
            itemsIdOponentesPrivado = new ArrayList<Integer>();

            /*********************************************************************************/
            /*****  Llamamos al metodo que nos va a cargar la Lista de Supervisores      ****/
            /*********************************************************************************/
            procesarSupervisores(jsonArraySupervisores);


            SharedPreferences prefes = activity.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE); // Se recogen el accessToken y el idCentro del usuario logueado

            // If no token is stored, this default text is sent to the web service as the token.
            accesToken = prefes.getString("accessToken", "valor_por_defecto");
            idCentro = prefes.getInt("idCentro", 0);


            /***************************************************/
            /*****  Cargamos los monitores, guardados en   ****/
            /*****                preferencias.            ****/
            /***************************************************/

            String representacionItemsMonitores;

            prefs = activity.getSharedPreferences("ArrayList_ItemsMonitores", android.content.Context.MODE_PRIVATE);  // Obtenemos la lista de Monitores en JSon, guardada en el sistema local del celular
            representacionItemsMonitores = prefs.getString("ListaItemsMonitores", "");

            jsonArrayMonitores = new JSONArray(representacionItemsMonitores);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try so the listener is always called. It receives null if the monitor
        // array never loaded.
        ArrayList<ModelDatosUsuariosChat> datosUsuariosChat = cargarListadoMonitores(jsonArrayMonitores);

        listener.onFinished(datosUsuariosChat);
    }

    @Override
    public void onStop() {
        try {
            // Throws if no task was ever started; the catch absorbs that. cancel(true) also
            // interrupts the running post.
            tareaCrearConversacionIndividual.cancel(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void procesarSupervisores(JSONArray jsArrayDatos) {
        try {

            itemsSupervisores.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = jsArrayDatos.getJSONObject(i);

                Model_SupervisoresChat_WS item = new Model_SupervisoresChat_WS(jsonObj);

                itemsSupervisores.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides building items, this leaves the nombre, foto, idChat, xmpp_room_jid and _idSala
     * fields holding the last entry's values. Returns null on failure.
     */
    private ArrayList<ModelDatosUsuariosChat> cargarListadoMonitores(JSONArray jsArrayDatos) {
        try {
            items.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = jsArrayDatos.getJSONObject(i);

                ModelDatosUsuariosChat item = new ModelDatosUsuariosChat(jsonObj);

                nombre = item.getNombre();
                foto = item.getFoto();
                idChat = item.getIdChat();
                xmpp_room_jid = item.getXmpp_room_jid();
                _idSala = item.get_idSala();

                String idMonitor = item.getIdMonitor();

                items.add(new ModelDatosUsuariosChat(nombre, foto, idChat, xmpp_room_jid, _idSala, idMonitor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return items;
    }


    @Override
    public void onItemClickAdapterChat(Object listItem) {

        grupoChatSelected.clear();

        ModelDatosUsuariosChat item = (ModelDatosUsuariosChat)listItem;

        grupoChatSelected.add(item);

        /****************************************************************************************/
        /****************  Recogemos los datos del usuario seleccionado en la Lista  ***********/
        /****************************************************************************************/

        nombre = item.getNombre();
        foto = item.getFoto();
        idChat = item.getIdChat();
        xmpp_room_jid = item.getXmpp_room_jid();
        _idSala = item.get_idSala();

        try {

            // A room id of "0" means no group room exists yet with this monitor, so one is created
            // through the web service.
            if (!_idSala.equals("0")) {

                itemsIdOponentesGrupo = new ArrayList<>();

                // Occupants are the own chat id, the selected monitor's chat id, then every
                // supervisor's chat id. Supervisor ids must be numeric strings.
                itemsIdOponentesGrupo.add(idChatPropio);
                itemsIdOponentesGrupo.add(idChat);

                Model_SupervisoresChat_WS itemSupervisor;

                int idChatSupervisor;
                for (int j = 0; j < itemsSupervisores.size(); j++) {
                    itemSupervisor = (Model_SupervisoresChat_WS) itemsSupervisores.get(j);
                    idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
                    itemsIdOponentesGrupo.add(idChatSupervisor);
                }

                QBDialog dialog = new QBDialog();
                dialog.setName(nombre);
                dialog.setType(QBDialogType.GROUP);
                dialog.setOccupantsIds(itemsIdOponentesGrupo);
                dialog.setRoomJid(xmpp_room_jid);
                dialog.setDialogId(_idSala);
                dialog.setPhoto(foto);

                startGroupChat(dialog, grupoChatSelected);
            }else{
                /**********************************************************************************/
                /****************  Sin sala hay que crear una conversación individual  ************/
                /*****************    con el api y con la respuesta iniciaremos la    *************/
                /*****************    grupal y la privada                             *************/
                /**********************************************************************************/
                try {
                    tareaCrearConversacionIndividual = new TareaCrearConversacionIndividual();
                    // Argument order must match postData: token, centre id, opponent chat id.
                    tareaCrearConversacionIndividual.execute(accesToken, String.valueOf(idCentro), String.valueOf(idChat));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //This class is used to fetch information in the background, and to show result.
    private class TareaCrearConversacionIndividual extends AsyncTask<String,Integer,Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {

            boolean loginStatus;
            try{
                // postData catches its own errors and clears result after a failed post. A null
                // result throws on equals and sets errored.
                postData(params[0], params[1], params[2]);// Aca llamamos al metodo para enviar el post al api
                if (result.equals("0")){
                    loginStatus = true;
                }else{
                    loginStatus = false;
                }
            }catch(Exception e){
                e.printStackTrace();
                loginStatus = false;
                errored = true;
            }

            return loginStatus;
        }

        @Override
        protected void onCancelled(Boolean result) {
            errored = false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Closes the loading dialog shown in onPreExecute.
            ModalCargandoGenerico.pd.dismiss();

            if (!errored) {
                if (result) {

                    try {


                        // Stores the monitor and socio lists from the response, so the next
                        // loadItemsListView reads the updated data.
                        Gson itemsMonitores = new GsonBuilder().setPrettyPrinting().create();
                        String representacionItemsMonitores = itemsMonitores.toJson(listaItemsMonitores);

                        Gson itemsSocios = new GsonBuilder().setPrettyPrinting().create();
                        String representacionItemsSocios = itemsSocios.toJson(listaItemsSocios);



                        SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsMonitores", Context.MODE_PRIVATE); // Guardamos la lista de monitores en las preferencias locales del celular
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("ListaItemsMonitores", representacionItemsMonitores);
                        editor.commit();

                        prefs = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsSocios", Context.MODE_PRIVATE); // Guardamos la lista de socios en las preferencias locales del celular
                        editor = prefs.edit();
                        editor.putString("ListaItemsSocios", representacionItemsSocios);
                        editor.commit();


                        /*****************************************************************************/
                        /*******   Aca vamos a parsear lo que nos llego en los datos,           ******/
                        /*******       las propiedades xmpp_room_jid y _idSala, que se        ******/
                        /*******       necesitan para abrir la conversación grupal            ******/
                        /****************************************************************************/

                        Model_ChatGrupo_WS item = (Model_ChatGrupo_WS)grupoChatIndividual.get(0);

                        String idSala = item.get_idSala();
                        String room_jid = item.getXmpp_room_jid();

                        itemsIdOponentesGrupo.clear();

                        itemsIdOponentesGrupo.add(idChatPropio);
                        // This is still the field idChat, the monitor tapped. The local idChat
                        // declared below takes over from that point on.
                        itemsIdOponentesGrupo.add(idChat);

                        String nombre = "", foto = "";
                        int idChat = 0;
                        ModelDatosUsuariosChat objChat;

                        // Replaces the selected entry with a copy carrying the new room id.
                        // Clearing inside the loop leaves the list at size 1, so only the first
                        // entry is ever processed.
                        for (int i = 0; i <grupoChatSelected.size(); i++) {
                            objChat = (ModelDatosUsuariosChat)grupoChatSelected.get(i);

                            nombre = objChat.getNombre();
                            foto = objChat.getFoto();
                            idChat = objChat.getIdChat();
                            String xmpp_room_jid = objChat.getXmpp_room_jid();
                            String _idSala = idSala;
                            String idMonitor = objChat.getIdMonitor();
                            grupoChatSelected.clear();

                            grupoChatSelected.add(new ModelDatosUsuariosChat(nombre, foto, idChat, xmpp_room_jid, _idSala, idMonitor));
                        }

                        /***********************************************************************************************/
                        /****  Vamos a añadir en un bucle el id del Chat de cada Supervisor                         ***/
                        /***********************************************************************************************/

                        Model_SupervisoresChat_WS itemSupervisor;

                        int idChatSupervisor;
                        for (int i = 0; i < itemsSupervisores.size(); i++) {
                            itemSupervisor = (Model_SupervisoresChat_WS) itemsSupervisores.get(i);
                            idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
                            itemsIdOponentesGrupo.add(idChatSupervisor);
                        }

                        /*********************************************************************************************/
                        /****************************  Ya tenemos agregados los idChats de los Supervisores ************/
                        /*************** en la misma lista que tenia los del usuario logueado y el del Socio  *********/
                        /*********************************************************************************************/

                        /*********************************************************************************************/
                        /************   Aquí se crea una Sala en privado con el oponente, y se le envia     **************/
                        /*****************   el mensaje recibido del api                              **************/
                        /**********************************************************************************************/

                        itemsIdOponentesPrivado.clear();
                        // The local idChat from the loop above; it stays 0 if grupoChatSelected
                        // was empty.
                        itemsIdOponentesPrivado.add(idChat);

                        // The private dialog is created asynchronously. The group conversation
                        // further down opens without waiting for it.
                        QBDialog dialogToCreate = new QBDialog();
                        dialogToCreate.setType(QBDialogType.PRIVATE);
                        dialogToCreate.setOccupantsIds(itemsIdOponentesPrivado);

                        QBChatService.getInstance().getGroupChatManager().createDialog(dialogToCreate, new QBEntityCallbackImpl<QBDialog>() {
                            @Override
                            public void onSuccess(QBDialog dialog, Bundle args) {

                                Integer opponentID = ((ClassApplication) activity.getApplication()).getOpponentIDForPrivateDialog(dialog);

                                try {
                                    chat = new PrivateChatManagerImpl(opponentID);
                                } catch (SmackException.NotConnectedException e) {
                                    e.printStackTrace();
                                } catch (XMPPException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    QBChatMessage chatMessage = new QBChatMessage();
                                    // The body is the whole inner "d" JSON text returned by the
                                    // web service.
                                    chatMessage.setBody(messageText);
                                    chatMessage.setProperty(PROPERTY_SAVE_TO_HISTORY, "1");
                                    chat.sendMessage(chatMessage);
                                } catch (XMPPException e) {
                                    e.printStackTrace();
                                } catch (SmackException sme) {
                                    sme.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(List<String> errors) {
                                Toast.makeText(activity, activity.getString(R.string.txt_error_cargando_historial_mensajes), Toast.LENGTH_SHORT).show();
                            }
                        });


                        // Uses the room id and room JID just returned by the web service instead
                        // of the values from the tapped item.
                        QBDialog dialog = new QBDialog();
                        dialog.setName(nombre);
                        dialog.setType(QBDialogType.GROUP);
                        dialog.setOccupantsIds(itemsIdOponentesGrupo);
                        dialog.setRoomJid(room_jid);
                        dialog.setDialogId(idSala);
                        dialog.setPhoto(foto);

                        startGroupChat(dialog, grupoChatSelected);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    Toast.makeText(activity, activity.getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();

                }
            } else {
                errored = false;

                Toast.makeText(activity, activity.getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            ModalCargandoGenerico.modalCargandoActivityStop(activity);
        }



    }


    /**
     * Runs on the task's background thread. The expected response is {"d": {"d": "<JSON text>",
     * "Result": ...}}, where the inner text holds the "monitores", "socios" and "chatGrupo"
     * arrays. Errors are printed and clear result; the other fields keep whatever was set before
     * the failure.
     */
    public void postData(String valAccessToken, String valIdCentro, String valIdChatOponente) {
        RestClient client = new RestClient(activity.getResources().getString(R.string.url_base_servicios) + "/crearConversacionIndividual?getlistado=1", activity);

        client.addParam("accessToken", valAccessToken);
        client.addParam("idCentro", valIdCentro);
        client.addParam("idChatOponente", valIdChatOponente);
        client.addParam("oponenteSocio", "false");
        try {

            String response = client.executePost();  // Se hace el post, el cual nos va a devolver la respuesta del api

            JSONObject jsonObj = new JSONObject(response);
            JSONObject obj = jsonObj.getJSONObject("d");

            String d = obj.getString("d"); // Esta respuesta contiene el Objeto que nos da el d.d
            // Read before the inner text is parsed; a later parse failure clears it again in the
            // catch.
            result = obj.getString("Result");
            messageText = d;

            JSONObject vald = new JSONObject(d);

            // This local hides the field of the same name, so the field loaded from preferences is
            // not updated here.
            JSONArray jsonArrayMonitores = vald.getJSONArray("monitores"); // Se meten todos los monitores en un ArrayList
            JSONArray jsonArraySocios = vald.getJSONArray("socios");

            listaItemsSocios = new ArrayList();

            JSONObject json;

            for ( int k = 0; k <jsonArraySocios.length(); k++){
                json = jsonArraySocios.getJSONObject(k);
                ItemsSocios itemsSocio = new ItemsSocios(json);
                listaItemsSocios.add(itemsSocio);
            }

            listaItemsMonitores = new ArrayList();

            JSONObject jsonm;

            for ( int j = 0; j < jsonArrayMonitores.length(); j++){
                jsonm = jsonArrayMonitores.getJSONObject(j);
                ItemsMonitores itemsMonitor = new ItemsMonitores(jsonm);
                listaItemsMonitores.add(itemsMonitor);
            }

            JSONArray jsArrayChatGrupo = vald.getJSONArray("chatGrupo");

            procesarArrayChatGrupo(jsArrayChatGrupo);


        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
    }

    /**
     * Replaces grupoChatIndividual with the rooms from the response. On a failure, the entries
     * parsed so far remain.
     */
    private void procesarArrayChatGrupo(JSONArray jsArrayDatos){

        try {
            Model_ChatGrupo_WS item;
            grupoChatIndividual.clear();

            for ( int i = 0; i <jsArrayDatos.length(); i++){
                JSONObject json = (JSONObject) jsArrayDatos.get(i);

                item = new Model_ChatGrupo_WS(json);
                grupoChatIndividual.add(item);
            }

        }catch(Exception e){
            e.printStackTrace();
        }


    }



    /**
     * Same hand-off as the group screen: the bundle carries the group mode, the dialog and the
     * selected entry.
     */
    public void startGroupChat(QBDialog dialog, ArrayList oponentesGrupoChat) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversation.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);//Se envia a la actividad de conversación el dialogo del grupo seleccionado
            bundle.putStringArrayList("ItemUsuarioConversacion", oponentesGrupoChat);

            ActivityConversation.start(activity, bundle);

            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
