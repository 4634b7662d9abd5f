package com.Zaltalin.TgApp.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quickblox.auth.QBAuth;
import com.quickblox.auth.model.QBSession;
import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.QBSettings;
import com.quickblox.users.model.QBUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.ChatServices;

/**
 * What a member's login and MainActivity's start leave behind for the chat: the login preferences
 * with a backend token, the chat lists of url_registro_token_chat and the chat session; and the
 * activity that hosts a section's fragment the way MainActivity does.
 */
final class ChatSession {

    /** MainActivity's stand-in: shows one fragment in its content frame. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private ChatSession() {
    }

    static String login(Backend backend, String email, int idCentro, boolean chat) {
        ClassApplication app = (ClassApplication) RuntimeEnvironment.getApplication();
        String token = backend.login(email);
        app.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).edit()
                .putString("accessToken", token).putInt("idCentro", idCentro).commit();
        app.getSharedPreferences("InfoMenu", Context.MODE_PRIVATE).edit().putString("chat", String.valueOf(chat)).commit();
        app.getSharedPreferences("PermisosChat", Context.MODE_PRIVATE).edit()
                .putBoolean("permisoChatSocios", chat).putBoolean("permisoChatEmpleadosSocios", chat).commit();

        JsonObject member = null;
        for (JsonElement element : backend.state("members").getAsJsonArray("members")) {
            if (element.getAsJsonObject().get("email").getAsString().equals(email)) {
                member = element.getAsJsonObject();
            }
        }
        JsonObject lists = ChatServices.tokenChat(backend, member, idCentro);
        save(app, "ArrayList_ItemsSupervisores", "ListaItemsSupervisores", lists.get("superVisores"));
        save(app, "ArrayList_ItemsMonitores", "ListaItemsMonitores", lists.get("monitores"));
        save(app, "ArrayList_ItemsSocios", "ListaItemsSocios", lists.get("socios"));
        save(app, "ArrayList_ItemsGrupos", "ListaItemsGrupos", lists.get("grupos"));

        // The chat login of MainActivity.initializeChat / initQBChat / loginChat
        QBSettings.getInstance().fastConfigInit(app.getString(R.string.APP_ID), app.getString(R.string.AUTH_KEY), app.getString(R.string.AUTH_SECRET));
        if (!QBChatService.isInitialized()) {
            QBChatService.init(app);
        }
        final QBUser user = new QBUser();
        user.setLogin(member.get("loginChat").getAsString());
        user.setPassword(member.get("passChat").getAsString());
        QBAuth.createSession(user, new QBEntityCallbackImpl<QBSession>() {
            @Override
            public void onSuccess(QBSession session, Bundle params) {
                user.setId(session.getUserId());
                app.setCurrentUser(user);
                app.getSharedPreferences("IdChatPropio", Context.MODE_PRIVATE).edit().putInt("ValIdChatPropio", session.getUserId()).commit();
                QBChatService.getInstance().login(user, null);
            }
        });
        Screens.idleUntil(() -> QBChatService.getInstance().isLoggedIn(), 3000);
        return token;
    }

    private static void save(Context context, String file, String key, JsonElement list) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(key, list.toString()).commit();
    }

    /** Shows the fragment in a host activity, as MainActivity.changeFragment does. */
    static Host show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        Screens.idleUntil(() -> false, 300);
        return host;
    }
}
