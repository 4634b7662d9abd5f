package com.Zaltalin.TgApp.calendar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the calendar tests share: the prefs a member's login writes, MainActivity and its drawer. */
final class CalendarScreens {

    private CalendarScreens() {
    }

    /** Logs ana (idSocio 101, centre 1) in against the backend and writes the prefs the login does. */
    static String login(Backend backend) {
        String token = backend.login("ana@tgapp.test");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).edit()
                .putString("accessToken", token).putInt("idCentro", 1).putString("idSocio", "101").commit();
        app.getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE).edit().putString("TAG", "getLoginUser").commit();
        return token;
    }

    /** MainActivity on its landing section (Home), or with a drawer item tapped, once the section shows the view. */
    static MainActivity section(int navItem, int viewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (navItem != 0) {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        }
        Screens.idleUntil(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            return shown != null && shown.getView() != null && shown.getView().findViewById(viewId) != null;
        }, 5000);
        return main;
    }

    /** The next activity the app started from this one, checked to be of the type. */
    static Intent started(Activity activity, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
