/*
 * Checks the chat and notifications hub in MainActivity's chat section, against a backend stub
 * started fresh for each test. Most tests log a member in through ChatSession, choosing the centre
 * and the chat option per case. They then open the section and poll until the conversation or
 * notification list has loaded. A helper instead delivers a Parse push broadcast and builds
 * MainActivity from the content intent of the notification it posts. The cases cover ordering and
 * unread counts, a one-page hub when the centre has chat off, empty-state titles, a reload that
 * empties the notifications, and where notice and chat pushes land.
 */
package com.Zaltalin.TgApp.chat;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.Zaltalin.TgApp.Parse.ParsePushBroadcastReceiver;
import com.Zaltalin.TgApp.V2.Chat.Fragment.ChatFragment;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat and notifications hub as the drawer or a push opens it: pages, conversations, notifications. */
@RunWith(RobolectricTestRunner.class)
public class ChatHubTest {

    /**
     * Its state is edited in place by some tests to shape what the app loads.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void listsTheSeededConversationsLatestFirstWithUnreadCounts() {
        // Centre 1 with chat on, which has two seeded conversations.
        ChatSession.login(backend, "ana@tgapp.test", 1, true);
        MainActivity host = ChatSession.chat();
        ListView list = host.findViewById(R.id.list_conversaciones);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2, 5000));

        // Each row gives three texts: name, last message and unread count. Texts 0 to 2 are row 0
        // and texts 3 to 5 are row 1, with the group first as the latest.
        List<String> texts = Screens.texts(list);
        assertEquals("Grupo Running", texts.get(0));
        assertEquals("¿Salimos el sábado a las 9?", texts.get(1));
        assertEquals("1", texts.get(2));
        assertEquals("Marta Vidal", texts.get(3));
        assertEquals("Perfecto, recuerda estirar al terminar.", texts.get(4));
        assertEquals("2", texts.get(5));
        // With chat on, the pager has two pages: conversations and notifications.
        assertEquals(2, ((ViewPager) host.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The member contact button is enabled when chat is on.
        assertTrue(host.findViewById(R.id.fab_accion_user).isEnabled());
    }

    @Test
    public void withoutChatOnlyTheCentresNotificationsShowAndTheButtonsAreOff() {
        // the centre has the chat off: the login keeps it in InfoMenu, the user info in PermisosChat
        JsonObject centre = backend.state("shell").getAsJsonObject("centres").getAsJsonObject("1");
        // The stub's centre 1 record has both chat flags turned off before login, so the user info
        // the app loads carries them as off.
        centre.addProperty("chatSocios", false);
        centre.addProperty("chatEmpleadosSocios", false);
        // The chat option false goes into InfoMenu.
        ChatSession.login(backend, "ana@tgapp.test", 1, false);
        MainActivity host = ChatSession.chat();
        ListView list = host.findViewById(R.id.list_Notificaciones);
        // Each notification row gives a title, a timestamp and a text: two rows make six texts,
        // newest first.
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2, 5000));
        assertEquals(Arrays.asList("Aviso del centro", "03/06/2024 09:00", "El centro cierra el lunes por mantenimiento.",
                "Aviso del centro", "01/06/2024 18:30", "Nueva clase de yoga los jueves a las 19:00."), Screens.texts(list));
        // Only the notifications page remains.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Both floating contact buttons are disabled.
        assertFalse(host.findViewById(R.id.fab_accion_user).isEnabled());
        assertFalse(host.findViewById(R.id.fab_accion_staff).isEnabled());
    }

    @Test
    public void aCentreWithoutConversationsOrNotificationsSaysSo() {
        // Centre 2 has neither conversations nor notices in the seed.
        ChatSession.login(backend, "ana@tgapp.test", 2, true);
        MainActivity host = ChatSession.chat();
        TextView chat = host.findViewById(R.id.txt_chat_sin_datos_titulo);
        // The empty title is filled asynchronously, so this polls for non-empty text before
        // comparing.
        assertTrue(Screens.idleUntil(() -> chat.getText().length() > 0, 5000));
        assertEquals("No tienes conversaciones", chat.getText().toString());

        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 has its own empty title, checked separately from the conversations page.
        TextView notifications = host.findViewById(R.id.txt_msg_sin_datos_titulo);
        assertTrue(Screens.idleUntil(() -> notifications.getText().length() > 0, 5000));
        assertEquals("No tienes notificaciones", notifications.getText().toString());
    }

    @Test
    public void notificationsLoadedAgainEmptyDropTheOldRows() {
        ChatSession.login(backend, "ana@tgapp.test", 1, true);
        MainActivity host = ChatSession.chat();
        ViewPager pager = host.findViewById(R.id.viewPager);
        // Starts on the notifications page so it loads its two rows first.
        pager.setCurrentItem(1);
        ListView list = host.findViewById(R.id.list_Notificaciones);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2, 5000));

        // the centre withdraws its notices; the page is shown again and reloads
        backend.state("chat").add("notificaciones", new JsonArray());
        // The backend's notificaciones array was just replaced by an empty one; leaving the page
        // and returning makes it load again.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        TextView empty = host.findViewById(R.id.txt_msg_sin_datos_titulo);
        assertTrue(Screens.idleUntil(() -> empty.getText().length() > 0, 5000));
        // After the empty title shows, 200 ms more idling lets any stale row render before
        // asserting none remain.
        Screens.idleUntil(() -> false, 200);
        // No rows from the earlier load survive.
        assertEquals(0, list.getChildCount());
    }

    /** A push as Parse hands it to the app's receiver; the main screen opened from the notification it posts. */
    private static MainActivity pushed(String data) {
        // The push is a JSON object with an alert and a data string, put under KEY_PUSH_DATA.
        // setPackage addresses the broadcast to this app's receiver.
        Application app = RuntimeEnvironment.getApplication();
        JsonObject push = new JsonObject();
        push.addProperty("alert", "TgApp");
        push.addProperty("data", data);
        app.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, push.toString()));
        // Lets the receiver run and post its notification.
        Screens.idleUntil(() -> false, 100);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The content PendingIntent is unwrapped through its shadow to the saved Intent, which
        // then builds MainActivity as a tap would.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The outcome of this wait is not asserted here; callers check the fragment themselves.
        Screens.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ChatFragment, 5000);
        return main;
    }

    @Test
    public void aNoticePushOpensTheNotificationsAndAChatPushItsGroup() {
        // A second seeded member logs in at centre 1.
        ChatSession.login(backend, "luis@tgapp.test", 1, true);
        MainActivity host = pushed("{'tipo':'1'}");
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ChatFragment);
        // A tipo 1 push opens the hub on page 1, the notifications.
        assertEquals(1, ((ViewPager) host.findViewById(R.id.viewPager)).getCurrentItem());
        ListView list = host.findViewById(R.id.list_Notificaciones);
        // This member sees three notifications.
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 3, 5000));

        // a message of Ana's to the running group
        pushed("{'tipo':'2','idChat':1101,'idSocio':101,'idMonitor':'0','idChatGrupoSender':'5a0000000000000000000002',"
                + "'nombreSender':'Ana','nombreGrupo':'Grupo Running','mensaje':'Hola','fotoSender':'','fotoSala':'',"
                + "'xmmp':'1_5a0000000000000000000002@muc.chat.quickblox.com'}");
        // The tipo 2 push, a group message, makes the main screen start a conversation; the
        // started intent is read from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityConversation conversation = Robolectric.buildActivity(ActivityConversation.class, intent).setup().get();
        ListView messages = conversation.findViewById(R.id.lv_messagesContainer);
        // The group's history shows one message.
        assertTrue(Screens.idleUntil(() -> messages.getChildCount() == 1, 5000));
        assertEquals("Grupo Running", ((TextView) conversation.findViewById(R.id.txt_TituloNombreUsuario)).getText().toString());
        // A group message row shows the sender's name before the text.
        assertEquals("Luis", Screens.texts(messages).get(0));
        assertEquals("¿Salimos el sábado a las 9?", Screens.texts(messages).get(1));
    }
}
