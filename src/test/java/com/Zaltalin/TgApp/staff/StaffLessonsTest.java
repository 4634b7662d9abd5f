/*
 * Robolectric tests of the staff attendance screen, run against a local Backend that is started
 * before each test and stopped after it. setUp writes the staff session prefs so MainActivity
 * opens as a staff user. Each test opens the drawer's attendance item through lessons(), reads
 * rows through row(), and drives LessonValidationActivity with the exact intent MainActivity
 * started for a result. One test validates a lesson and feeds the result back so the list reloads.
 * The other makes the server refuse the save and checks that the validation screen stays open with
 * its progress overlay hidden.
 */
package com.Zaltalin.TgApp.staff;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Staff.attendance.LessonValidationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A staff member's lessons of a day, opened from the staff drawer, and a lesson's validation. */
@RunWith(RobolectricTestRunner.class)
public class StaffLessonsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Started before any prefs are written, because BASE_URL below takes its port from
        // Backend.port() and the token comes from backend.login.
        backend = Backend.start();
        // what the staff login and the centre choice write
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the MainActivity built later in each test reads these
        // values; BASE_URL points every request at the local server.
        app.getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE).edit()
                .putString("TOKEN", backend.login("monitor1")).putInt("ID_CENTRO", 1).putInt("ID", 201)
                .putString("NOMBRE", "Marta").putString("CENTRO", "Centro Norte")
                .putString("BASE_URL", "http://localhost:" + Backend.port()).commit();
        app.getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE).edit().putString("TAG", "getLoginStaff").commit();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aLessonValidatedStaysValidatedWithItsAttendees() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lessons = lessons(main);
        // The first row's texts in view order: the time range first, the lesson name second, and
        // the validation state among the rest.
        List<String> first = row(lessons, 0);
        assertEquals("09:00 - 10:00", first.get(0));
        assertEquals("Pilates", first.get(1));
        assertTrue(first.contains("Sin validar"));

        // a lesson not validated opens its validation with the day's instructors
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The request is taken off MainActivity's shadow. Its intent carries the lesson to
        // LessonValidationActivity, and the same intent is handed back with the result so
        // MainActivity can match it.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        LessonValidationActivity validation = Robolectric.buildActivity(LessonValidationActivity.class, request.intent).setup().get();
        assertEquals("Pilates", ((TextView) validation.findViewById(R.id.textview_lessons_validation_lesson_name)).getText().toString());
        ((EditText) validation.findViewById(R.id.edittext_lesson_validation_number)).setText("7");
        ((EditText) validation.findViewById(R.id.edittext_lesson_validation_notes)).setText("Grupo puntual");
        // Sends 7 attendees and the notes; on success the screen finishes, which the next wait
        // detects through isFinishing.
        validation.findViewById(R.id.button_lesson_validation_validate_lesson).performClick();
        assertTrue(Screens.idleUntil(validation::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(validation).getResultCode());

        // back in the list, the reload shows it validated with its attendees
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(validation).getResultIntent());
        // Both conditions are re-read on each poll because the reload rebinds the rows; "7" is the
        // attendee count typed above.
        assertTrue(Screens.idleUntil(() -> row(lessons, 0).contains("Validada") && row(lessons, 0).contains("7"), 5000));

        // a validated lesson opens nothing; the next day has its own, not yet validated
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Null means the tap on a validated row started no activity at all.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // Moves the date selector one day forward, which reloads the list for that day.
        main.findViewById(R.id.imageview_date_selector_right_arrow).performClick();
        // The null check comes first because the rows can be unbound while the new day loads.
        assertTrue(Screens.idleUntil(() -> lessons.findViewHolderForAdapterPosition(0) != null
                && row(lessons, 0).contains("Sin validar"), 5000));
    }

    @Test
    public void aValidationTheServerRefusesHidesTheProgress() {
        // Only the save route answers 500; the lesson list route keeps its seeded reply, so the
        // screen still opens normally.
        backend.route("save_program", call -> Backend.status(500));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        lessons(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        LessonValidationActivity validation = Robolectric.buildActivity(LessonValidationActivity.class, intent).setup().get();
        View progress = validation.findViewById(R.id.constraintlayout_lesson_validation_progressbar_container);
        validation.findViewById(R.id.button_lesson_validation_validate_lesson).performClick();
        // Read right after the click, before any idling, so the overlay must be shown as soon as
        // the request is sent.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // the screen stays, without the overlay, so the lesson can be validated again
        assertTrue(Screens.idleUntil(() -> progress.getVisibility() != View.VISIBLE, 5000));
        // The failure leaves the activity running instead of finishing with a result.
        assertFalse(validation.isFinishing());
    }

    /** The drawer's attendance section: the day's lessons once listed. */
    private static RecyclerView lessons(MainActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_attendance, 0);
        // The attendance fragment is attached asynchronously, so its RecyclerView is looked up
        // only once it exists.
        assertTrue(Screens.idleUntil(() -> main.findViewById(R.id.recyclerview_lessons) != null, 5000));
        RecyclerView lessons = main.findViewById(R.id.recyclerview_lessons);
        // A bound holder at position 1 means at least two lessons were laid out, so position 0 is
        // ready for the callers.
        assertTrue(Screens.idleUntil(() -> lessons.findViewHolderForAdapterPosition(1) != null, 5000));
        return lessons;
    }

    private static List<String> row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // An unbound position yields an empty list, so the polled conditions read false instead of
        // throwing.
        return holder == null ? List.of() : Screens.texts(holder.itemView);
    }
}
