/*
 * Loads the user's QuickBlox chat dialogs and matches each one against monitor, member and group
 * records cached as JSON strings in SharedPreferences, then hands the matched dialogs and list
 * rows to a listener. Clicking a row looks up the same cached record and opens
 * ActivityConversation in group mode with it. The swipe-menu handler looks the row up only in the
 * monitor and member caches and runs a background task that posts a deletion request. On success
 * that task rewrites both caches with the room's ids set to "0", parses them again and reloads the
 * dialogs. recoverData must run before any matching, and loadItemsListView must run before a
 * deletion can refresh the list, because the parsed arrays, the row lists and the listener are
 * shared instance fields.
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
import com.Zaltalin.TgApp.V2.Chat.Data.ItemsMonitores;
import com.Zaltalin.TgApp.V2.Chat.Data.ItemsSocios;
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosSociosChat;
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosUsuariosChat;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_GruposChat;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_ListadoConversaciones;
import com.Zaltalin.TgApp.V2.Chat.Presenter.IChatConversacionPresenter;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.request.QBRequestGetBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatConversacionInteractorImpl implements IChatConversacionInteractor {
    private IChatConversacionPresenter iChatConversacionPresenter;
    /**
     * Saved by loadItemsListView and passed again to loadItemsListView after a successful
     * deletion, so the refreshed rows reach the same receiver.
     */
    OnFinishedListener listener;
    private Activity activity;
    /**
     * Holds the fetched dialogs that matched a cached record, one entry per match, added together
     * with the matching row in listListadoConversaciones.
     */
    List<QBDialog> dialogs2;
    private ArrayList<Model_ListadoConversaciones> listListadoConversaciones;
    /**
     * Each list holds at most one item, because it is cleared just before the add, and it is
     * passed whole to the conversation screen.
     */
    private ArrayList grupoChatMonitorSelected, grupoChatSocioSelected, grupoChatGruposSelected;
    /**
     * result is written by postData and read by the deletion task, where "0" means success.
     * idSalaConversacionElimina holds the room id of the deletion in progress, for use when the
     * task finishes.
     */
    private String accesToken, representacionItemsMonitores, representacionItemsSocios, representacionItemsGrupos, result, idSalaConversacionElimina;
    private int idCentro;
    /**
     * Parsed by recoverData. They stay null if parsing fails on the first construction, and they
     * keep their previous contents if parsing fails on a later call.
     */
    private JSONArray jsonArrayMonitores, jsonArraySocios, jsonArrayGrupos;
    private TareaBorrarGrupoChat tareaBorrarGrupoChat;
    /**
     * Static, so one flag is shared by every instance and every deletion task. onPostExecute
     * resets it after showing the error toast, and onCancelled when the task is cancelled.
     */
    static boolean errored = false;
    /**
     * Scratch lists of rebuilt items that are serialized back into the monitor and member caches
     * after a deletion.
     */
    private ArrayList listItemsMonitoresModificados, listItemsSociosModificados2;


    /**
     * Creates the empty lists and parses the cached records, so the instance is ready for
     * loadItemsListView and for clicks without any further setup.
     */
    public ChatConversacionInteractorImpl(IChatConversacionPresenter iChatConversacionPresenter, Activity activity) {
        this.iChatConversacionPresenter = iChatConversacionPresenter;
        this.activity = activity;
        initArrays();
        recoverData();
    }

    @Override
    public void initArrays() {
        dialogs2 = new ArrayList<>();
        listListadoConversaciones = new ArrayList<>();
        grupoChatMonitorSelected = new ArrayList<>();
        grupoChatSocioSelected = new ArrayList<>();
        grupoChatGruposSelected = new ArrayList<>();
        listItemsMonitoresModificados = new ArrayList();
        listItemsSociosModificados2 = new ArrayList();
    }

    @Override
    public void recoverData() {
        try {
            // If no login was stored, the defaults "valor_por_defecto" and 0 are kept and later
            // sent unchanged with the deletion request.
            SharedPreferences prefes = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Activity.MODE_PRIVATE);
            accesToken = prefes.getString("accessToken", "valor_por_defecto");
            idCentro = prefes.getInt("idCentro", 0);
            int idChatPropio = ClassApplication.getContext().getSharedPreferences("IdChatPropio", Activity.MODE_PRIVATE).getInt("ValIdChatPropio", 0);

            representacionItemsMonitores = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsMonitores", Activity.MODE_PRIVATE)
                    .getString("ListaItemsMonitores", "");
            // An empty stored string makes the JSONArray constructor throw. Control then jumps to
            // the catch, so the arrays parsed after the failing one are not refreshed either.
            jsonArrayMonitores = new JSONArray(representacionItemsMonitores);

            representacionItemsSocios = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsSocios", Activity.MODE_PRIVATE)
                    .getString("ListaItemsSocios", "");
            jsonArraySocios = new JSONArray(representacionItemsSocios);

            representacionItemsGrupos = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsGrupos", Activity.MODE_PRIVATE)
                    .getString("ListaItemsGrupos", "");
            jsonArrayGrupos = new JSONArray(representacionItemsGrupos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadItemsListView(OnFinishedListener listener) {
        this.listener = listener;
        QBRequestGetBuilder customObjectRequestBuilder = new QBRequestGetBuilder();
        // Asks for at most 500 dialogs in one request, and no further pages are fetched.
        customObjectRequestBuilder.setPagesLimit(500);
        // The callback runs asynchronously, so the rows reach the listener only later. onError is
        // empty, so when the fetch fails the listener is never called.
        QBChatService.getChatDialogs(null, customObjectRequestBuilder, new QBEntityCallbackImpl<ArrayList<QBDialog>>() {
            @Override
            public void onSuccess(ArrayList<QBDialog> dialogs, final Bundle args) {
                final List<Integer> usersIDs = new ArrayList<>();
                for (QBDialog dialog : dialogs) {
                    usersIDs.addAll(dialog.getOccupants());
                }
                buildListView(dialogs);
            }

            @Override
            public void onError(List<String> errors) {
            }
        });
    }


    /**
     * Filters the fetched dialogs and pairs each remaining one with its cached monitor, member or
     * group record by comparing "_idSala" with the dialog id. It then reports both lists to the
     * saved listener.
     */
    public void buildListView(List<QBDialog> dialogs) {
        try {
            // Removes PRIVATE dialogs in place from the caller's list. For example, [PRIVATE a,
            // GROUP b] becomes [b], and only b is matched.
            Iterator i_hd = dialogs.iterator();
            while (i_hd.hasNext()){
                QBDialog item_hd = (QBDialog) i_hd.next();
                if (item_hd.getType().equals(QBDialogType.PRIVATE))	i_hd.remove();
            }
            // The count is taken after the removal, so the index loop covers only the dialogs that
            // remain.
            int numDialogo = dialogs.size();
            // Clearing both lists first keeps a reload, such as the one after a deletion, from
            // duplicating rows.
            dialogs2.clear();
            listListadoConversaciones.clear();

            // Relaciono cada diálogo con su monitor, socio o grupo
            for (int indiceDialogo = 0; indiceDialogo < numDialogo; indiceDialogo++) {
                // Obtengo el diálogo
                QBDialog dialog = dialogs.get(indiceDialogo);

                // Within one cache the first match wins because of the break. The three caches are
                // searched independently, though, so a room id found in two caches yields two rows
                // for the same dialog.
                for (int i = 0; i < jsonArrayMonitores.length(); i++) {
                    // getString throws if a key is missing. The catch then ends matching for all
                    // remaining dialogs, keeping the rows built so far.
                    JSONObject jsonObj = jsonArrayMonitores.getJSONObject(i);
                    String idSala = jsonObj.getString("_idSala");
                    String foto = jsonObj.getString("foto");
                    String nombre = jsonObj.getString("nombre");
                    if (idSala.equals(dialog.getDialogId())){
                        dialogs2.add(dialog);
                        listListadoConversaciones.add(new Model_ListadoConversaciones(nombre, foto, dialog.getLastMessage(), idSala, dialog.getUnreadMessageCount(),dialog));
                        break;
                    }
                }

                for (int j = 0; j < jsonArraySocios.length(); j++) {
                    JSONObject jsonObj = jsonArraySocios.getJSONObject(j);
                    String idSala = jsonObj.getString("_idSala");
                    String foto = jsonObj.getString("foto");
                    String nombre = jsonObj.getString("nombre");
                    if (idSala.equals(dialog.getDialogId())) {
                        dialogs2.add(dialog);
                        listListadoConversaciones.add(new Model_ListadoConversaciones(nombre, foto, dialog.getLastMessage(), idSala, dialog.getUnreadMessageCount(),dialog));
                        break;
                    }
                }

                for (int k = 0; k < jsonArrayGrupos.length(); k++) {
                    JSONObject jsonObj = jsonArrayGrupos.getJSONObject(k);
                    String idSala = jsonObj.getString("_idSala");
                    // Group records keep their photo under "rutaFoto" rather than "foto".
                    String foto = jsonObj.getString("rutaFoto");
                    String nombre = jsonObj.getString("nombre");
                    if (idSala.equals(dialog.getDialogId())) {
                        dialogs2.add(dialog);
                        listListadoConversaciones.add(new Model_ListadoConversaciones(nombre, foto, dialog.getLastMessage(), idSala, dialog.getUnreadMessageCount(),dialog));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the listener receives the lists even when matching
        // stopped early, possibly partial or empty.
        listener.onFinished(dialogs2, listListadoConversaciones);
    }

    /**************************************** Clicks *********************************************************************************/
    //Listener para el listView
    @Override
    public void onItemClickAdapterChat(Object listItem) {
        try {
            // The item must be a Model_ListadoConversaciones. Any other type throws
            // ClassCastException, which is caught, and nothing opens.
            Model_ListadoConversaciones itemConversacion = (Model_ListadoConversaciones) listItem;
            QBDialog selectedDialog;
            selectedDialog = itemConversacion.getDialog();

            // Every cache is searched, and each match opens a conversation. A room id present in
            // more than one cache therefore starts more than one activity.
            for (int i = 0; i < jsonArrayMonitores.length(); i++) {
                JSONObject jsonObj = jsonArrayMonitores.getJSONObject(i);

                String idSala = jsonObj.getString("_idSala");
                String foto = jsonObj.getString("foto");
                String nombre = jsonObj.getString("nombre");
                String idChat = jsonObj.getString("idChat");
                String xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
                String idMonitor = jsonObj.getString("idMonitor");

                if (idSala.equals(selectedDialog.getDialogId())) {
                    grupoChatMonitorSelected.clear();
                    // A non-numeric "idChat" makes parseInt throw. The catch then skips this match
                    // and the searches that follow it.
                    ModelDatosUsuariosChat item = new ModelDatosUsuariosChat(nombre, foto, Integer.parseInt(idChat), xmpp_room_jid, idSala, idMonitor);
                    grupoChatMonitorSelected.add(item);
                    startGroupChatMonitor(selectedDialog, grupoChatMonitorSelected);
                    break;
                }
            }

            for (int j = 0; j < jsonArraySocios.length(); j++) {
                JSONObject jsonObj = jsonArraySocios.getJSONObject(j);

                String idSala = jsonObj.getString("_idSala");
                String foto = jsonObj.getString("foto");
                String nombre = jsonObj.getString("nombre");
                String idChat = jsonObj.getString("idChat");
                String xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
                String idSocio = jsonObj.getString("idSocio");

                if (idSala.equals(selectedDialog.getDialogId())) {
                    grupoChatSocioSelected.clear();
                    ModelDatosSociosChat item = new ModelDatosSociosChat(nombre, foto, Integer.parseInt(idChat), xmpp_room_jid, idSala, idSocio);
                    grupoChatSocioSelected.add(item);
                    startGroupChatSocio(selectedDialog, grupoChatSocioSelected);
                    break;
                }
            }

            for (int k=0; k< jsonArrayGrupos.length(); k++){
                JSONObject jsonObj = jsonArrayGrupos.getJSONObject(k);
                String nombre = jsonObj.getString("nombre");
                String idModerador  = jsonObj.getString("idModerador");
                String idSala  = jsonObj.getString("_idSala");
                String xmpp_room_jid  = jsonObj.getString("xmpp_room_jid");
                String idGrupo = jsonObj.getString("idGrupo");
                // The participants are read as a raw string and passed on unparsed to
                // Model_GruposChat.
                String oponentes = jsonObj.getString("oponentesObj");
                String foto = jsonObj.getString("rutaFoto");

                if (idSala.equals(selectedDialog.getDialogId())){
                    grupoChatGruposSelected.clear();
                    Model_GruposChat item = new Model_GruposChat(nombre, idModerador, idSala, xmpp_room_jid, idGrupo, oponentes, foto);
                    grupoChatGruposSelected.add(item);
                    startGroupChatGrupos(selectedDialog, grupoChatGruposSelected);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClickSwipeMenu(Object listItem, int index) {
        Model_ListadoConversaciones itemConversacion =  (Model_ListadoConversaciones)listItem;
        // Only the monitor and member caches are searched below. A row that matches only a group
        // record starts no deletion.
        QBDialog selectedDialog = itemConversacion.getDialog();
        String dialogID = selectedDialog.getDialogId();
        try {
            // After a monitor match the method returns, so the member cache is not searched. In
            // the member loop, break ends the search after the first match.
            for (int i=0; i< jsonArrayMonitores.length(); i++){
                JSONObject jsonObj = jsonArrayMonitores.getJSONObject(i);
                String idSala = jsonObj.getString("_idSala");
                String foto = jsonObj.getString("foto");
                String nombre = jsonObj.getString("nombre");
                String idChat = jsonObj.getString("idChat");
                String xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
                String idMonitor = jsonObj.getString("idMonitor");
                if (idSala.equals(selectedDialog.getDialogId())){
                    try {
                        //Conectar
                        tareaBorrarGrupoChat = new TareaBorrarGrupoChat();
                        // The execute parameters are, in order, token, centre id, dialog id and
                        // room id. Because the match compared idSala with the dialog id, the last
                        // two are equal.
                        tareaBorrarGrupoChat.execute(accesToken, String.valueOf(idCentro), dialogID, idSala);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }

            for (int j=0; j< jsonArraySocios.length(); j++){
                JSONObject jsonObj = jsonArraySocios.getJSONObject(j);
                String idSala = jsonObj.getString("_idSala");
                String foto = jsonObj.getString("foto");
                String nombre = jsonObj.getString("nombre");
                String idChat = jsonObj.getString("idChat");
                String xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
                String idSocio = jsonObj.getString("idSocio");
                if (idSala.equals(selectedDialog.getDialogId())){
                    try {
                        //Conectar
                        tareaBorrarGrupoChat = new TareaBorrarGrupoChat();
                        tareaBorrarGrupoChat.execute(accesToken, String.valueOf(idCentro), dialogID, idSala);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************************** Intents ***************************************************************/
    public void startGroupChatMonitor(QBDialog dialog, ArrayList listConversacionOponente) {
        try {
            boolean valChatConversacion = true;
            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversation.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putBoolean("ValChatConversacion", valChatConversacion);
            bundle.putStringArrayList("ItemUsuarioConversacion", listConversacionOponente);
            ActivityConversation.start(activity, bundle);
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startGroupChatSocio(QBDialog dialog, ArrayList listConversacionOponente) {
        try {
            boolean valChatConversacion = true;
            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversation.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putBoolean("ValChatConversacion", valChatConversacion);
            bundle.putStringArrayList("ItemUsuarioConversacion", listConversacionOponente);
            ActivityConversation.start(activity, bundle);
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startGroupChatGrupos(QBDialog dialog, ArrayList listConversacionOponente) {
        try {
            boolean valChatConversacion = true;
            Bundle bundle = new Bundle();
            bundle.putSerializable("mode", ActivityConversation.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putBoolean("ValChatConversacion", valChatConversacion);
            bundle.putStringArrayList("ItemUsuarioConversacion", listConversacionOponente);
            ActivityConversation.start(activity, bundle);
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************** Borrado de la conversación en el servidor *********************************************************/
    public void postData(String valAccessToken, String valIdCentro, String valIdChatGrupo) {
        // Builds the endpoint from the base URL string resource plus "/borrarGrupoIndividual". It
        // runs synchronously, so it must be called off the UI thread, as doInBackground does.
        RestClient client = new RestClient(activity.getResources().getString(R.string.url_base_servicios) + "/borrarGrupoIndividual", activity);
        client.addParam("accessToken", valAccessToken);
        client.addParam("idCentro", valIdCentro);
        client.addParam("idChatGrupo", valIdChatGrupo);
        try {
            String response = client.executePost();
            // The response is expected to be an object whose "d" member holds "d" and "Result".
            // Any parse failure or missing key sets result to null.
            JSONObject jsonDatos = new JSONObject(response);
            JSONObject jsonargs = jsonDatos.getJSONObject("d");
            String keyD = jsonargs.getString("d");
            result = jsonargs.getString("Result");
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
    }

    /******************************** Tarea de borrado; modifica ficheros Monitores y Socios ***************************************************/
    private class TareaBorrarGrupoChat extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            // Runs on a worker thread and reports whether the server's Result equals "0". When
            // postData failed, result is null, result.equals throws, and the catch sets errored
            // and returns false.
            boolean loginStatus;
            try {
                // The room id is stored before the request so that onPostExecute, on the UI
                // thread, knows which cached entries to reset.
                idSalaConversacionElimina = params[3];
                postData(params[0], params[1], params[2]);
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
        protected void onPreExecute() {
        }

        @Override
        protected void onCancelled(Boolean tareaBuena) {
            // AsyncTask calls onCancelled instead of onPostExecute after cancellation, so this is
            // the only place that clears the flag for a cancelled task.
            errored = false;
        }

        @Override
        protected void onPostExecute(final Boolean tareaBuena) {
            // Both failure routes show the same toast: an exception during the request (errored)
            // and a non-"0" Result (tareaBuena false).
            if (!errored) {
                if (tareaBuena) {
                    try{
                        // The rows are emptied and the presenter is notified before the caches are
                        // rewritten, so the list stays empty until the reload below fills it.
                        dialogs2.clear();
                        listListadoConversaciones.clear();
                        iChatConversacionPresenter.notifyDelete();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    try {
                        // Each monitor record is rebuilt from its JSON object. Only entries whose
                        // "_idSala" equals the deleted room get room id and XMPP id "0". For
                        // example, deleting room "abc" turns that entry's "_idSala" into "0", so
                        // buildListView no longer pairs it with any dialog.
                        listItemsMonitoresModificados.clear();
                        for (int i = 0; i < jsonArrayMonitores.length(); i++) {
                            JSONObject jsonObj = jsonArrayMonitores.getJSONObject(i);

                            // These getString calls throw if a key is missing. That aborts the
                            // rewrite of both caches, but the reload in the next try still runs.
                            String idSala = jsonObj.getString("_idSala");
                            String idChat = jsonObj.getString("idChat");
                            String idMonitor = jsonObj.getString("idMonitor");
                            String nombre = jsonObj.getString("nombre");
                            String foto = jsonObj.getString("foto");
                            String xmpp_room_jid = jsonObj.getString("xmpp_room_jid");

                            ItemsMonitores im = new ItemsMonitores(jsonObj);
                            if (idSala.equals(idSalaConversacionElimina)) {
                                im.set_idSala("0");
                                im.setXmpp_room_jid("0");
                            }
                            listItemsMonitoresModificados.add(im);
                        }

                        // setPrettyPrinting only adds whitespace, and the result still parses as
                        // the JSONArray that recoverData expects.
                        Gson itemsMonitores = new GsonBuilder().setPrettyPrinting().create();
                        // Builds from the in-memory array; the reload below reads the rewritten
                        // preferences again.
                        String representacionItemsMisMonitores = itemsMonitores.toJson(listItemsMonitoresModificados);
                        SharedPreferences prefsMonitores1 = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsMonitores", Activity.MODE_PRIVATE);
                        // The whole preferences file is cleared and then rewritten. commit writes
                        // synchronously on the UI thread before the new string is stored.
                        prefsMonitores1.edit().clear().commit();
                        SharedPreferences prefsMonitores = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsMonitores", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editorMonitores = prefsMonitores.edit();
                        editorMonitores.putString("ListaItemsMonitores", representacionItemsMisMonitores);
                        editorMonitores.commit();

                        // Modificar ficheros
                        listItemsSociosModificados2.clear();
                        // Same rewrite for member records. The group cache is not modified by a
                        // deletion.
                        for (int j = 0; j < jsonArraySocios.length(); j++) {
                            JSONObject jsonObj = jsonArraySocios.getJSONObject(j);
                            String idSala = jsonObj.getString("_idSala");
                            String foto = jsonObj.getString("foto");
                            String nombre = jsonObj.getString("nombre");
                            String idChat = jsonObj.getString("idChat");
                            String xmpp_room_jid = jsonObj.getString("xmpp_room_jid");
                            String idSocio = jsonObj.getString("idSocio");

                            ItemsSocios is = new ItemsSocios(jsonObj);
                            if (idSala.equals(idSalaConversacionElimina)) {
                                is.set_idSala("0");
                                is.setXmpp_room_jid("0");
                            }
                            listItemsSociosModificados2.add(is);
                        }

                        Gson itemsSocios = new GsonBuilder().setPrettyPrinting().create();
                        String listItemsSociosModificados = itemsSocios.toJson(listItemsSociosModificados2);
                        SharedPreferences prefsSocios1 = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsSocios", Activity.MODE_PRIVATE);
                        prefsSocios1.edit().clear().commit();
                        SharedPreferences prefsSocios = ClassApplication.getContext().getSharedPreferences("ArrayList_ItemsSocios", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editorSocios = prefsSocios.edit();
                        editorSocios.putString("ListaItemsSocios", listItemsSociosModificados);
                        editorSocios.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Comprueba y sincroniza lista conversaciones
                        recoverData();
                        loadItemsListView(listener);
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
    }

    @Override
    public void onStop() {
        try {
            // cancel(true) may interrupt a running request. If no deletion was ever started the
            // field is null, and the resulting exception is caught and printed.
            tareaBorrarGrupoChat.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Same cancellation as onStop. Cancelling a task that is already cancelled or finished
            // has no further effect.
            tareaBorrarGrupoChat.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
