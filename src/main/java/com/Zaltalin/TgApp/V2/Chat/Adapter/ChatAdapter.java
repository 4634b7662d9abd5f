/*
 * Renders a list of chat messages as bubbles, each labelled with its sender's name, a colour
 * chosen from the sender's chat id, and a time. The constructor loads three JSON lists cached in
 * SharedPreferences (monitors, socios and groups) and turns them into model lists that getView
 * searches later. For each row, getView first aligns the bubble by whether the current user sent
 * it. It then looks at the runtime class of the first constructor item to choose how the sender
 * name is found: from a group's contact JSON, from the monitor list, from the socio list, or, for
 * a Model_Push, by direct-chat or group-name lookup. The add methods append to the same message
 * list that getCount and getItem read. Failures are caught and printed rather than thrown, so
 * getView still returns a row when a lookup fails.
 */
package com.Zaltalin.TgApp.V2.Chat.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosSociosChat;
import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosUsuariosChat;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_ArrayOponentesChat;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_GruposChat;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_Push;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBMessage;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row labelling writes to the shared fields colorSelect, hexColorFont and returnNombrePropio, so
 * getView relies on being called for one row at a time, as ListView does on the UI thread.
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * Pattern for android.text.format.DateFormat: two-digit 24-hour hour and minute, such as
     * 14:05. There is no date part, so messages from different days are shown the same way.
     */
    private static final String DATE_FORMAT = "HH:mm";

    /**
     * Seven font colours written as six-digit RGB hex with no alpha. posicionColor picks one using
     * the sender id modulo the array length, so adding or removing an entry changes the colour of
     * almost every sender.
     */
    private String[] colores = new String[]{"FF0000", "669900", "0099CC", "FFCC00", "FF0066", "006600", "0000CC"};
    /**
     * Scratch values set again on every labelled row just before they are used. Nothing stored
     * here is read by a later row.
     */
    private String colorSelect;
    private int hexColorFont;
    /**
     * Becomes true when getView finds the sender in a cached list, which skips the txt_yo
     * fallback. getView sets it back to false at its end; without that reset, one matched row
     * would block the fallback on every row bound after it.
     */
    private boolean returnNombrePropio = false;

    /**
     * Used to inflate rows, open SharedPreferences, read string resources and get the application.
     * The application must be a ClassApplication, or the cast in getView throws.
     */
    private Activity context;
    /**
     * Stored as the caller's own list, not copied, so the caller and this adapter see the same
     * messages. The add methods append to this same list.
     */
    private final List<QBMessage> chatMessages;
    /**
     * A copy of the constructor's items. Only index 0 is ever read, and its runtime class picks
     * the sender-name strategy in getView.
     */
    private ArrayList _items;

    /**
     * Filled by the procesarArray methods from the cached JSON. They hold ModelDatosUsuariosChat,
     * ModelDatosSociosChat and Model_GruposChat objects respectively, so getView casts them
     * without checking.
     */
    private ArrayList listaMonitores;
    private ArrayList listaSocios;
    private ArrayList listaGrupos;
    /**
     * The raw JSON strings read from SharedPreferences and their parsed arrays. Only the
     * constructor uses them.
     */
    private String representacionItemsMonitores;
    private JSONArray jsonArrayMonitores;
    private String representacionItemsSocios;
    private JSONArray jsonArraySocios;
    private String representacionItemsGruposChat;
    private JSONArray jsonArrayGrupos;

    /**
     * Copies the items, then loads the caches in a fixed order: monitors, socios, groups. The
     * three lists are created before any parsing, so they are never null. If an earlier step
     * fails, for example because a stored string is not a JSON array, the catch skips every later
     * step and those lists stay empty.
     */
    public ChatAdapter(Activity context, List<QBMessage> chatMessages, ArrayList<Object> items) {
        super();
        this.context = context;
        this.chatMessages = chatMessages;
        // A shallow copy, so later changes to the caller's list do not change which strategy
        // getView uses.
        this._items = new ArrayList<>();
        this._items.addAll(items);

        try {
            listaMonitores = new ArrayList();
            listaSocios = new ArrayList();
            listaGrupos = new ArrayList();

            // Each cache has its own preferences file and key. The stored value must be the text
            // of a JSON array with one object per entry.
            SharedPreferences prefsMonitores = context.getSharedPreferences("ArrayList_ItemsMonitores", Context.MODE_PRIVATE);

            //Recuperamos la representación
            representacionItemsMonitores = prefsMonitores.getString("ListaItemsMonitores", "");
            jsonArrayMonitores = new JSONArray(representacionItemsMonitores);

            SharedPreferences prefsSocios = context.getSharedPreferences("ArrayList_ItemsSocios", Context.MODE_PRIVATE);
            //Recuperamos la representación
            representacionItemsSocios = prefsSocios.getString("ListaItemsSocios", "");
            jsonArraySocios = new JSONArray(representacionItemsSocios);

            SharedPreferences prefsGruposChat = context.getSharedPreferences("ArrayList_ItemsGrupos", Context.MODE_PRIVATE);
            //Recuperamos la representación
            representacionItemsGruposChat = prefsGruposChat.getString("ListaItemsGrupos", "");
            jsonArrayGrupos = new JSONArray(representacionItemsGruposChat);

            // Model building starts only after all three strings have parsed. A groups string that
            // fails to parse therefore also leaves the monitor and socio lists empty.
            procesarArrayMonitores(jsonArrayMonitores);
            procesarArraySocios(jsonArraySocios);
            procesarArrayGruposChat(jsonArrayGrupos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds listaMonitores with one ModelDatosUsuariosChat per array object. Errors are caught
     * inside, so the declared JSONException never reaches the caller. If element k fails, elements
     * 0 to k-1 stay in the list and the rest are dropped.
     */
    private void procesarArrayMonitores(JSONArray jsArrayDatos) throws JSONException {
        try {
            listaMonitores.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = jsArrayDatos.getJSONObject(i);
                ModelDatosUsuariosChat item = new ModelDatosUsuariosChat(jsonObj);
                listaMonitores.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like procesarArrayMonitores but fills listaSocios with ModelDatosSociosChat entries. A
     * bad element leaves the list partly filled in the same way.
     */
    private void procesarArraySocios(JSONArray jsArrayDatos) throws JSONException {
        try {
            listaSocios.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = jsArrayDatos.getJSONObject(i);
                ModelDatosSociosChat item = new ModelDatosSociosChat(jsonObj);
                listaSocios.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills listaGrupos with Model_GruposChat entries. The Model_Push branch of getView later
     * finds a group here by comparing getNombre() with the push's group name.
     */
    private void procesarArrayGruposChat(JSONArray jsArrayDatos) {
        try {
            listaGrupos.clear();
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jsonObj = jsArrayDatos.getJSONObject(i);
                Model_GruposChat item = new Model_GruposChat(jsonObj);
                listaGrupos.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // A null message list counts as empty, so the list shows no rows instead of failing.
        return chatMessages != null ? chatMessages.size() : 0;
    }

    @Override
    public QBMessage getItem(int position) {

        // Returns null only when the list itself is null. An out-of-range position still throws
        // from List.get.
        return chatMessages != null ? chatMessages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        // The id is just the position, so ids shift when a message is inserted anywhere except at
        // the end.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Get the current message
            QBMessage chatMessage = getItem(position);

            // Change message color depending on if it is incoming or outgoing.
            QBUser currentUser;
            ViewHolder holder;
            // ListView passes null when it has no row to recycle. The holder kept in the tag saves
            // a findViewById call on each reused row. Because inflate is given a null root, the
            // layout attributes on the XML root are not applied.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.list_item_message, null);
                holder = createViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The current user is read again on every bind, so a change of user in
            // ClassApplication shows on the next bind.
            currentUser = ((ClassApplication) context.getApplication()).getCurrentUser();

            boolean isOutgoing;

            // A message with no sender id counts as the current user's own. Integer.equals
            // compares values, so two separate Integer objects holding the same id still match.
            if (chatMessage.getSenderId() == null || chatMessage.getSenderId().equals(currentUser.getId())) {
                isOutgoing = true;
            } else {
                isOutgoing = false;
            }
            setAlignment(holder, isOutgoing);

            // The same rule gives the id used for matching and colour: a null sender becomes the
            // current user's id. A sender of 15, for example, gets colour index 15 % 7 = 1.
            int idChatRemitente = chatMessage.getSenderId() != null ? chatMessage.getSenderId() : currentUser.getId();
            try {
                // Only the first item sets the conversation kind. An empty list makes get(0)
                // throw; the catch below then returns the view with no labels set.
                Object item = _items.get(0);
                // Group conversation: getOponentesObj() holds JSON with a "contactos" array, and
                // each contact is read through Model_ArrayOponentesChat.
                if (item instanceof Model_GruposChat) {
                    String oponentes = ((Model_GruposChat) item).getOponentesObj();
                    JSONObject jsonObj = new JSONObject(oponentes);
                    JSONArray jsArrayContactos = jsonObj.getJSONArray("contactos");
                    for (int j = 0; j < jsArrayContactos.length(); j++) {
                        JSONObject json = (JSONObject) jsArrayContactos.get(j);
                        Model_ArrayOponentesChat itemObj = new Model_ArrayOponentesChat(json);
                        // A contact matches when the sender equals its monitor id or its socio id.
                        // The loop does not stop at a match, so if several contacts match, the
                        // last one's name stays. Both ids go through Integer.parseInt, so a
                        // non-numeric id throws and ends the scan for this row.
                        if (idChatRemitente == Integer.parseInt(itemObj.getIdChatMonitor()) || idChatRemitente == Integer.parseInt(itemObj.getIdChatSocio())){
                            // A non-zero monitor id marks the contact as a monitor, and
                            // getMonitor() is shown. A monitor id of 0 shows getSocio() instead.
                            // The null-sender and non-null-sender sub-branches set the same
                            // values.
                            if (Integer.parseInt(itemObj.getIdChatMonitor()) != 0) {
                                holder.txtMessage.setText(chatMessage.getBody());
                                if (chatMessage.getSenderId() != null) {
                                    holder.txtInfo.setText(itemObj.getMonitor());
                                    colorSelect = posicionColor(colores, idChatRemitente);
                                    // The colour string is 24-bit RGB. Subtracting 0x1000000 gives
                                    // the same colour with alpha 0xFF in Android's ARGB int form.
                                    // For "669900": 0x669900 = 6723840, and 6723840 - 16777216 =
                                    // -10053376, which is 0xFF669900.
                                    hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                    holder.txtInfo.setTextColor(hexColorFont);
                                    // txtInfo2 shows the time, formatted by getTimeText.
                                    holder.txtInfo2.setText(getTimeText(chatMessage));
                                } else {
                                    holder.txtInfo.setText(itemObj.getMonitor());
                                    colorSelect = posicionColor(colores, idChatRemitente);
                                    hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                    holder.txtInfo.setTextColor(hexColorFont);
                                    holder.txtInfo2.setText(getTimeText(chatMessage));
                                }

                            } else {
                                holder.txtMessage.setText(chatMessage.getBody());
                                if (chatMessage.getSenderId() != null) {
                                    holder.txtInfo.setText(itemObj.getSocio());
                                    colorSelect = posicionColor(colores, idChatRemitente);
                                    hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                    holder.txtInfo.setTextColor(hexColorFont);
                                    holder.txtInfo2.setText(getTimeText(chatMessage));
                                } else {
                                    holder.txtInfo.setText(itemObj.getSocio());
                                    colorSelect = posicionColor(colores, idChatRemitente);
                                    hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                    holder.txtInfo.setTextColor(hexColorFont);
                                    holder.txtInfo2.setText(getTimeText(chatMessage));
                                }
                            }
                        }
                    }
                } else if (item instanceof ModelDatosUsuariosChat) {
                    // One-to-one conversation with a monitor: the sender is searched for in
                    // listaMonitores by chat id, and the break makes the first match win.
                    holder.txtMessage.setText(chatMessage.getBody());
                    if (chatMessage.getSenderId() != null) {
                        for (int i = 0; i < listaMonitores.size(); i++) {
                            ModelDatosUsuariosChat itemMonitor = (ModelDatosUsuariosChat) listaMonitores.get(i);
                            if (itemMonitor.getIdChat() == chatMessage.getSenderId()) {
                                holder.txtInfo.setText(itemMonitor.getNombre());
                                colorSelect = posicionColor(colores, chatMessage.getSenderId());
                                hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                holder.txtInfo.setTextColor(hexColorFont);
                                holder.txtInfo2.setText(getTimeText(chatMessage));
                                returnNombrePropio = true;
                                break;
                            }
                        }
                        // No entry matched, so the row gets the R.string.txt_yo label and is still
                        // coloured from the sender id.
                        if (returnNombrePropio == false) {
                            holder.txtInfo.setText(context.getResources().getString(R.string.txt_yo));
                            colorSelect = posicionColor(colores, chatMessage.getSenderId());
                            hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                            holder.txtInfo.setTextColor(hexColorFont);
                            holder.txtInfo2.setText(getTimeText(chatMessage));
                        }
                    } else {
                        // The null-sender branch repeats the same search and fallback.
                        for (int i = 0; i < listaMonitores.size(); i++) {
                            ModelDatosUsuariosChat itemMonitor = (ModelDatosUsuariosChat) listaMonitores.get(i);
                            if (itemMonitor.getIdChat() == chatMessage.getSenderId()) {
                                holder.txtInfo.setText(itemMonitor.getNombre());
                                colorSelect = posicionColor(colores, chatMessage.getSenderId());
                                hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                holder.txtInfo.setTextColor(hexColorFont);
                                holder.txtInfo2.setText(getTimeText(chatMessage));
                                returnNombrePropio = true;
                                break;
                            }
                        }
                        if (returnNombrePropio == false) {
                            holder.txtInfo.setText(context.getResources().getString(R.string.txt_yo));
                            colorSelect = posicionColor(colores, chatMessage.getSenderId());
                            hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                            holder.txtInfo.setTextColor(hexColorFont);
                            holder.txtInfo2.setText(getTimeText(chatMessage));
                        }
                    }
                } else if (item instanceof ModelDatosSociosChat) {
                    // Same steps as the monitor case, but the sender is searched for in
                    // listaSocios.
                    holder.txtMessage.setText(chatMessage.getBody());
                    if (chatMessage.getSenderId() != null) {
                        for (int i = 0; i < listaSocios.size(); i++) {
                            ModelDatosSociosChat itemMonitor = (ModelDatosSociosChat) listaSocios.get(i);
                            if (itemMonitor.getIdChat() == chatMessage.getSenderId()) {
                                holder.txtInfo.setText(itemMonitor.getNombre());
                                colorSelect = posicionColor(colores, chatMessage.getSenderId());
                                hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                holder.txtInfo.setTextColor(hexColorFont);
                                holder.txtInfo2.setText(getTimeText(chatMessage));
                                returnNombrePropio = true;
                                break;
                            }
                        }
                        if (returnNombrePropio == false) {
                            holder.txtInfo.setText(context.getResources().getString(R.string.txt_yo));
                            colorSelect = posicionColor(colores, chatMessage.getSenderId());
                            hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                            holder.txtInfo.setTextColor(hexColorFont);
                            holder.txtInfo2.setText(getTimeText(chatMessage));
                        }
                    } else {
                        for (int i = 0; i < listaSocios.size(); i++) {
                            ModelDatosSociosChat itemMonitor = (ModelDatosSociosChat) listaSocios.get(i);
                            if (itemMonitor.getIdChat() == chatMessage.getSenderId()) {
                                holder.txtInfo.setText(itemMonitor.getNombre());
                                colorSelect = posicionColor(colores, chatMessage.getSenderId());
                                hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                holder.txtInfo.setTextColor(hexColorFont);
                                holder.txtInfo2.setText(getTimeText(chatMessage));
                                returnNombrePropio = true;
                                break;
                            }
                        }
                        if (returnNombrePropio == false) {
                            holder.txtInfo.setText(context.getResources().getString(R.string.txt_yo));
                            colorSelect = posicionColor(colores, chatMessage.getSenderId());
                            hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                            holder.txtInfo.setTextColor(hexColorFont);
                            holder.txtInfo2.setText(getTimeText(chatMessage));
                        }
                    }
                } else if (item instanceof Model_Push) {
                    // Conversation opened from a push: an empty getNombreGrupo() means a direct
                    // chat; any other value names a group that must be found in listaGrupos.
                    holder.txtMessage.setText(chatMessage.getBody());
                    if (chatMessage.getSenderId() != null) {
                        if (((Model_Push) item).getNombreGrupo().equals("")) {
                            try {
                                // Direct chat from a push: monitors are searched first, then
                                // socios. Each loop has its own try, so a failure in one does not
                                // stop the other. If the sender is in both lists, the socio name
                                // overwrites the monitor name.
                                for (int i = 0; i < listaMonitores.size(); i++) {
                                    ModelDatosUsuariosChat itemMonitor = (ModelDatosUsuariosChat) listaMonitores.get(i);
                                    if (itemMonitor.getIdChat() == chatMessage.getSenderId()) {
                                        holder.txtInfo.setText(itemMonitor.getNombre());
                                        colorSelect = posicionColor(colores, chatMessage.getSenderId());
                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                        holder.txtInfo.setTextColor(hexColorFont);
                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                        returnNombrePropio = true;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                for (int i = 0; i < listaSocios.size(); i++) {
                                    ModelDatosSociosChat itemMonitor = (ModelDatosSociosChat) listaSocios.get(i);
                                    if (itemMonitor.getIdChat() == chatMessage.getSenderId()) {
                                        holder.txtInfo.setText(itemMonitor.getNombre());
                                        colorSelect = posicionColor(colores, chatMessage.getSenderId());
                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                        holder.txtInfo.setTextColor(hexColorFont);
                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                        returnNombrePropio = true;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This fallback runs only if neither list matched the sender.
                            if (returnNombrePropio == false) {
                                holder.txtInfo.setText(context.getResources().getString(R.string.txt_yo));
                                colorSelect = posicionColor(colores, chatMessage.getSenderId());
                                hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                holder.txtInfo.setTextColor(hexColorFont);
                                holder.txtInfo2.setText(getTimeText(chatMessage));
                            }
                        } else {
                            try {
                                // Group from a push: groups are compared by exact name with
                                // equals, and there is no break, so every group with that name is
                                // scanned. Contacts are matched by the same rules as in the
                                // Model_GruposChat branch. This path has no txt_yo fallback, so a
                                // sender who is not among the contacts gets no label here.
                                for (int i = 0; i < listaGrupos.size(); i++) {
                                    Model_GruposChat itemGrupos = (Model_GruposChat) listaGrupos.get(i);
                                    if (itemGrupos.getNombre().equals(((Model_Push) item).getNombreGrupo())) {
                                        String oponentes = itemGrupos.getOponentesObj();
                                        JSONObject jsonObj = new JSONObject(oponentes);
                                        JSONArray jsArrayContactos = jsonObj.getJSONArray("contactos");
                                        for (int j = 0; j < jsArrayContactos.length(); j++) {
                                            JSONObject json = (JSONObject) jsArrayContactos.get(j);
                                            Model_ArrayOponentesChat itemObj = new Model_ArrayOponentesChat(json);
                                            if (idChatRemitente == Integer.parseInt(itemObj.getIdChatMonitor()) || idChatRemitente == Integer.parseInt(itemObj.getIdChatSocio())){
                                                if (Integer.parseInt(itemObj.getIdChatMonitor()) != 0) {
                                                    holder.txtMessage.setText(chatMessage.getBody());
                                                    if (chatMessage.getSenderId() != null) {
                                                        holder.txtInfo.setText(itemObj.getMonitor());
                                                        colorSelect = posicionColor(colores, idChatRemitente);
                                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                                        holder.txtInfo.setTextColor(hexColorFont);
                                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                                    } else {
                                                        holder.txtInfo.setText(itemObj.getMonitor());
                                                        colorSelect = posicionColor(colores, idChatRemitente);
                                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                                        holder.txtInfo.setTextColor(hexColorFont);
                                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                                    }

                                                } else {
                                                    holder.txtMessage.setText(chatMessage.getBody());
                                                    if (chatMessage.getSenderId() != null) {
                                                        holder.txtInfo.setText(itemObj.getSocio());
                                                        colorSelect = posicionColor(colores, idChatRemitente);
                                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                                        holder.txtInfo.setTextColor(hexColorFont);
                                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                                    } else {
                                                        holder.txtInfo.setText(itemObj.getSocio());
                                                        colorSelect = posicionColor(colores, idChatRemitente);
                                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                                        holder.txtInfo.setTextColor(hexColorFont);
                                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (((Model_Push) item).getNombreGrupo().equals("")) {
                            try {
                                // Null-sender version of the direct-chat lookup above, with the
                                // same order and fallback.
                                for (int i = 0; i < listaMonitores.size(); i++) {
                                    ModelDatosUsuariosChat itemMonitor = (ModelDatosUsuariosChat) listaMonitores.get(i);
                                    if (itemMonitor.getIdChat() == chatMessage.getSenderId()) {
                                        holder.txtInfo.setText(itemMonitor.getNombre());
                                        colorSelect = posicionColor(colores, chatMessage.getSenderId());
                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                        holder.txtInfo.setTextColor(hexColorFont);
                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                        returnNombrePropio = true;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                for (int i = 0; i < listaSocios.size(); i++) {
                                    ModelDatosSociosChat itemMonitor = (ModelDatosSociosChat) listaSocios.get(i);
                                    if (itemMonitor.getIdChat() == chatMessage.getSenderId()) {
                                        holder.txtInfo.setText(itemMonitor.getNombre());
                                        colorSelect = posicionColor(colores, chatMessage.getSenderId());
                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                        holder.txtInfo.setTextColor(hexColorFont);
                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                        returnNombrePropio = true;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (returnNombrePropio == false) {
                                holder.txtInfo.setText(context.getResources().getString(R.string.txt_yo));
                                colorSelect = posicionColor(colores, chatMessage.getSenderId());
                                hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                holder.txtInfo.setTextColor(hexColorFont);
                                holder.txtInfo2.setText(getTimeText(chatMessage));
                            }
                        } else {
                            try {
                                // Null-sender version of the group lookup above. It matches
                                // contacts the same way and also has no fallback label.
                                for (int i = 0; i < listaGrupos.size(); i++) {
                                    Model_GruposChat itemGrupos = (Model_GruposChat) listaGrupos.get(i);
                                    if (itemGrupos.getNombre().equals(((Model_Push) item).getNombreGrupo())) {
                                        String oponentes = itemGrupos.getOponentesObj();
                                        JSONObject jsonObj = new JSONObject(oponentes);
                                        JSONArray jsArrayContactos = jsonObj.getJSONArray("contactos");
                                        for (int j = 0; j < jsArrayContactos.length(); j++) {
                                            JSONObject json = (JSONObject) jsArrayContactos.get(j);
                                            Model_ArrayOponentesChat itemObj = new Model_ArrayOponentesChat(json);
                                            if (idChatRemitente == Integer.parseInt(itemObj.getIdChatMonitor()) || idChatRemitente == Integer.parseInt(itemObj.getIdChatSocio())){
                                                if (Integer.parseInt(itemObj.getIdChatMonitor()) != 0) {
                                                    holder.txtMessage.setText(chatMessage.getBody());
                                                    if (chatMessage.getSenderId() != null) {
                                                        holder.txtInfo.setText(itemObj.getMonitor());
                                                        colorSelect = posicionColor(colores, idChatRemitente);
                                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                                        holder.txtInfo.setTextColor(hexColorFont);
                                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                                    } else {
                                                        holder.txtInfo.setText(itemObj.getMonitor());
                                                        colorSelect = posicionColor(colores, idChatRemitente);
                                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                                        holder.txtInfo.setTextColor(hexColorFont);
                                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                                    }

                                                } else {
                                                    holder.txtMessage.setText(chatMessage.getBody());
                                                    if (chatMessage.getSenderId() != null) {
                                                        holder.txtInfo.setText(itemObj.getSocio());
                                                        colorSelect = posicionColor(colores, idChatRemitente);
                                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                                        holder.txtInfo.setTextColor(hexColorFont);
                                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                                    } else {
                                                        holder.txtInfo.setText(itemObj.getSocio());
                                                        colorSelect = posicionColor(colores, idChatRemitente);
                                                        hexColorFont = Integer.parseInt(colorSelect, 16) - 0x1000000;
                                                        holder.txtInfo.setTextColor(hexColorFont);
                                                        holder.txtInfo2.setText(getTimeText(chatMessage));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after both catches, so the flag is cleared even when a lookup set it and then
        // threw. This keeps one row's match from affecting the next row.
        returnNombrePropio = false;

        // Returns the recycled or newly inflated view, whether or not the labelling steps
        // finished.
        return convertView;
    }

    /**
     * Turns a chat id into a colour by remainder. Id 15 with seven colours gives 15 % 7 = 1, which
     * is "669900". Ids that differ by a multiple of the array length share a colour.
     */
    private String posicionColor(String[] valColores, int valIdChatRemitente) {
        int posicion = valIdChatRemitente % valColores.length;
        return valColores[posicion];
    }

    /**
     * Appends to the shared message list but does not call notifyDataSetChanged, so the caller
     * must call it for the list to show the new row.
     */
    public void add(QBMessage message) {
        chatMessages.add(message);
    }

    /**
     * Bulk form of add. Messages are appended in the order of the given list, and the caller must
     * still notify the adapter.
     */
    public void add(List<QBMessage> messages) {
        chatMessages.addAll(messages);
    }

    @SuppressWarnings("deprecation")
    private void setAlignment(ViewHolder holder, boolean isOutgoing) {
        if (!isOutgoing) {
            holder.contentWithBG.setBackgroundResource(R.drawable.outgoing_message_bg);

            // These casts require contentWithBG, txtMessage and txtInfo to be children of
            // LinearLayouts, and content to be a child of a RelativeLayout, in list_item_message.
            // Any other parent type makes the cast throw.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentWithBG.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            holder.contentWithBG.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.content.getLayoutParams();
            // Clears the opposite rule first. Rules build up on the same params object, so a
            // recycled row that was right-aligned would otherwise keep ALIGN_PARENT_RIGHT together
            // with ALIGN_PARENT_LEFT.
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.content.setLayoutParams(lp);
            layoutParams = (LinearLayout.LayoutParams) holder.txtMessage.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            holder.txtMessage.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) holder.txtInfo.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            holder.txtInfo.setLayoutParams(layoutParams);

        } else {
            holder.contentWithBG.setBackgroundResource(R.drawable.incoming_message_bg);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentWithBG.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            holder.contentWithBG.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.content.getLayoutParams();
            // Mirror of the left branch: ALIGN_PARENT_LEFT is removed before ALIGN_PARENT_RIGHT is
            // added.
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.content.setLayoutParams(lp);
            layoutParams = (LinearLayout.LayoutParams) holder.txtMessage.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            holder.txtMessage.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) holder.txtInfo.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
            holder.txtInfo.setLayoutParams(layoutParams);
        }
    }

    /**
     * Finds the row's five views once per inflated row. Each id must exist in list_item_message;
     * otherwise findViewById returns null for that field.
     */
    private ViewHolder createViewHolder(View v) {
        ViewHolder holder = new ViewHolder();
        holder.txtMessage = (TextView) v.findViewById(R.id.txtMessage);
        holder.content = (LinearLayout) v.findViewById(R.id.content);
        holder.contentWithBG = (LinearLayout) v.findViewById(R.id.contentWithBackground);
        holder.txtInfo = (TextView) v.findViewById(R.id.txtInfo);
        holder.txtInfo2 = (TextView) v.findViewById(R.id.txtInfo2);
        return holder;
    }

    /**
     * History messages carry their send time in seconds, which is multiplied by 1000L to get
     * milliseconds using long arithmetic; 3600 becomes 3600000, for example. Any other message
     * uses the current time, so its label shows when the row was last bound.
     */
    private String getTimeText(QBMessage message) {
        Date date;
        if (message instanceof QBChatHistoryMessage) {
            date = new Date(((QBChatHistoryMessage) message).getDateSent() * 1000L);
        } else {
            date = new Date();
        }

        // Formatted in the device's default time zone with the HH:mm pattern.
        return DateFormat.format(DATE_FORMAT, date.getTime()).toString();
    }

    /**
     * Holds the row's views in the row's tag. txtMessage shows the body, txtInfo the sender label,
     * txtInfo2 the time, and the two layouts are moved by setAlignment.
     */
    private static class ViewHolder {
        public TextView txtMessage;
        public TextView txtInfo;
        public TextView txtInfo2;
        public LinearLayout content;
        public LinearLayout contentWithBG;
    }
}
