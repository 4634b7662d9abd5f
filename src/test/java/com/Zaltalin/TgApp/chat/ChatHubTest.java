package com.Zaltalin.TgApp.chat;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Chat.Fragment.ChatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
