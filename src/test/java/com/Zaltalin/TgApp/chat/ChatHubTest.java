package com.Zaltalin.TgApp.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.Zaltalin.TgApp.V2.Chat.Data.Model_Push;
import com.Zaltalin.TgApp.V2.Chat.Fragment.ChatFragment;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat and notifications hub as the drawer opens it: pages, conversations, notifications. */
@RunWith(RobolectricTestRunner.class)
public class ChatHubTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static ChatFragment drawerItem() {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsPUSH", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Test
    public void listsTheSeededConversationsLatestFirstWithUnreadCounts() {
        ChatSession.login(backend, "ana@tgapp.test", 1, true);
        ChatSession.Host host = ChatSession.show(drawerItem());
        ListView list = host.findViewById(R.id.list_conversaciones);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2, 5000));

        List<String> texts = Screens.texts(list);
        assertEquals("Grupo Running", texts.get(0));
        assertEquals("¿Salimos el sábado a las 9?", texts.get(1));
        assertEquals("1", texts.get(2));
        assertEquals("Marta Vidal", texts.get(3));
        assertEquals("Perfecto, recuerda estirar al terminar.", texts.get(4));
        assertEquals("2", texts.get(5));
        assertEquals(2, ((ViewPager) host.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertTrue(host.findViewById(R.id.fab_accion_user).isEnabled());
    }

    @Test
    public void withoutChatOnlyTheCentresNotificationsShowAndTheButtonsAreOff() {
        ChatSession.login(backend, "ana@tgapp.test", 1, false);
        ChatSession.Host host = ChatSession.show(drawerItem());
        ListView list = host.findViewById(R.id.list_Notificaciones);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2, 5000));
        assertEquals(Arrays.asList("Aviso del centro", "03/06/2024 09:00", "El centro cierra el lunes por mantenimiento.",
                "Aviso del centro", "01/06/2024 18:30", "Nueva clase de yoga los jueves a las 19:00."), Screens.texts(list));
        assertEquals(1, ((ViewPager) host.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertFalse(host.findViewById(R.id.fab_accion_user).isEnabled());
        assertFalse(host.findViewById(R.id.fab_accion_staff).isEnabled());
    }

    @Test
    public void aCentreWithoutConversationsOrNotificationsSaysSo() {
        ChatSession.login(backend, "ana@tgapp.test", 2, true);
        ChatSession.Host host = ChatSession.show(drawerItem());
        TextView chat = host.findViewById(R.id.txt_chat_sin_datos_titulo);
        assertTrue(Screens.idleUntil(() -> chat.getText().length() > 0, 5000));
        assertEquals("No tienes conversaciones", chat.getText().toString());

        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(1);
        TextView notifications = host.findViewById(R.id.txt_msg_sin_datos_titulo);
        assertTrue(Screens.idleUntil(() -> notifications.getText().length() > 0, 5000));
        assertEquals("No tienes notificaciones", notifications.getText().toString());
    }

    @Test
    public void aNoticePushOpensTheNotificationsAndAChatPushItsGroup() {
        ChatSession.login(backend, "luis@tgapp.test", 1, true);
        // MainActivity.navigateToPushNotification (tipo 1 and 4)
        ChatFragment notice = new ChatFragment();
        Bundle isPush = new Bundle();
        isPush.putBoolean("IsPUSH", true);
        notice.setArguments(isPush);
        ChatSession.Host host = ChatSession.show(notice);
        assertEquals(1, ((ViewPager) host.findViewById(R.id.viewPager)).getCurrentItem());
        ListView list = host.findViewById(R.id.list_Notificaciones);
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 3, 5000));

        // MainActivityInteractorImpl.navigateToChatView and MainActivity.createDialogChat (tipo 2)
        String jid = "1_5a0000000000000000000002@muc.chat.quickblox.com";
        ArrayList<Object> push = new ArrayList<>();
        push.add(new Model_Push("Ana", "", "1101", "101", "0", "5a0000000000000000000002", "Grupo Running", "Hola", jid, ""));
        QBDialog dialog = new QBDialog();
        dialog.setName("Ana");
        dialog.setType(QBDialogType.GROUP);
        dialog.setOccupantsIds(new ArrayList<>(Arrays.asList(1102, 1101)));
        dialog.setRoomJid(jid);
        dialog.setDialogId("5a0000000000000000000002");
        Bundle bundle = new Bundle();
        bundle.putSerializable("mode", ActivityConversation.Mode.GROUP);
        bundle.putSerializable("dialog", dialog);
        bundle.putStringArrayList("ItemUsuarioConversacion", (ArrayList) push);
        bundle.putBoolean("ValChatConversacion", true);
        ChatSession.show(ChatFragment.newInstance(bundle));

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityConversation conversation = Robolectric.buildActivity(ActivityConversation.class, intent).setup().get();
        ListView messages = conversation.findViewById(R.id.lv_messagesContainer);
        assertTrue(Screens.idleUntil(() -> messages.getChildCount() == 1, 5000));
        assertEquals("Grupo Running", ((TextView) conversation.findViewById(R.id.txt_TituloNombreUsuario)).getText().toString());
        assertEquals("Luis", Screens.texts(messages).get(0));
        assertEquals("¿Salimos el sábado a las 9?", Screens.texts(messages).get(1));
    }
}
