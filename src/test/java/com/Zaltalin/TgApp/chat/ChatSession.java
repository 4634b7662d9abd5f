package com.Zaltalin.TgApp.chat;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.support.design.widget.NavigationView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Chat.Fragment.ChatFragment;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.quickblox.chat.QBChatService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a member's login leaves behind for the chat (the login preferences with a backend token and
 * the centre's chat option), and the way in: MainActivity, which does the chat login itself, and
 * the chat item of its drawer.
 */
final class ChatSession {

    private ChatSession() {
    }

    static String login(Backend backend, String email, int idCentro, boolean chat) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String token = backend.login(email);
        app.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).edit()
                .putString("accessToken", token).putInt("idCentro", idCentro).commit();
        app.getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE).edit().putString("TAG", "getLoginUser").commit();
        app.getSharedPreferences("InfoMenu", Context.MODE_PRIVATE).edit().putString("chat", String.valueOf(chat)).commit();
        return token;
    }

    /** The main screen once its chat login and the user info (the chat permissions) are done. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idleUntil(() -> QBChatService.isInitialized() && QBChatService.getInstance().isLoggedIn()
                && main.getSharedPreferences("PermisosChat", Context.MODE_PRIVATE).contains("permisoChatSocios"), 5000);
        return main;
    }

    /** Taps the drawer's chat item. */
    static MainActivity chat(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_chat_notification, 0);
        Screens.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ChatFragment, 3000);
        return main;
    }

    static MainActivity chat() {
        return chat(main());
    }
}
