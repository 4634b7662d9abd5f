/*
 * Loads chat groups saved as a JSON array in shared preferences, rebuilds each one as a
 * Model_GruposChat and passes the list to a listener. When a group is clicked, its "contactos"
 * JSON is read into occupant chat ids. A GROUP QBDialog is built from those ids and the group's
 * stored room data, and ActivityConversation is opened with it. loadItemsListView must run before
 * onItemClickAdapterChat, because it creates the lists that the click handler clears and fills.
 * Failures are printed and swallowed, so the listener or the activity may simply never be reached.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_ArrayOponentesChat;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_GruposChat;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatGruposInteractorImpl  implements IChatGruposInteractor {

    /**
     * Reused list: procesarArrayGrupos clears and refills it, so the listener receives this same
     * instance on every load.
     */
    private ArrayList items;

    private Activity activity;
    private ArrayList itemsOponentesGrupoChat;
    private ArrayList<Integer> itemsIdOponentesGrupo;
    /**
     * Holds only the last clicked group; it is passed to ActivityConversation under
     * "ItemUsuarioConversacion".
     */
    private ArrayList grupoChatSelected;

    /**
     * The activity is kept to start ActivityConversation and to set its transition animation.
     */
    public ChatGruposInteractorImpl(Activity activity) {//Con este nos traemos el Context de nuestro Activity
        this.activity = activity;
    }


    @Override
    public void loadItemsListView(OnFinishedListener listener) {
        try {

            Context context = ClassApplication.getContext();
            Activity activity = this.activity;

            String representacionItemsGrupos;
            JSONArray jsonArraySocios;

            SharedPreferences prefs;

            // If the stored text is not a JSON array, parsing throws, the error is printed and the
            // listener is never called.
            prefs = context.getSharedPreferences("ArrayList_ItemsGrupos", android.content.Context.MODE_PRIVATE);  // Obtenemos la lista de ChatGrupos en JSon, guardada en el sistema local del celular
            representacionItemsGrupos = prefs.getString("ListaItemsGrupos", "");


            jsonArraySocios = new JSONArray(representacionItemsGrupos);

            // These lists are allocated here and cleared by the click handler, so a click before
            // the first load has nothing to clear.
            items = new ArrayList();
            itemsOponentesGrupoChat = new ArrayList();
            itemsIdOponentesGrupo = new ArrayList<>();
            grupoChatSelected = new ArrayList();

            ArrayList<Model_GruposChat> datosGruposChat = procesarArrayGrupos(jsonArraySocios);

            // Receives null if any group failed to parse, since procesarArrayGrupos returns null
            // on error.
            listener.onFinished(datosGruposChat);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element is parsed into a Model_GruposChat and then copied field by field into a new
     * instance. A single bad element drops the whole list and returns null.
     */
    private ArrayList<Model_GruposChat> procesarArrayGrupos(JSONArray jsArrayDatos) throws JSONException {

        try {
            String nombre, idModerador, _idSala, xmpp_room_jid, idGrupo, oponentes, rutaFoto;

            items.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = (JSONObject) jsArrayDatos.get(i);

                Model_GruposChat item = new Model_GruposChat(jsonObj);

                nombre = item.getNombre();
                idModerador = item.getIdModerador();
                _idSala = item.get_idSala();
                xmpp_room_jid = item.getXmpp_room_jid();
                idGrupo = item.getIdGrupo();
                oponentes = item.getOponentesObj();
                rutaFoto = item.getRutaFoto();

                items.add(new Model_GruposChat(nombre, idModerador, _idSala, xmpp_room_jid, idGrupo, oponentes, rutaFoto));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return items;
    }


    @Override
    public void onItemClickAdapterChat(Object listItem) {
        String oponentes, nombreEquipo, room_jid, idSala, rutaFoto;

        grupoChatSelected.clear();

        Model_GruposChat item = (Model_GruposChat)listItem;

        grupoChatSelected.add(item);

        /****************************************************************************************/
        /****************  Recogemos los datos del grupo seleccionado en la Lista  *************/
        /****************************************************************************************/

        oponentes = item.getOponentesObj();

        nombreEquipo = item.getNombre();
        room_jid = item.getXmpp_room_jid();
        idSala = item.get_idSala();
        rutaFoto = item.getRutaFoto();


        /*******************************************************************************************/
        /**** Vamos a abrir esa lista de más adentro, para sacar los id de chat y así poder   *******/
        /****    crear una conversación grupal                                              ****/
        /*****************************************************************************************/

        try {

            // oponentes holds JSON text for an object whose "contactos" array lists the group
            // members.
            JSONObject jsonObj = new JSONObject(oponentes);

            JSONArray jsArrayContactos = jsonObj.getJSONArray("contactos");

            Model_ArrayOponentesChat itemObj;

            itemsOponentesGrupoChat.clear();

            for (int i = 0; i <jsArrayContactos.length(); i++) {
                JSONObject json = (JSONObject) jsArrayContactos.get(i);

                itemObj = new Model_ArrayOponentesChat(json);

                itemsOponentesGrupoChat.add(itemObj);

            }

            int idOponenteGrupo;
            itemsIdOponentesGrupo.clear();

            for (int i = 0; i <itemsOponentesGrupoChat.size(); i++) {
                Model_ArrayOponentesChat itemOponente = (Model_ArrayOponentesChat) itemsOponentesGrupoChat.get(i);

                // Si el oponente es monitor se usa su id de chat de monitor, si no el de socio
                if (Integer.parseInt(itemOponente.getIdChatMonitor()) != 0) {
                    idOponenteGrupo = Integer.parseInt(itemOponente.getIdChatMonitor());
                } else {
                    idOponenteGrupo = Integer.parseInt(itemOponente.getIdChatSocio());

                }
                itemsIdOponentesGrupo.add(idOponenteGrupo);
            }

            /**************************************************/
            /**** Ya tenemos todos los ID de los usuarios  ****/
            /****   y podemos crear el dialogo grupal      ****/
            /**************************************************/


            QBDialog dialog = new QBDialog();
            dialog.setName(nombreEquipo);
            dialog.setType(QBDialogType.GROUP);
            // Occupants are only the contact ids, in "contactos" order; no id of the logged-in
            // user is added here.
            dialog.setOccupantsIds(itemsIdOponentesGrupo);
            dialog.setRoomJid(room_jid);
            // The dialog is assembled locally from stored ids; no request is sent to create it.
            dialog.setDialogId(idSala);
            dialog.setPhoto(rutaFoto);

            startGroupChat(dialog, grupoChatSelected);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The transition override comes right after the start call, so it applies to the activity
     * being opened.
     */
    public void startGroupChat(QBDialog dialog, ArrayList oponentesGrupoChat) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversation.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putStringArrayList("ItemUsuarioConversacion", oponentesGrupoChat);

            ActivityConversation.start(activity, bundle);
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
