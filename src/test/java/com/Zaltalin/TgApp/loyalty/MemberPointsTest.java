/*
 * Robolectric tests of the awards section's summary tab and the tabs it leads to, each run against
 * a local Backend started and stopped around the test. openAwards logs a member in with a terms
 * flag and opens the section on tab 0, where the balance loads asynchronously, so the checks wait
 * on screen text or on fragments appearing. Other tests replace a backend route to send a reply
 * with no points, accept the terms dialog, or recreate the screen while the dialog is open.
 */
package com.Zaltalin.TgApp.loyalty;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.TgLoyalti.Common.Dialog.DialogTermsOfUseLoyalty;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity.ContainerInviteFriendsActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Activity.LevelUpActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Fragment.TabSummaryPointsFragment;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.google.gson.JsonParser;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The awards section opened from the main screen's drawer, with the prefs a member's login writes. */
@RunWith(RobolectricTestRunner.class)
public class MemberPointsTest {

    private Backend backend;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Logs the member in with the given terms flag, then opens the section on its first tab, the
     * summary.
     */
    private AppCompatActivity openAwards(String email, int agreedTerms) {
        Awards.login(backend, email, agreedTerms);
        return Awards.open(0);
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceShowsThePointsAndItsButtonsGoToRewardsAndWaysToEarn() {
        AppCompatActivity activity = openAwards("ana@tgapp.test", 1);
        CustomTabLayout tabs = activity.findViewById(R.id.tabs);
        // Four tabs, and the last of them carries an icon.
        assertEquals(4, tabs.getTabCount());
        assertNotNull(tabs.getTabAt(3).getIcon());
        // The balance arrives asynchronously, so the test waits for the value text; loading it
        // also stores it in MEMBER_POINTS.
        assertTrue(Screens.idleUntil(() -> text(activity, R.id.tv_value).equals("1200"), 5000));
        assertEquals("PUNTOS TG", text(activity, R.id.tv_subtitle));
        assertEquals(1200, app.getSharedPreferences("MEMBER_POINTS", 0).getInt("POINTS", 0));

        ViewPager pager = activity.findViewById(R.id.pager);
        activity.findViewById(R.id.btn_exchangePoints).performClick();
        // The exchange button moves both the pager and the tab strip to page 2, the rewards.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());
        // Returns to the summary without animation, so the second button is tapped from the same
        // starting page.
        pager.setCurrentItem(0, false);
        activity.findViewById(R.id.btn_getPoint).performClick();
        // The get-points button leads to page 1, the ways to earn.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aBalanceWhosePointsCantBeReadStopsTheSpinnerAndShowsTheError() {
        // the member has no balance yet: the reply carries no points
        backend.route("get_points_rewards", call -> Backend.ok(JsonParser.parseString(
                "{\"userPoints\":null,\"pointsName\":\"PUNTOS TG\",\"menuList\":[],\"rewardsList\":[]}")));
        // The route override is registered before the section opens, so the first balance request
        // already gets the reply without points.
        AppCompatActivity activity = openAwards("ana@tgapp.test", 1);
        assertTrue(Screens.idleUntil(() -> app.getString(R.string.error_generic_loyalti).equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The summary fragment is a child of the fragment in content_frame, so it is found among
        // that fragment's children by type.
        Fragment summary = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof TabSummaryPointsFragment).findFirst().get();
        // The spinner ends up INVISIBLE even though loading failed.
        assertEquals(View.INVISIBLE, summary.getView().findViewById(R.id.pb_sync).getVisibility());
    }

    @Test
    public void termsAcceptedLoadTheBalance() {
        AppCompatActivity activity = openAwards("luis@tgapp.test", 0);
        // The terms dialog is added asynchronously under the tag "dialog", so the test waits until
        // it exists.
        assertTrue(Screens.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null, 5000));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(((TextView) dialog.getDialog().findViewById(R.id.tv_termsOfUse)).getText().toString().startsWith("Al participar"));
        // Pressing OK accepts the terms; the balance of 150 then loads into the summary.
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(Screens.idleUntil(() -> text(activity, R.id.tv_value).equals("150"), 5000));
        assertEquals(1, app.getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", 0).getInt("agreedGamificationTerms", 0));
    }

    @Test
    public void termsShownWhenTheScreenIsRecreatedComeBack() {
        Awards.login(backend, "luis@tgapp.test", 0);
        // The controller is kept so the same screen can be recreated below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Awards.tab(main.get(), 0);
        assertTrue(Screens.idleUntil(() -> main.get().getSupportFragmentManager().findFragmentByTag("dialog") != null, 5000));
        // The fragment manager restores the dialog during recreation, so it is found again under
        // the same tag without a new request.
        main.recreate();
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag("dialog") instanceof DialogTermsOfUseLoyalty);
    }

    @Test
    public void waysToEarnOpenTheirProgrammes() {
        AppCompatActivity activity = openAwards("ana@tgapp.test", 1);
        ((CustomTabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        ListView[] menus = new ListView[1];
        // The list belongs to the tab's page, which may not exist yet, so it is looked up inside
        // the wait and kept in the array.
        assertTrue(Screens.idleUntil(() -> (menus[0] = activity.findViewById(R.id.lv_menu_options)) != null
                && menus[0].getAdapter() != null && menus[0].getAdapter().getCount() == 4, 5000));
        ListView menu = menus[0];
        // Row 3 starts the level screen.
        menu.performItemClick(null, 3, 3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelUpActivity.class.getName(), started.getComponent().getClassName());
        // getNextStartedActivity drops each intent it returns, so this check sees only the intent
        // that row 0 started.
        menu.performItemClick(null, 0, 0);
        assertEquals(ContainerInviteFriendsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
