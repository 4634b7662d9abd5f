/*
 * Writes into the app's SharedPreferences what a member or staff login saves, with a token from
 * the backend's login. A test can then start screens as a logged-in user without going through the
 * login screens. TYPE_LOGIN_SELECT tells the app which of the two sessions to read.
 */
package com.Zaltalin.TgApp.shell;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The preferences a member or staff login leaves behind, with a token handed out by the backend. */
final class ShellPrefs {

    private ShellPrefs() {
    }

    /**
     * Opens by name the same private preference file the app uses.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Member logged in at a centre; the menu permissions as the login saves them for centre 1. */
    static String member(Backend backend, String email, int idCentro) {
        String token = backend.login(email);
        prefs("PreferenciaLogin").edit().putString("accessToken", token).putInt("idCentro", idCentro)
                .putString("nombreWEB", idCentro == 1 ? "Centro Norte" : "Centro Sur").commit();
        prefs("TYPE_LOGIN_SELECT").edit().putString("TAG", "getLoginUser").commit();
        prefs("IdiomaUsuario").edit().putString("idioma", "es").commit();
        // Other centres get neither the menu options nor the loyalty flags; this is how MainTest
        // hides the diets, reservations and awards items.
        if (idCentro == 1) {
            prefs("InfoMenu").edit().putString("integracionDieta", "true").putString("premios", "true")
                    .putString("reservas", "4").putString("chat", "true").commit();
            prefs("PREFS_USER_PERMISSION_LOYALTY").edit().putInt("loyaltyActive", 1).putInt("gamificationActive", 1)
                    .putInt("agreedGamificationTerms", 1).commit();
        }
        return token;
    }

    static String staff(Backend backend, String apodo, int idCentro) {
        String token = backend.login(apodo);
        // Header name, centre name and empty photo are fixed whatever apodo and idCentro are
        // given.
        prefs("LOGIN_STAFF").edit().putString("TOKEN", token).putInt("ID_CENTRO", idCentro)
                .putString("NOMBRE", "Marta").putString("CENTRO", "Centro Norte").putString("FOTO", "").commit();
        prefs("TYPE_LOGIN_SELECT").edit().putString("TAG", "getLoginStaff").commit();
        prefs("PREFS_STAFF_PERMISSION_LOYALTY").edit().putInt("loyaltyActive", 1).putInt("gamificationActive", 1).commit();
        return token;
    }
}
