/*
 * Starts MainActivity over the preferences that ShellPrefs writes and checks what each role gets.
 * For a member, the tests check the header, the drawer items allowed by the centre, the chat login
 * and the push token reaching the backend. Staff get their own drawer, header and landing section.
 * Each drawer item must put its fragment in content_frame and its title in the toolbar, switching
 * sections must leave only the current fragment registered, and a pending notification push must
 * land on the chat section exactly once. The static helpers content and open are package-visible
 * so LogoutTest drives the same screen.
 */
package com.Zaltalin.TgApp.shell;

import android.Manifest;
import android.app.Application;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.RealTabHost;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.DietasFragment;
import com.Zaltalin.TgApp.Parse.ParsePushBroadcastReceiver;
import com.Zaltalin.TgApp.PremiosFragment;
import com.Zaltalin.TgApp.ReservasFragment;
import com.Zaltalin.TgApp.SaludFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuTabs.Fragment.MemberPointsFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.MenuTabsStaff.Fragment.StaffPointsFragment;
import com.Zaltalin.TgApp.V2.Activities.Fragment.ActivitiesFragment;
import com.Zaltalin.TgApp.V2.Calendar.Fragment.CalendarFragment;
import com.Zaltalin.TgApp.V2.Chat.Fragment.ChatFragment;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment.HomeFragment;
import com.Zaltalin.TgApp.V2.Staff.attendance.fragment.StaffLessonsFragment;
import com.Zaltalin.TgApp.V2.Staff.capacity.fragment.StaffCapacityFragment;
import com.Zaltalin.TgApp.V2.Staff.checking.fragment.StaffCheckingFragment;
import com.Zaltalin.TgApp.V2.Staff.task_calendar.fragment.StaffCalendarTaskFragment;
import com.Zaltalin.TgApp.V2.Training.Activity.ExercisesRoutineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Locale;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: drawer and header by role, chat login, push registration, sections, landing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MainTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Set to 1 by the notification test; without this reset it would leak into the next test's
        // landing section.
        ParsePushBroadcastReceiver.tipo = 0;
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    // The fragment now shown as the section, or null if content_frame holds none.
    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    // setup() takes the activity through create, start and resume; then a condition that is never
    // true makes idleUntil run the full 300 ms, so posted work and backend answers can land.
    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idleUntil(() -> false, 300);
        return main;
    }

    @Test
    public void memberDrawerHeaderChatAndPushRegistration() {
        ShellPrefs.member(backend, "ana@tgapp.test", 1);
        MainActivity main = open();
        TextView name = main.findViewById(R.id.tv_userName);
        // The member's full name is not among the saved preferences, so the header fills only
        // after a backend answer; hence the wait.
        assertTrue(Screens.idleUntil(() -> name.getText().toString().equals("ANA GARCIA LOPEZ"), 5000));
        // nombreWEB is saved as "Centro Norte" and shown upper-cased, with no wait, as it comes
        // from the preferences.
        assertEquals("CENTRO NORTE", ((TextView) main.findViewById(R.id.tv_nameCenter)).getText().toString());
        assertTrue(content(main) instanceof HomeFragment);

        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Centre 1's InfoMenu enables diets and awards; nav_task belongs only to the staff drawer.
        assertTrue(menu.findItem(R.id.nav_diets) != null && menu.findItem(R.id.nav_awards) != null);
        assertNull(menu.findItem(R.id.nav_task));

        // chat login with the credentials of url_registro_token_chat, then the Parse device token
        assertTrue(Screens.idleUntil(() -> ShellPrefs.prefs("IdChatPropio").getInt("ValIdChatPropio", 0) == 1101, 5000));
        // The device token is saved only after the chat login above, and it must then appear in
        // the backend's shell devices.
        assertTrue(Screens.idleUntil(() -> !ShellPrefs.prefs("DeviceToken").getString("ValorDeviceToken", "").isEmpty(), 5000));
        String device = ShellPrefs.prefs("DeviceToken").getString("ValorDeviceToken", "");
        assertTrue(Screens.idleUntil(() -> backend.state("shell").getAsJsonObject("devices").toString().contains(device), 5000));
    }

    @Test
    public void memberWithoutCentreOptionsAndStaffGetTheirOwnDrawer() {
        // Centre 2 gets no InfoMenu or loyalty permissions from ShellPrefs, so diets, reservations
        // and awards are dropped from the drawer.
        ShellPrefs.member(backend, "ana@tgapp.test", 2);
        // Overrides the "es" that member() saved; the main screen applies it as the default
        // Locale, as checked below.
        ShellPrefs.prefs("IdiomaUsuario").edit().putString("idioma", "en").commit();
        Menu menu = ((NavigationView) open().findViewById(R.id.nav_view)).getMenu();
        assertNull(menu.findItem(R.id.nav_diets));
        assertNull(menu.findItem(R.id.nav_reservations));
        assertNull(menu.findItem(R.id.nav_awards));
        assertEquals("en", Locale.getDefault().getLanguage());

        // Clears the member session so that only the staff login saved next is present.
        ShellPrefs.prefs("PreferenciaLogin").edit().clear().commit();
        ShellPrefs.staff(backend, "monitor1", 1);
        MainActivity staff = open();
        menu = ((NavigationView) staff.findViewById(R.id.nav_view)).getMenu();
        assertNull(menu.findItem(R.id.nav_home));
        assertTrue(menu.findItem(R.id.nav_checkin).isChecked() == false && menu.findItem(R.id.nav_task).isChecked());
        // NOMBRE "Marta" from the staff preferences is shown upper-cased.
        assertEquals("MARTA", ((TextView) staff.findViewById(R.id.tv_userName)).getText().toString());
        assertTrue(content(staff) instanceof StaffCalendarTaskFragment);
    }

    /** Taps each item of the drawer but the exit and checks the section it puts in content_frame. */
    private static void eachItemOpens(MainActivity main, Object... itemsAndSections) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // One item per item/section pair plus the exit; the member list has 10 pairs, so its menu
        // must have 11 items, and the staff list has 5 pairs, so 6 items.
        assertEquals(itemsAndSections.length / 2 + 1, menu.size());
        for (int i = 0; i < itemsAndSections.length; i += 2) {
            int item = (Integer) itemsAndSections[i];
            menu.performIdentifierAction(item, 0);
            // Waits the full 100 ms so the fragment transaction commits before content_frame is
            // read.
            Screens.idleUntil(() -> false, 100);
            // The class must match exactly; a subclass would fail.
            assertEquals(itemsAndSections[i + 1], content(main).getClass());
            assertEquals(menu.findItem(item).getTitle().toString(),
                    ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        }
    }

    @Test
    public void eachDrawerItemOpensItsSection() {
        ShellPrefs.member(backend, "ana@tgapp.test", 1);
        // Home comes last, so the member pass ends back on the landing section.
        eachItemOpens(open(), R.id.nav_health, SaludFragment.class, R.id.nav_daily_training, ExercisesRoutineActivity.class,
                R.id.nav_calendar, CalendarFragment.class, R.id.nav_activities, ActivitiesFragment.class,
                R.id.nav_achievements, PremiosFragment.class, R.id.nav_chat_notification, ChatFragment.class,
                R.id.nav_diets, DietasFragment.class, R.id.nav_reservations, ReservasFragment.class,
                R.id.nav_awards, MemberPointsFragment.class, R.id.nav_home, HomeFragment.class);

        // Same switch of session as above, from member to staff.
        ShellPrefs.prefs("PreferenciaLogin").edit().clear().commit();
        ShellPrefs.staff(backend, "monitor1", 1);
        eachItemOpens(open(), R.id.nav_capacity, StaffCapacityFragment.class, R.id.nav_attendance, StaffLessonsFragment.class,
                R.id.nav_checkin, StaffCheckingFragment.class, R.id.nav_awards_staff, StaffPointsFragment.class,
                R.id.nav_task, StaffCalendarTaskFragment.class);
    }

    @Test
    public void leavingASectionLeavesNoneOfItsPagesInTheActivity() {
        ShellPrefs.member(backend, "ana@tgapp.test", 1);
        MainActivity main = open();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int item : new int[]{R.id.nav_chat_notification, R.id.nav_reservations, R.id.nav_health}) {
            menu.performIdentifierAction(item, 0);
            // A full 300 ms per section, so each replacement and its child pages settle before the
            // next tap.
            Screens.idleUntil(() -> false, 300);
        }
        // Home's tabs, the chat container's conversations and the reservation tabs went with their sections
        assertEquals(Collections.singletonList(content(main)), main.getSupportFragmentManager().getFragments());
    }

    @Test
    public void aNotificationPushOpensTheNotificationsOnceOnly() {
        // centre 2 has fewer drawer items, so the chat item is not at its usual position
        ShellPrefs.member(backend, "ana@tgapp.test", 2);
        // The value the push receiver stores after a notification push; open() then starts as if
        // that push had been tapped.
        ParsePushBroadcastReceiver.tipo = 1;
        MainActivity pushed = open();
        assertTrue(content(pushed) instanceof ChatFragment);
        assertTrue(((NavigationView) pushed.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_chat_notification).isChecked());
        // A second opening lands on Home, so the pending push type was consumed by the first
        // opening.
        assertTrue(content(open()) instanceof HomeFragment);
    }
}
