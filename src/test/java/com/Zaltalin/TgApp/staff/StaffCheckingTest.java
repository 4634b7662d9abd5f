/*
 * Drives the staff sections of MainActivity against the local backend. setUp saves a staff
 * session, including BASE_URL pointing at the backend's port. openBookings taps a lesson in the
 * check-in section and builds the BookingSelectionActivity from the intent that tap started.
 * chooseMember opens the add button, searches and taps a member, and the helpers read row texts
 * and the validated mark. Capacity labels read booked over maximum, as in " 2 / 20", leading space
 * included.
 */
package com.Zaltalin.TgApp.staff;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Staff.checking.activity.BookingSelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Staff check-in, task calendar and capacity, opened from the staff drawer, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StaffCheckingTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Started first, because the saved token comes from its login and BASE_URL needs its port.
        backend = Backend.start();
        // what choosing a centre after the staff login writes
        RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE).edit()
                .putString("TOKEN", backend.login("monitor1")).putInt("ID_CENTRO", 1).putInt("ID", 201)
                .putString("NOMBRE", "Marta").putString("CENTRO", "Centro Norte")
                .putString("BASE_URL", "http://localhost:" + Backend.port()).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE).edit()
                .putString("TAG", "getLoginStaff").commit();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void checkInValidatesABookingOnceAndAddsAMember() {
        BookingSelectionActivity screen = openBookings(0);
        TextView capacity = screen.findViewById(R.id.textview_staff_user_checking_capacity_number);
        // The lesson at position 0 starts with 2 bookings out of 20.
        assertTrue(Screens.idleUntil(() -> capacity.getText().toString().equals(" 2 / 20"), 5000));
        RecyclerView bookings = screen.findViewById(R.id.recyclerview_staff_booking_checking);
        // Rows are bound asynchronously, so a holder may be null until the list has been laid out.
        Screens.idleUntil(() -> bookings.findViewHolderForAdapterPosition(0) != null, 2000);
        // sorted by name: Ana first; tapping checks her in and the reload shows the mark
        assertEquals("Ana Garcia Lopez", texts(bookings, 0).get(0));
        bookings.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Screens.idleUntil(() -> validatedMarkShown(bookings, 0), 5000));
        // a second tap is refused by the server and changes nothing
        bookings.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Nothing is expected to change, so the full second passes before the mark is checked
        // again.
        Screens.idleUntil(() -> false, 1000);
        assertTrue(validatedMarkShown(bookings, 0));
        // Row 1 was never tapped and must stay unvalidated.
        assertTrue(!validatedMarkShown(bookings, 1));

        // the add button lists every member; choosing one not booked adds a checked-in booking
        chooseMember(screen, "Berta Sanz");
        // Adding the unbooked member raises the count from 2 to 3.
        assertTrue(Screens.idleUntil(() -> capacity.getText().toString().equals(" 3 / 20"), 5000));
    }

    @Test
    public void fullLessonRefusesAMemberAndAnUnknownNameFindsNoOne() {
        // The lesson at position 1 has room for 2 and starts with 1 booked.
        BookingSelectionActivity screen = openBookings(1);
        TextView capacity = screen.findViewById(R.id.textview_staff_user_checking_capacity_number);
        assertTrue(Screens.idleUntil(() -> capacity.getText().toString().equals(" 1 / 2"), 5000));
        chooseMember(screen, "Luis Martin Ruiz");
        assertTrue(Screens.idleUntil(() -> capacity.getText().toString().equals(" 2 / 2"), 5000));
        // The lesson is now full, so this addition must leave the label at 2 / 2.
        chooseMember(screen, "Berta Sanz");
        Screens.idleUntil(() -> false, 1000);
        assertEquals(" 2 / 2", capacity.getText().toString());

        // the search still lists Berta; a name nobody has lists no one
        RecyclerView members = screen.findViewById(R.id.recyclerview_staff_member_checking);
        // Still the single result of the last search.
        assertEquals(1, members.getAdapter().getItemCount());
        searchView(screen).setQuery("zzzz", false);
        assertTrue(Screens.idleUntil(() -> members.getAdapter().getItemCount() == 0, 5000));
    }

    @Test
    public void aMemberSearchTheServerRefusesHidesTheProgress() {
        // Every member search now answers with HTTP status 500.
        backend.route("get_members_staff_checking", call -> Backend.status(500));
        BookingSelectionActivity screen = openBookings(0);
        View progress = screen.findViewById(R.id.constraintLayout_staff_user_checking_progressbar_container);
        // Waits out the first load's progress before searching.
        assertTrue(Screens.idleUntil(() -> progress.getVisibility() != View.VISIBLE, 5000));
        screen.findViewById(R.id.floatingactionbutton_staff_user_checking).performClick();
        searchView(screen).setQuery("Berta", false);
        // Shown as soon as the query is set, before the failing answer arrives.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The refused answer must hide it again.
        assertTrue(Screens.idleUntil(() -> progress.getVisibility() != View.VISIBLE, 5000));
    }

    @Test
    public void goingBackFromTheMemberSearchShowsTheLessonInfoAgain() {
        BookingSelectionActivity screen = openBookings(0);
        View lessonInfo = screen.findViewById(R.id.constraintLayout_staff_user_checking_lesson_info_container);
        screen.findViewById(R.id.floatingactionbutton_staff_user_checking).performClick();
        // idling also re-arms ButterKnife's click debounce, a static the next test's clicks need
        assertTrue(Screens.idleUntil(() -> lessonInfo.getVisibility() == View.GONE, 2000));
        // With the search open, Back closes the search instead of finishing the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(View.VISIBLE, lessonInfo.getVisibility());
    }

    @Test
    public void taskCalendarAndCapacityShowTheDaysLessons() {
        // the task calendar is the staff's landing section
        AppCompatActivity tasks = section(0, R.id.recyclerview_task_calendar);
        RecyclerView taskList = tasks.findViewById(R.id.recyclerview_task_calendar);
        // The day's task calendar lists two lessons.
        assertTrue(Screens.idleUntil(() -> taskList.getAdapter().getItemCount() == 2, 5000));

        AppCompatActivity capacityHost = section(R.id.nav_capacity, R.id.recyclerview_capacity);
        RecyclerView capacity = capacityHost.findViewById(R.id.recyclerview_capacity);
        // Rows are bound asynchronously, so this waits until row 1 exists before reading it.
        assertTrue(Screens.idleUntil(() -> capacity.findViewHolderForAdapterPosition(1) != null, 5000));
        // Row 1 reads time range with lesson name, room, and bookings over capacity.
        assertEquals(List.of("18:30 - 19:15  Ciclo indoor", "Sala Ciclo", "1 / 2"), texts(capacity, 1));
    }

    /** The check-in section, its lesson at a position tapped, and the screen that the tap opens. */
    private static BookingSelectionActivity openBookings(int position) {
        AppCompatActivity host = section(R.id.nav_checkin, R.id.recyclerview_staff_checking_select_lesson);
        RecyclerView lessons = host.findViewById(R.id.recyclerview_staff_checking_select_lesson);
        // Waits for row 1 even when tapping row 0, so at least two lessons have loaded.
        assertTrue(Screens.idleUntil(() -> lessons.findViewHolderForAdapterPosition(1) != null, 5000));
        lessons.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap records its start on the host activity; nothing is launched until it is built
        // below.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(BookingSelectionActivity.class.getName(), started.getComponent().getClassName());
        // Built from the recorded intent, so the lesson's extras reach the screen.
        return Robolectric.buildActivity(BookingSelectionActivity.class, started).setup().get();
    }

    /** The add button, then the member's first name typed in the search, then the member. */
    private static void chooseMember(BookingSelectionActivity screen, String name) {
        screen.findViewById(R.id.floatingactionbutton_staff_user_checking).performClick();
        // Only the first word is typed, so a three-word name searches by its first word alone.
        searchView(screen).setQuery(name.split(" ")[0], false);
        RecyclerView members = screen.findViewById(R.id.recyclerview_staff_member_checking);
        // Waits until the first result shows the full name, so the tap below cannot hit a stale
        // result.
        assertTrue(Screens.idleUntil(() -> members.findViewHolderForAdapterPosition(0) != null
                && texts(members, 0).get(0).equals(name), 5000));
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private static SearchView searchView(BookingSelectionActivity screen) {
        Toolbar searchToolbar = screen.findViewById(R.id.generic_searchtoolbar);
        // The SearchView is the action view of the filter item in the screen's search toolbar.
        return (SearchView) searchToolbar.getMenu().findItem(R.id.action_filter_search).getActionView();
    }

    private static boolean validatedMarkShown(RecyclerView bookings, int position) {
        RecyclerView.ViewHolder holder = bookings.findViewHolderForAdapterPosition(position);
        // A row that is not bound yet counts as not showing the mark.
        return holder != null && holder.itemView.findViewById(R.id.imageview_item_checking_validated).getVisibility() == View.VISIBLE;
    }

    private static List<String> texts(RecyclerView list, int position) {
        // The texts Screens.texts reads from the row view at that position; the row must already
        // be bound.
        return Screens.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The main screen of a staff login, with a drawer item tapped (0: the landing section). */
    private static AppCompatActivity section(int navItem, int listId) {
        // Starts from the staff preferences saved in setUp.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (navItem != 0) {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItem, 0);
        }
        // Passes once the section's list view exists, even before it has any rows.
        assertTrue(Screens.idleUntil(() -> main.findViewById(listId) != null, 5000));
        return main;
    }
}
