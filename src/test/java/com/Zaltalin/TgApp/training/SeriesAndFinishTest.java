/*
 * Exercises the series editor opened from the exercise player, the finish-routine flow and the QR
 * screen, each against a freshly seeded backend as Ana (member 101). Values go in through picker
 * dialogs. pick clicks a field, and pickIn sets the pickers of the latest dialog and confirms with
 * its ok icon. Checks read the workout's series and sessions from the server's training state
 * rather than the screen.
 */
package com.Zaltalin.TgApp.training;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.TextureVideoView;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.RealTabHost;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Training.Activity.EditSeriesExerciseActivity;
import com.Zaltalin.TgApp.V2.Training.Activity.ExerciseVideoActivity;
import com.Zaltalin.TgApp.V2.Training.Activity.FinishRoutineWorkoutActivity;
import com.Zaltalin.TgApp.V2.Training.Activity.QRActivity;
import com.Zaltalin.TgApp.V2.Training.Activity.SummaryWorkoutActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing an exercise's series (and seeing them in its statistics), finishing the routine, the QR screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class SeriesAndFinishTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        TrainingScreens.login(backend, "ana@tgapp.test", "101");
    }

    @After
    public void tearDown() {
        // Static fields outlive the test instance, so clearing the media player and the summary
        // flag keeps them from carrying into the next test.
        TextureVideoView.mMediaPlayer = null;
        SummaryWorkoutActivity.accessSummaryWorkoutActivity = false;
        Backend.stop();
    }

    /** Picks a value in the number or duration selector the click opened. */
    private void pick(EditSeriesExerciseActivity screen, int id, int... values) {
        // Without the reset, the previous pick's dialog could still be the latest one, and the
        // wait in pickIn would pass at once on it.
        ShadowDialog.reset();
        screen.findViewById(id).performClick();
        pickIn(values);
    }

    private void pickIn(int... values) {
        assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // One value fills the single number picker. Otherwise values go to hours, minutes and
        // seconds in order, so 0, 1, 30 means 1 min 30 s.
        int[] pickers = values.length == 1 ? new int[]{R.id.picker_number} : new int[]{R.id.picker_hours, R.id.picker_minutes, R.id.picker_seconds};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) dialog.findViewById(pickers[i])).setValue(values[i]);
        }
        // The ok icon applies the pickers' values to the field.
        dialog.findViewById(R.id.iv_ok).performClick();
        // The condition never holds, so this only lets 200 ms pass for the dialog's result to
        // land.
        Screens.idleUntil(() -> false, 200);
    }

    private JsonArray series() {
        // Series sit in workout 101 of the training state, and each names its exercise in
        // idDetail.
        return backend.state("training").getAsJsonObject("workouts").getAsJsonObject("101").getAsJsonArray("series");
    }

    @Test
    public void seriesAreAddedEditedAndDeletedAndShownInTheStatistics() {
        // Row 4 of the routine is bench press.
        ExerciseVideoActivity player = TrainingScreens.player(4);
        player.findViewById(R.id.actionButton_editRoutine).performClick();
        EditSeriesExerciseActivity screen = TrainingScreens.open(EditSeriesExerciseActivity.class, TrainingScreens.started(player));
        ListView list = (ListView) screen.findViewById(R.id.lv_series);
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null, 5000));
        // No series of this exercise are in today's list yet.
        assertEquals(0, list.getAdapter().getCount());

        pick(screen, R.id.et_valueLeft, 8);
        pick(screen, R.id.et_valueCenter, 50);
        // 0 h, 1 min, 30 s shows as 00:01:30 and is stored as 60 + 30 = 90 seconds.
        pick(screen, R.id.et_valueRight, 0, 1, 30);
        assertEquals("00:01:30", ((TextView) screen.findViewById(R.id.et_valueRight)).getText().toString());
        screen.findViewById(R.id.iv_add).performClick();
        // The seed already holds one earlier series, so one add makes two.
        assertTrue(Screens.idleUntil(() -> series().size() == 2, 5000));
        JsonObject added = series().get(1).getAsJsonObject();
        // idDetail 12 is bench press's entry in the session, and this is its first series of the
        // day.
        assertEquals(12, added.get("idDetail").getAsInt());
        assertEquals(1, added.get("numberSeries").getAsInt());
        assertEquals(8, added.get("numberRepetition").getAsInt());
        assertEquals(50, added.get("load").getAsInt());
        assertEquals(90, added.get("duration").getAsInt());
        assertTrue(Screens.idleUntil(() -> list.getAdapter().getCount() == 1, 5000));

        // a value of a saved series is edited in place
        ShadowDialog.reset();
        // The centre value is the load, 50 before this edit.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_valueCenter).performClick();
        pickIn(55);
        assertTrue(Screens.idleUntil(() -> series().get(1).getAsJsonObject().get("load").getAsInt() == 55, 5000));

        // the statistics of the exercise show it beside its earlier series
        ((TabHost) player.findViewById(R.id.tabHost)).setCurrentTab(1);
        ListView history = (ListView) player.findViewById(R.id.lv_statisticsHistory);
        assertTrue(Screens.idleUntil(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2, 5000));

        // Deleting the row leaves only the seeded series on the server.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete).performClick();
        assertTrue(Screens.idleUntil(() -> series().size() == 1, 5000));
    }

    @Test
    public void finishingWithTheValidatedExercisesEndsTheSessionOnTheServer() {
        // the bike was validated earlier; the others were not
        TrainingScreens.exercises(backend).get(0).getAsJsonObject().addProperty("completed", true);
        AppCompatActivity host = TrainingScreens.routine();
        assertTrue(TrainingScreens.shows(host, "Sentadilla"));
        host.findViewById(R.id.actionButton_finishRoutine).performClick();
        FinishRoutineWorkoutActivity finish = TrainingScreens.open(FinishRoutineWorkoutActivity.class, TrainingScreens.started(host));
        // Finishes with only the validated exercises, here one of four.
        finish.findViewById(R.id.btn_finishValidatedExercises).performClick();
        SummaryWorkoutActivity summary = TrainingScreens.open(SummaryWorkoutActivity.class, TrainingScreens.started(finish));
        assertTrue(TrainingScreens.shows(summary, "1 de 4 ejercicios realizados"));
        assertTrue(TrainingScreens.shows(summary, "Sesión 1 de la semana 1 terminada"));
        // The finished session and the next one get new sessionState values, 2 and 1.
        assertEquals(2, TrainingScreens.session(backend, 0).get("sessionState").getAsInt());
        assertEquals(1, TrainingScreens.session(backend, 1).get("sessionState").getAsInt());
    }

    @Test
    public void qrIconOfTheFreeTrainingRowOpensTheMemberCode() {
        // Written before the routine is built, so the free-training row is created with this flag
        // already set.
        RuntimeEnvironment.getApplication().getSharedPreferences("InfoMenu", 0).edit().putBoolean("isQrActive", true).commit();
        AppCompatActivity host = TrainingScreens.routine();
        assertTrue(TrainingScreens.shows(host, "Sentadilla"));
        ((ListView) host.findViewById(R.id.lv_generic)).getChildAt(0).findViewById(R.id.iv_iconQR).performClick();
        QRActivity qr = TrainingScreens.open(QRActivity.class, TrainingScreens.started(host));
        // 101 is the idSocio that login wrote.
        assertTrue(TrainingScreens.shows(qr, "101"));
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) qr.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        // Counts black pixels along the middle row of the bitmap.
        int black = 0;
        for (int x = 0; x < code.getWidth(); x++) {
            black += code.getPixel(x, code.getHeight() / 2) == android.graphics.Color.BLACK ? 1 : 0;
        }
        // A drawn code has both black and non-black pixels, so a blank or solid bitmap fails.
        assertTrue(black > 0 && black < code.getWidth());
    }
}
