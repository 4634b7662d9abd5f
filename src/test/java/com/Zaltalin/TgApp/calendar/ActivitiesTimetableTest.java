/*
 * Robolectric tests for the activities timetable in MainActivity, run against a local Backend with
 * RealTabHost shadows. setUp logs in, opens the activities drawer item, and waits until the week
 * label is filled, which signals that the first week has loaded. day() taps a weekday button and
 * idles, and rows() flattens the adapter into header titles and class subtitles. That makes the
 * order show which band each class falls under.
 */
package com.Zaltalin.TgApp.calendar;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Model.BloqueActividades;
import com.Zaltalin.TgApp.Model.Cabecera_ActividadesHorario;
import com.Zaltalin.TgApp.Model.Item_Horario;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.RealTabHost;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Activities.Activity.ActivitiesDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity timetable: a week from url_horario, a day's classes by morning/afternoon/night, a class's details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ActivitiesTimetableTest {

    private Backend backend;
    // The MainActivity returned by CalendarScreens.section; every helper reads its views.
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        CalendarScreens.login(backend);
        // Waits until the shown fragment contains the week label.
        activity = CalendarScreens.section(R.id.nav_activities, R.id.tv_dateWeek);
        // A non-empty label means the first week's response has been applied.
        assertTrue(Screens.idleUntil(() -> !text(R.id.tv_dateWeek).isEmpty(), 5000));
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void dayShowsItsClassesBySectionAndAClassOpensItsDetails() {
        day(R.id.constraintlayout_calendarweekselector_container_button_first_day_of_week);
        // All three band headers appear even when a band is empty, as the other days show.
        assertEquals("[Mañana, YOGA, Tarde, SPINNING, Noche]", rows().toString());

        ListView list = activity.findViewById(R.id.lv_generic);
        // Position 0 is the "Mañana" header, so position 1 is the YOGA row.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitiesDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen is built from the captured intent, so it receives whatever extras the
        // list passed.
        ActivitiesDetailsActivity details = Robolectric.buildActivity(ActivitiesDetailsActivity.class, intent).setup().get();
        List<String> shown = Screens.texts(details.getWindow().getDecorView());
        // containsAll checks presence only; order and extra texts on the screen are allowed.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("YOGA", "09:00", "10:00", "SALA 1", "60", "Baja")));
        assertEquals("Marta", ((TextView) details.findViewById(R.id.txt_NombreMonitor)).getText().toString());
    }

    @Test
    public void nightStartsAtHnAndSundayIsDaySeven() {
        day(R.id.constraintlayout_calendarweekselector_container_button_third_day_of_week);
        // On the third day BODY PUMP is listed after the "Noche" header.
        assertEquals("[Mañana, Tarde, Noche, BODY PUMP]", rows().toString());
        day(R.id.constraintlayout_calendarweekselector_container_button_last_day_of_week);
        // The last weekday button shows the AQUAGYM class in the morning band.
        assertEquals("[Mañana, AQUAGYM, Tarde, Noche]", rows().toString());
    }

    @Test
    public void previousAndNextWeekAskTheServerForThatWeek() {
        day(R.id.constraintlayout_calendarweekselector_container_button_first_day_of_week);
        String week = text(R.id.tv_dateWeek);
        activity.findViewById(R.id.btn_nextWeek).performClick();
        assertTrue(Screens.idleUntil(() -> !text(R.id.tv_dateWeek).equals(week), 5000));
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // The label starts with a dd/MM/yyyy date, and the next week must begin exactly 7 days
        // later.
        assertEquals(java.time.LocalDate.parse(week.substring(0, 10), f).plusDays(7),
                java.time.LocalDate.parse(text(R.id.tv_dateWeek).substring(0, 10), f));
        activity.findViewById(R.id.btn_previosWeek).performClick();
        // Going back must restore the original label, and the day's rows must match the first
        // test.
        assertTrue(Screens.idleUntil(() -> text(R.id.tv_dateWeek).equals(week), 5000));
        assertEquals("[Mañana, YOGA, Tarde, SPINNING, Noche]", rows().toString());
    }

    @Test
    public void aCentreWithoutClassesShowsTheNoDataViewAndStopsTheSpinner() {
        // Writes centre 3 before opening a fresh MainActivity; that centre has no classes.
        activity.getSharedPreferences("PreferenciaLogin", 0).edit().putInt("idCentro", 3).commit();
        AppCompatActivity empty = CalendarScreens.section(R.id.nav_activities, R.id.container_noData);
        assertTrue(Screens.idleUntil(() -> empty.findViewById(R.id.container_noData).getVisibility() == View.VISIBLE, 5000));
        // The spinner must be hidden once the empty view is shown.
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.pb_sync).getVisibility());
        assertTrue(Screens.texts(empty.getWindow().getDecorView()).contains("Sin actividades"));
    }

    @Test
    public void aWeekWithoutItsNightBandStopsTheSpinner() {
        // Removes the night band from the backend's calendar before the next week is fetched.
        backend.state("calendar").getAsJsonObject("franjas").remove("HN");
        activity.findViewById(R.id.btn_nextWeek).performClick();
        // The spinner shows as soon as the click happens, before the response arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_sync).getVisibility());
        assertTrue(Screens.idleUntil(() -> activity.findViewById(R.id.pb_sync).getVisibility() == View.INVISIBLE, 5000));
    }

    private void day(int button) {
        activity.findViewById(button).performClick();
        // The condition is always false, so this just idles 200 ms for the day's rows to rebind.
        Screens.idleUntil(() -> false, 200);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> rows() {
        ListView list = activity.findViewById(R.id.lv_generic);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Item_Horario item = (Item_Horario) list.getAdapter().getItem(i);
            // Any item that is not a BloqueActividades is cast as a header, so a third item type
            // would throw ClassCastException.
            rows.add(item instanceof BloqueActividades ? ((BloqueActividades) item).getSubtitle() : ((Cabecera_ActividadesHorario) item).getTitulo());
        }
        return rows;
    }
}
