/*
 * Tests an open conversation end to end, with a backend stub and a member logged in at centre 1
 * with chat on. Helpers open the chat list and wait for its two seeded rows. They also build
 * ActivityConversation from a recorded intent and wait for a given history size, and send text
 * either with the send button or with the Enter key. The tests check that sent and received
 * messages persist in the history. They check that a refused REST notice after an accepted one
 * shows the login toast. A swiped conversation's delete must remove it from the list, the saved
 * preferences and the backend.
 */
package com.Zaltalin.TgApp.chat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.google.gson.JsonObject;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBGroupChat;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBMessage;
import com.quickblox.core.server.QBServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.ChatServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A conversation opened from the list: history, sending, the other side's messages, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest {

    /**
     * Room id of the seeded conversation with the staff contact, used to join it from another chat
     * account and to check it is gone after a delete.
     */
    private static final String SALA_MARTA = "5a0000000000000000000001";

    private Backend backend;
    private Application app;
    /**
     * Kept so a test can log the session out mid-conversation.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        token = ChatSession.login(backend, "ana@tgapp.test", 1, true);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Waits for exactly two rows: position 0 is the seeded group and position 1 is the staff
     * conversation.
     */
    private ListView conversations() {
        MainActivity host = ChatSession.chat();
        ListView list = host.findViewById(R.id.list_conversaciones);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2, 5000));
        return list;
    }

    /**
     * Replays the intent into a new screen and waits up to 5 s for the history to show the given
     * count. The adapter is null until the history loads, hence the null check.
     */
    private ActivityConversation open(Intent intent, int messages) {
        ActivityConversation conversation = Robolectric.buildActivity(ActivityConversation.class, intent).setup().get();
        ListView list = conversation.findViewById(R.id.lv_messagesContainer);
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == messages, 5000));
        return conversation;
    }

    /**
     * enter true sends through an ACTION_DOWN Enter key event on the edit field, and false through
     * the send button, so both paths are exercised.
     */
    private static void send(ActivityConversation conversation, String text, boolean enter) {
        EditText edit = conversation.findViewById(R.id.et_messageEdit);
        edit.setText(text);
        if (enter) {
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        } else {
            conversation.findViewById(R.id.btn_chatSendButton).performClick();
        }
    }

    @Test
    public void sentMessagesStayInTheHistoryAndTheOtherSideIsSeenLive() throws Exception {
        ListView list = conversations();
        // Position 1 is the staff conversation.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // This room's seeded history holds three messages.
        ActivityConversation conversation = open(intent, 3);
        assertEquals("Marta Vidal", ((TextView) conversation.findViewById(R.id.txt_TituloNombreUsuario)).getText().toString());
        ListView messages = conversation.findViewById(R.id.lv_messagesContainer);
        assertTrue(Screens.texts(messages).contains("Perfecto, recuerda estirar al terminar."));

        send(conversation, "Nos vemos el lunes", false);
        // A whitespace-only text must not be sent: the count below is 3 + 2, for the two real
        // messages only.
        send(conversation, "  ", true);
        send(conversation, "Llevo la toalla", true);
        // Three seeded messages plus two sent ones gives five.
        assertTrue(Screens.idleUntil(() -> messages.getAdapter().getCount() == 5, 3000));
        // The edit field is cleared after a send.
        assertEquals("", ((EditText) conversation.findViewById(R.id.et_messageEdit)).getText().toString());
        // each sent text is also noticed to the room over REST
        assertTrue(Screens.idleUntil(() -> backend.state("chat").getAsJsonArray("avisos").size() == 2, 3000));

        // Marta writes from her device to the same room
        QBChatService marta = QBServer.get().connect("marta_chat", "marta_chat_pass");
        // The room's group-chat address is 1_ plus the room id plus the QuickBlox MUC domain. The
        // second account joins it and sends one message with save_to_history set, so it is stored
        // as well as delivered.
        QBGroupChat room = marta.getGroupChatManager().createGroupChat("1_" + SALA_MARTA + "@muc.chat.quickblox.com");
        room.join(null);
        QBChatMessage message = new QBChatMessage();
        message.setBody("Genial, hasta el lunes");
        message.setProperty("save_to_history", "1");
        room.sendMessage(message);
        // The open screen shows the live message, taking the count from 5 to 6.
        assertTrue(Screens.idleUntil(() -> messages.getAdapter().getCount() == 6, 3000));
        // A condition that never holds just runs the looper for 200 ms, so the new row can render
        // before its texts are read.
        Screens.idleUntil(() -> false, 200);
        assertTrue(Screens.texts(messages).contains("Genial, hasta el lunes"));

        // opened again, the history holds all of it, oldest first
        ActivityConversation again = open(intent, 6);
        ListView history = again.findViewById(R.id.lv_messagesContainer);
        // Items are oldest first: 0 to 2 are seeded, 3 is the first sent text, 4 is the Enter one
        // and 5 is the received one.
        assertEquals("Nos vemos el lunes", ((QBMessage) history.getAdapter().getItem(3)).getBody());
        assertEquals("Genial, hasta el lunes", ((QBMessage) history.getAdapter().getItem(5)).getBody());
    }

    @Test
    public void aGroupNoticeThatFailsAfterOneThatWentIsReported() {
        ListView list = conversations();
        // Position 0 is the group conversation, whose history has one message.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityConversation conversation = open(shadowOf(app).getNextStartedActivity(), 1);
        send(conversation, "Yo voy", false);
        assertTrue(Screens.idleUntil(() -> backend.state("chat").getAsJsonArray("avisos").size() == 1, 3000));
        // Extra idling gives a late failure time to toast before asserting that none appeared.
        Screens.idleUntil(() -> false, 300);
        assertEquals(0, ShadowToast.shownToastCount());

        // the session ends: the next notice is refused
        backend.logout(token);
        // With the token logged out, this message's notice is refused.
        send(conversation, "Llevo agua", false);
        assertTrue(Screens.idleUntil(() -> ShadowToast.shownToastCount() == 1, 3000));
        assertEquals(app.getString(R.string.msg_exception7_login), ShadowToast.getTextOfLatestToast());
        // Still one notice: the refused one was not recorded.
        assertEquals(1, backend.state("chat").getAsJsonArray("avisos").size());
    }

    @Test
    public void aSwipedConversationIsDeletedAndStaysGone() {
        ListView list = conversations();
        // Row 1 is the staff conversation.
        View row = list.getChildAt(1);
        // The events share one down time and step 50 ms apart at the row's vertical centre. x goes
        // 280, 200, 60, a leftward drag of 220 px.
        long now = System.currentTimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 280, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 60, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 60, y, 0));
        // The row's second child is its swipe menu, shown after the drag; the menu's first child
        // is the delete button.
        View menu = ((ViewGroup) row).getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ((ViewGroup) menu).getChildAt(0).performClick();

        // Both the shown rows and the adapter must drop to one.
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 1 && list.getAdapter().getCount() == 1, 5000));
        assertEquals("Grupo Running", Screens.texts(list).get(0));
        // The deleted room's id must be gone from the ArrayList_ItemsMonitores preferences.
        String saved = app.getSharedPreferences("ArrayList_ItemsMonitores", Context.MODE_PRIVATE).getString("ListaItemsMonitores", "");
        assertFalse(saved.contains(SALA_MARTA));
        // The first seeded member's record, used to ask the backend for a fresh chat-token reply.
        JsonObject ana = backend.state("members").getAsJsonArray("members").get(0).getAsJsonObject();
        // The delete persists on the backend: in that reply the first staff entry's _idSala now
        // reads 0.
        assertEquals("0", ChatServices.tokenChat(backend, ana, 1).getAsJsonArray("monitores").get(0).getAsJsonObject().get("_idSala").getAsString());
    }
}
