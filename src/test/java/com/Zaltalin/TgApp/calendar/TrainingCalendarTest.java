/*
 * Drives the training calendar under Robolectric against a backend stub that each test starts and
 * stops, with a member logged in through CalendarScreens. One test opens the calendar section and
 * waits until its month tab holds a Caldroid calendar. It then switches to the weekly tab, reads
 * the rendered rows and follows a session row into ViewContainerActivity to check the intent's
 * extras and the routine it shows. The other test feeds the weekly interactor a hand-made reply
 * with sessions but no weeks and checks that its listener receives an empty list.
 */
package com.Zaltalin.TgApp.calendar;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Calendar.Fragment.CalendarViewFragment;
import com.Zaltalin.TgApp.V2.Calendar.Model.IWeeklyTrainingInteractor;
import com.Zaltalin.TgApp.V2.Calendar.Model.WeeklyTrainingInteractorImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.roomorama.caldroid.CaldroidFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The training calendar: the month tab and the weekly tab with the workout's sessions by week and day. */
@RunWith(RobolectricTestRunner.class)
public class TrainingCalendarTest {

    /**
     * The login is handed the backend just started, so every test begins against a fresh stub and
     * a logged-in member.
     */
    @Before
    public void setUp() throws Exception {
        CalendarScreens.login(Backend.start());
    }

    /**
     * Paired with the start in setUp, so no test reuses the previous test's backend.
     */
    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void weeklyTabListsTheSessionsByWeekAndDayAndASessionOpensItsRoutine() {
        // Returns the main screen with the calendar section open; both ids go to the shared
        // CalendarScreens helper.
        MainActivity activity = CalendarScreens.section(R.id.nav_calendar, R.id.tabs);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Index 0 is the month calendar and index 1 is the weekly list selected below.
        assertEquals(2, tabs.getTabCount());
        // The month tab counts as ready only when the content frame's fragment has a
        // CalendarViewFragment child whose container_calendar holds a CaldroidFragment. Fragment
        // transactions finish asynchronously, so this polls for up to 5000 ms.
        assertTrue(Screens.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CalendarViewFragment
                        && f.getChildFragmentManager().findFragmentById(R.id.container_calendar) instanceof CaldroidFragment), 5000));

        // The weekly list gets an adapter only once its sessions are loaded, hence the wait on a
        // non-null adapter.
        tabs.getTabAt(1).select();
        ListView list = activity.findViewById(R.id.lv_generic);
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null, 5000));
        // Rows flatten in adapter order: a week header, then each day header followed by its
        // sessions. Positions are therefore 0 week, 1 day 1, 2 session 1, 3 day 3, 4 session 2.
        assertEquals("[Semana 1, Día 1, Sesión 1, Día 3, Sesión 2]", rows(list).toString());

        // Position 4 is the row for session 2, under day 3.
        list.performItemClick(null, 4, 4);
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the activity's shadow.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity", intent.getComponent().getClassName());
        // Both int extras default to 0, so these asserts also fail when an extra is missing.
        assertEquals(3, intent.getIntExtra("OPTION_MENU", 0));
        assertEquals(1, intent.getIntExtra("ORIGIN", 0));
        // The parcelled session must be the clicked one, number 2, and not session 1.
        assertEquals(2, ((Session) intent.getParcelableExtra("SESSIONS_TRAINING")).getNumberSession());
        // day rows are sections and open nothing
        list.performItemClick(null, 3, 3);
        // Position 3 is the day 3 header; it recorded no intent, so the shadow returns null.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // the container shows that session's routine, not the current one
        ViewContainerActivity routine = Robolectric.buildActivity(ViewContainerActivity.class, intent).setup().get();
        // The container was built from the recorded intent, so this list comes from the session
        // carried in its extras.
        ListView exercises = routine.findViewById(R.id.lv_generic);
        assertTrue(Screens.idleUntil(() -> exercises.getAdapter() != null, 5000));
        // There is a title row, then each phase header followed by an exercise and its amount. The
        // amount is sets x reps or sets x an hh:mm:ss duration.
        assertEquals("[Entreno libre, CALENTAMIENTO, Cinta de correr, 1 x 00:01:00, PARTE PRINCIPAL, Press de banca, 3 x 10, "
                + "VUELTA A LA CALMA, Estiramiento de isquios, 1 x 3]", rows(exercises).toString());
    }

    @Test
    public void replyWithoutWeeksGivesAnEmptyList() throws Exception {
        // Each success call adds one null marker plus the items, so the size is 1 + number of
        // items. A size of 1 therefore means one call with an empty list.
        List<ISecctionListView> got = new ArrayList<>();
        // Exercised directly, with no screen, to check only how a reply is parsed.
        WeeklyTrainingInteractorImpl interactor = new WeeklyTrainingInteractorImpl();
        // The listener is registered here and the interactor's task is cancelled right after. The
        // reply that reaches the listener is then the one passed to processGetSessions by hand.
        interactor.getSessions(new IWeeklyTrainingInteractor.onFinishedListener() {
            @Override
            public void onSuccessGetSessions(ArrayList<ISecctionListView> items) {
                got.add(null);
                got.addAll(items);
            }

            @Override
            public void onError(String message) {
            }
        });
        interactor.cancelTaskGetSessions();
        // The reply has a sessions array but no weeks key.
        interactor.processGetSessions(new JSONObject("{\"sessions\": [{\"numberSession\": 1, \"numberSessionWeek\": 1}]}"));
        assertEquals(1, got.size());
    }

    /**
     * Collects the texts of every row by asking the adapter for each view with no convertView, so
     * rows off screen are included as well.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A row can add more than one string, so indexes in the result are not adapter
            // positions in general.
            rows.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }
}
