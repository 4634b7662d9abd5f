package com.Zaltalin.TgApp.training;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** What the training tests share: a member's login prefs, the routine from MainActivity's drawer, the server's state. */
final class TrainingScreens {

    private TrainingScreens() {
    }

    /** Writes the prefs a member's login leaves, with a token the backend handed out. */
    static void login(Backend backend, String email, String idSocio) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).edit().putString("accessToken", backend.login(email))
                .putInt("idCentro", 1).putString("nombreWEB", "Centro Norte").putString("idSocio", idSocio).commit();
        app.getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE).edit().putString("TAG", "getLoginUser").commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** MainActivity with a drawer item tapped, once its section shows in content_frame. */
    static MainActivity section(int navItem) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        Screens.idleUntil(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            return shown != home && shown.getView() != null;
        }, 5000);
        return main;
    }

    /** The drawer's daily training: the routine in content_frame. */
    static AppCompatActivity routine() {
        return section(R.id.nav_daily_training);
    }

    /** The texts of every row of a list, shown or scrolled off. */
    static java.util.List<String> rows(android.widget.ListView list) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /** Waits until the screen shows the text. */
    static boolean shows(Activity activity, String text) {
        return Screens.idleUntil(() -> Screens.texts(activity.getWindow().getDecorView()).contains(text), 5000);
    }

    /** The next activity the app started from this one (waits for it). */
    static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /**
     * The exercise player opened by tapping a row of the routine (rows: 0 free training, 1 warm-up,
     * 2 bike, 3 main part, 4 bench press, 5 squat, 6 calm-down, 7 stretching).
     */
    static com.Zaltalin.TgApp.V2.Training.Activity.ExerciseVideoActivity player(int row) {
        AppCompatActivity host = routine();
        Screens.idleUntil(() -> host.findViewById(R.id.lv_generic) != null
                && ((android.widget.ListView) host.findViewById(R.id.lv_generic)).getAdapter() != null, 5000);
        android.widget.ListView list = (android.widget.ListView) host.findViewById(R.id.lv_generic);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return open(com.Zaltalin.TgApp.V2.Training.Activity.ExerciseVideoActivity.class, started(host));
    }

    /** Ana's current session on the server (session 1 of the seed until it is finished). */
    static JsonObject session(Backend backend, int index) {
        return backend.state("training").getAsJsonObject("workouts").getAsJsonObject("101")
                .getAsJsonArray("sessions").get(index).getAsJsonObject();
    }

    static JsonArray exercises(Backend backend) {
        return session(backend, 0).getAsJsonArray("exercises");
    }
}
