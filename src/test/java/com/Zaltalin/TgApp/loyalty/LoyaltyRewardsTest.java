/*
 * Robolectric tests that drive the loyalty screens against a local Backend, which is started
 * before each test and stopped after it. Each test logs a member in through Awards.login, opens
 * the awards section and taps through its lists and buttons, then checks both the screen text and
 * the balance the backend now reports. The balance is read back through the summary interactor in
 * points(), which also checks that the interactor saved it in the MEMBER_POINTS prefs. The main
 * field keeps the MainActivity from the first openReward call, so later calls and Awards.tab(main,
 * ...) switch tabs on that same screen and must come after it.
 */
package com.Zaltalin.TgApp.loyalty;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Data.History;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Activity.LevelUpActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Activity.LevelUpDetailActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Activity.RewardsDetailActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Model.ITabSummaryPointsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Model.TabSummaryPointsInteractorImpl;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Loyalty for members: rewards exchange and cancel, the level, and the balance and terms calls. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyRewardsTest {

    /**
     * Started in setUp and used to log members in and to read balances; Backend.stop is static, so
     * teardown does not go through this field.
     */
    private Backend backend;
    /**
     * Null until the first openReward call of a test, then holds the screen that later tab
     * switches reuse; JUnit builds a new instance for each test method, so it starts out null in
     * every test.
     */
    private MainActivity main;
    /**
     * Robolectric's application, whose shared prefs are the ones the app code reads, so values
     * written here reach the screens under test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Taps a reward of the rewards tab (the awards item tapped again once the app is open) and opens the detail. */
    private RewardsDetailActivity openReward(String email, int row) {
        // The first call opens the awards section on tab 2 and stores the screen in main; each
        // later call selects tab 2 on that same screen, so the rewards list reloads there.
        AppCompatActivity activity = main = main == null ? Awards.open(2) : Awards.tab(main, 2);
        ListView list = activity.findViewById(R.id.lv_rewards);
        // The list fills asynchronously, so the test waits up to 5000 ms for an adapter holding
        // the four rewards and fails if none arrives.
        assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4, 5000));
        // Position and id are both the row, so a reward is picked by its place in the list.
        list.performItemClick(null, row, row);
        // Robolectric records the started intent but does not launch it, so the detail is built
        // from that intent below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardsDetailActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, so the detail's views are filled in when it is
        // returned.
        return Robolectric.buildActivity(RewardsDetailActivity.class, started).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void exchangeTakesThePointsAndCancelGivesThemBack() {
        Awards.login(backend, "ana@tgapp.test", 1);
        // The detail header is checked against this value, so the prefs balance is seeded to 1200
        // before the detail opens.
        app.getSharedPreferences("MEMBER_POINTS", 0).edit().putInt("POINTS", 1200).commit();
        RewardsDetailActivity detail = openReward("ana@tgapp.test", 1);
        assertEquals("TOALLA DE ENTRENO", text(detail, R.id.tv_titleRewards));
        assertEquals("1200 puntos", text(detail, R.id.tv_titleHeaderPointer));
        assertEquals("TIENES PUNTOS SUFICIENTES", text(detail, R.id.tv_enoughPoints));
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_rewardsLevel)).getAdapter().getCount());
        Button exchange = detail.findViewById(R.id.btn_exchangeAward);
        assertEquals(View.VISIBLE, exchange.getVisibility());
        exchange.performClick();
        // A successful exchange finishes the detail; no toast afterwards shows that the server
        // accepted it.
        assertTrue(Screens.idleUntil(detail::isFinishing, 5000));
        assertNull(ShadowToast.getLatestToast());

        // The points are taken, the rewards history shows it and the list now offers to cancel it
        assertEquals(200, points(backend.login("ana@tgapp.test")));
        // The history tab is opened on the same main screen, so it reflects the exchange that was
        // just made.
        AppCompatActivity history = Awards.tab(main, 3);
        ListView lines = history.findViewById(R.id.lv_history);
        assertTrue(Screens.idleUntil(() -> lines.getAdapter() != null, 5000));
        ((RadioButton) history.findViewById(R.id.radiobtn_rewards)).setChecked(true);
        assertEquals("TOALLA DE ENTRENO", ((History) lines.getAdapter().getItem(0)).getTitle().toUpperCase());
        // Reopened after the exchange, the same row now offers the cancel button instead of the
        // exchange one.
        detail = openReward("ana@tgapp.test", 1);
        Button cancel = detail.findViewById(R.id.btn_cancelRewardsAward);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals("CANCELAR CANJE", cancel.getText().toString());
        cancel.performClick();
        assertTrue(Screens.idleUntil(detail::isFinishing, 5000));

        // Balance back to where it was, reward available again
        assertEquals(1200, points(backend.login("ana@tgapp.test")));
        // After the cancel the row offers the exchange again; with 1200 before, 200 after the
        // exchange and 1200 after the cancel, the reward costs 1000 points.
        detail = openReward("ana@tgapp.test", 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_exchangeAward).getVisibility());
        assertEquals("5", text(detail, R.id.tv_valueUnitsAvailable));
    }

    @Test
    public void exchangeWithTooFewPointsShowsTheServerMessageAndKeepsThePoints() {
        // No balance is seeded in the prefs here, so what the screen shows comes from the member's
        // own data.
        Awards.login(backend, "luis@tgapp.test", 1);
        RewardsDetailActivity detail = openReward("luis@tgapp.test", 1);
        // With a balance of 150 and a cost of 1000, the missing amount is 1000 - 150 = 850.
        assertEquals("TE FALTAN 850 PUNTOS", text(detail, R.id.tv_enoughPoints));
        detail.findViewById(R.id.btn_exchangeAward).performClick();
        // A refused exchange also finishes the detail; the server's reason is shown as a toast.
        assertTrue(Screens.idleUntil(detail::isFinishing, 5000));
        assertEquals("No tienes puntos suficientes para este premio", ShadowToast.getTextOfLatestToast());
        assertEquals(150, points(backend.login("luis@tgapp.test")));
    }

    @Test
    public void soldOutRewardShowsItsUnitsAndNoButton() {
        Awards.login(backend, "ana@tgapp.test", 1);
        // Row 3 is a reward with no units left.
        RewardsDetailActivity detail = openReward("ana@tgapp.test", 3);
        assertEquals("0", text(detail, R.id.tv_valueUnitsAvailable));
        // Both buttons are INVISIBLE rather than GONE, so the layout keeps their space.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_exchangeAward).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_cancelRewardsAward).getVisibility());
    }

    @Test
    public void unknownSessionShowsTheRewardsError() {
        // the session ends while the app is open
        String token = Awards.login(backend, "ana@tgapp.test", 1);
        // A local main replaces the field, so no earlier tab has loaded before the session is
        // dropped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dropping the token on the server makes the rewards request for tab 2 fail, and that
        // request is what produces the generic loyalty error.
        backend.logout(token);
        Awards.tab(main, 2);
        assertTrue(Screens.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        assertEquals(app.getString(R.string.error_generic_loyalti), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelShowsTheLevelsAndTheMembersLevelWithDaysLeft() {
        Awards.login(backend, "ana@tgapp.test", 1);
        app.getSharedPreferences("MEMBER_POINTS", 0).edit().putInt("POINTS", 1200).commit();
        // Tab 1 lists the ways to earn points, and its row 3 opens the level screen.
        AppCompatActivity awards = Awards.open(1);
        ListView menu = awards.findViewById(R.id.lv_menu_options);
        assertTrue(Screens.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 4, 5000));
        menu.performItemClick(null, 3, 3);
        LevelUpActivity level = Robolectric.buildActivity(LevelUpActivity.class, shadowOf(awards).getNextStartedActivity()).setup().get();
        // The third container becomes visible only once the levels have loaded, so the test waits
        // for it before reading any of the level texts.
        assertTrue(Screens.idleUntil(() -> level.findViewById(R.id.container_option3).getVisibility() == View.VISIBLE, 5000));
        assertEquals("BRONCE", text(level, R.id.tv_title_item_1));
        assertEquals("DESDE 1000 PUNTOS", text(level, R.id.tv_value_item_2));
        level.findViewById(R.id.btn_detail).performClick();
        Intent started = shadowOf(level).getNextStartedActivity();
        LevelUpDetailActivity detail = Robolectric.buildActivity(LevelUpDetailActivity.class, started).setup().get();
        // A 1200 balance is above the 1000 points shown for the second item, and the detail names
        // PLATA as the level and ORO as the next one.
        assertEquals("PLATA", text(detail, R.id.tv_valueCategoryPoints));
        assertEquals("ORO", text(detail, R.id.tv_valueNextLevel));
        // An ARGB value, with full alpha and a grey colour.
        assertEquals(0xFF8C8C8C, ((TextView) detail.findViewById(R.id.tv_valueCategoryPoints)).getCurrentTextColor());
        assertEquals("1200 PUNTOS", text(detail, R.id.tv_titleHeaderPointer));
        // Days left are computed with the same Funciones.subtractDate up to 31/12 of the current
        // year, so the expected text does not depend on the date the test runs.
        String yearEnd = "31/12/" + LocalDate.now().getYear();
        assertEquals(Funciones.subtractDate(yearEnd) + " DÍAS", text(detail, R.id.tv_valueTimeLeft));
    }

    @Test
    public void termsNotAcceptedGiveTheTermsAndAcceptingThemStays() {
        // Terms not yet agreed, so the first points request returns the terms text instead of a
        // balance.
        Awards.login(backend, "luis@tgapp.test", 0);
        // A one-element array lets the anonymous listener write a result that the waiting lambda
        // can read.
        String[] got = new String[1];
        ITabSummaryPointsInteractor.onFinishedListener listener = new SummaryListener() {
            @Override
            public void onSuccessGetTermOfUseLoyalty(String terms) {
                got[0] = terms;
            }

            @Override
            public void onSuccessAcceptTermOfUseLoyalty() {
                got[0] = "accepted";
            }
        };
        TabSummaryPointsInteractorImpl interactor = new TabSummaryPointsInteractorImpl();
        // With the terms still pending, the reply arrives through onSuccessGetTermOfUseLoyalty.
        interactor.getWSPointsRewards(listener);
        assertTrue(Screens.idleUntil(() -> got[0] != null, 5000));
        assertTrue(got[0].startsWith("Al participar"));
        // The same listener is reused, so the next callback overwrites got[0] with "accepted".
        interactor.acceptTermOfUseLoyalty(listener);
        assertTrue(Screens.idleUntil(() -> "accepted".equals(got[0]), 5000));
        // Accepting stores agreedGamificationTerms = 1, which the app reads the next time.
        assertEquals(1, app.getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", 0).getInt("agreedGamificationTerms", 0));
        // Accepted: the balance comes now
        assertEquals(150, points(backend.login("luis@tgapp.test")));
    }

    /** The balance as the summary tab gets it (and saves it in MEMBER_POINTS). */
    private int points(String token) {
        // The interactor is given no token directly, so the token is written to the login prefs
        // before the call.
        app.getSharedPreferences("PreferenciaLogin", 0).edit().putString("accessToken", token).commit();
        // Balances are never negative, so -1 means no reply; onError leaves it unchanged.
        int[] got = {-1};
        new TabSummaryPointsInteractorImpl().getWSPointsRewards(new SummaryListener() {
            @Override
            public void onSuccessGetPointsReward(int userPoints, String pointsName) {
                got[0] = userPoints;
            }
        });
        // The wait result is ignored; on a timeout the assert below compares -1 with the prefs
        // default of -2 and fails.
        Screens.idleUntil(() -> got[0] >= 0, 5000);
        // The prefs default of -2 differs from the -1 sentinel, so neither a missing save nor a
        // timed-out call can pass this check by accident.
        assertEquals(got[0], app.getSharedPreferences("MEMBER_POINTS", 0).getInt("POINTS", -2));
        return got[0];
    }

    /**
     * A listener whose callbacks all do nothing, so each test overrides only the ones it waits
     * for; because onError is silent, a failed call shows up only as a timed-out wait.
     */
    private static class SummaryListener implements ITabSummaryPointsInteractor.onFinishedListener {
        @Override
        public void onError() {
        }

        @Override
        public void onSuccessGetPointsReward(int userPoints, String pointsName) {
        }

        @Override
        public void onSuccessGetTermOfUseLoyalty(String gamificationTerms) {
        }

        @Override
        public void onSuccessDataMembersPoints(int userPoints, String pointsName) {
        }

        @Override
        public void onSuccessAcceptTermOfUseLoyalty() {
        }
    }
}
