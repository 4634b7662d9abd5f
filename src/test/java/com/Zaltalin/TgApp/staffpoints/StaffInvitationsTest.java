/*
 * Robolectric tests of the staff points invitations tab against a local Backend, reached through
 * StaffSession with the terms already accepted. openTab opens the tab and waits for the available
 * count the server reports, so the assertions start from loaded data. One test follows the share
 * flow from the tab's button into ShareActivity: an address check on the phone, one accepted send
 * and one refused send. It then returns to the reloaded tab and to SentInvitations with its
 * filter. The other test buys five-invitation packs for 100 points until the balance is spent.
 */
package com.Zaltalin.TgApp.staffpoints;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Activity.SentInvitations;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Activity.ShareActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.MenuTabsStaff.Fragment.StaffPointsFragment;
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

/** Staff points: the invitations tab, sharing by e-mail, the sent invitations and extra invitations. */
@RunWith(RobolectricTestRunner.class)
public class StaffInvitationsTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Terms are passed as 1, so no terms dialog covers the tab.
        StaffSession.login(backend, "monitor1", 1);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static ActivityController<MainActivity> openTab(String invitations) {
        ActivityController<MainActivity> tab = StaffSession.awards(StaffPointsFragment.TAB_INVITATIONS);
        // Equality with the expected text marks the tab's request as answered; that count is the
        // base for every assertion that follows.
        assertTrue(Screens.idleUntil(() -> text(tab.get(), R.id.tv_invitations).equals(invitations), 5000));
        return tab;
    }

    @Test
    public void anInvitationSentByEmailTakesOneAndShowsAsPending() {
        ActivityController<MainActivity> tab = openTab("Invitaciones disponibles: 1");
        assertEquals("Tienes 900 puntos", text(tab.get(), R.id.tv_valuePoints));
        tab.get().findViewById(R.id.btn_invitations).performClick();
        // The button starts ShareActivity directly, so the plain started-activity queue is read,
        // not the for-result one.
        Intent started = shadowOf(tab.get()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        // The invitation link travels as the URL_INVITATION extra.
        assertEquals("http://localhost:8765/invitation/MARTA201", started.getStringExtra("URL_INVITATION"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        EditText email = share.findViewById(R.id.et_email);

        // A bad address is refused on the phone, with no request
        email.setText("noesuncorreo");
        share.findViewById(R.id.btn_sendEmail).performClick();
        // The rejection appears as the EditText's error, with the error_email_loyalti string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_email_loyalti), email.getError().toString());
        // No toast at all means no send result came back.
        assertNull(ShadowToast.getLatestToast());

        email.setText("lucia@correo.test");
        share.findViewById(R.id.btn_sendEmail).performClick();
        // The success toast names the address the invitation was sent to.
        assertTrue(Screens.idleUntil(() -> "Invitación enviada a lucia@correo.test".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // None left: the next one is refused by the server
        email.setText("otro@correo.test");
        share.findViewById(R.id.btn_sendEmail).performClick();
        // With the one invitation used up, the refusal is shown with the generic
        // error_generic_loyalti text.
        assertTrue(Screens.idleUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.error_generic_loyalti)
                .equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Back on the tab: reloaded, and the sent list has the new one pending
        tab.pause().resume();
        // Pausing and resuming the MainActivity controller makes the tab reload, and the count
        // drops from 1 to 0.
        assertTrue(Screens.idleUntil(() -> text(tab.get(), R.id.tv_invitations).equals("Invitaciones disponibles: 0"), 5000));
        tab.get().findViewById(R.id.btn_invitationsSent).performClick();
        SentInvitations sent = Robolectric.buildActivity(SentInvitations.class, shadowOf(tab.get()).getNextStartedActivity()).setup().get();
        ListView list = sent.findViewById(R.id.lv_invitations);
        // Two entries: one the server already had, plus the one just sent, which comes second.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("lucia@correo.test", ((com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory)
                list.getAdapter().getItem(1)).getEmail());
        sent.findViewById(R.id.radiobtn_accepted).performClick();
        // Filtering to accepted keeps one entry, so the new invitation to lucia is not among the
        // accepted ones.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void extraInvitationsCostPointsUntilThereAreTooFew() {
        ActivityController<MainActivity> tab = openTab("Invitaciones disponibles: 1");
        assertEquals("5 INVITACIONES MÁS POR 100 PUNTOS", text(tab.get(), R.id.btn_getInvitations));
        // Nine purchases at 100 points each spend the seeded 900 exactly.
        for (int bought = 1; bought <= 9; bought++) {
            tab.get().findViewById(R.id.btn_getInvitations).performClick();
            // Each purchase adds 5 to the starting 1; after the third the label reads 16. The
            // local copy exists because the lambda needs an effectively final value.
            String expected = "Invitaciones disponibles: " + (1 + 5 * bought);
            assertTrue(Screens.idleUntil(() -> text(tab.get(), R.id.tv_invitations).equals(expected), 5000));
        }
        assertEquals("Tienes 0 puntos", text(tab.get(), R.id.tv_valuePoints));
        tab.get().findViewById(R.id.btn_getInvitations).performClick();
        // The tenth purchase, made with 0 points, is refused with a toast naming the 100 needed.
        assertTrue(Screens.idleUntil(() -> "No tienes puntos suficientes: necesitas 100".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused purchase leaves the count at 1 + 5 × 9 = 46.
        assertEquals("Invitaciones disponibles: 46", text(tab.get(), R.id.tv_invitations));
    }
}
