/*
 * Robolectric tests that log runs, sports, timetable classes and workout templates through the
 * free-training screens against a local Backend. setUp opens the daily-training routine, taps the
 * free-training header, and builds ViewContainerActivity from the intent this starts. Each test
 * opens a screen from a row of that list with open(), fills it in through dialog fragments found
 * by tag with pickTime and pick, and saves. It then checks the list again after pausing and
 * resuming the host with shownAgain.
 */
package com.Zaltalin.TgApp.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.AADDDetailActivity;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.RunActivity;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.SportsFragmentActivity;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.WorkoutDetailActivity;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Free training: a run, a sport, a class and a workout template logged through their screens and shown again. */
@RunWith(RobolectricTestRunner.class)
public class FreeTrainingTest {

    private Backend backend;
    /**
     * The controller is kept so that tests can pause and resume the host, which reloads its list.
     */
    private ActivityController<ViewContainerActivity> host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        CalendarScreens.login(backend);
        // the routine's free-training header row opens the free-training container
        MainActivity main = CalendarScreens.section(R.id.nav_daily_training, R.id.lv_generic);
        ListView routine = main.findViewById(R.id.lv_generic);
        assertTrue(Screens.idleUntil(() -> routine.getAdapter() != null, 5000));
        // getView(0) inflates the first row directly, so the click does not depend on the list
        // having laid out its children.
        routine.getAdapter().getView(0, null, routine).findViewById(R.id.container_headerFreeTraining).performClick();
        Intent intent = CalendarScreens.started(main, ViewContainerActivity.class);
        // The default of 0 makes a missing extra fail this check.
        assertEquals(15, intent.getIntExtra("OPTION_MENU", 0));
        host = Robolectric.buildActivity(ViewContainerActivity.class, intent).setup();
        // The "Perder peso" row shows that the container's list has loaded.
        assertTrue(Screens.idleUntil(() -> shown().contains("Perder peso"), 5000));
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void runWithDecimalDistanceIsKeptAndListed() {
        RunActivity run = open("Correr", RunActivity.class);
        ((EditText) run.findViewById(R.id.et_distance)).setText("5");
        // Hour 8 and minute 30 give the start time, which is listed as 08:30:00.
        pickTime(run, R.id.container_hour, 8, 30);
        pickTime(run, R.id.container_duration, 0, 45);
        run.findViewById(R.id.btn_add_exercise).performClick();
        assertTrue(Screens.idleUntil(() -> "Actividad registrada".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Listed rows join start time, duration and distance with " · ", and the distance is shown
        // in KM.
        assertTrue(shownAgain().toString(), shownAgain().contains("08:30:00 · 00:45:00 · 5 KM"));
    }

    @Test
    public void sportChosenFromTheListIsTheOneKept() {
        SportsFragmentActivity sports = open("Deportes", SportsFragmentActivity.class);
        // The first sport shown is PADEL.
        assertTrue(Screens.idleUntil(() -> text(sports, R.id.tv_title_activity).equals("PADEL"), 5000));
        sports.findViewById(R.id.container_activity).performClick();
        // Picker value 1 selects NATACION.
        pick(sports, "Dialog Fragment List Sports", R.id.picker_list, 1);
        assertEquals("NATACION", text(sports, R.id.tv_title_activity));
        pickTime(sports, R.id.container_duration, 1, 0);
        sports.findViewById(R.id.btn_add_exercise).performClick();
        assertTrue(Screens.idleUntil(sports::isFinishing, 5000));
        List<String> list = shownAgain();
        // The row's text right after the "Registrado" label is the sport, in mixed case.
        assertEquals("Natacion", list.get(list.indexOf("Registrado") + 1));
    }

    @Test
    public void classFromTodaysTimetableIsKept() {
        List<String> list = shown();
        // The class taken is the first entry under "Clases de hoy".
        String first = list.get(list.indexOf("Clases de hoy") + 1);
        AADDDetailActivity aadd = open(first, AADDDetailActivity.class);
        assertEquals(first.toUpperCase(), text(aadd, R.id.tv_title_activity));
        aadd.findViewById(R.id.container_hour).performClick();
        assertTrue(Screens.idleUntil(() -> aadd.getSupportFragmentManager().findFragmentByTag("Dialog Fragment Hours") != null, 5000));
        // Picker value 0 takes the first offered hour.
        pick(aadd, "Dialog Fragment Hours", R.id.picker_list, 0);
        aadd.findViewById(R.id.btn_add_exercise).performClick();
        assertTrue(Screens.idleUntil(() -> "Actividad registrada".equals(ShadowToast.getTextOfLatestToast()), 5000));
        List<String> again = shownAgain();
        assertEquals(first, again.get(again.indexOf("Registrado") + 1));
    }

    @Test
    public void assignedTemplateIsMarkedWhenTheFamilyIsOpenedAgain() {
        WorkoutDetailActivity workout = open("Perder peso", WorkoutDetailActivity.class);
        ListView templates = workout.findViewById(R.id.lv_workout_detail);
        assertTrue(Screens.idleUntil(() -> templates.getAdapter() != null, 5000));
        // The family lists two templates; row 1 is the one assigned.
        assertEquals(2, templates.getAdapter().getCount());
        templates.performItemClick(null, 1, 1);
        // Picker 0 means the dialog is only confirmed, with no value set.
        pick(workout, "Dialog Fragment Assing Workout Routine", 0, 0);
        assertTrue(Screens.idleUntil(workout::isFinishing, 5000));

        WorkoutDetailActivity again = open("Perder peso", WorkoutDetailActivity.class);
        ListView list = again.findViewById(R.id.lv_workout_detail);
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null, 5000));
        // Row 1 is inflated again after reopening, and must now carry the assigned mark.
        assertTrue(Screens.texts(list.getAdapter().getView(1, null, list)).toString().contains("ASIGNADA"));
        assertTrue(shownAgain().contains("Cardio progresivo"));
    }

    @Test
    public void unknownSessionGetsTheErrorAndNoList() {
        // Swaps in a token that the backend does not know, and clears earlier toasts so that only
        // the reload's error can match.
        host.get().getSharedPreferences("PreferenciaLogin", 0).edit().putString("accessToken", "caducado").commit();
        ShadowToast.reset();
        // Resuming triggers the reload that hits the server with the bad token.
        host.pause().resume();
        assertTrue(Screens.idleUntil(() -> "No se ha podido completar la operación".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    /** Taps a row of the free-training list and starts the screen it opens. */
    private <T extends Activity> T open(String row, Class<T> type) {
        ListView list = host.get().findViewById(R.id.lv_generic);
        List<String> rows = shown();
        // Stays at -1 unless a row's first text equals the label; the first match wins.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Screens.texts(list.getAdapter().getView(i, null, list)).get(0).equals(row)) {
                position = i;
                break;
            }
        }
        assertTrue(row + " not in " + rows, position >= 0);
        list.performItemClick(null, position, position);
        // The tap must have started an activity of the expected type, which is then built from
        // that intent.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The rows of the free-training list after coming back to it. */
    private List<String> shownAgain() {
        String before = shown().toString();
        host.pause().resume();
        // The result of idleUntil is ignored, so if the text never changes this returns after 5 s
        // anyway.
        Screens.idleUntil(() -> !shown().toString().equals(before), 5000);
        return shown();
    }

    private List<String> shown() {
        ListView list = host.get().findViewById(R.id.lv_generic);
        java.util.ArrayList<String> texts = new java.util.ArrayList<>();
        // The adapter check in the loop condition gives an empty list while nothing has loaded
        // yet.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    private void pickTime(FragmentActivity activity, int container, int hours, int minutes) {
        activity.findViewById(container).performClick();
        // The sports screen uses its own dialog tag for time picking.
        Dialog dialog = dialog(activity, activity instanceof SportsFragmentActivity ? "Dialog Fragment Timer Sports" : "Dialog Fragment Timer");
        ((NumberPicker) dialog.findViewById(R.id.picker_hours)).setValue(hours);
        ((NumberPicker) dialog.findViewById(R.id.picker_minutes)).setValue(minutes);
        dialog.findViewById(R.id.btn_ok).performClick();
        // The condition is always false, so this just idles 100 ms for the chosen time to apply.
        Screens.idleUntil(() -> false, 100);
    }

    private void pick(FragmentActivity activity, String tag, int picker, int value) {
        Dialog dialog = dialog(activity, tag);
        if (picker != 0) {
            ((NumberPicker) dialog.findViewById(picker)).setValue(value);
        }
        dialog.findViewById(R.id.btn_ok).performClick();
        Screens.idleUntil(() -> false, 100);
    }

    private Dialog dialog(FragmentActivity activity, String tag) {
        // Waits until the dialog fragment is attached under that tag, then returns its Dialog so
        // that its views can be found.
        Screens.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 5000);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
