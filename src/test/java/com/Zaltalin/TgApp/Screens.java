/*
 * Helpers for Robolectric tests. idleUntil repeatedly drains the main looper and sleeps between
 * checks, so replies that other threads post to the main thread get handled before a condition is
 * tested. texts walks a view tree depth-first and collects visible, non-empty text, and picture
 * renders an activity's window to a PNG file.
 */
package com.Zaltalin.TgApp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: wait for the backend's replies, read what a screen shows, picture it. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper, with short sleeps for the network threads, until done or timeout. */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        // The deadline uses wall-clock time, so each condition check and looper drain counts
        // against the budget.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Running every queued main-looper task here delivers callbacks that background
            // threads posted since the last pass, before done is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // Sleeping 20 ms gives the network threads time to progress between drains.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // This restores the interrupt flag and reports not done instead of continuing to
                // wait.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last drain and check after the deadline lets a reply that arrived during the final
        // sleep still count. With millis of zero or less the loop is skipped and only this check
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** The texts of the shown text views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone hides its whole subtree, so its children are not
        // visited either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so blank labels add no entries to the list.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        // Parents are added before their children and children in index order, which gives the
        // on-screen reading order of the layout.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out reports zero size, so a fixed 320×470 canvas is used
        // instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The directory is relative to the working directory, and mkdirs does nothing if it
        // already exists.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
