/*
 * Shared setup for the staffpoints tests. login writes the three prefs files a staff session
 * needs, using commit so they are on disk before any activity reads them, and takes the token from
 * the local Backend. awards then builds MainActivity, taps the drawer's awards item and selects a
 * tab. It returns the controller so callers can pause and resume the activity. text reads a
 * TextView's current text by id.
 */
package com.Zaltalin.TgApp.staffpoints;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.MenuTabsStaff.Fragment.StaffPointsFragment;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/**
 * The prefs a staff login writes (LOGIN_STAFF, as ViewCenterInteractorImpl saves it, and the loyalty
 * permissions), and the way in: MainActivity and the staff drawer's awards item.
 */
final class StaffSession {

    /**
     * Private constructor: only the static helpers are used.
     */
    private StaffSession() {
    }

    /**
     * agreedTerms goes into agreedGamificationTerms: 1 skips the terms dialog and 0 makes the
     * awards section show it, as the tests rely on.
     */
    static void login(Backend backend, String apodo, int agreedTerms) {
        Context app = RuntimeEnvironment.getApplication();
        // apodo is used both to fetch the token and as the stored APODO value; the other values
        // are fixed for every test.
        app.getSharedPreferences("LOGIN_STAFF", 0).edit().putString("TOKEN", backend.login(apodo)).putInt("ID_CENTRO", 1)
                .putInt("ID", 201).putString("APODO", apodo).putString("NOMBRE", "Marta")
                .putString("CENTRO", "Centro Norte").putString("BASE_URL", "http://localhost:" + Backend.port()).commit();
        app.getSharedPreferences("TYPE_LOGIN_SELECT", 0).edit().putString("TAG", "getLoginStaff").commit();
        // loyaltyActive and gamificationActive are set to 1 on every login.
        app.getSharedPreferences("PREFS_STAFF_PERMISSION_LOYALTY", 0).edit().putInt("agreedGamificationTerms", agreedTerms)
                .putInt("loyaltyActive", 1).putInt("gamificationActive", 1).commit();
    }

    /** The main screen with the awards item of the staff drawer tapped, on the given tab. */
    static ActivityController<MainActivity> awards(int tab) {
        // setup() runs create, start and resume before the drawer is touched.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_awards_staff, 0);
        // The fragment is attached asynchronously, so the tabs are looked up only after
        // StaffPointsFragment fills content_frame; the wait's result is not asserted.
        Screens.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof StaffPointsFragment, 3000);
        ((CustomTabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        // A condition that never holds just runs the looper for the full 50 limit, so the selected
        // tab can load.
        Screens.idleUntil(() -> false, 50);
        return controller;
    }

    /**
     * Used by every staffpoints test to compare labels as plain strings.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
