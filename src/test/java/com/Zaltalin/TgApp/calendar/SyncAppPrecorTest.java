/*
 * A Robolectric test of the Precor link, going from the home settings tab to SyncAppActivity and
 * to ConfigurationPrecorActivity's web view. The shadowed WebView only records the URL it was
 * asked to load, so the test fetches the page from the Backend itself and follows the page's
 * return link. It then hands that URL to the web view client's onPageFinished. Resuming the sync
 * screen must then show the toggle on, and switching it off must clear the stored access without
 * starting another screen.
 */
package com.Zaltalin.TgApp.calendar;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.ConfigurationPrecorActivity;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.SyncAppActivity;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sync app: the toggle opens the member's Precor page; its return link stores the access; switching off deletes it. */
@RunWith(RobolectricTestRunner.class)
public class SyncAppPrecorTest {

    @Before
    public void setUp() throws Exception {
        // The backend is not kept in a field; later steps use the static Backend.port and
        // Backend.stop.
        CalendarScreens.login(Backend.start());
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void precorReturnLinkStoresTheAccessAndSwitchingOffDeletesIt() throws Exception {
        // Home's settings tab, third row
        MainActivity main = CalendarScreens.section(0, R.id.lv_configuration);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // Row index 2 of the settings list opens SyncAppActivity.
        shadowOf((ListView) main.findViewById(R.id.lv_configuration)).performItemClick(2);
        ActivityController<SyncAppActivity> sync = Robolectric.buildActivity(SyncAppActivity.class,
                CalendarScreens.started(main, SyncAppActivity.class)).setup();
        ToggleButton toggle = sync.get().findViewById(R.id.toggleBtn_precor);
        assertFalse(toggle.isChecked());
        // Switching the toggle on starts ConfigurationPrecorActivity.
        press(toggle);

        Intent intent = shadowOf(sync.get()).getNextStartedActivity();
        ConfigurationPrecorActivity precor = Robolectric.buildActivity(ConfigurationPrecorActivity.class, intent).setup().get();
        WebView web = precor.findViewById(R.id.webview_precor);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page path ends in idSocio 101, which login wrote.
        assertEquals("http://localhost:" + Backend.port() + "/precor/101", page);
        // What the web view would do: load the page and follow its return link
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(get(page));
        assertTrue(link.find());
        String back = "http://localhost:" + Backend.port() + link.group(1);
        // Fetching the return link is what makes the backend record the access, and its reply
        // confirms this with "vinculada".
        assertTrue(get(back).contains("vinculada"));
        // Reporting the return URL as finished must close the Precor screen.
        shadowOf(web).getWebViewClient().onPageFinished(web, back);
        assertTrue(precor.isFinishing());

        // On resume the sync screen reads the access again and shows the toggle on.
        sync.pause().resume();
        assertTrue(toggle.isChecked());
        press(toggle);
        assertFalse(toggle.isChecked());
        // Switching off clears ACCESS_PRECOR and starts no other activity.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_INFO_PRECOR", Context.MODE_PRIVATE).getBoolean("ACCESS_PRECOR", false));
        assertEquals(null, shadowOf(sync.get()).getNextStartedActivity());
    }

    /**
     * Wraps the click in the pressed state, as a real tap would leave it.
     */
    private static void press(ToggleButton toggle) {
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole response body as UTF-8; the stream closes even if reading fails.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
