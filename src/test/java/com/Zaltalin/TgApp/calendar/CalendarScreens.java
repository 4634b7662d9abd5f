package com.Zaltalin.TgApp.calendar;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** What the calendar tests share: the prefs a member's login writes, and a plain host for a fragment. */
final class CalendarScreens {

    private CalendarScreens() {
    }

    /** Logs ana (idSocio 101, centre 1) in against the backend and writes PreferenciaLogin as the login does. */
    static String login(Backend backend) {
        String token = backend.login("ana@tgapp.test");
        RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).edit()
                .putString("accessToken", token).putInt("idCentro", 1).putString("idSocio", "101").commit();
        return token;
    }

    /** The section container as the app opens it: ViewContainerActivity with OPTION_MENU. */
    static org.robolectric.android.controller.ActivityController<ViewContainerActivity> section(int optionMenu) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewContainerActivity.class).putExtra("OPTION_MENU", optionMenu);
        return Robolectric.buildActivity(ViewContainerActivity.class, intent).setup();
    }

    /** The fragment shown in a plain activity, as the app's container shows it. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
