/*
 * Drives the routine screen under Robolectric against the in-memory backend. Each test logs in a
 * member and opens the drawer's daily training through TrainingScreens. It then acts on the list's
 * rows or buttons and checks both the list and the server's training state. Row numbers count list
 * rows, where part headers take rows too (0 free training, 1 warm-up, 2 bike, 3 main part, 4 bench
 * press, 5 squat, 6 calm-down, 7 stretching). ids() indexes the server's exercises, which have no
 * headers.
 */
package com.Zaltalin.TgApp.training;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.RealTabHost;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Fragment.FreeTrainingFragment;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity;
import com.Zaltalin.TgApp.V2.Training.Activity.AssignTrainingViewActivity;
import com.Zaltalin.TgApp.V2.Training.Activity.FilterExercisesActivity;
import com.Zaltalin.TgApp.V2.Training.Activity.ReplaceExercisesActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The routine of the day and its editing, from the drawer's daily training; a calendar session's routine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class RoutineTest {

    // Server for the current test; the assertions read its state.
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // start stops any server still running and seeds a new one, so state changed by one test
        // never reaches the next.
        backend = Backend.start();
        // Writes Ana's prefs with a token the backend itself handed out, so the app's calls
        // resolve to her member record.
        TrainingScreens.login(backend, "ana@tgapp.test", "101");
    }

    @After
    public void tearDown() {
        // Frees the loopback port that the next test's start binds.
        Backend.stop();
    }

    private ListView list(AppCompatActivity host) {
        // lv_generic holds the routine on the daily-training screen and the session list in the
        // calendar, so one lookup serves both.
        return (ListView) host.findViewById(R.id.lv_generic);
    }

    /** Ticks the exercise shown on row `row` (row 0 is the free-training header). */
    private void select(AppCompatActivity host, int row) {
        // getView with no recycled view builds the row fresh, so this works for rows scrolled off
        // screen too.
        ListView list = list(host);
        ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.cb_select)).performClick();
    }

    private int[] ids() {
        // Reads the server's first session, not the screen, so results show what the app actually
        // sent.
        JsonArray exercises = TrainingScreens.exercises(backend);
        int[] ids = new int[exercises.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = exercises.get(i).getAsJsonObject().get("idExerciseDetail").getAsInt();
        }
        return ids;
    }

    @Test
    public void routineOfTheDayListsTheSessionByParts() {
        AppCompatActivity host = TrainingScreens.routine();
        // Waiting for a known name makes sure the routine has loaded before the rows are read.
        assertTrue(TrainingScreens.shows(host, "Sentadilla"));
        // Each exercise row gives two texts, its name and then its sets by repetitions or by
        // duration. Part headers give one text.
        assertEquals(Arrays.asList("Entreno libre", "CALENTAMIENTO", "Bicicleta estática", "2 x 00:00:30",
                "PARTE PRINCIPAL", "Press de banca", "3 x 10", "Sentadilla", "3 x 12",
                "VUELTA A LA CALMA", "Estiramiento de isquios", "1 x 3"),
                TrainingScreens.rows(list(host)));
    }

    @Test
    public void memberWithoutWorkoutGetsTheNoTrainingView() {
        // Logging in again overwrites the prefs from setUp, so the app now asks for member 102.
        TrainingScreens.login(backend, "luis@tgapp.test", "102");
        AppCompatActivity host = TrainingScreens.routine();
        // The no-training view replaces the routine in content_frame, hence the wait on the
        // fragment's type.
        assertTrue(Screens.idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof AssignTrainingViewActivity, 5000));
        assertTrue(TrainingScreens.shows(host, "No tienes ningún entrenamiento asignado"));
    }

    @Test
    public void unknownTokenShowsTheServerMessage() {
        // The backend never handed out this token, so userOf returns null and member lookups find
        // no one.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciaLogin", 0).edit()
                .putString("accessToken", "caducado").commit();
        TrainingScreens.routine();
        assertTrue(Screens.idleUntil(() -> "Sesión no válida".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void markedExercisesAreDeletedOnTheServer() {
        AppCompatActivity host = TrainingScreens.routine();
        assertTrue(TrainingScreens.shows(host, "Sentadilla"));
        // Row 4 is bench press.
        select(host, 4);
        TrainingScreens.click(host, R.id.actionButton_deleteExercises);
        // Waits for the server first: four seeded exercises less the deleted one leaves three.
        assertTrue(Screens.idleUntil(() -> ids().length == 3, 5000));
        // The list refreshes only after the server replies, so it needs its own wait.
        assertTrue(Screens.idleUntil(() -> !TrainingScreens.rows(list(host)).contains("Press de banca"), 5000));
        // Bench press has id 12 and squat 13, so once bench press is gone the second remaining
        // entry is squat.
        assertEquals(13, ids()[1]);
    }

    @Test
    public void swipedExerciseIsDeletedAfterConfirming() {
        AppCompatActivity host = TrainingScreens.routine();
        assertTrue(TrainingScreens.shows(host, "Sentadilla"));
        ListView list = list(host);
        // Child 5 is squat; the swipe runs along its vertical centre.
        android.view.View row = list.getChildAt(5);
        float y = row.getY() + row.getHeight() / 2f;
        // A press 5 px from the right edge and a release 5 px from the left, 10 ms later, make a
        // right-to-left swipe across the row.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, list.getWidth() - 5, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, y, 0));
        assertTrue(Screens.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 5000));
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Screens.idleUntil(() -> ids().length == 3, 5000));
        // With squat (13) gone, bench press (12) stays second.
        assertEquals(12, ids()[1]);
    }

    @Test
    public void draggingAnExerciseWithinItsPartReordersTheSession() {
        AppCompatActivity host = TrainingScreens.routine();
        assertTrue(TrainingScreens.shows(host, "Sentadilla"));
        ListView list = list(host);
        // Calling the long-click listener directly starts dragging squat at position 5.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(5), 5, 5);
        android.view.View target = list.getChildAt(4);
        // Releasing over the centre of bench press's row drops squat there, inside the main part.
        list.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP,
                list.getWidth() / 2f, target.getY() + target.getHeight() / 2f, 0));
        // After the drop, squat comes before bench press on the server: 13, then 12.
        assertTrue(Screens.idleUntil(() -> ids()[1] == 13, 5000));
        assertEquals(12, ids()[2]);
    }

    @Test
    public void addedExerciseComesFromTheCatalogue() {
        AppCompatActivity host = TrainingScreens.routine();
        assertTrue(TrainingScreens.shows(host, "Sentadilla"));
        TrainingScreens.click(host, R.id.actionButton_addExercises);
        Intent intent = TrainingScreens.started(host);
        FilterExercisesActivity filter = TrainingScreens.open(FilterExercisesActivity.class, intent);
        // the catalogue less what the session already has
        assertTrue(TrainingScreens.shows(filter, "Remo con mancuerna (Dorsal ancho)"));
        ListView exercises = (ListView) filter.findViewById(R.id.lv_exercises);
        // Three catalogue entries remain once the session's own exercises are taken out.
        assertEquals(3, exercises.getCount());
        exercises.performItemClick(null, 2, 2);
        assertTrue(Screens.idleUntil(filter::isFinishing, 5000));
        // The new exercise is appended after the four seeded ones, at index 4, with catalogue id
        // 7.
        assertEquals(7, TrainingScreens.exercises(backend).get(4).getAsJsonObject().get("idExercise").getAsInt());
    }

    @Test
    public void markedExerciseIsReplacedByOneOfItsType() {
        AppCompatActivity host = TrainingScreens.routine();
        assertTrue(TrainingScreens.shows(host, "Sentadilla"));
        // Row 5 marks squat for replacement.
        select(host, 5);
        TrainingScreens.click(host, R.id.actionButton_replaceExercises);
        ReplaceExercisesActivity replace = TrainingScreens.open(ReplaceExercisesActivity.class, TrainingScreens.started(host));
        assertTrue(TrainingScreens.shows(replace, "Remo con mancuerna (Dorsal ancho)"));
        ListView exercises = (ListView) replace.findViewById(R.id.lv_exercises);
        // Only one catalogue exercise shares squat's type.
        assertEquals(1, exercises.getCount());
        exercises.performItemClick(null, 0, 0);
        assertTrue(Screens.idleUntil(replace::isFinishing, 5000));
        // Squat is at index 2 on the server (bike, bench press, squat), and that entry now points
        // at exercise 7.
        assertEquals(7, TrainingScreens.exercises(backend).get(2).getAsJsonObject().get("idExercise").getAsInt());
    }

    @Test
    public void freeTrainingHeaderOpensTheFreeTrainingSection() {
        AppCompatActivity host = TrainingScreens.routine();
        assertTrue(TrainingScreens.shows(host, "Sentadilla"));
        ListView list = list(host);
        list.getChildAt(0).findViewById(R.id.container_headerFreeTraining).performClick();
        Intent intent = TrainingScreens.started(host);
        assertEquals(ViewContainerActivity.class.getName(), intent.getComponent().getClassName());
        // The default 0 tells a missing extra apart from the expected 15.
        assertEquals(15, intent.getIntExtra("OPTION_MENU", 0));
        ViewContainerActivity container = TrainingScreens.open(ViewContainerActivity.class, intent);
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FreeTrainingFragment);
    }

    @Test
    public void sessionChosenInTheCalendarOpensItsRoutineInTheContainer() {
        MainActivity main = TrainingScreens.section(R.id.nav_calendar);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        assertTrue(Screens.idleUntil(() -> list(main) != null && list(main).getAdapter() != null, 5000));
        list(main).performItemClick(null, 4, 4);
        ViewContainerActivity container = TrainingScreens.open(ViewContainerActivity.class, TrainingScreens.started(main));
        // That session's warm-up is the treadmill and it has no squat, so it differs from the
        // routine of the day.
        assertTrue(TrainingScreens.shows(container, "Cinta de correr"));
        assertEquals(Arrays.asList("Entreno libre", "CALENTAMIENTO", "Cinta de correr", "1 x 00:01:00",
                "PARTE PRINCIPAL", "Press de banca", "3 x 10", "VUELTA A LA CALMA", "Estiramiento de isquios", "1 x 3"),
                TrainingScreens.rows(list(container)));
    }
}
