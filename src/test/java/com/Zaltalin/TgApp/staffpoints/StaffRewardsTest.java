/*
 * Robolectric tests of the staff rewards side against a local Backend.
 * TabSummaryPointsInteractorImpl is called directly through summary(), and the rewards tab opens
 * RewardsDetailActivity through openReward(). summary() also serves as a probe of the server's
 * balance before and after exchanges, so the tests check what the server recorded and not only
 * what the screens show. The exchange test takes a reward, reloads the tab, then cancels it. The
 * other tests cover a refused exchange and a reward with no units left.
 */
package com.Zaltalin.TgApp.staffpoints;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Activity.RewardsDetailActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.MenuTabsStaff.Fragment.StaffPointsFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Model.ITabSummaryPointsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Model.TabSummaryPointsInteractorImpl;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.Zaltalin.TgApp.staffpoints.StaffSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff points: the balance and terms calls, and the rewards tab with its detail's exchange and cancel. */
@RunWith(RobolectricTestRunner.class)
public class StaffRewardsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Runs the balance tab's request; returns what its listener got: the points, the terms, or "error". */
    private static String summary(ITabSummaryPointsInteractor interactor, boolean accept) {
        // A one-element array, because the anonymous listener can only write to an effectively
        // final local. The wait's result is not checked, so the array stays null, and null is
        // returned, if no callback runs within the 5000 limit.
        String[] got = new String[1];
        ITabSummaryPointsInteractor.onFinishedListener listener = new ITabSummaryPointsInteractor.onFinishedListener() {
            public void onError() { got[0] = "error"; }
            // Points and their name joined by one space: 900 and "Puntos TG" give "900 Puntos TG".
            public void onSuccessGetPointsReward(int userPoints, String pointsName) { got[0] = userPoints + " " + pointsName; }
            public void onSuccessGetTermOfUseLoyalty(String terms) { got[0] = terms; }
            public void onSuccessAcceptTermOfUseLoyalty() { got[0] = "accepted"; }
        };
        // accept chooses which call runs; both calls report through the same listener.
        if (accept) {
            interactor.acceptTermOfUseLoyalty(listener);
        } else {
            interactor.getWSPointsRewards(listener);
        }
        Screens.idleUntil(() -> got[0] != null, 5000);
        return got[0];
    }

    @Test
    public void balanceIsSavedForTheDetailAndTermsComeFirstUntilAccepted() {
        StaffSession.login(backend, "monitor1", 0);
        TabSummaryPointsInteractorImpl interactor = new TabSummaryPointsInteractorImpl();
        // While the terms are not yet agreed, the balance call answers with the terms text instead
        // of points.
        assertTrue(summary(interactor, false).startsWith("Como parte del equipo"));
        assertEquals("accepted", summary(interactor, true));
        // After acceptance the same call gives the points.
        assertEquals("900 Puntos TG", summary(interactor, false));
        assertEquals(900, RuntimeEnvironment.getApplication().getSharedPreferences("STAFF_POINTS", 0).getInt("POINTS", 0));
    }

    @Test
    public void unknownSessionGivesTheBalanceError() {
        StaffSession.login(backend, "monitor1", 1);
        // The token is replaced after login, so the server does not recognise the session and the
        // listener's onError runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN_STAFF", 0).edit().putString("TOKEN", "nobody").commit();
        assertEquals("error", summary(new TabSummaryPointsInteractorImpl(), false));
    }

    /** Taps a reward of the rewards tab and opens the detail the tab starts. */
    private static RewardsDetailActivity openReward(AppCompatActivity tab, int row) {
        ListView list = tab.findViewById(R.id.lv_rewards);
        // Waits for the adapter and all 3 seeded rewards, so any row index from 0 to 2 is valid.
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 5000));
        // No view is passed; the row index serves as both position and id.
        list.performItemClick(null, row, row);
        Intent started = shadowOf(tab).getNextStartedActivity();
        assertEquals(RewardsDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RewardsDetailActivity.class, started).setup().get();
    }

    @Test
    public void exchangeTakesThePointsAndCancelGivesThemBack() {
        StaffSession.login(backend, "monitor1", 1);
        // Runs the balance call so STAFF_POINTS holds 900 before the detail opens; the detail's
        // header is then expected to read 900 puntos.
        summary(new TabSummaryPointsInteractorImpl(), false);
        ActivityController<MainActivity> tab = StaffSession.awards(StaffPointsFragment.TAB_REWARDS);
        RewardsDetailActivity detail = openReward(tab.get(), 1);
        assertEquals("SESIÓN DE FISIOTERAPIA", text(detail, R.id.tv_titleRewards));
        assertEquals("900 puntos", text(detail, R.id.tv_titleHeaderPointer));
        assertEquals("5", text(detail, R.id.tv_valueUnitsAvailable));
        // A successful exchange finishes the detail with no toast.
        detail.findViewById(R.id.btn_exchangeAward).performClick();
        assertTrue(Screens.idleUntil(detail::isFinishing, 5000));
        assertNull(ShadowToast.getLatestToast());

        // Back on the tab, the list reloads: the reward can now be cancelled, the points are taken
        tab.pause().resume();
        // The server's balance fell from 900 to 500, so this reward took 400 points.
        assertEquals("500 Puntos TG", summary(new TabSummaryPointsInteractorImpl(), false));
        detail = openReward(tab.get(), 1);
        assertEquals("500 puntos", text(detail, R.id.tv_titleHeaderPointer));
        // Once the reward is exchanged, the exchange button is hidden and the cancel button is
        // offered instead.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_exchangeAward).getVisibility());
        assertEquals("CANCELAR CANJE", text(detail, R.id.btn_cancelRewardsAward));
        detail.findViewById(R.id.btn_cancelRewardsAward).performClick();
        assertTrue(Screens.idleUntil(detail::isFinishing, 5000));
        // Cancelling restores the full 900.
        assertEquals("900 Puntos TG", summary(new TabSummaryPointsInteractorImpl(), false));
    }

    @Test
    public void exchangeWithTooFewPointsShowsTheServerMessageAndKeepsThePoints() {
        StaffSession.login(backend, "monitor1", 1);
        RewardsDetailActivity detail = openReward(StaffSession.awards(StaffPointsFragment.TAB_REWARDS).get(), 0);
        // The shortfall label is shown, yet the exchange button is still tapped so the request
        // reaches the server.
        assertEquals("TE FALTAN 600 PUNTOS", text(detail, R.id.tv_enoughPoints));
        detail.findViewById(R.id.btn_exchangeAward).performClick();
        assertTrue(Screens.idleUntil(detail::isFinishing, 5000));
        // The refusal finishes the detail and is shown as a toast, and the balance stays at 900.
        assertEquals("No tienes puntos suficientes para este premio", ShadowToast.getTextOfLatestToast());
        assertEquals("900 Puntos TG", summary(new TabSummaryPointsInteractorImpl(), false));
    }

    @Test
    public void soldOutRewardShowsNoButton() {
        StaffSession.login(backend, "monitor1", 1);
        RewardsDetailActivity detail = openReward(StaffSession.awards(StaffPointsFragment.TAB_REWARDS).get(), 2);
        // With zero units left, neither exchange nor cancel is offered.
        assertEquals("0", text(detail, R.id.tv_valueUnitsAvailable));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_exchangeAward).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_cancelRewardsAward).getVisibility());
    }
}
