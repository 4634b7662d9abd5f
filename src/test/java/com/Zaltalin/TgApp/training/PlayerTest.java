/*
 * Robolectric tests of ExerciseVideoActivity against a local Backend, with a logged-in user and
 * workout 101. setUp registers the three exercise videos with ShadowMediaPlayer so the player can
 * prepare them. The tests then drive time by hand: seconds() advances the main looper's clock for
 * chronometers and rests, and videoEnds() fires one completion of the video. Some tests edit the
 * server's workout data before TrainingScreens.player opens the screen, to get circuits or
 * duration exercises. tearDown clears the static media player, so no test sees the previous test's
 * player.
 */
package com.Zaltalin.TgApp.training;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.TextureVideoView;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.RealTabHost;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Training.Activity.ExerciseVideoActivity;
import com.Zaltalin.TgApp.V2.Training.Activity.FinishRoutineWorkoutActivity;
import com.Zaltalin.TgApp.V2.Training.Activity.ShowDetailsActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exercise player: chronometers by exercise type, rest, moving on, finishing, statistics, validation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PlayerTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The user's e-mail and the workout id 101, the same key later read through
        // backend.state("training").
        TrainingScreens.login(backend, "ana@tgapp.test", "101");
        for (String video : new String[]{"bicicleta", "estiramiento", "plancha"}) {
            // Each URL is the one the player requests from the local server; MediaInfo gives it a
            // 1000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:" + Backend.port() + "/videos/" + video + ".mp4"),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @After
    public void tearDown() {
        // The player is a static field of TextureVideoView, so it is cleared before the next test
        // builds its own.
        TextureVideoView.mMediaPlayer = null;
        Backend.stop();
    }

    private TextView text(ExerciseVideoActivity player, int id) {
        return (TextView) player.findViewById(id);
    }

    /** The end of one playing of the exercise video. */
    private void videoEnds() {
        // Runs the completion listener of the player the view holds, then idles so posted work
        // such as page changes runs.
        shadowOf(TextureVideoView.mMediaPlayer).invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void seconds(int seconds) {
        // Moves the main looper's clock forward, firing every timer due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void cardioRunsEachSeriesOnItsTimerThenRestsAndMovesOn() {
        // The cardio exercise: 2 series of 30 seconds each.
        ExerciseVideoActivity player = TrainingScreens.player(2);
        assertEquals("BICICLETA ESTÁTICA", text(player, R.id.tv_titleExerciseHeader).getText().toString());
        assertEquals("2", text(player, R.id.tv_valueChrono1).getText().toString());
        assertEquals("00:00:30", text(player, R.id.tv_valueChrono2).getText().toString());
        player.findViewById(R.id.ic_play).performClick();
        // One second past the 30-second series, then the video's end is delivered.
        seconds(31);
        videoEnds();
        // One series done, one left.
        assertEquals("1", text(player, R.id.tv_valueChrono1).getText().toString());
        seconds(31);
        videoEnds();
        // rest: the header names the next exercise
        assertEquals("PRESS DE BANCA", text(player, R.id.tv_titleExerciseHeader).getText().toString());
        assertTrue(player.findViewById(R.id.img_arrow_exercise).isShown());
        // 11 seconds of rest are enough for the pager to move to page 1.
        seconds(11);
        assertEquals(1, ((ViewPager) player.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void pauseAndPlayDuringASeriesKeepTheSeriesLeft() {
        ExerciseVideoActivity player = TrainingScreens.player(2);
        player.findViewById(R.id.ic_play).performClick();
        seconds(31);
        videoEnds();
        assertEquals("1", text(player, R.id.tv_valueChrono1).getText().toString());
        // Pausing mid-series and playing again must not reset the remaining count of 1.
        seconds(5);
        player.findViewById(R.id.ic_pause).performClick();
        player.findViewById(R.id.ic_play).performClick();
        assertEquals("1", text(player, R.id.tv_valueChrono1).getText().toString());
    }

    @Test
    public void aCircuitLapBackToTheShownPageReloadsItsExercise() {
        // the main part opens with a one-exercise circuit (the stretching, 1 x 3) of two laps
        JsonObject session = TrainingScreens.session(backend, 0);
        // backend.state edits the live data, so the player sees the two laps when it loads.
        session.addProperty("lapInCircuit", 2);
        JsonObject first = TrainingScreens.exercises(backend).get(1).getAsJsonObject();
        // The second stored exercise becomes the stretching exercise and joins the circuit.
        first.addProperty("idExercise", 4);
        first.addProperty("circuit", true);
        ExerciseVideoActivity player = TrainingScreens.player(4);
        player.findViewById(R.id.ic_play).performClick();
        // Three completions finish the 3 repetitions of its one series.
        videoEnds();
        videoEnds();
        videoEnds();
        // the next exercise is outside the circuit: a lap is used and the circuit starts again
        assertEquals(1, ((ViewPager) player.findViewById(R.id.viewPager)).getCurrentItem());
        // The stretching is shown again with its full 3 repetitions.
        assertEquals("3", text(player, R.id.tv_valueChrono2).getText().toString());
        assertEquals("-- CIRCUITO 1 --", text(player, R.id.tv_titleExercise).getText().toString());
    }

    @Test
    public void lastExerciseCountsItsRepetitionsThenOpensTheFinishScreen() {
        // The last exercise, with 3 repetitions counted by video ends.
        ExerciseVideoActivity player = TrainingScreens.player(7);
        assertEquals("3", text(player, R.id.tv_valueChrono2).getText().toString());
        player.findViewById(R.id.ic_play).performClick();
        videoEnds();
        videoEnds();
        // Two ends leave 1 repetition.
        assertEquals("1", text(player, R.id.tv_valueChrono2).getText().toString());
        videoEnds();
        // The third end opens FinishRoutineWorkoutActivity.
        Intent intent = TrainingScreens.started(player);
        assertEquals(FinishRoutineWorkoutActivity.class.getName(), intent.getComponent().getClassName());
        // The finish screen receives the routine's exercises as one string extra, which includes
        // this exercise's name.
        assertTrue(intent.getStringExtra("ITEMS_EXERCISES_ROUTINE").contains("Estiramiento de isquios"));
    }

    @Test
    public void durationExerciseShowsOneChronoAndMovesOnAfterItsTime() {
        // Turns the fourth stored exercise into the duration type before the screen opens.
        backend.state("training").getAsJsonObject("workouts").getAsJsonObject("101").getAsJsonArray("sessions").get(0)
                .getAsJsonObject().getAsJsonArray("exercises").get(3).getAsJsonObject().addProperty("idExercise", 6);
        ExerciseVideoActivity player = TrainingScreens.player(7);
        // A duration exercise shows only the type-1 container, with a single chronometer.
        assertTrue(player.findViewById(R.id.container_type1).isShown());
        assertFalse(player.findViewById(R.id.container_type2).isShown());
        assertEquals("00:00:20", text(player, R.id.tv_chronoDuration).getText().toString());
        player.findViewById(R.id.ic_play).performClick();
        // One second past its 20.
        seconds(21);
        videoEnds();
        // the last exercise, with no rest: its time run, the finish screen opens
        assertEquals(FinishRoutineWorkoutActivity.class.getName(), TrainingScreens.started(player).getComponent().getClassName());
    }

    @Test
    public void statisticsTabShowsTheExerciseHistory() {
        ExerciseVideoActivity player = TrainingScreens.player(4);
        ((TabHost) player.findViewById(R.id.tabHost)).setCurrentTab(1);
        ListView history = (ListView) player.findViewById(R.id.lv_statisticsHistory);
        // The history arrives asynchronously, so the adapter is awaited first.
        assertTrue(Screens.idleUntil(() -> history.getAdapter() != null, 5000));
        assertEquals(1, history.getAdapter().getCount());
        // The chart's first data set starts at 35 on its y axis.
        assertEquals(35f, ((BarChart) player.findViewById(R.id.barchart_statistics)).getData()
                .getDataSetByIndex(0).getValues().get(0).getY(), 0f);
    }

    @Test
    public void validatedExerciseIsCompletedOnTheServer() {
        ExerciseVideoActivity player = TrainingScreens.player(4);
        assertTrue(player.findViewById(R.id.actionButton_finishRoutine).isEnabled());
        player.findViewById(R.id.actionButton_finishRoutine).performClick();
        // The server marks the second stored exercise completed once the request arrives.
        assertTrue(Screens.idleUntil(() -> TrainingScreens.exercises(backend).get(1).getAsJsonObject().has("completed"), 5000));
        assertTrue(TrainingScreens.exercises(backend).get(1).getAsJsonObject().get("completed").getAsBoolean());
        // The button is disabled afterwards, so the exercise cannot be validated twice.
        assertTrue(Screens.idleUntil(() -> !player.findViewById(R.id.actionButton_finishRoutine).isEnabled(), 5000));
    }

    @Test
    public void moreDetailsShowsWhatTheRoutineAsks() {
        ExerciseVideoActivity player = TrainingScreens.player(4);
        player.findViewById(R.id.actionButton_showDetailsRoutine).performClick();
        // ShowDetailsActivity is built from the intent the player started.
        ShowDetailsActivity details = TrainingScreens.open(ShowDetailsActivity.class, TrainingScreens.started(player));
        assertTrue(TrainingScreens.shows(details, "PRESS DE BANCA"));
        // The details text includes the load the routine asks for.
        assertTrue(((TextView) details.findViewById(R.id.tv_details)).getText().toString().contains("Carga: 40 kg"));
    }
}
