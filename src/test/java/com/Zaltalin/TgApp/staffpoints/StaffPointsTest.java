/*
 * Robolectric tests of the staff awards section, opened through StaffSession.awards against a
 * local Backend. setUp only starts the server, because each test logs in with its own terms flag.
 * With 1 the section opens straight on the balance; with 0 it shows the terms dialog first. The
 * balance test checks the three tabs, the 900 seeded points, their copy in STAFF_POINTS and the
 * buttons that turn the pager. The terms test accepts the dialog and checks that both the local
 * permission pref and the server's record change.
 */
package com.Zaltalin.TgApp.staffpoints;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.MenuTabsStaff.Fragment.StaffPointsFragment;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static com.Zaltalin.TgApp.staffpoints.StaffSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The staff's awards section opened from the main screen's drawer, with the prefs a staff login writes. */
@RunWith(RobolectricTestRunner.class)
public class StaffPointsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void balanceShowsTheSeededPointsAndItsButtonsGoToRewardsAndInvitations() {
        // Terms are already agreed, so no dialog blocks the balance tab.
        StaffSession.login(backend, "monitor1", 1);
        AppCompatActivity activity = StaffSession.awards(0).get();
        assertEquals(3, ((CustomTabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        // The balance arrives asynchronously; 900 is the server's seeded amount for monitor1.
        assertTrue(Screens.idleUntil(() -> text(activity, R.id.tv_value).equals("900"), 5000));
        assertEquals("PUNTOS TG", text(activity, R.id.tv_subtitle));
        // The balance is also kept in STAFF_POINTS under POINTS, with 0 as the fallback if it was
        // never written.
        assertEquals(900, RuntimeEnvironment.getApplication().getSharedPreferences("STAFF_POINTS", 0).getInt("POINTS", 0));

        ViewPager pager = activity.findViewById(R.id.pager);
        activity.findViewById(R.id.btn_exchangePoints).performClick();
        // The exchange button turns the pager to the rewards tab.
        assertEquals(StaffPointsFragment.TAB_REWARDS, pager.getCurrentItem());
        // Moved back without animation, so the next button starts from the balance tab.
        pager.setCurrentItem(0, false);
        activity.findViewById(R.id.btn_getPoint).performClick();
        assertEquals(StaffPointsFragment.TAB_INVITATIONS, pager.getCurrentItem());
    }

    @Test
    public void termsAcceptedInTheDialogLoadTheBalanceAndStay() {
        StaffSession.login(backend, "monitor1", 0);
        AppCompatActivity activity = StaffSession.awards(0).get();
        // The dialog fragment is added once the section's request completes, under the tag
        // "dialog".
        assertTrue(Screens.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null, 5000));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The dialog shows the terms text that starts with the seeded wording.
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.tv_termsOfUse)).getText().toString().startsWith("Como parte del equipo"));
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        // Accepting loads the balance in the same activity.
        assertTrue(Screens.idleUntil(() -> text(activity, R.id.tv_value).equals("900"), 5000));
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_STAFF_PERMISSION_LOYALTY", 0).getInt("agreedGamificationTerms", 0));
        // backend.state reads the server's live data: the acceptance is stored per staff member,
        // keyed by the apodo "monitor1".
        JsonObject staff = backend.state("staff_points").getAsJsonObject("staff").getAsJsonObject("monitor1");
        assertEquals(1, staff.get("agreedGamificationTerms").getAsInt());
    }
}
