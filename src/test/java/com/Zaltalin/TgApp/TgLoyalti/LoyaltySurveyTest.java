/*
 * Robolectric tests that drive the experience survey and the awards points history against a local
 * Backend, started before each test and stopped after it. setUp logs ANA in through helpers shared
 * with LoyaltyProgrammesTest, and each test builds the next screen from what the previous one
 * started by passing the class to next and start. Results are checked in two places: the texts on
 * screen, and the backend's stored state for the member, read through programmes(). The history
 * tests call the list's onScroll directly to ask for more pages, and check the row count that the
 * adapter ends up with.
 */
package com.Zaltalin.TgApp.TgLoyalti;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Component.EndLessListViewHistory;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Data.History;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity.Option1NegativeActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity.Option1PositiveActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity.Option2NegativeActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity.Option2PositiveActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity.SurveyActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Activity.ContainerWriteYourReviewActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Activity.WriteYourReviewDetailActivity;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.loyalty.Awards;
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

import backend.Backend;

import static com.Zaltalin.TgApp.TgLoyalti.LoyaltyProgrammesTest.ANA;
import static com.Zaltalin.TgApp.TgLoyalti.LoyaltyProgrammesTest.login;
import static com.Zaltalin.TgApp.TgLoyalti.LoyaltyProgrammesTest.next;
import static com.Zaltalin.TgApp.TgLoyalti.LoyaltyProgrammesTest.programme;
import static com.Zaltalin.TgApp.TgLoyalti.LoyaltyProgrammesTest.start;
import static com.Zaltalin.TgApp.TgLoyalti.LoyaltyProgrammesTest.texts;
import static com.Zaltalin.TgApp.TgLoyalti.LoyaltyProgrammesTest.waitFor;
import static com.Zaltalin.TgApp.TgLoyalti.LoyaltyProgrammesTest.waysToEarn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The experience survey (both branches, unsubscribing) and the points history it feeds. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltySurveyTest {

    /**
     * Used to log members in and to read or change server state; the server itself is stopped
     * through the static Backend.stop.
     */
    Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before login, because login authenticates against it.
        backend = Backend.start();
        login(backend, ANA);
        // the centre's terms were accepted at an earlier start, so the home goes on to the survey
        RuntimeEnvironment.getApplication().getSharedPreferences("InfoTerminosCondiciones", Context.MODE_PRIVATE).edit()
                .putInt("ValorSelectTerminos", 1).commit();
    }

    @After
    public void tearDown() {
        // Runs after every test, so each setUp starts a fresh server with its initial state.
        Backend.stop();
    }

    /**
     * Reads the member's entry under "members" in the "loyalty_programmes" state anew on each
     * call, so a check made after an action sees that action's effect.
     */
    JsonObject programmes() {
        return backend.state("loyalty_programmes").getAsJsonObject("members").getAsJsonObject(ANA);
    }

    /**
     * The -1 default tells "never written" apart from the 0 the app writes once the survey is
     * answered or unsubscribed.
     */
    int surveyShow() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE)
                .getInt("experienceSurveyShow", -1);
    }

    /** The survey as the home's user tab opens it when the main screen starts (experienceSurveyShow 1). */
    static SurveyActivity atStart() {
        // setup() runs the main screen's lifecycle through resume; the survey is only started by
        // that start-up, and is then taken from what MainActivity launched.
        Robolectric.buildActivity(MainActivity.class).setup();
        return start(SurveyActivity.class, next(SurveyActivity.class));
    }

    SurveyActivity survey() {
        SurveyActivity survey = atStart();
        // The uppercase feedback title shows that the survey's data has loaded, so the rating
        // checkboxes act on a complete survey.
        waitFor(() -> texts(survey).contains("CLASE DE SPINNING"));
        return survey;
    }

    @Test
    public void aGoodRatingAsksForTheStaffAndACommentAndEarnsThePoints() {
        ((CheckBox) survey().findViewById(R.id.check_encuesta_genial)).setChecked(true);
        Option1PositiveActivity staff = start(Option1PositiveActivity.class, next(Option1PositiveActivity.class));
        Spinner spinner = staff.findViewById(R.id.spinner_staff);
        // Selecting this entry is what makes the stored answer record 201 as positiveQuestion1.
        assertEquals("MARTA VIDAL", spinner.getItemAtPosition(1).toString());
        spinner.setSelection(1);
        // The condition is always false, so this just idles 200 ms to let the selection settle
        // before the click.
        Screens.idleUntil(() -> false, 200);
        staff.findViewById(R.id.btn_action).performClick();

        Option2PositiveActivity comment = start(Option2PositiveActivity.class, next(Option2PositiveActivity.class));
        ((EditText) comment.findViewById(R.id.et_body)).setText("Muy buena clase");
        comment.findViewById(R.id.btn_action).performClick();
        // The comment screen finishes only after submitting, so the backend checks below see the
        // stored answer.
        waitFor(comment::isFinishing);

        JsonObject answer = programmes().getAsJsonArray("answers").get(0).getAsJsonObject();
        // The "genial" box records choice 5; the bad-rating test below expects 1 for "fatal".
        assertEquals(5, answer.get("idExperienceChoice").getAsInt());
        assertEquals(201, answer.get("positiveQuestion1").getAsInt());
        assertEquals("Muy buena clase", answer.get("positiveQuestion2").getAsString());
        assertEquals("Clase de Spinning", answer.getAsJsonObject("feedback").get("title").getAsString());
        // The answered feedback is still listed as pending, and the survey flag drops to 0.
        assertEquals(1, programmes().getAsJsonArray("pendingFeedback").size());
        assertEquals(0, surveyShow());

        // the points are in the member's history, on top
        EndLessListViewHistory list = history();
        // The newest history entry comes first, and the answer earns +20.
        assertEquals("+20", ((History) list.getAdapter().getItem(0)).getPoints());
        assertEquals("OPINIÓN ENVIADA", rows(list).get(0));
    }

    @Test
    public void aBadRatingAsksWhatFailedAndForACall() {
        ((CheckBox) survey().findViewById(R.id.check_encuesta_fatal)).setChecked(true);
        Option1NegativeActivity what = start(Option1NegativeActivity.class, next(Option1NegativeActivity.class));
        ((EditText) what.findViewById(R.id.et_body)).setText("Hacía frío");
        what.findViewById(R.id.btn_action).performClick();

        Option2NegativeActivity call = start(Option2NegativeActivity.class, next(Option2NegativeActivity.class));
        ((ToggleButton) call.findViewById(R.id.toggleBtn_action)).setChecked(true);
        call.findViewById(R.id.btn_action).performClick();
        waitFor(call::isFinishing);

        JsonObject answer = programmes().getAsJsonArray("answers").get(0).getAsJsonObject();
        assertEquals(1, answer.get("idExperienceChoice").getAsInt());
        assertEquals("Hacía frío", answer.get("negativeQuestion1").getAsString());
        // A checked call toggle is stored as 1.
        assertEquals(1, answer.get("negativeQuestion2").getAsInt());
        // The skipped positive question is stored as an empty string, not left out.
        assertEquals("", answer.get("positiveQuestion1").getAsString());
    }

    @Test
    public void unsubscribingIsKeptAndTheButtonThenSubscribes() {
        SurveyActivity survey = survey();
        // The survey's multi-option button reads as an unsubscribe while the member is subscribed.
        assertTrue(texts(survey).contains("NO QUIERO MÁS ENCUESTAS"));
        survey.findViewById(R.id.btn_multiOption).performClick();
        waitFor(survey::isFinishing);
        // Unsubscribing both clears the server flag and sets the local survey flag to 0.
        assertEquals(false, programmes().get("subscribed").getAsBoolean());
        assertEquals(0, surveyShow());
        // opened again from a pending review
        ContainerWriteYourReviewActivity review = programme(waysToEarn(), 2, ContainerWriteYourReviewActivity.class).get();
        // The pager gets an adapter only once the reviews have loaded, so the detail button has
        // data to show.
        waitFor(() -> ((ViewPager) review.findViewById(R.id.viewPager)).getAdapter() != null);
        review.findViewById(R.id.btn_detail).performClick();
        WriteYourReviewDetailActivity detail = start(WriteYourReviewDetailActivity.class, next(WriteYourReviewDetailActivity.class));
        // Tapping the first pending feedback starts the survey again.
        shadowOf((ListView) detail.findViewById(R.id.lv_pendingFeedback)).performItemClick(0);
        SurveyActivity again = start(SurveyActivity.class, next(SurveyActivity.class));
        // Because the member is unsubscribed, the same button now offers to subscribe.
        waitFor(() -> texts(again).contains("QUIERO RECIBIR ENCUESTAS"));
    }

    @Test
    public void noPendingReviewShowsTheError() {
        // Replaces ANA's session with a member who has no pending review.
        login(backend, "luis@tgapp.test");
        SurveyActivity survey = atStart();
        // With nothing to survey, the generic loyalty error is shown as a toast.
        waitFor(() -> survey.getString(R.string.error_generic_loyalti).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSurveyWithAQuestionMissingItsTitleShowsTheErrorAndNoHalfLoadedSurvey() {
        // Drops the title from one question in the backend's survey before the app fetches it.
        backend.state("loyalty_programmes").getAsJsonObject("survey").getAsJsonObject("negativeQuestion1").remove("title");
        SurveyActivity survey = atStart();
        waitFor(() -> survey.getString(R.string.error_generic_loyalti).equals(ShadowToast.getTextOfLatestToast()));
        // Idles a further 300 ms so that any late rendering would have time to show.
        Screens.idleUntil(() -> false, 300);
        // The feedback title must never appear, which shows that no part of the broken survey was
        // bound.
        assertFalse(texts(survey), texts(survey).contains("CLASE DE SPINNING"));
    }

    /** The history tab of the awards section. */
    EndLessListViewHistory history() {
        // Opens the awards host on tab index 3.
        AppCompatActivity host = Awards.open(3);
        EndLessListViewHistory list = host.findViewById(R.id.lv_history);
        // Waits until the first page of rows is actually laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void historyPagesThePointsToTheEndAndShowsTheRewards() {
        EndLessListViewHistory list = history();
        // The first page holds 5 entries.
        assertEquals(5, list.getAdapter().getCount());
        // scrolled to the last row: the next page comes
        list.onScroll(list, 2, 3, 5);
        waitFor(() -> list.getAdapter().getCount() == 9);
        // no page after the last one
        list.onScroll(list, 6, 3, 9);
        Screens.idleUntil(() -> false, 300);
        assertEquals(9, list.getAdapter().getCount());

        ((RadioButton) ((android.view.View) list.getParent()).findViewById(R.id.radiobtn_rewards)).setChecked(true);
        waitFor(() -> list.getAdapter().getCount() == 1 && rows(list).contains("BOTELLA DE AGUA"));
    }

    @Test
    public void aPointsPageThatComesAfterTheSwitchToRewardsStaysWithThePoints() {
        EndLessListViewHistory list = history();
        android.view.View tab = (android.view.View) list.getParent();
        // the next page is asked for, and the rewards are chosen before it comes
        list.onScroll(list, 2, 3, 5);
        ((RadioButton) tab.findViewById(R.id.radiobtn_rewards)).setChecked(true);
        Screens.idleUntil(() -> false, 1000);
        // After idling 1 s the rewards list still has 1 row, so the late points page was not
        // appended to it.
        assertEquals(rows(list).toString(), 1, list.getAdapter().getCount());
        ((RadioButton) tab.findViewById(R.id.radiobtn_points)).setChecked(true);
        // Back on points, both pages are shown: 5 + 4 = 9.
        waitFor(() -> list.getAdapter().getCount() == 9);
    }

    @Test
    public void historyPagesAgainAfterTheScreenComesBack() {
        // The history is hosted in a MainActivity built here, so that its controller can pause and
        // resume it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Awards.tab(main.get(), 3);
        EndLessListViewHistory list = main.get().findViewById(R.id.lv_history);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        list.onScroll(list, 2, 3, 5);
        waitFor(() -> list.getAdapter().getCount() == 9);
        // at the end: no page after the last one
        list.onScroll(list, 6, 3, 9);
        Screens.idleUntil(() -> false, 300);

        // back on the screen: the history loads again from its first page, and pages again
        main.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 5);
        list.onScroll(list, 2, 3, 5);
        waitFor(() -> list.getAdapter().getCount() == 9);
    }

    /**
     * Returns the visible texts of the list in order, so get(0) is the top row.
     */
    static java.util.List<String> rows(ListView list) {
        return Screens.texts(list);
    }
}
