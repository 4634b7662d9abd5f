package com.Zaltalin.TgApp.loyalty;

import android.Manifest;
import android.app.Application;
import android.support.design.widget.NavigationView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuTabs.Fragment.MemberPointsFragment;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** The awards section as a member reaches it: the prefs a login writes, then MainActivity and its drawer item. */
public final class Awards {

    private Awards() {
    }

    /**
     * The prefs a member's login at centre 1 writes (loyalty and gamification on), with a backend token;
     * the phone permission of the main screen's chat login granted, so that it asks nothing.
     */
    public static String login(Backend backend, String email, int agreedTerms) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String token = backend.login(email);
        app.getSharedPreferences("PreferenciaLogin", 0).edit().putString("accessToken", token).putInt("idCentro", 1)
                .putString("nombreWEB", "Centro Norte").commit();
        app.getSharedPreferences("TYPE_LOGIN_SELECT", 0).edit().putString("TAG", "getLoginUser").commit();
        app.getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", 0).edit().putInt("agreedGamificationTerms", agreedTerms)
                .putInt("loyaltyActive", 1).putInt("gamificationActive", 1).commit();
        return token;
    }

    /** A new main screen with the awards section open on the given tab. */
    public static MainActivity open(int tab) {
        return tab(Robolectric.buildActivity(MainActivity.class).setup().get(), tab);
    }

    /** Taps the drawer's awards item, then the tab. */
    public static MainActivity tab(MainActivity main, int tab) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_awards, 0);
        Screens.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MemberPointsFragment, 3000);
        ((CustomTabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        Screens.idleUntil(() -> false, 50);
        return main;
    }
}
