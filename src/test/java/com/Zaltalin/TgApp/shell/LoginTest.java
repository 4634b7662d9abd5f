/*
 * Robolectric tests of member and staff login through the centre list and the tutorial screens to
 * MainActivity, run against a local Backend. login() fills the email and password on a new LoginTg
 * and taps the given button, and chooseCentre() builds the centre list from the started intent and
 * taps a row. Since Robolectric only records started intents, each following screen is built by
 * hand from the intent returned by next(). toastAfter() clears earlier toasts so that each error
 * check reads only its own message.
 */
package com.Zaltalin.TgApp.shell;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.Login.Activity.ViewCenterActivity;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Staff.Tutorials.Activity.ContainerTutorialsLoginStaff;
import com.Zaltalin.TgApp.V2.Tutorials.Activity.ContainerTutorialsLoginUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Member and staff login through the centre list and the tutorial to the main screen; the errors. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Application app;
    private Backend backend;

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
     * Returns null if nothing is started within 5000 ms.
     */
    private Intent next() {
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    /**
     * The button decides the path: member login, staff login or the password reset.
     */
    private LoginTg login(String email, String password, int button) {
        LoginTg login = Robolectric.buildActivity(LoginTg.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(button).performClick();
        return login;
    }

    private Intent chooseCentre(Intent centres, int position) {
        // Fails unless the login led to the centre list.
        assertEquals(ViewCenterActivity.class.getName(), centres.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ViewCenterActivity.class, centres).setup().get();
        ListView listView = list.findViewById(R.id.list_centros);
        shadowOf(listView).performItemClick(position);
        // The intent that choosing a centre starts, normally a tutorial.
        return next();
    }

    private String toastAfter(Runnable action) {
        // Without the reset, a toast left by an earlier action could satisfy the wait.
        ShadowToast.reset();
        action.run();
        Screens.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000);
        // Null when no toast arrives within 5000 ms.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void memberChoosesACentrePassesTheTutorialAndReachesTheMainScreen() {
        login("ana@tgapp.test", "ana123", R.id.btn_login_users);
        Intent tutorial = chooseCentre(next(), 0);
        assertEquals(ContainerTutorialsLoginUser.class.getName(), tutorial.getComponent().getClassName());
        // The tutorial is started with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((tutorial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // List row 0 is centre 1.
        assertEquals(1, ShellPrefs.prefs("PreferenciaLogin").getInt("idCentro", 0));

        // Centre 1 has reservations, diets and awards: three pages, each closing to the main screen
        ContainerTutorialsLoginUser pages = Robolectric.buildActivity(ContainerTutorialsLoginUser.class, tutorial).setup().get();
        android.support.v4.view.ViewPager pager = pages.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The close control may appear late, so the test waits up to 2000 ms before clicking it.
        Screens.idleUntil(() -> pages.findViewById(R.id.iv_closeView) != null, 2000);
        pages.findViewById(R.id.iv_closeView).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aCentreWithoutTutorialPagesGoesStraightToTheMainScreen() {
        login("ana@tgapp.test", "ana123", R.id.btn_login_users);
        // List row 1 is a centre with no tutorial pages.
        Intent tutorial = chooseCentre(next(), 1);
        Robolectric.buildActivity(ContainerTutorialsLoginUser.class, tutorial).setup();
        // With no pages, setting up the tutorial alone forwards to the main screen.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // The menu prefs record that this centre has no diet integration.
        assertEquals("false", ShellPrefs.prefs("InfoMenu").getString("integracionDieta", ""));
    }

    @Test
    public void staffChoosesACentreAndReachesTheMainScreen() {
        login("monitor1", "1234", R.id.btn_login_staff);
        Intent tutorial = chooseCentre(next(), 0);
        assertEquals(ContainerTutorialsLoginStaff.class.getName(), tutorial.getComponent().getClassName());
        // Staff login stores the loyalty flag and a non-empty staff token.
        assertEquals(1, ShellPrefs.prefs("PREFS_STAFF_PERMISSION_LOYALTY").getInt("loyaltyActive", 0));
        assertTrue(ShellPrefs.prefs("LOGIN_STAFF").getString("TOKEN", "").length() > 0);

        Robolectric.buildActivity(ContainerTutorialsLoginStaff.class, tutorial).setup();
        // The staff tutorial, once set up, leads on to the main screen.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loginErrorsAreShown() {
        // An empty email gives its own message.
        assertEquals(app.getString(R.string.msg_exception4_login), toastAfter(() -> login("", "x", R.id.btn_login_users)));
        // An empty password gives another.
        assertEquals(app.getString(R.string.msg_exception9_login), toastAfter(() -> login("ana@tgapp.test", "", R.id.btn_login_users)));
        // A wrong password, for a member here and for staff further down, gives the same message.
        assertEquals(app.getString(R.string.msg_exception6_login), toastAfter(() -> login("ana@tgapp.test", "mal", R.id.btn_login_users)));
        // This account gets its own message, distinct from the wrong-password one.
        assertEquals(app.getString(R.string.msg_exception5_login), toastAfter(() -> login("baja@tgapp.test", "baja123", R.id.btn_login_users)));
        assertEquals(app.getString(R.string.msg_exception6_login), toastAfter(() -> login("monitor1", "0000", R.id.btn_login_staff)));
        // a centre's flag of the wrong type fails the login rather than giving a half-read user
        backend.state("shell").getAsJsonObject("centres").getAsJsonObject("1").addProperty("isQrActive", "si");
        // The centre is changed only after the earlier logins, so only this last login sees the
        // string flag.
        assertEquals(app.getString(R.string.msg_exception1_login), toastAfter(() -> login("ana@tgapp.test", "ana123", R.id.btn_login_users)));
    }

    @Test
    public void passwordResetSaysWhetherTheEmailExists() {
        // The reset for an existing email confirms it.
        assertEquals(app.getString(R.string.msg_exception8_login), toastAfter(() -> login("luis@tgapp.test", "", R.id.txt_forgetPassword)));
        // An email with no account gets the not-found message.
        assertEquals(app.getString(R.string.msg_exception_no_existe_email), toastAfter(() -> login("nadie@tgapp.test", "", R.id.txt_forgetPassword)));
    }
}
