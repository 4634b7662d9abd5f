/*
 * Exercises the contact lists behind the chat screen's two floating buttons, against a backend
 * stub and a member logged in at centre 1 with chat on. A shared helper opens the chat section on
 * a new main screen, taps a button and waits for that button's list to fill. The tests then cover
 * several cases. A member list is filtered and a contact without a room gets one created, which
 * opens and takes a first message that then heads the conversation list. A staff contact opens its
 * existing room. With an expired session, a tap creates nothing and shows the login error toast.
 */
package com.Zaltalin.TgApp.chat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.quickblox.chat.model.QBDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The members and staff lists behind the floating buttons: search, open a room or create it. */
@RunWith(RobolectricTestRunner.class)
public class ChatContactsTest {

    /**
     * Set in setUp for each test; its state is inspected to see what the app posted.
     */
    private Backend backend;
    private Application app;
    /**
     * The backend login token, kept so a test can log it out and expire the session.
     */
    private String token;
    /**
     * Set by contacts and reused by the first test to reopen the chat section on the same screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Logs in at centre 1 with the chat option true.
        token = ChatSession.login(backend, "ana@tgapp.test", 1, true);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Opens the chat section, taps the given button and polls for up to 3 s. The list id is looked
     * up on every poll, because the view may not exist until the button's screen is shown.
     */
    private ListView contacts(int fab, int list) {
        main = ChatSession.chat();
        main.findViewById(fab).performClick();
        assertTrue(Screens.idleUntil(() -> main.findViewById(list) != null
                && ((ListView) main.findViewById(list)).getChildCount() > 0, 3000));
        return main.findViewById(list);
    }

    @Test
    public void aMemberWithoutRoomGetsOneCreatedAndItOpens() {
        ListView list = contacts(R.id.fab_accion_user, R.id.list_contactos_usuarios);
        // The first text under the list is the first contact's name.
        assertEquals("Luis Martin Ruiz", Screens.texts(list).get(0));
        ((EditText) ((View) list.getParent()).findViewById(R.id.edit_buscador)).setText("zz");
        // A filter of zz matches no contact, so the rows drop to zero.
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 0, 1000));
        ((EditText) ((View) list.getParent()).findViewById(R.id.edit_buscador)).setText("LU");
        // The upper-case filter still leaves exactly one row, so matching does not depend on case.
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 1, 1000));

        // This contact has no room yet, so the tap must create one before any conversation starts.
        // That happens asynchronously, hence the polling for the started intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A one-slot array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(Screens.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 5000));
        QBDialog dialog = (QBDialog) started[0].getSerializableExtra("dialog");
        // The new room's id must appear in the ArrayList_ItemsSocios preferences; this is checked
        // as a substring of the stored string.
        String saved = app.getSharedPreferences("ArrayList_ItemsSocios", Context.MODE_PRIVATE).getString("ListaItemsSocios", "");
        assertTrue(saved.contains(dialog.getDialogId()));

        // The recorded intent is replayed so the conversation opens on the newly created room.
        ActivityConversation conversation = Robolectric.buildActivity(ActivityConversation.class, started[0]).setup().get();
        ListView messages = conversation.findViewById(R.id.lv_messagesContainer);
        assertTrue(Screens.idleUntil(() -> messages.getAdapter() != null, 3000));
        ((EditText) conversation.findViewById(R.id.et_messageEdit)).setText("Hola Luis");
        conversation.findViewById(R.id.btn_chatSendButton).performClick();
        // One adapter item means the new room started empty and the sent message was added.
        assertTrue(Screens.idleUntil(() -> messages.getAdapter().getCount() == 1, 3000));
        // Besides the chat message, each send posts one notice that the backend records under
        // avisos.
        assertTrue(Screens.idleUntil(() -> backend.state("chat").getAsJsonArray("avisos").size() == 1, 3000));

        // the new conversation heads the list
        ListView list2 = ChatSession.chat(main).findViewById(R.id.list_conversaciones);
        // chat(main) reopens the chat section on the same screen; it now has three rows, the two
        // seeded conversations plus the new one.
        assertTrue(Screens.idleUntil(() -> list2.getChildCount() == 3, 5000));
        // The first two texts, name and last message, belong to the new conversation, so it sorts
        // first.
        assertEquals(Arrays.asList("Luis Martin Ruiz", "Hola Luis"), Screens.texts(list2).subList(0, 2));
    }

    @Test
    public void aStaffMemberWithARoomOpensItWithTheOwnChatIdAmongTheOccupants() {
        // The first staff contact already has a room in the seed.
        ListView list = contacts(R.id.fab_accion_staff, R.id.list_contactos_staff);
        assertEquals("Marta Vidal", Screens.texts(list).get(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Read without polling: the intent is already recorded when the click returns.
        QBDialog dialog = (QBDialog) shadowOf(app).getNextStartedActivity().getSerializableExtra("dialog");
        assertEquals("5a0000000000000000000001", dialog.getDialogId());
        // The occupant ids must match exactly, order included.
        assertEquals(Arrays.asList(1101, 1201, 1301), dialog.getOccupants());
    }

    @Test
    public void anExpiredSessionCreatesNoRoomAndSaysSo() {
        ListView list = contacts(R.id.fab_accion_user, R.id.list_contactos_usuarios);
        // Logging the token out on the backend makes the room-create request fail as an expired
        // session.
        backend.logout(token);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(Screens.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        // The toast carries the msg_exception7_login string.
        assertEquals(app.getString(R.string.msg_exception7_login), ShadowToast.getTextOfLatestToast());
        // No conversation was started.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The backend's chat state must not contain 5b anywhere; the seeded room ids used here
        // start with 5a.
        assertFalse(backend.state("chat").toString().contains("5b"));
    }
}
