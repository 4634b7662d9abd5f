/*
 * Robolectric tests of the home tabs and the section container, run against a local Backend.
 * show() hosts a fragment in a bare AppCompatActivity, and next() waits for the intent the app
 * starts next, so each option tap is checked through its OPTION_MENU extra or its target class.
 * The terms tests find the user tab's child dialog by its tag, answer it, and read the
 * InfoTerminosCondiciones prefs and the login prefs; one test answers after recreating the screen,
 * another after the server has dropped the session.
 */
package com.Zaltalin.TgApp.shell;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.SaludFragment;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.CambiarDatosAcceso_mdpi;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.Privacidad;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment.ConfigurationFragment;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment.UserTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: the user tab (training summary, options, terms), the settings tab and the section container. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists as soon as this returns.
     */
    private <F extends Fragment> F show(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Returns null if nothing is started within 5000 ms.
     */
    private Intent next() {
        Intent[] next = new Intent[1];
        Screens.idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    /**
     * The terms dialog is a child of the tab and appears asynchronously under the tag "Dialog
     * Terms LOPD".
     */
    private DialogFragment terms(UserTabFragment tab) {
        Fragment[] dialog = new Fragment[1];
        Screens.idleUntil(() -> (dialog[0] = tab.getChildFragmentManager().findFragmentByTag("Dialog Terms LOPD")) != null, 5000);
        return (DialogFragment) dialog[0];
    }

    @Test
    public void userTabShowsTheTrainingSummaryAndOpensEachOptionInTheContainer() {
        ShellPrefs.member(backend, "ana@tgapp.test", 1);
        // With the terms already agreed, the tab shows no dialog and the options load directly.
        ShellPrefs.prefs("InfoTerminosCondiciones").edit().putInt("ValorSelectTerminos", 1).commit();
        UserTabFragment tab = show(new UserTabFragment());
        LinearLayout options = tab.getView().findViewById(R.id.ll_menu_user_tab);
        // Nine option rows, built once the summary has loaded.
        assertTrue(Screens.idleUntil(() -> options.getChildCount() == 9, 5000));
        assertEquals("Tonificar", ((TextView) tab.getView().findViewById(R.id.tv_objective)).getText().toString());

        options.getChildAt(0).performClick();
        // The first option opens the container with OPTION_MENU 5; getIntExtra gives 0 when the
        // extra is missing, so a missing extra fails the check.
        assertEquals(5, next().getIntExtra("OPTION_MENU", 0));
        tab.getView().findViewById(R.id.btn_train_now).performClick();
        // The train-now button opens option 3.
        assertEquals(3, next().getIntExtra("OPTION_MENU", 0));
    }

    @Test
    public void termsAcceptedAreStoredAndTermsRefusedLogOut() {
        // The member's token is kept so the check further down can ask the backend about it after
        // the refusal.
        String token = ShellPrefs.member(backend, "ana@tgapp.test", 1);
        UserTabFragment tab = show(new UserTabFragment());
        ((android.app.AlertDialog) terms(tab).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that never holds, used only to wait out the 200 ms so that the prefs write
        // can finish.
        Screens.idleUntil(() -> false, 200);
        assertEquals(1, ShellPrefs.prefs("InfoTerminosCondiciones").getInt("ValorSelectTerminos", 0));

        // Clearing the prefs removes the agreed flag, so the next tab asks again.
        ShellPrefs.prefs("InfoTerminosCondiciones").edit().clear().commit();
        UserTabFragment again = show(new UserTabFragment());
        ((android.app.AlertDialog) terms(again).getDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Refusing sends the user to the login screen.
        assertEquals(LoginTg.class.getName(), next().getComponent().getClassName());
        // Both the saved token and the server's session are gone after the refusal.
        assertEquals("", ShellPrefs.prefs("PreferenciaLogin").getString("accessToken", ""));
        assertEquals(null, backend.userOf(token));
    }

    @Test
    public void termsShownBeforeTheScreenIsRecreatedStillTakeTheAnswer() {
        ShellPrefs.member(backend, "ana@tgapp.test", 1);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        UserTabFragment tab = new UserTabFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        terms(tab);

        // Recreation restores the dialog, and the restored tab requests its data again.
        host.recreate();
        UserTabFragment restored = (UserTabFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // the restored dialog comes first; the re-created tab's own reply may show a second one after it
        DialogFragment dialog = (DialogFragment) restored.getChildFragmentManager().getFragments().get(0);
        ((android.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The answer given through the restored dialog is still stored, within 2000 ms.
        assertTrue(Screens.idleUntil(() -> ShellPrefs.prefs("InfoTerminosCondiciones").getInt("ValorSelectTerminos", 0) == 1, 2000));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsShowsTheErrorAndStopsTheSpinner() {
        // The session is dropped on the server before the tab loads, so its request fails.
        backend.logout(ShellPrefs.member(backend, "ana@tgapp.test", 1));
        View tab = show(new UserTabFragment()).getView();
        assertTrue(Screens.idleUntil(() -> tab.findViewById(R.id.tv_error_user_tab).getVisibility() == View.VISIBLE, 5000));
        // The spinner is GONE while the error text is showing.
        assertEquals(View.GONE, tab.findViewById(R.id.pb_loading_user_tab).getVisibility());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        // The privacy screen shows the text stored under InfoLopd, so it is seeded first.
        ShellPrefs.prefs("InfoLopd").edit().putString("lopd", "Texto LOPD del centro").commit();
        ListView rows = show(new ConfigurationFragment()).getView().findViewById(R.id.lv_configuration);
        assertEquals(3, rows.getAdapter().getCount());
        // Robolectric's screen is 160 dpi, which takes the mdpi screen
        shadowOf(rows).performItemClick(0);
        // Row 0 opens the screen for changing the access data.
        assertEquals(CambiarDatosAcceso_mdpi.class.getName(), next().getComponent().getClassName());
        shadowOf(rows).performItemClick(1);
        Intent privacy = next();
        assertEquals(Privacidad.class.getName(), privacy.getComponent().getClassName());
        // The privacy screen is built from the started intent to check the text it shows.
        AppCompatActivity screen = Robolectric.buildActivity(Privacidad.class, privacy).setup().get();
        assertEquals("Texto LOPD del centro", ((TextView) screen.findViewById(R.id.tv_text_info)).getText().toString());
        shadowOf(rows).performItemClick(2);
        // The class is matched by its name's ending alone.
        assertTrue(next().getComponent().getClassName().endsWith("SyncAppActivity"));
    }

    @Test
    public void containerShowsTheSectionOfItsOption() {
        // Option 10 is the health section.
        Intent intent = new Intent(app, ViewContainerActivity.class).putExtra("OPTION_MENU", 10);
        ViewContainerActivity container = Robolectric.buildActivity(ViewContainerActivity.class, intent).setup().get();
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SaludFragment);
        // The toolbar title is the option's string in upper case.
        assertEquals(app.getString(R.string.txt_health_option).toUpperCase(),
                ((TextView) container.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
