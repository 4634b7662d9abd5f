/*
 * Backs a chat member list with data and actions. loadItemsListView reads the supervisors, the
 * user's own chat id, the login token and centre, and the stored member list from
 * SharedPreferences, then hands the parsed members to the listener. Clicking a member that has a
 * room id opens its group conversation directly. A member whose room is "0" starts a background
 * task that posts to crearConversacionIndividual, stores the returned lists, sends the returned
 * text in a new private QuickBlox dialog and opens the group conversation for the returned room.
 * Every step shares state through instance fields, so loadItemsListView must run before any click,
 * because it creates the lists those steps use.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import android.app.Activity;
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
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosSociosChat;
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

public class ChatUsuariosInteractorImpl implements IChatUsuariosInteractor {

    private Activity activity;
    /**
     * Members rebuilt by cargarListadoUsuarios; the same list object is returned to the listener,
     * so a later load clears what the listener was given.
     */
    private ArrayList items;
    /**
     * Model_SupervisoresChat_WS entries; their idChat strings are appended to every group occupant
     * list.
     */
    private ArrayList itemsSupervisores;
    /**
     * Occupant ids for a group dialog, in this order: own id, the member's id, then each
     * supervisor id.
     */
    private ArrayList<Integer> itemsIdOponentesGrupo;
    /**
     * Occupant ids for the private dialog; it holds exactly one id, the member's.
     */
    private ArrayList<Integer> itemsIdOponentesPrivado;
    private JSONArray jsonArraySocios;
    private ChatManager chat;
    /**
     * Scratch values overwritten by cargarListadoUsuarios, onItemClickAdapterChat and postData;
     * messageText and result come from the last server response.
     */
    private String accesToken, nombre, foto, xmpp_room_jid, _idSala, messageText, result;
    private int idCentro, idChat, idChatPropio;
    private TareaCrearConversacionIndividual tareaCrearConversacionIndividual;
    /**
     * Replaced by postData (socios, monitores) or cleared and refilled (grupoChatIndividual,
     * grupoChatSelected) on each use.
     */
    private ArrayList listaItemsSocios, listaItemsMonitores, grupoChatIndividual, grupoChatSelected;
    /**
     * Message property key; onSuccess sets it to "1" on the message sent into a new private
     * dialog.
     */
    private final String PROPERTY_SAVE_TO_HISTORY = "save_to_history";
    /**
     * This is static and shared by every instance. It is set in doInBackground and cleared on the
     * error branch of onPostExecute, or in onCancelled when the task is cancelled.
     */
    private static boolean errored = false;

    public ChatUsuariosInteractorImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadItemsListView(OnFinishedListener listener) {
        try {
            SharedPreferences iDatListProducts = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsSupervisores", activity.MODE_PRIVATE);
            String representacionItemsSupervisores = iDatListProducts.getString("ListaItemsSupervisores", "");
            // If the stored text is not a JSON array, this throws and the rest of this block is
            // skipped, including the list creation below.
            JSONArray jsonArraySupervisores = new JSONArray(representacionItemsSupervisores);

            //Recojo mi idChat
            SharedPreferences shpIdChatPropio = ClassApplication.getContext().getSharedPreferences("IdChatPropio", activity.MODE_PRIVATE);
            // Stays 0 when the preference is missing, and 0 then becomes the first occupant of
            // every group dialog.
            idChatPropio = shpIdChatPropio.getInt("ValIdChatPropio", 0);

            items = new ArrayList();
            itemsSupervisores = new ArrayList();
            grupoChatSelected = new ArrayList();//Se rellena con el item pulsado en el adapter, lo uso para enviar los datos

            //Para grupos
            itemsIdOponentesGrupo = new ArrayList<>();

            //Para chats privados
            grupoChatIndividual = new ArrayList();
            itemsIdOponentesPrivado = new ArrayList<>();

            // Must run after itemsSupervisores is created two lines up, since procesarSupervisores
            // clears it first.
            procesarSupervisores(jsonArraySupervisores);

            SharedPreferences shpLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", activity.MODE_PRIVATE);
            accesToken = shpLogin.getString("accessToken", "valor_por_defecto");
            idCentro = shpLogin.getInt("idCentro", 0);

            //Cargo la lista de socios guardada en preferencias
            SharedPreferences iDatListSociosChat = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsSocios", activity.MODE_PRIVATE);
            String representacionItemsSocios = iDatListSociosChat.getString("ListaItemsSocios", "");
            jsonArraySocios = new JSONArray(representacionItemsSocios);


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a failure above: if items was never created, cargarListadoUsuarios
        // catches the resulting exception and the listener receives null.
        ArrayList<ModelDatosSociosChat> datosSociosChat = cargarListadoUsuarios(jsonArraySocios);
        listener.onFinished(datosSociosChat);
    }

    @Override
    public void onStop() {
        try {
            // Throws when no individual conversation was ever started, because the task field is
            // still null; the catch absorbs it.
            tareaCrearConversacionIndividual.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void procesarSupervisores(JSONArray jsArrayDatos){
        try {
            // Clearing first lets a repeated load replace the supervisors rather than append
            // duplicates.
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
     * Parses each member, then copies six of its fields into a fresh ModelDatosSociosChat. The
     * shared fields nombre, foto, idChat and so on end up holding the last member's values. Any
     * parse error discards the whole list and returns null.
     */
    private ArrayList<ModelDatosSociosChat> cargarListadoUsuarios(JSONArray jsArrayDatos){
        try {
            items.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = jsArrayDatos.getJSONObject(i);

                ModelDatosSociosChat item = new ModelDatosSociosChat(jsonObj);

                nombre = item.getNombre();
                foto = item.getFoto();
                idChat = item.getIdChat();
                xmpp_room_jid = item.getXmpp_room_jid();
                _idSala = item.get_idSala();
                String idSocio = item.getIdSocio();

                //Rellenamos el array 'items'
                items.add(new ModelDatosSociosChat(nombre, foto, idChat, xmpp_room_jid, _idSala, idSocio));
            }

            return items;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Routes on the room id. For a group, with own id 10, member 25 and supervisors "3" and "7",
     * the occupants become [10, 25, 3, 7]. A supervisor idChat that is not numeric makes parseInt
     * throw, so no conversation opens.
     */
    @Override
    public void onItemClickAdapterChat(Object listItem) {
        //Compruebo si es una conversación de grupo o individual por el valor del ID SALA
        // Si es "0", será individual y se deberá crear la conversación con el servicio.
        // Si tiene id Sala, abro la conversación de grupo directamente.
        grupoChatSelected.clear();

        ModelDatosSociosChat item = (ModelDatosSociosChat) listItem;
        // Holds only the clicked item; onPostExecute later swaps it for a copy carrying the room
        // id from the server.
        grupoChatSelected.add(item);

        //Cargo los datos del item que estoy clickando en el adapter de la lista.
        nombre = item.getNombre();
        foto = item.getFoto();
        idChat = item.getIdChat();
        xmpp_room_jid = item.getXmpp_room_jid();
        _idSala = item.get_idSala();

        //El idSala sólo me vale para saber si es individual o grupo
        try {
            // A null room id throws here and is caught by the outer block, so nothing opens.
            if (!_idSala.equals("0")) {
                itemsIdOponentesGrupo.clear();
                /*Aquí meto mi idChat propio, guardado en la preferencia "IdChatPropio"*/
                itemsIdOponentesGrupo.add(idChatPropio);
                itemsIdOponentesGrupo.add(idChat);
                for (int j = 0; j < itemsSupervisores.size(); j++) {
                    Model_SupervisoresChat_WS itemSupervisor = (Model_SupervisoresChat_WS) itemsSupervisores.get(j);
                    int idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
                    itemsIdOponentesGrupo.add(idChatSupervisor);
                }

                QBDialog dialog = new QBDialog();
                dialog.setName(nombre);
                dialog.setType(QBDialogType.GROUP);
                dialog.setOccupantsIds(itemsIdOponentesGrupo); //Chat de grupo: va relleno con los idChats de los oponentes
                dialog.setRoomJid(xmpp_room_jid);
                dialog.setDialogId(_idSala);
                dialog.setPhoto(foto);
                startGroupChat(dialog, grupoChatSelected);
            } else {
                //Comienza el proceso para crear la conversación individual seleccionada
                try {
                    tareaCrearConversacionIndividual = new TareaCrearConversacionIndividual();
                    // Parameters are passed as strings in the order postData reads them: token,
                    // centre, opponent chat id.
                    tareaCrearConversacionIndividual.execute(accesToken, String.valueOf(idCentro), String.valueOf(idChat));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    Método que llama al servicio crearConversacionIndividual.
    Guarda el resultado, el mensaje y las listas de socios, monitores y chat de grupo recibidas.
     */
    public void postData(String valAccessToken, String valIdCentro, String valIdChatOponente) {
        // Runs on the AsyncTask's background thread, and its results reach onPostExecute only
        // through fields. The response must look like {"d": {"d": "<json text>", "Result": ...}},
        // where the inner "d" is itself JSON text holding the arrays "monitores", "socios" and
        // "chatGrupo". Any failure sets result to null, which makes doInBackground throw and mark
        // the task as errored.
        JSONObject jsonObj;
        JSONObject valObj;
        // Posts to the base service URL from resources, with every parameter sent as a string.
        RestClient client = new RestClient(activity.getResources().getString(R.string.url_base_servicios) + "/crearConversacionIndividual?getlistado=1", activity); //getlistado=1 pide también los listados de monitores y socios
        client.addParam("accessToken", valAccessToken);
        client.addParam("idCentro", valIdCentro);
        client.addParam("idChatOponente", valIdChatOponente);
        client.addParam("oponenteSocio", "true");
        try {
            String response = client.executePost();
            jsonObj = new JSONObject(response);
            valObj = jsonObj.getJSONObject("d");

            String d = valObj.getString("d");
            // Result is stored before the inner JSON is parsed. A later parse failure clears it
            // again in the catch.
            result = valObj.getString("Result");
            // The raw inner JSON text is kept as well, and onSuccess later sends it as the body of
            // the first private message.
            messageText = d;

            JSONObject vald = new JSONObject(d);
            JSONArray jsonArrayMonitores = vald.getJSONArray("monitores");
            JSONArray jsonArraySocios = vald.getJSONArray("socios");

            // New lists replace the previous ones rather than clearing them, so earlier references
            // keep their old contents.
            listaItemsSocios = new ArrayList();
            for (int k = 0; k < jsonArraySocios.length(); k++) {
                JSONObject json = jsonArraySocios.getJSONObject(k);
                ItemsSocios itemsSocio = new ItemsSocios(json);
                listaItemsSocios.add(itemsSocio);
            }

            listaItemsMonitores = new ArrayList();
            for (int j = 0; j < jsonArrayMonitores.length(); j++) {
                JSONObject json = jsonArrayMonitores.getJSONObject(j);
                ItemsMonitores itemsMonitor = new ItemsMonitores(json);
                listaItemsMonitores.add(itemsMonitor);
            }

            JSONArray jsArrayChatGrupo = vald.getJSONArray("chatGrupo");
            // Runs last, so when an earlier array is missing grupoChatIndividual keeps its
            // previous contents.
            procesarArrayChatGrupo(jsArrayChatGrupo);


        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
    }

    private void procesarArrayChatGrupo(JSONArray jsArrayDatos){
        try {
            // The list must already exist, which loadItemsListView ensures; otherwise the
            // exception is caught and the list stays unfilled.
            grupoChatIndividual.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject json = (JSONObject) jsArrayDatos.get(i);
                Model_ChatGrupo_WS item = new Model_ChatGrupo_WS(json);
                grupoChatIndividual.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes GROUP mode, the dialog and the selected member list to ActivityConversation under the
     * keys that activity reads, then applies the left slide animation. Any exception is caught and
     * printed.
     */
    public void startGroupChat(QBDialog dialog, ArrayList oponentesGrupoChat) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversation.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putStringArrayList("ItemUsuarioConversacion", oponentesGrupoChat);
            ActivityConversation.start(activity, bundle); //Paso el mode y el dialog al ActivityConversation
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same bundle layout as startGroupChat but in PRIVATE mode, and without a catch, so failures
     * reach the caller.
     */
    public void startSingleChat(QBDialog dialog, ArrayList itemUsuarioConversacion) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", ActivityConversation.Mode.PRIVATE);
        bundle.putSerializable("dialog", dialog);
        bundle.putStringArrayList("ItemUsuarioConversacion", itemUsuarioConversacion);
        ActivityConversation.start(activity, bundle);
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    //AsyncTask cuyo método principal consiste en llamar al método postData(...)
    private class TareaCrearConversacionIndividual extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground; onPostExecute later dismisses
            // ModalCargandoGenerico.pd.
            ModalCargandoGenerico.modalCargandoActivityStop(activity);
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // True only when the server's Result equals "0"; any other value leads to the failure
            // toast in onPostExecute.
            boolean loginStatus = false;

            try {
                // When postData has failed, result is null and the equals call throws, which sets
                // errored.
                postData(params[0], params[1], params[2]);
                //Comprobación del result.
                if (result.equals("0")) {
                    loginStatus = true;
                } else {
                    loginStatus = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                loginStatus = false;
                errored = true;
            }

            return loginStatus;
        }

        @Override
        protected void onCancelled(Boolean result) {
            // AsyncTask skips onPostExecute after cancellation, so the static flag is reset here
            // instead.
            errored = false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            //  Cierro modalCargando
            ModalCargandoGenerico.pd.dismiss();

            // Both branches show the same message; the errored branch also resets the shared flag
            // for the next task.
            if (!errored) {
                if (result) {
                    try {
                        //Guardo la lista de items de Monitores.
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        String representacionItemsMonitores = gson.toJson(listaItemsMonitores);
                        //Guardo la lista de items de Socios.
                        Gson gson2 = new GsonBuilder().setPrettyPrinting().create();
                        String representacionItemsSocios = gson2.toJson(listaItemsSocios);
                        /*Aqui creo+guardo mi preferencia ListaItemsMonitores para guardar mi lista de items*/
                        SharedPreferences iDatListMonitores = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsMonitores", activity.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor = iDatListMonitores.edit();
                        mEditor.putString("ListaItemsMonitores", representacionItemsMonitores);
                        mEditor.commit();
                        /*Aqui creo+guardo mi preferencia ListaItemsSocios para guardar mi lista de items*/
                        SharedPreferences iDatListSocio = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsSocios", activity.MODE_PRIVATE);
                        SharedPreferences.Editor mEditor2 = iDatListSocio.edit();
                        mEditor2.putString("ListaItemsSocios", representacionItemsSocios);
                        mEditor2.commit();

                        //////////Chats Individuales//////////

                        Model_ChatGrupo_WS item = (Model_ChatGrupo_WS) grupoChatIndividual.get(0);
                        String idSala = item.get_idSala();
                        String room_jid = item.getXmpp_room_jid();

                        String nombre = "";
                        String foto = "";
                        int idChat = 0;

                        //recorro el array grupoChatSelected para crear un nuevo objeto item con el idSala recibido y dirigirlo al Activity de Conversación.
                        for (int i = 0; i < grupoChatSelected.size(); i++) {
                            ModelDatosSociosChat objChat = (ModelDatosSociosChat) grupoChatSelected.get(i);
                            nombre = objChat.getNombre();
                            foto = objChat.getFoto();
                            idChat = objChat.getIdChat();
                            String xmpp_room_jid = objChat.getXmpp_room_jid();
                            String _idSala = idSala;
                            String idSocio = objChat.getIdSocio();

                            grupoChatSelected.clear();
                            grupoChatSelected.add(new ModelDatosSociosChat(nombre, foto, idChat, xmpp_room_jid, _idSala, idSocio));
                        }

                        /*Relleno el ArrayList con todos los oponentes para la conversación grupal*/
                        itemsIdOponentesGrupo.clear();
                        itemsIdOponentesGrupo.add(idChatPropio);
                        itemsIdOponentesGrupo.add(idChat);
                        for (int i = 0; i < itemsSupervisores.size(); i++) {
                            Model_SupervisoresChat_WS itemSupervisor = (Model_SupervisoresChat_WS) itemsSupervisores.get(i);
                            int idChatSupervisor = Integer.parseInt(itemSupervisor.getIdChat());
                            itemsIdOponentesGrupo.add(idChatSupervisor);
                        }
                        /*Relleno el ArrayList para la conversación privada
                        * Tendrá un solo oponente */
                        itemsIdOponentesPrivado.clear();
                        itemsIdOponentesPrivado.add(idChat);

                        //Creación de mensaje Individual para el usuario
                        QBDialog dialogToCreate = new QBDialog();
                        // A private dialog with the member as its only occupant; the server
                        // assigns its id, which arrives in onSuccess.
                        dialogToCreate.setType(QBDialogType.PRIVATE);
                        dialogToCreate.setOccupantsIds(itemsIdOponentesPrivado);


                        // The group conversation below opens right after this request is made and
                        // does not wait for this callback.
                        QBChatService.getInstance().getGroupChatManager().createDialog(dialogToCreate, new QBEntityCallbackImpl<QBDialog>() {
                            @Override
                            public void onSuccess(QBDialog dialog, Bundle args) {
                                // The opponent id is read from the created dialog through
                                // ClassApplication, not taken from the local idChat.
                                Integer opponentID = ((ClassApplication) activity.getApplication())
                                        .getOpponentIDForPrivateDialog(dialog);
                                try {
                                    // If connecting fails, the exception is printed and chat keeps
                                    // whatever value it held before.
                                    chat = new PrivateChatManagerImpl(opponentID);
                                } catch (SmackException.NotConnectedException notConnectedException) {
                                    notConnectedException.printStackTrace();
                                } catch (XMPPException xmppException) {
                                    xmppException.printStackTrace();
                                }


                                try {
                                    QBChatMessage chatMessage = new QBChatMessage();
                                    chatMessage.setBody(messageText);
                                    // Marks the message to be kept in the dialog's history.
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
                                // Only a toast is shown; the group conversation still opens.
                                Toast.makeText(activity, activity.getResources().getString(R.string.txt_error_cargando_historial_mensajes), Toast.LENGTH_SHORT).show();

                            }
                        });

                        ///////////////////////////////////Van los grupos///////////////////////////////////////


                        QBDialog dialog = new QBDialog();
                        // Built from the returned room and jid plus the clicked member's name and
                        // photo, and it carries grupoChatSelected with the updated room id.
                        dialog.setName(nombre);
                        dialog.setType(QBDialogType.GROUP);
                        dialog.setOccupantsIds(itemsIdOponentesGrupo); //Chat de grupo: va relleno con los idChats de los oponentes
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

            } else { //if there was a PostData method exception

                errored = false;

                Toast.makeText(activity, activity.getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
            }


        }

    }


}
