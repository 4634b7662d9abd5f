/*
 * Drives a staff screen that shows one lesson's bookings and lets staff search and pick members,
 * while a presenter makes every decision. onCreate binds the views, builds the toolbar and search
 * toolbar, and sets up the booking and member lists. It then reads the lesson and date from the
 * intent, hands them to a new presenter, and starts measuring the toolbar. The presenter answers
 * through the view methods, loading either list, toggling which containers are visible and closing
 * the screen. Row clicks, the floating button, back navigation and search text all go back to the
 * presenter. The toolbar width recorded after the first layout pass is what circleReveal uses to
 * place its animation.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.capacity.adapter.SimpleDividerItemDecoration;
import com.Zaltalin.TgApp.V2.Staff.checking.adapter.BookingSortedAdapter;
import com.Zaltalin.TgApp.V2.Staff.checking.adapter.MemberAdapter;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Booking;
import com.Zaltalin.TgApp.V2.Staff.checking.model.BookingInteractor;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Member;
import com.Zaltalin.TgApp.V2.Staff.checking.model.MemberInteractor;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Schedule;
import com.Zaltalin.TgApp.V2.Staff.checking.presenter.BookingSelectionPresenter;
import com.Zaltalin.TgApp.V2.Staff.checking.presenter.IBookingSelectionPresenter;
import com.Zaltalin.TgApp.V2.Staff.checking.view.IBookingSelectionView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BookingSelectionActivity extends AppCompatActivity implements
        IBookingSelectionView, MemberAdapter.OnItemClickListener, BookingSortedAdapter.OnItemClickListener {

    // #Region Object Variables

    private Unbinder unbinder;

    @BindView(R.id.generic_toolbar)
    Toolbar toolbar;

    @BindView(R.id.generic_searchtoolbar)
    Toolbar searchToolbar;

    @BindView(R.id.floatingactionbutton_staff_user_checking)
    FloatingActionButton searchMemberButton;

    @BindView(R.id.constraintLayout_staff_user_checking_progressbar_container)
    ConstraintLayout progressBarContainer;

    @BindView(R.id.constraintLayout_staff_user_checking_lesson_info_container)
    ConstraintLayout lessonInfoContainer;

    @BindView(R.id.textview_staff_user_checking_lesson_name)
    TextView lessonNameTextView;

    @BindView(R.id.textview_staff_user_checking_capacity_label)
    TextView capacityLabelTextView;

    @BindView(R.id.textview_staff_user_checking_capacity_number)
    TextView capacityNumber;

    @BindView(R.id.recyclerview_staff_booking_checking)
    RecyclerView bookingRecyclerView;

    @BindView(R.id.recyclerview_staff_member_checking)
    RecyclerView membersRecyclerView;

    private BookingSortedAdapter bookingAdapter;

    private MemberAdapter memberAdapter;

    private IBookingSelectionPresenter presenter;

    private Lesson selectedLesson;

    private String selectedDate;

    // #Region  SearchView

    Menu search_menu;

    MenuItem item_search,searchItem;

    android.support.v7.widget.SearchView searchView;

    // endregion


    private int toolbarWidth;

    // endregion

    // #Region Cycle Events

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_checking_user);
        // Binding must come first because every later setup step dereferences the bound view
        // fields, which stay null until ButterKnife.bind assigns them.
        initializeButterKnife();
        setupHeader();
        setupRecyclersView();
        setFont();
        // The intent must be read before the presenter is built, since the presenter receives
        // selectedLesson and selectedDate. Both stay null when the intent has no extras.
        initializeValuesFromIntent();
        // Adapters and views already exist at this point, so any view callback the presenter makes
        // during initialize finds them in place.
        initializePresenter(selectedLesson, selectedDate);
        // toolbarWidth stays 0 until the first global layout, so a reveal started before then
        // computes its centre from a width of 0.
        initializeToolbarWidth();
    }

    // endregion Cyle Events

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen only closes if the presenter chooses
        // to, for example through close().
        presenter.onHomeBackButtonPressed();
    }

    @Override
    protected void onDestroy() {
        // unbind sets every bound view field to null, and presenter.destroy runs after that.
        unbinder.unbind();
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies action_search, which onOptionsItemSelected turns into the animated
        // search toolbar.
        getMenuInflater().inflate(R.menu.menu_home_booking_selection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result starts as handled, and only ids other than home and action_search fall
        // through to the superclass result.
        boolean handled = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            presenter.onHomeBackButtonPressed();
        } else if (id == R.id.action_search) {
            expandSearchView();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void loadLessonData(Lesson lesson) {
        lessonNameTextView.setText(lesson.getLessonName());
    }

    @Override
    public void updateCapacityInfo(Schedule schedule) {
        // With 12 bookings and a capacity of 20 the text becomes " 12 / 20". The leading space
        // separates it from the capacity label.
        String capacityAndAttendees = " " + String.valueOf(schedule.getBookings()) + " / " + String.valueOf(schedule.getCapacity());
        capacityNumber.setText(capacityAndAttendees);
    }

    @Override
    public void loadBookingList(List<Booking> bookingList) {
        // The sorted adapter replaces its contents and keeps them ordered by
        // ALPHABETICAL_COMPARATOR. Scrolling to 0 then shows the first name.
        bookingAdapter.replaceAll(bookingList);
        bookingRecyclerView.scrollToPosition(0);
    }

    @Override
    public void loadMemberList(List<Member> memberList) {
        memberAdapter.updateModelList(memberList);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearMemberList() {
        // Clearing swaps in a fresh empty list and redraws the whole member list.
        memberAdapter.updateModelList(new ArrayList<Member>());
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isShownMemberList() {
        // isShown is true only when the list and all its ancestors are visible and attached. This
        // lets the presenter tell which list is currently active.
        return membersRecyclerView.isShown();
    }

    @Override
    public void showLessonInfoContainer() {
        lessonInfoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLessonInfoContainer() {
        lessonInfoContainer.setVisibility(View.GONE);
    }

    @Override
    public void showBookingList() {
        bookingRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBookingList() {
        bookingRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showMemberList() {
        membersRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMemberList() {
        membersRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showAddMemberButton() {
        searchMemberButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddMemberButton() {
        searchMemberButton.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progressBarContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBarContainer.setVisibility(View.GONE);
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, lessonNameTextView);
        Funciones.setFont(this, capacityLabelTextView);
        Funciones.setFont(this, capacityNumber);
    }

    @Override
    public boolean shouldFilterInBookingList() {
        // Search text filters the booking list while it is on screen. Otherwise the answer is
        // false.
        return bookingRecyclerView.isShown();
    }

    @Override
    public void close() {
        finish();
        // Runs right after finish so the closing screen uses the right_in/right_out transition
        // instead of the default one.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }


    //region Funcionalidad Bucador

    @Override
    public void expandSearchView() {

        // Circular reveal needs API 21. Older devices just show the search toolbar with no
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The arguments place the reveal centre one action button in from the right, with room
            // left for an overflow button.
            circleReveal(searchToolbar.getId(), 1, true, true);
        } else {
            searchToolbar.setVisibility(View.VISIBLE);
        }

        // Expanding the action view fires onMenuItemActionExpand, which resets the query and
        // focuses the field.
        item_search.expandActionView();
    }


    @Override
    public void collapseSearchView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With isShow false the circle shrinks, and the animation-end listener then hides the
            // search toolbar and brings back the main toolbar.
            circleReveal(searchToolbar.getId(), 1, true, false);
        } else {
            searchToolbar.setVisibility(View.GONE);
        }
    }

    // endregion

    // #Region Clicks

    @OnClick(R.id.floatingactionbutton_staff_user_checking)
    public void onSearchActionButtonClicked() {
        presenter.onSearchActionButtonClicked();
    }

    // endregion

    // #Region Interface Implementation

    @Override
    public void onSelectedMember(Member member) {
        presenter.onSelectedMemberClicked(member);
    }

    @Override
    public void onSelectedBooking(Booking selectedBooking) {
        presenter.onSelectedBookingClicked(selectedBooking);
    }

    // endregion

    // #Region Initialize


    private void initializeButterKnife() {
        unbinder = ButterKnife.bind(this);
    }

    private void initializePresenter(Lesson selectedLesson, String selectedDate) {
        // The presenter gets this activity as its view, along with its own member and booking
        // interactors.
        presenter = new BookingSelectionPresenter(this,
                new MemberInteractor(),
                new BookingInteractor());
        presenter.initialize(selectedLesson, selectedDate);
    }

    // endregion

    // #Region Setup

    private void setupRecyclersView() {
        setupBookingRecyclerView();
        setupMemberRecyclerView();
    }

    private void setupBookingRecyclerView() {
        // The comparator decides the order in which the sorted adapter keeps bookings.
        bookingAdapter = new BookingSortedAdapter(this, ALPHABETICAL_COMPARATOR);
        bookingAdapter.setOnItemClickListener(this);
        bookingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the list that its own size does not depend on adapter contents, so content changes
        // skip a full relayout.
        bookingRecyclerView.setHasFixedSize(true);
        bookingRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        bookingRecyclerView.setAdapter(bookingAdapter);
    }

    private void setupMemberRecyclerView() {
        memberAdapter = new MemberAdapter(BookingSelectionActivity.this);
        memberAdapter.setOnItemClickListener(this);
        membersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        membersRecyclerView.setHasFixedSize(true);
        membersRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        membersRecyclerView.setAdapter(memberAdapter);
    }

    private void initializeValuesFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras both fields keep their default null.
        if (bundle != null) {
            selectedLesson = bundle.getParcelable("SELECTED_LESSON_PARAMS");
            selectedDate = bundle.getString("SELECTED_DATE_PARAMS");
        }
    }

    private void setupHeader() {
        setToolbarTitle();
        setupActionBar();
        setupSearchtoolbar();
    }

    private void setToolbarTitle() {
        // The title is drawn by a custom TextView inside the toolbar. The built-in title is set to
        // empty before setSupportActionBar so the two do not both appear.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.generic_toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getString(R.string.lesson_validation_attendance).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    private void setupActionBar() {
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the back arrow is only configured when an action
        // bar exists.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }


    // endregion

    private static final Comparator<Booking> ALPHABETICAL_COMPARATOR = new Comparator<Booking>() {
        @Override
        public int compare(Booking a, Booking b) {
            return a.getName().compareTo(b.getName());
        }
    };


    //region Buscador

    public void setupSearchtoolbar() {

        // Everything below is skipped if the layout has no search toolbar. In that case
        // item_search and searchView stay null.
        if (searchToolbar != null) {

            //Inflate menu to searchtoolabr
            searchToolbar.inflateMenu(R.menu.menu_search_booking_selection);

            search_menu = searchToolbar.getMenu();

            //Adding listener for close button
            searchToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapseSearchView();
                }
            });

            item_search = search_menu.findItem(R.id.action_filter_search);
            // searchView is assigned later, in setupSearchView. That is fine because the expand
            // callback only runs once the user opens search.
            MenuItemCompat.setOnActionExpandListener(item_search, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Lets the presenter restore its lists when search closes.
                    presenter.onMenuItemActionCollapse();
                    return true; // Return true to collapse action view
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Each expansion starts from an empty query without submitting it, then opens
                    // the field and focuses it for typing.
                    searchView.setQuery("", false);
                    searchView.setIconified(false);
                    searchView.setFocusable(true);
                    searchView.requestFocusFromTouch();
                    return true; // Return true to expand action view
                }
            });

            setupSearchView(search_menu);
        }
    }


    private void setupSearchView(Menu menu) {
        // This is the same menu item as item_search, looked up again to reach its SearchView
        // action view.
        searchItem = menu.findItem(R.id.action_filter_search);
        searchView = (android.support.v7.widget.SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(false);

        // The close and magnifier icons are replaced by looking up the SearchView's internal
        // AppCompat child ids.
        ImageView closeBtn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeBtn.setImageResource(R.drawable.ic_close);

        ImageView imgLupa = (ImageView) searchView.findViewById(R.id.search_button);
        imgLupa.setImageResource(R.drawable.ic_search_white_24dp);

        EditText txtSearch = ((EditText) searchView.findViewById(R.id.search_src_text));
        txtSearch.setHint(this.getString(R.string.booking_selection_activity_search_member_hint));
        txtSearch.setHintTextColor(Color.DKGRAY);
        txtSearch.setTextColor(Color.DKGRAY);
        Funciones.setFont(BookingSelectionActivity.this.getApplicationContext(), txtSearch);

        // Both submitting and every keystroke call onSearchMember, so filtering is live. Returning
        // true marks each event as handled.
        searchView.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.onSearchMember(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                presenter.onSearchMember(newText);
                return true;
            }
        });

    }


    @SuppressLint("PrivateResource")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = findViewById(viewID);

        // For example, with a 1080 px toolbar, a 144 px button and a 108 px overflow, posFromRight
        // 1 gives 1080 − (144 − 72) − 108 = 900.
        int width = toolbarWidth;
        if (posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        if (containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        // The centre sits at x = width, halfway down the view. The radius runs between 0 and that
        // same width.
        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        if (isShow) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, width);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, width, 0);
        }


        // Duration in milliseconds.
        anim.setDuration(220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow) {
            // When showing, the swap happens before the animation starts so the reveal is visible
            // as it grows.
            toolbar.setVisibility(View.GONE);
            myView.setVisibility(View.VISIBLE);
        }

        anim.start();
    }

    private void initializeToolbarWidth() {
        // A view's width is 0 until it is laid out. The listener records the width on the first
        // global layout and removes itself so this happens once. Before API 16 the removal method
        // has its older name.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= 16) {
                    toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                toolbarWidth = toolbar.getWidth();
            }

        } );
    }
}
