/*
 * Screen where staff confirm attendance for a lesson. It reads the lesson from the launching
 * intent and shows its name, start time, attendee count and notes, and it lets the user pick a
 * staff member from a number picker. The activity acts as the passive view for
 * StaffLessonValidationPresenter. The presenter fills the widgets through setLessonDataInWidgets
 * and loadStaffFilter, reads back attendees, notes and the picker index through the getters,
 * toggles the loading overlay, and calls close when it is done. The validate button hands the
 * current lesson to the presenter.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.Funciones.CustomNumberPickerV2;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.StaffListInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_validation.StaffValidateLessonProgramInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.presenter.IStaffLessonValidationPresenter;
import com.Zaltalin.TgApp.V2.Staff.attendance.presenter.StaffLessonValidationPresenter;
import com.Zaltalin.TgApp.V2.Staff.attendance.view.IStaffLessonValidationView;

import java.util.List;

public class LessonValidationActivity extends AppCompatActivity implements IStaffLessonValidationView {

    /**
     * Result extra key; close puts true under it so the calling screen can tell that its lesson
     * list should be reloaded.
     */
    public static final String RELOAD_LESSONS_SCREEN = "RELOAD_LESSONS_SCREEN";
    private Unbinder unbinder;
    /**
     * Lesson read from the CURRENT_LESSON extra. It stays null when the intent carries no extras,
     * and it is what the validate button sends to the presenter.
     */
    private Lesson currentLesson;
    @BindView(R.id.toolbar_lessons_validation) Toolbar toolbar;
    @BindView(R.id.textview_lessons_validation_lesson_name) TextView lessonNameTextView;
    @BindView(R.id.textview_lessons_validation_start_time) TextView startTimeTextView;
    @BindView(R.id.textview_lesson_validation_staff_label) TextView staffNameTextView;
    @BindView(R.id.textview_lesson_validation_room_name) TextView roomNameTextView;
    @BindView(R.id.textview_lesson_validation_people_number) TextView peopleLabelTextView;
    @BindView(R.id.textview_lesson_validation_notes_label) TextView notesLabelTextView;
    @BindView(R.id.edittext_lesson_validation_number) EditText attendeesEdittext;
    @BindView(R.id.edittext_lesson_validation_notes) EditText notesEdittext;
    @BindView(R.id.button_lesson_validation_validate_lesson) Button validateLesson;
    @BindView(R.id.customnumberpicker_lesson_validation_staff_filter) CustomNumberPickerV2 staffFilterPicker;
    @BindView(R.id.constraintlayout_lesson_validation_progressbar_container) ConstraintLayout progressBarContainer;
    /**
     * Created in onCreate after the lesson is read, and destroyed in onDestroy after the views are
     * unbound.
     */
    private IStaffLessonValidationPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_lessons_validation_v2);
        // Binding must come first, because setFont, setupHeader and setupStaffFilterPicker all use
        // bound view fields, which stay null until ButterKnife fills them.
        initializeButterKnife();
        setFont();
        setupHeader();
        setupStaffFilterPicker();
        // The lesson must be read before the presenter is built, because initialize receives it.
        setCurrentLessonFromIntent();
        initializePresenter();
        final View activityRootView = findViewById(R.id.root_layout);
        // On every layout pass, the root view height is compared with the bottom of the visible
        // window frame to detect the soft keyboard, and the whole root scrolls up by that gap so
        // the input fields stay above it.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = activityRootView.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;

                // A gap of 150 pixels or less counts as no keyboard. For example, a root height of
                // 1920 and an r.bottom of 1100 give 820, so the root scrolls up 820 pixels.
                if (keypadHeight > 150) {
                    int scrollAmount = keypadHeight;
                    // keyboard is opened
                    activityRootView.scrollTo(0, scrollAmount);

                } else {
                    // keyboard is closed
                    activityRootView.scrollTo(0, 0);
                }
            }
        });
    }

    @Override protected void onDestroy() {
        // Unbinding nulls every bound view field and removes the validate click listener; the
        // presenter's destroy runs after that.
        unbinder.unbind();
        presenter.destroy();
        super.onDestroy();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Plays the same slide-out animation that the toolbar back arrow uses.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        // The up arrow enabled in setupHeader arrives as android.R.id.home and finishes the screen
        // just as back does, with the same animation.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    @Override public void setFont() {
        Funciones.setFont(this, lessonNameTextView);
        Funciones.setFont(this, startTimeTextView);
        Funciones.setFont(this, staffNameTextView);
        Funciones.setFont(this, roomNameTextView);
        Funciones.setFont(this, peopleLabelTextView);
        Funciones.setFont(this, notesLabelTextView);
        Funciones.setFont(this, validateLesson);
        Funciones.setFont(this, attendeesEdittext);
    }

    /**
     * Called by the presenter. The attendee count is an int, so it is turned into text for the
     * editable field.
     */
    @Override public void setLessonDataInWidgets(Lesson lesson) {
        lessonNameTextView.setText(lesson.getLessonName());
        startTimeTextView.setText(lesson.getStartTime());
        attendeesEdittext.setText(String.valueOf(lesson.getAttendees()));
        notesEdittext.setText(lesson.getNotes());
    }

    /**
     * Fills the picker with one uppercased name per staff member at indexes 0 to size-1. With
     * three staff the range is 0..2, and selectedIndex, which must fall in that range, chooses the
     * first entry shown.
     */
    @Override public void loadStaffFilter(List<Staff> staffList, int selectedIndex) {
        staffFilterPicker.setMinValue(0);
        staffFilterPicker.setMaxValue(staffList.size() - 1);
        String[] namesToShow = new String[staffList.size()];
        for (int index = 0; index < staffList.size(); index++) {
            namesToShow[index] = staffList.get(index).getName().toUpperCase();
        }
        staffFilterPicker.setDisplayedValues(namesToShow);
        staffFilterPicker.setValue(selectedIndex);
    }

    /**
     * Returns the raw text, which may be empty or not a number; any parsing is left to the caller.
     */
    @Override public String getAttendees() {
        return attendeesEdittext.getText().toString();
    }

    @Override public String getNotes() {
        return notesEdittext.getText().toString();
    }

    /**
     * This is an index into the list last passed to loadStaffFilter, not a staff identifier.
     */
    @Override public int getSelectedStaffFilter() {
        return staffFilterPicker.getValue();
    }

    @Override public void showLoading() {
        progressBarContainer.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        progressBarContainer.setVisibility(View.GONE);
    }

    /**
     * Returns RESULT_OK with the reload extra set to true, so an activity that started this one
     * for a result can refresh its lessons.
     */
    @Override public void close() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(RELOAD_LESSONS_SCREEN, true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.button_lesson_validation_validate_lesson)
    public void onValidateButtonClicked() {
        // Sends the lesson taken from the intent, which is null if none was given.
        presenter.onValidateButtonClicked(currentLesson);
    }

    private void initializeButterKnife() {
        unbinder = ButterKnife.bind(this);
    }

    private void setupStaffFilterPicker() {
        // Blocking descendant focus stops the picker's inner text field from taking focus and
        // raising the keyboard. With wrapping off, scrolling stops at the first and last names.
        staffFilterPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        staffFilterPicker.setWrapSelectorWheel(false);
    }

    private void setCurrentLessonFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key must match the one the launching screen uses; if it does not, currentLesson
            // stays null.
            currentLesson = bundle.getParcelable("CURRENT_LESSON");
        }
    }

    private void initializePresenter() {
        presenter = new StaffLessonValidationPresenter(this, new StaffListInteractor(), new StaffValidateLessonProgramInteractor());
        presenter.initialize(currentLesson);
    }

    private void setupHeader() {
        // The title is shown by a custom TextView inside the toolbar, so the toolbar's own title
        // is blanked below to avoid showing it twice.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.textview_lessons_validation_toolbar_title);
        Funciones.setFont(this, titleToolbar);
        String title = getString(R.string.lesson_validation_attendance);
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        titleToolbar.setText(title);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the back arrow is set only when an action bar
        // exists.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }
}
