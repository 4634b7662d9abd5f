/*
 * Starts SplashScreen over different saved sessions and checks which activity it starts next. On
 * first access that is the tutorial, and after it the login. A member or staff session is
 * refreshed from the backend before the main screen, and a token the backend never issued goes to
 * the login. The tests also check that a splash destroyed early starts nothing, and that a member
 * session at another centre shows the login error as a toast. startFromSplash keeps the splash in
 * a field so tests can check it finished.
 */
package com.Zaltalin.TgApp.shell;

import android.app.Application;
import android.content.Intent;

import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Screen.Activity.SplashScreen;
import com.Zaltalin.TgApp.V2.Tutorials.Activity.ContainerTutorials;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SplashScreen routes by the saved session: tutorial, login, or the main screen after a refresh. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Backend backend;
    private Application app;
    private SplashScreen splash;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Builds a fresh splash and polls up to 5000 ms for the first started activity; returns null
     * if none starts.
     */
    private Intent startFromSplash() {
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    @Test
    public void firstAccessShowsTheTutorialOnceThenTheLogin() {
        Intent tutorial = startFromSplash();
        assertEquals(ContainerTutorials.class.getName(), tutorial.getComponent().getClassName());
        // Running the tutorial screen with its own intent marks the tutorial as seen, so the next
        // splash goes straight to the login.
        Robolectric.buildActivity(ContainerTutorials.class, tutorial).setup();

        assertEquals(LoginTg.class.getName(), startFromSplash().getComponent().getClassName());
    }

    @Test
    public void memberSessionIsRefreshedBeforeTheMainScreen() {
        ShellPrefs.member(backend, "ana@tgapp.test", 1);

        assertEquals(MainActivity.class.getName(), startFromSplash().getComponent().getClassName());
        // finished, so Back from the main screen does not land on a splash that does nothing more
        assertTrue(splash.isFinishing());
        // member() writes no idSocio or InfoEntreno, so these values prove the refresh stored the
        // backend's answer.
        assertEquals("101", ShellPrefs.prefs("PreferenciaLogin").getString("idSocio", ""));
        assertEquals("4", ShellPrefs.prefs("InfoMenu").getString("reservas", ""));
        assertEquals("Tonificar", ShellPrefs.prefs("InfoEntreno").getString("objetivo", ""));
        assertEquals(1, ShellPrefs.prefs("PREFS_USER_PERMISSION_LOYALTY").getInt("loyaltyActive", 0));
    }

    @Test
    public void staffSessionLoadsItsPermissionsBeforeTheMainScreen() {
        ShellPrefs.staff(backend, "monitor1", 1);

        assertEquals(MainActivity.class.getName(), startFromSplash().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, ShellPrefs.prefs("PREFS_STAFF_PERMISSION_LOYALTY").getInt("gamificationActive", 0));
    }

    @Test
    public void aSplashClosedBeforeItsDelayOpensNothing() {
        // Torn down at once, before the splash's delay can elapse.
        Robolectric.buildActivity(SplashScreen.class).setup().pause().stop().destroy();
        // idleUntil returns false when its condition never held within the 3000 ms, so no activity
        // was started.
        assertFalse(Screens.idleUntil(() -> shadowOf(app).getNextStartedActivity() != null, 3000));
    }

    @Test
    public void sessionsTheServerNoLongerKnowsGoBackToTheLogin() {
        // A token the backend's login never issued, so the refresh cannot resolve it.
        ShellPrefs.prefs("PreferenciaLogin").edit().putString("accessToken", "forgotten").putInt("idCentro", 1).commit();
        assertEquals(LoginTg.class.getName(), startFromSplash().getComponent().getClassName());

        // Clears the member attempt so only the staff session is tried next.
        ShellPrefs.prefs("PreferenciaLogin").edit().clear().commit();
        ShellPrefs.prefs("LOGIN_STAFF").edit().putString("TOKEN", "forgotten").putInt("ID_CENTRO", 1).commit();
        assertEquals(LoginTg.class.getName(), startFromSplash().getComponent().getClassName());
    }

    @Test
    public void aMemberSessionOfAnotherCentreShowsTheError() {
        // This account is saved with centre 2, which leads the splash to show msg_exception1_login
        // as a toast instead of starting a screen.
        ShellPrefs.member(backend, "luis@tgapp.test", 2);
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertTrue(Screens.idleUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null, 5000));
        assertEquals(app.getString(com.Zaltalin.TgApp.R.string.msg_exception1_login),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
