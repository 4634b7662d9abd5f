package com.Zaltalin.TgApp.staffpoints;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** The prefs a staff login writes (LOGIN_STAFF, as ViewCenterInteractorImpl saves it, and the loyalty permissions). */
final class StaffSession {

    private StaffSession() {
    }

    static void login(Backend backend, String apodo, int agreedTerms) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("LOGIN_STAFF", 0).edit().putString("TOKEN", backend.login(apodo)).putInt("ID_CENTRO", 1)
                .putInt("ID", 201).putString("APODO", apodo).putString("NOMBRE", "Marta")
                .putString("BASE_URL", "http://localhost:" + Backend.port()).commit();
        app.getSharedPreferences("PREFS_STAFF_PERMISSION_LOYALTY", 0).edit().putInt("agreedGamificationTerms", agreedTerms)
                .putInt("loyaltyActive", 1).putInt("gamificationActive", 1).commit();
    }

    /** A plain activity showing the fragment, as MainActivity's content frame would. */
    static ActivityController<AppCompatActivity> host(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return controller;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
