/*
 * Robolectric tests of the survey that the main screen opens after the app starts with a saved
 * session, run against a local Backend with real tab host shadows. start() walks from the splash
 * to MainActivity, and started() drains the intents the app queued, keeping the last one of the
 * wanted type. Each test then builds the survey from that intent, answers it or closes it, and
 * reads the backend's shell state to see whether an answer was stored.
 */
package com.Zaltalin.TgApp.shell;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.RealTabHost;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Screen.Activity.SplashScreen;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.EncuestaTgActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pending TG survey: Home opens it after the start, and an answer sent ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class EncuestaTgTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Permission granted up front so that the start does not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The app started from its launcher with a saved session: the splash, then MainActivity at Home. */
    private void start() {
        // The splash is only set up; the intent it starts for MainActivity is picked up from the
        // started queue.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent main = started(MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** The next activity of that type that the app started (null if none within the wait). */
    private Intent started(Class<?> type) {
        // A one-element array lets the polling lambda hand its result back.
        Intent[] found = new Intent[1];
        Screens.idleUntil(() -> {
            // Each pass empties the queue, so every intent of another type is dropped, and a later
            // match replaces an earlier one.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, 5000);
        // Null when no intent of that type arrived within 5000 ms.
        return found[0];
    }

    private JsonObject summary(String email) {
        // The record the backend keeps for the member under the "shell" state, keyed by email.
        return backend.state("shell").getAsJsonObject("members").getAsJsonObject(email);
    }

    @Test
    public void staffListSurveyIsAnsweredAndHomeNoLongerOpensIt() {
        ShellPrefs.member(backend, "carla@tgapp.test", 1);
        // Terms marked as agreed so that no terms dialog comes before the survey.
        ShellPrefs.prefs("InfoTerminosCondiciones").edit().putInt("ValorSelectTerminos", 1).commit();
        start();
        EncuestaTgActivity survey = Robolectric.buildActivity(EncuestaTgActivity.class, started(EncuestaTgActivity.class)).setup().get();
        ListView answers = survey.findViewById(R.id.lv_respuestas_encuesta);
        // This survey lists staff names as its answers.
        assertEquals("Marta Vidal", answers.getAdapter().getItem(0));
        Button send = survey.findViewById(R.id.btn_encuesta);
        // Send stays disabled until an answer is chosen.
        assertFalse(send.isEnabled());

        shadowOf(answers).performItemClick(0);
        send.performClick();
        assertTrue(Screens.idleUntil(survey::isFinishing, 5000));
        // The first stored answer pairs survey 3 with answer 201.
        JsonObject answer = summary("carla@tgapp.test").getAsJsonArray("respuestasEncuesta").get(0).getAsJsonObject();
        assertEquals("3", answer.get("idEncuesta").getAsString());
        assertEquals("201", answer.get("idRespuesta").getAsString());

        // A second start with the answer stored no longer queues the survey, so started() returns
        // null after its wait.
        start();
        assertNull(started(EncuestaTgActivity.class));
    }

    @Test
    public void resultsSurveyShowsEachResultAndClosesWithoutAnAnswer() {
        ShellPrefs.member(backend, "luis@tgapp.test", 1);
        ShellPrefs.prefs("InfoTerminosCondiciones").edit().putInt("ValorSelectTerminos", 1).commit();
        start();
        EncuestaTgActivity survey = Robolectric.buildActivity(EncuestaTgActivity.class, started(EncuestaTgActivity.class)).setup().get();
        ListView answers = survey.findViewById(R.id.lv_respuestas_encuesta);
        // This survey shows results instead of choices, with the third row giving a share as a
        // percentage.
        assertEquals("Tardes: 55 %", answers.getAdapter().getItem(2));

        // The button closes this survey at once, with no wait, and sends nothing.
        survey.findViewById(R.id.btn_encuesta).performClick();
        assertTrue(survey.isFinishing());
        // No answers array appears in the member's record.
        assertFalse(summary("luis@tgapp.test").has("respuestasEncuesta"));
    }
}
