/*
 * Checks logging out from the main screen's drawer, for a member and for staff, and checks that
 * received pushes become notifications that open the main screen. For logout, the login screen
 * must start in a fresh task, the backend must no longer know the token, and the saved session,
 * wristband database and day's step count must be emptied. setUp starts the backend and resets the
 * static ParsePushBroadcastReceiver.tipo, and tearDown stops the backend. logOut reuses
 * MainTest.open and returns the intent of the login screen for the tests to inspect.
 */
package com.Zaltalin.TgApp.shell;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.NavigationView;

import com.Zaltalin.TgApp.Parse.ParsePushBroadcastReceiver;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.proyecto.tgband.lib.BBDD.BBDDOpenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logout from the drawer for members and staff, and the push notifications that open the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Robolectric reports permissions as denied until they are granted, so this is granted
        // before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // tipo is static and outlives a test; the push test sets it to 1, and MainActivity reads a
        // non-zero value as a pending notification to open.
        ParsePushBroadcastReceiver.tipo = 0;
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Opens the main screen, taps the drawer's log-out item and waits up to 5000 ms for a started
     * LoginTg; fails if the main screen is not finishing.
     */
    private Intent logOut() {
        MainActivity main = MainTest.open();
        // Forgets the activities recorded while the main screen started, so the polling below sees
        // only what the tap starts.
        shadowOf(app).clearNextStartedActivities();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_log_out, 0);
        // One-element array, because the lambda can fill an element but cannot assign a local.
        Intent[] login = new Intent[1];
        // Each poll consumes one recorded start, so starts of other screens are skipped until
        // LoginTg appears.
        Screens.idleUntil(() -> (login[0] = shadowOf(app).getNextStartedActivity()) != null
                && login[0].getComponent().getClassName().equals(LoginTg.class.getName()), 5000);
        assertTrue(main.isFinishing());
        return login[0];
    }

    @Test
    public void memberLogoutEndsTheSessionAndWipesTheDevice() {
        String token = ShellPrefs.member(backend, "ana@tgapp.test", 1);
        // A day row in the wristband database and a step count in pulsera give the checks below
        // something that logout has to wipe.
        SQLiteDatabase band = new BBDDOpenHelper(app, "DBDatos", null, 1).getWritableDatabase();
        ContentValues day = new ContentValues();
        day.put("fecha", 1);
        day.put("pasos", 4000);
        band.insert("Datos", null, day);
        ShellPrefs.prefs("pulsera").edit().putInt("pasos", 4000).commit();

        Intent login = logOut();
        // Both flags are needed: NEW_TASK with CLEAR_TASK drops the old task, so Back cannot
        // return to the logged-out main screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(backend.userOf(token));
        // An empty default makes this pass whether the token was removed or blanked.
        assertEquals("", ShellPrefs.prefs("PreferenciaLogin").getString("accessToken", ""));
        // Reopens the database through a new helper and counts every remaining row of Datos.
        assertEquals(0, new BBDDOpenHelper(app, "DBDatos", null, 1).getReadableDatabase().rawQuery("SELECT * FROM Datos", null).getCount());
        // the wristband's step count of the day starts again for whoever logs in next
        assertEquals(0, ShellPrefs.prefs("pulsera").getInt("pasos", -1));
    }

    @Test
    public void staffLogoutWipesTheStaffSession() {
        ShellPrefs.staff(backend, "monitor1", 1);
        logOut();
        assertEquals("", ShellPrefs.prefs("LOGIN_STAFF").getString("TOKEN", ""));
        // Zero entries means the whole staff permission file was emptied, not just one key.
        assertEquals(0, ShellPrefs.prefs("PREFS_STAFF_PERMISSION_LOYALTY").getAll().size());
    }

    @Test
    public void pushesBecomeNotificationsThatOpenTheMainScreen() {
        // The Parse receive action, with the payload in com.parse.Data: alert becomes the content
        // text and data.tipo is the push type.
        Intent push = new Intent("com.parse.push.intent.RECEIVE")
                .putExtra("com.parse.Data", "{\"alert\":\"Nueva clase\",\"data\":{\"tipo\":\"1\"}}");
        // onReceive is called directly, so no broadcast has to be delivered.
        new ParsePushBroadcastReceiver().onReceive(app, push);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Nueva clase", shadowOf(notification).getContentText().toString());
        // The saved intent is the one the notification's PendingIntent wraps, that is, what a tap
        // would start.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(1, ParsePushBroadcastReceiver.tipo);

        // A tipo 2 chat push; putExtra replaces the previous payload on the same intent.
        push.putExtra("com.parse.Data", "{\"alert\":\"Hola\",\"data\":{\"tipo\":\"2\",\"idChat\":1201,\"idSocio\":101,"
                + "\"idMonitor\":\"201\",\"idChatGrupoSender\":\"9001\",\"nombreSender\":\"Marta\",\"nombreGrupo\":\"Centro Norte\","
                + "\"mensaje\":\"Hola\",\"xmmp\":\"sala\",\"fotoSender\":\"\",\"fotoSala\":\"\"}}");
        new ParsePushBroadcastReceiver().onReceive(app, push);
        opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // idChat 1201 from the payload arrives as ValIdChatOponente, and ValNotificacionChat marks
        // the opening as coming from a chat push.
        assertEquals(1201, opens.getIntExtra("ValIdChatOponente", 0));
        assertTrue(opens.getBooleanExtra("ValNotificacionChat", false));
    }
}
