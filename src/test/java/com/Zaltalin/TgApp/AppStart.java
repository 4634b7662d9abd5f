/*
 * Robolectric test that walks the app one screen at a time. It resolves the launcher activity from
 * the manifest, renders it with show, then waits for the app to start another activity and renders
 * that, up to MAX_SCREENS. If nothing starts on its own and the screen has a close icon, it clicks
 * it and waits again. The backend is started before and stopped after each test, and the walk ends
 * when no activity is started.
 */
package com.Zaltalin.TgApp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does what a phone does and nothing more. Starts the backend stand-in, launches the
 * activity that the manifest names as launcher, then creates each activity the app itself starts,
 * printing its texts and writing a picture of it to target/screens/. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Caps the walk so activities that keep starting each other stop after 8 screens.
     */
    private static final int MAX_SCREENS = 8;

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertFalse("the manifest names no launcher activity", found.isEmpty());
        // Only the first match is used; setClassName makes the intent explicit, so show can read
        // its component.
        launcher.setClassName(app, found.get(0).activityInfo.name);

        Intent next = launcher;
        for (int screen = 1; screen <= MAX_SCREENS && next != null; screen++) {
            Activity activity = show(next, screen);
            // One-element array because a lambda cannot assign a local variable; it carries the
            // started intent out of the condition.
            Intent[] started = new Intent[1];
            // the app opens the next screen itself, after a reply or a timer
            Screens.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 6000);
            // The click is tried only when no intent arrived and the screen has iv_closeView, the
            // id the tutorial presenters finish on.
            if (started[0] == null && activity != null && activity.findViewById(R.id.iv_closeView) != null) {
                // a tutorial waits for the user: they close it
                System.out.println("    (the user closes the tutorial)");
                activity.findViewById(R.id.iv_closeView).performClick();
                Screens.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 6000);
            }
            // A null intent ends the loop before the next iteration.
            next = started[0];
            if (activity != null && next == null) {
                System.out.println("(no further screen opened by " + activity.getClass().getSimpleName() + ")");
            }
        }
    }

    private Activity show(Intent intent, int screen) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Screen " + screen + ": " + name + " is not in the build yet (README)");
            // A null return skips the close-icon step, but the loop still waits for a started
            // activity.
            return null;
        }
        // setup drives the activity through create, start, resume and visible before it is read.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        // The condition is constantly false, so this waits out the whole 1500 limit, letting
        // pending replies and timers run before the picture.
        Screens.idleUntil(() -> false, 1500);
        // Screen 3 of MainActivity gives 03-MainActivity, so pictures sort in walk order.
        String file = String.format("%02d-%s", screen, type.getSimpleName());
        Screens.picture(activity, file);
        System.out.println("Screen " + screen + ": " + type.getName());
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println("    " + text);
        }
        System.out.println("    picture: target/screens/" + file + ".png");
        return activity;
    }
}
