/*
 * Robolectric tests of the ways-to-earn programmes, run against a Backend that is started fresh
 * before each test and stopped after it. Each test logs in ANA, opens the awards menu and taps one
 * of its entries. It then rebuilds the activity the app asked to start from the recorded intent.
 * It waits for backend replies with Screens.idleUntil and asserts on the visible texts and on the
 * backend's stored state. The helpers chain waysToEarn, programme and next, so any screen is
 * opened only after the app has actually launched it.
 */
package com.Zaltalin.TgApp.TgLoyalti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Activity.AttendClubDetailActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Activity.ContainerAttendClubActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity.ContainerInviteFriendsActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity.SentInvitations;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity.ShareActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity.SponsoredActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity.SponsoredActivityDetail;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Activity.ContainerWriteYourReviewActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Activity.WriteYourReviewDetailActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity.SurveyActivity;
import com.Zaltalin.TgApp.loyalty.Awards;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The members' loyalty programmes: invite friends, club attendance, write a review. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyProgrammesTest {

    /**
     * This email is both the login identity and the key into the backend's members objects that
     * programmes() and points() read.
     */
    static final String ANA = "ana@tgapp.test";

    Backend backend;
    String token;

    /**
     * Each test gets its own backend and token, so tests that change state, such as points or
     * referral items, do not affect the others.
     */
    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        token = login(backend, ANA);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** The preferences a member login writes (ViewCenterInteractorImpl), with a backend token. */
    static String login(Backend backend, String email) {
        // The returned token is what tests later pass to backend.logout to end the session.
        String token = Awards.login(backend, email, 1);
        // commit writes synchronously, so the preference is stored before any screen built
        // afterwards reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE).edit()
                .putInt("experienceSurveyShow", 1).commit();
        return token;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so load requests made in
        // those callbacks have already been sent on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The ways-to-earn menu of the awards section, opened from the main screen's drawer. */
    static ListView waysToEarn() {
        ListView menu = Awards.open(1).findViewById(R.id.lv_menu_options);
        // The menu is returned only once its adapter holds four entries. Tests tap entries 0, 1
        // and 2.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 4);
        return menu;
    }

    /** Taps a ways-to-earn entry and starts the programme it opens. */
    static <T extends Activity> ActivityController<T> programme(ListView menu, int entry, Class<T> type) {
        // The click only records a start request. The activity is then built from that recorded
        // intent, so the extras the app put in it reach the new screen.
        menu.performItemClick(null, entry, entry);
        return Robolectric.buildActivity(type, next(type)).setup();
    }

    /** The referred friends: invite friends, then its "detail". */
    static ActivityController<SponsoredActivity> sponsored() {
        ContainerInviteFriendsActivity invite = programme(waysToEarn(), 0, ContainerInviteFriendsActivity.class).get();
        // The detail button is pressed only after the pager's adapter exists, that is, after the
        // referrals have loaded. The invite-friends test shows that the resulting intent carries
        // them.
        waitFor(() -> ((ViewPager) invite.findViewById(R.id.viewPager)).getAdapter() != null);
        invite.findViewById(R.id.btn_detail).performClick();
        return Robolectric.buildActivity(SponsoredActivity.class, next(SponsoredActivity.class)).setup();
    }

    /** The next screen the app started, checked to be of the given type. */
    static Intent next(Class<?> type) {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the intent out. getNextStartedActivity
        // removes the intent it returns, so successive calls see successive launches. If nothing
        // starts within 5 s, started[0] stays null and the next line throws instead of failing the
        // assertion.
        Screens.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    static void waitFor(BooleanSupplier done) {
        // A timeout fails the test here, unlike Screens.idleUntil, which only returns false.
        assertTrue(Screens.idleUntil(done, 5000));
    }

    static String texts(Activity activity) {
        // The list's toString gives "[a, b, …]", so contains checks a substring across all visible
        // texts at once.
        return Screens.texts(activity.getWindow().getDecorView()).toString();
    }

    JsonObject programmes() {
        // This reads the backend's live state, so tests can check the server-side effect of a tap.
        return backend.state("loyalty_programmes").getAsJsonObject("members").getAsJsonObject(ANA);
    }

    int points() {
        return backend.state("loyalty_points").getAsJsonObject("members").getAsJsonObject(ANA).get("points").getAsInt();
    }

    @Test
    public void inviteFriendsShowsTheReferralsAndOpensTheReferredFriends() {
        ActivityController<ContainerInviteFriendsActivity> controller = programme(waysToEarn(), 0, ContainerInviteFriendsActivity.class);
        ContainerInviteFriendsActivity invite = controller.get();
        ViewPager pager = invite.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(texts(invite).contains("INVITA A UN AMIGO"));
        // a second resume loads the referrals again: the friends must not repeat
        controller.pause().resume();
        Screens.idleUntil(() -> false, 500);

        invite.findViewById(R.id.btn_detail).performClick();
        Intent intent = next(SponsoredActivity.class);
        // Exactly one referred friend after two loads shows that the second load did not append
        // duplicates.
        assertEquals(1, intent.getParcelableArrayListExtra("ITEMS_REFERRED_DATA").size());
        assertTrue(intent.getStringExtra("URL_INVITATION").endsWith("ANA101"));

        SponsoredActivity sponsored = start(SponsoredActivity.class, intent);
        ListView referred = sponsored.findViewById(R.id.lv_referred);
        waitFor(() -> referred.getAdapter() != null);
        // Passing the texts as the message shows the whole screen when the assertion fails.
        assertTrue(texts(sponsored), texts(sponsored).contains("Invitaciones disponibles: 2"));
        assertTrue(texts(sponsored).contains("Tienes 1200 puntos"));

        shadowOf(referred).performItemClick(0);
        SponsoredActivityDetail detail = start(SponsoredActivityDetail.class, next(SponsoredActivityDetail.class));
        assertTrue(texts(detail), texts(detail).contains("MARTA") && texts(detail).contains("21/11/2026"));
        // The chosen friend, MARTA, has three visit rows.
        assertEquals(3, ((ListView) detail.findViewById(R.id.lv_visits)).getAdapter().getCount());
    }

    @Test
    public void aFourthReferralItemStillGivesFourPagesAndTheLastIsReached() {
        // The backend's referral items are changed before the screen opens. A copy of the third
        // item with a new title becomes a fourth item, yet the pager must still have exactly four
        // pages, and page index 3 must be reachable.
        JsonArray items = backend.state("loyalty_programmes").getAsJsonObject("referrals").getAsJsonArray("referralItems");
        JsonObject fourth = items.get(2).getAsJsonObject().deepCopy();
        fourth.addProperty("title", "Tu amigo renueva");
        items.add(fourth);
        ContainerInviteFriendsActivity invite = programme(waysToEarn(), 0, ContainerInviteFriendsActivity.class).get();
        ViewPager pager = invite.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Waiting 300 ms lets the page change settle before the current item is read.
        Screens.idleUntil(() -> false, 300);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void anInvitationSentByEmailIsKeptAndShowsAsPending() {
        ActivityController<SponsoredActivity> controller = sponsored();
        SponsoredActivity sponsored = controller.get();
        waitFor(() -> ((ListView) sponsored.findViewById(R.id.lv_referred)).getAdapter() != null);
        sponsored.findViewById(R.id.btn_invitations).performClick();
        Intent intent = next(ShareActivity.class);
        ShareActivity share = start(ShareActivity.class, intent);

        ((EditText) share.findViewById(R.id.et_email)).setText("no-es-correo");
        share.findViewById(R.id.btn_sendEmail).performClick();
        // An invalid address sets an error on the field as soon as the button is pressed, so no
        // wait is needed.
        assertEquals(share.getString(R.string.error_email_loyalti), ((EditText) share.findViewById(R.id.et_email)).getError().toString());

        ((EditText) share.findViewById(R.id.et_email)).setText("eva@correo.test");
        share.findViewById(R.id.btn_sendEmail).performClick();
        waitFor(() -> "Invitación enviada a eva@correo.test".equals(ShadowToast.getTextOfLatestToast()));
        // Sending takes one invitation, so the stored count drops from 2 to 1.
        assertEquals(1, programmes().get("invitationsAvailable").getAsInt());

        share.findViewById(R.id.iv_whatsapp).performClick();
        // The share intent is read without waiting, because tapping the WhatsApp icon starts it
        // immediately.
        Intent whatsapp = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).endsWith("invitation/ANA101"));

        // back on the referred friends: loaded again, the new invitation is pending
        controller.pause().resume();
        waitFor(() -> texts(sponsored).contains("Invitaciones disponibles: 1"));
        sponsored.findViewById(R.id.btn_invitationsSent).performClick();
        SentInvitations sent = start(SentInvitations.class, next(SentInvitations.class));
        assertTrue(texts(sent), texts(sent).contains("eva@correo.test") && texts(sent).contains("pablo@correo.test"));
        ((android.widget.RadioButton) sent.findViewById(R.id.radiobtn_accepted)).setChecked(true);
        // Checking "accepted" filters the list down to the one accepted invitation.
        assertEquals(1, ((ListView) sent.findViewById(R.id.lv_invitations)).getAdapter().getCount());
        waitFor(() -> texts(sent).contains("marta@correo.test") && texts(sent).contains("Aceptada"));
    }

    @Test
    public void extraInvitationsCostPointsAndFailWithoutEnough() {
        SponsoredActivity sponsored = sponsored().get();
        waitFor(() -> texts(sponsored).contains("Tienes 1200 puntos"));
        sponsored.findViewById(R.id.btn_getInvitations).performClick();
        // One purchase raises the available invitations from 2 to 5 and lowers the points from
        // 1200 to 1150.
        waitFor(() -> texts(sponsored).contains("Invitaciones disponibles: 5"));
        assertEquals(1150, points());
        assertTrue(texts(sponsored).contains("Tienes 1150 puntos"));

        // Setting the points to 40 directly in the backend puts them below the 50 that the last
        // purchase cost, so the second purchase must be refused. The invitations stay at 5 and the
        // points stay at 40.
        backend.state("loyalty_points").getAsJsonObject("members").getAsJsonObject(ANA).addProperty("points", 40);
        sponsored.findViewById(R.id.btn_getInvitations).performClick();
        // String.valueOf turns a missing toast text into "null", so the check fails cleanly
        // instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("No tienes puntos suficientes"));
        assertEquals(5, programmes().get("invitationsAvailable").getAsInt());
        assertEquals(40, points());
    }

    @Test
    public void attendClubShowsTheVisitsAgainstTheGoal() {
        // Entry 1 opens club attendance, which is expected to show three pages.
        ContainerAttendClubActivity attend = programme(waysToEarn(), 1, ContainerAttendClubActivity.class).get();
        ViewPager pager = attend.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(texts(attend), texts(attend).contains("CADA VISITA") && texts(attend).contains("OBJETIVO DEL MES"));

        attend.findViewById(R.id.btn_detail).performClick();
        AttendClubDetailActivity detail = start(AttendClubDetailActivity.class, next(AttendClubDetailActivity.class));
        // The detail shows five of eight goal visits, and each visit is one row.
        assertTrue(texts(detail), texts(detail).contains("5 de 8 visitas") && texts(detail).contains("100 puntos"));
        assertEquals(5, ((ListView) detail.findViewById(R.id.lv_visits)).getAdapter().getCount());
    }

    @Test
    public void writeYourReviewListsThePendingReviewsAndOpensTheSurvey() {
        // Entry 2 opens write-a-review.
        ContainerWriteYourReviewActivity review = programme(waysToEarn(), 2, ContainerWriteYourReviewActivity.class).get();
        ViewPager pager = review.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // two feedback items, two pages built
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(texts(review), texts(review).contains("OPINA DE TU VISITA"));

        review.findViewById(R.id.btn_detail).performClick();
        WriteYourReviewDetailActivity detail = start(WriteYourReviewDetailActivity.class, next(WriteYourReviewDetailActivity.class));
        assertTrue(texts(detail), texts(detail).contains("Opiniones pendientes: 2") && texts(detail).contains("CLASE DE PILATES"));
        // Tapping the second pending review must open the survey, which next confirms by the
        // launched type.
        shadowOf((ListView) detail.findViewById(R.id.lv_pendingFeedback)).performItemClick(1);
        next(SurveyActivity.class);
    }

    @Test
    public void anExpiredSessionOnInviteFriendsAndAttendClubShowsTheErrorAndStopsTheSpinner() {
        ListView menu = waysToEarn();
        // The session ends after the menu has loaded but before any programme opens, so the
        // programme's own request is the one that meets the ended token.
        backend.logout(token);
        Activity invite = programme(menu, 0, ContainerInviteFriendsActivity.class).get();
        // Toast counts add up within a test, so the attend-club screen below waits for a second
        // toast.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(invite.getString(R.string.error_generic_loyalti), ShadowToast.getTextOfLatestToast());
        // After the error the sync spinner is hidden instead of spinning forever.
        assertEquals(View.INVISIBLE, invite.findViewById(R.id.pb_sync).getVisibility());

        Activity attend = programme(menu, 1, ContainerAttendClubActivity.class).get();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(attend.getString(R.string.error_generic_loyalti), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, attend.findViewById(R.id.pb_sync).getVisibility());
    }

    @Test
    public void anUnknownSessionGetsTheErrorMessage() {
        // the session ends while the app is open
        ListView menu = waysToEarn();
        backend.logout(token);
        ContainerWriteYourReviewActivity review = programme(menu, 2, ContainerWriteYourReviewActivity.class).get();
        waitFor(() -> review.getString(R.string.error_generic_loyalti).equals(ShadowToast.getTextOfLatestToast()));
        // On a session error no pages are built, so the pager keeps no adapter.
        assertEquals(null, ((ViewPager) review.findViewById(R.id.viewPager)).getAdapter());
    }
}
