/*
 * Draws a one-week strip of seven day buttons plus a calendar button, and hosts a month calendar
 * fragment inside a container that the owning screen supplies. The view inflates its layout, binds
 * the label and number views, and keeps the eight buttons in an array indexed by position. The
 * presenter it creates receives day clicks, calendar button clicks and dates picked in the
 * calendar. It is handed this view, so it can set day numbers, the selected button and calendar
 * visibility through the view interface. Label order follows the first day of the week, Monday by
 * default.
 */
package com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.presenter.CalendarWeekSelectorPresenter;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.presenter.ICalendarWeekSelectorPresenter;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Calendar;
import java.util.Date;

public class CalendarWeekSelector extends LinearLayout implements CalendarWeekSelectorView {

    @BindView(R.id.constraintlayout_calendarweekselector_container_button_first_day_of_week)
    ConstraintLayout firstDayOfWeekButtonContainer;
    @BindView(R.id.textview_calendarweekselector_first_day_of_week_label)
    TextView firstDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_first_day_of_week_number)
    TextView firstDayOfWeekNumberTextView;

    @BindView(R.id.constraintlayout_calendarweekselector_container_button_second_day_of_week)
    ConstraintLayout secondDayOfWeekButtonContainer;
    @BindView(R.id.textview_calendarweekselector_second_day_of_week_label)
    TextView secondDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_second_day_of_week_number)
    TextView secondDayOfWeekNumberTextView;

    @BindView(R.id.constraintlayout_calendarweekselector_container_button_third_day_of_week)
    ConstraintLayout thirdDayOfWeekButtonContainer;
    @BindView(R.id.textview_calendarweekselector_third_day_of_weeek_label)
    TextView thirdDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_third_day_of_weeek_number)
    TextView thirdDayOfWeekNumberTextView;

    @BindView(R.id.constraintlayout_calendarweekselector_container_button_fourth_day_of_week)
    ConstraintLayout fourthDayOfWeekButtonContainer;
    @BindView(R.id.textview_calendarweekselector_fourth_day_of_week_label)
    TextView fourthDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_fourth_day_of_week_number)
    TextView fourthDayOfWeekNumberTextView;

    @BindView(R.id.constraintlayout_calendarweekselector_container_button_fifth_day_of_week)
    ConstraintLayout fifthDayOfWeekButtonContainer;
    @BindView(R.id.textview_calendarweekselector_fifth_day_of_week_label)
    TextView fifthDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_fifth_day_of_week_number)
    TextView fifthDayOfWeekNumberTextView;

    @BindView(R.id.constraintlayout_calendarweekselector_container_button_sixth_day_of_week)
    ConstraintLayout sixthDayOfWeekButtonContainer;
    @BindView(R.id.textview_calendarweekselector_sixth_day_of_week_label)
    TextView sixthDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_sixth_day_of_week_number)
    TextView sixthDayOfWeekNumberTextView;

    @BindView(R.id.constraintlayout_calendarweekselector_container_button_last_day_of_week)
    ConstraintLayout lastDayOfWeekButtonContainer;
    @BindView(R.id.textview_calendarweekselector_last_day_of_week_label)
    TextView lastDayOfWeekLabelTextView;
    @BindView(R.id.textview_calendarweekselector_last_day_of_week_number)
    TextView lastDayOfWeekNumberTextView;

    @BindView(R.id.button_calendarweekselector_calendar)
    RelativeLayout calendarButton;

    @BindView(R.id.view_calendarweekselector_calendar_separator_line)
    View calendarSeparatorLine;

    /**
     * Slots 0–6 hold the day buttons in display order and slot 7 holds the calendar button, so a
     * position can also select the calendar button.
     */
    private View[] viewButtons = new View[8];

    /**
     * Not bound from this layout: the owner supplies it with setCalendarContainer, and the show
     * and hide methods skip it while it is null.
     */
    LinearLayout calendarContainer;

    private CaldroidFragment caldroidFragment;

    private CalendarWeekSelectorListener listener;
    private ICalendarWeekSelectorPresenter presenter;

    /**
     * Index into viewButtons of the selected button; because it starts at 0, the first deselect
     * targets the first day button.
     */
    private int posSelectedButton = 0;

    /**
     * Decides the label order in setWeekDaysText; it stays Monday unless setFirstDayOfWeek changes
     * it.
     */
    private FirstDayOfWeek firstDayOfWeek = FirstDayOfWeek.Monday;

    /**
     * Every constructor runs the same steps in this order: views must be bound before fonts,
     * labels and the button array use them, and the presenter comes last so it receives a fully
     * set-up view.
     */
    public CalendarWeekSelector(Context context) {
        super(context);
        initializeView();
        setFont();
        setWeekDaysText();
        setupWeekDaysSelector();
        initializePresenter();
    }

    /**
     * Same setup as the one-argument constructor; this form is used when the view is inflated from
     * XML with attributes.
     */
    public CalendarWeekSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeView();
        setFont();
        setWeekDaysText();
        setupWeekDaysSelector();
        initializePresenter();
    }

    public CalendarWeekSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView();
        setFont();
        setWeekDaysText();
        setupWeekDaysSelector();
        initializePresenter();
    }

    private void initializeView() {
        LayoutInflater infService =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, the layout's children go inside this LinearLayout; the bind then
        // fills the @BindView fields, which are null until this point.
        final View view = infService.inflate(
                R.layout.calendar_week_selector, this, true);

        ButterKnife.bind(this, view);
    }

    private void initializePresenter() {
        this.presenter = new CalendarWeekSelectorPresenter(this);
        this.presenter.initialize();
    }

    // Set font for text views
    private void setFont() {
        Funciones.setFont(getContext(), firstDayOfWeekLabelTextView);
        Funciones.setFont(getContext(), firstDayOfWeekNumberTextView);
        Funciones.setFont(getContext(), secondDayOfWeekLabelTextView);
        Funciones.setFont(getContext(), secondDayOfWeekNumberTextView);
        Funciones.setFont(getContext(), thirdDayOfWeekLabelTextView);
        Funciones.setFont(getContext(), thirdDayOfWeekNumberTextView);
        Funciones.setFont(getContext(), fourthDayOfWeekLabelTextView);
        Funciones.setFont(getContext(), fourthDayOfWeekNumberTextView);
        Funciones.setFont(getContext(), fifthDayOfWeekLabelTextView);
        Funciones.setFont(getContext(), fifthDayOfWeekNumberTextView);
        Funciones.setFont(getContext(), sixthDayOfWeekLabelTextView);
        Funciones.setFont(getContext(), sixthDayOfWeekNumberTextView);
        Funciones.setFont(getContext(), lastDayOfWeekLabelTextView);
        Funciones.setFont(getContext(), lastDayOfWeekNumberTextView);
    }

    @Override
    public void setWeekDaysText() {
        String monday = getResources().getString(R.string.txt_siglas_lunes);
        String tuesday = getResources().getString(R.string.txt_siglas_martes);
        String wednesday = getResources().getString(R.string.txt_siglas_miercoles);
        String thursday = getResources().getString(R.string.txt_siglas_jueves);
        String friday = getResources().getString(R.string.txt_siglas_viernes);
        String saturday = getResources().getString(R.string.txt_siglas_sabado);
        String sunday = getResources().getString(R.string.txt_siglas_domingo);

        // Sunday-first order shifts each label one slot: Sunday goes on the first button and
        // Saturday on the last.
        if (firstDayOfWeek.isMondayFirstDayOfTheWeek()) {
            firstDayOfWeekLabelTextView.setText(monday);
            secondDayOfWeekLabelTextView.setText(tuesday);
            thirdDayOfWeekLabelTextView.setText(wednesday);
            fourthDayOfWeekLabelTextView.setText(thursday);
            fifthDayOfWeekLabelTextView.setText(friday);
            sixthDayOfWeekLabelTextView.setText(saturday);
            lastDayOfWeekLabelTextView.setText(sunday);
        } else {
            firstDayOfWeekLabelTextView.setText(sunday);
            secondDayOfWeekLabelTextView.setText(monday);
            thirdDayOfWeekLabelTextView.setText(tuesday);
            fourthDayOfWeekLabelTextView.setText(wednesday);
            fifthDayOfWeekLabelTextView.setText(thursday);
            sixthDayOfWeekLabelTextView.setText(friday);
            lastDayOfWeekLabelTextView.setText(saturday);
        }
    }

    @Override
    public void setupWeekDaysSelector() {
        this.viewButtons[0] = firstDayOfWeekButtonContainer;
        this.viewButtons[1] = secondDayOfWeekButtonContainer;
        this.viewButtons[2] = thirdDayOfWeekButtonContainer;
        this.viewButtons[3] = fourthDayOfWeekButtonContainer;
        this.viewButtons[4] = fifthDayOfWeekButtonContainer;
        this.viewButtons[5] = sixthDayOfWeekButtonContainer;
        this.viewButtons[6] = lastDayOfWeekButtonContainer;
        this.viewButtons[7] = calendarButton;
    }

    @Override
    public void setSelectedDayButton(int pos) {
        // Deselects the current button before selecting pos, so only one button stays selected;
        // pos must be 0–7 or the array access throws.
        this.viewButtons[this.posSelectedButton].setSelected(false);
        this.posSelectedButton = pos;
        this.viewButtons[pos].setSelected(true);
    }

    @Override
    public void setDate(Date date) {
        // Only forwards to the presenter; this class keeps no date of its own.
        this.presenter.setDate(date);
    }

    // Prepare the calendar fragment inside the calendar container
    @Override
    public void prepareCalendar(Bundle savedInstanceState, FragmentManager fragmentManager) {

        // Any failure, such as a null calendarContainer, is caught and only printed.
        try {
            caldroidFragment = new CaldroidFragment();
            if (savedInstanceState != null) {

                // On recreation, the fragment restores its state from the bundle under this key
                // instead of taking new arguments.
                caldroidFragment.restoreStatesFromKey(savedInstanceState,
                        "CALDROID_SAVED_STATE");

            } else {

                Bundle args = new Bundle();
                Calendar cal = Calendar.getInstance();
                // Calendar.MONTH counts from 0, so one is added: in January the fragment gets
                // month 1.
                args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
                args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
                args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
                args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
                caldroidFragment.setArguments(args);

            }

            FragmentTransaction t = fragmentManager.beginTransaction();
            // replace puts this fragment in the container in place of any fragment already there,
            // so calling again does not stack calendars.
            t.replace(calendarContainer.getId(), caldroidFragment);
            t.commit();

            // caldroidListener is a field initializer, so it already exists here even though it is
            // declared below the constructors.
            caldroidFragment.setCaldroidListener(caldroidListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showCalendar() {
        if (calendarContainer != null) {
            calendarContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCalendar() {
        // Hides the container only while it is on screen.
        if (calendarContainer != null && calendarContainer.isShown()) {
            calendarContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDays(int[] weekDays) {
        // weekDays needs at least seven entries; index 0 goes on the first button in display
        // order, so the order must match the current first day of the week.
        this.firstDayOfWeekNumberTextView.setText(String.valueOf(weekDays[0]));
        this.secondDayOfWeekNumberTextView.setText(String.valueOf(weekDays[1]));
        this.thirdDayOfWeekNumberTextView.setText(String.valueOf(weekDays[2]));
        this.fourthDayOfWeekNumberTextView.setText(String.valueOf(weekDays[3]));
        this.fifthDayOfWeekNumberTextView.setText(String.valueOf(weekDays[4]));
        this.sixthDayOfWeekNumberTextView.setText(String.valueOf(weekDays[5]));
        this.lastDayOfWeekNumberTextView.setText(String.valueOf(weekDays[6]));
    }

    @Override
    public void setFirstDayOfWeek(FirstDayOfWeek firstDayOfWeek) {
        // The field is stored before the presenter is notified, so getFirstDayOfWeek already
        // returns the new value during that call.
        this.firstDayOfWeek = firstDayOfWeek;
        this.presenter.onChangeFirstDayOfWeek();
    }

    @Override
    public FirstDayOfWeek getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    @Override
    public void showCalendarButton() {
        this.calendarButton.setVisibility(View.VISIBLE);
        calendarSeparatorLine.setVisibility(VISIBLE);
    }

    @Override
    public void hideCalendarButton() {

        this.calendarButton.setVisibility(View.GONE);
        calendarSeparatorLine.setVisibility(GONE);
    }

    // Click listener of week days buttons
    @OnClick({R.id.constraintlayout_calendarweekselector_container_button_first_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_second_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_third_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_fourth_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_fifth_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_sixth_day_of_week,
            R.id.constraintlayout_calendarweekselector_container_button_last_day_of_week})
    public void onChangeWeekDayButton(View view) {

        // The old position is kept so the presenter receives both the previous and the new button
        // positions.
        int previousPosSelectedButton = this.posSelectedButton;

        this.viewButtons[this.posSelectedButton].setSelected(false);
        // Each day button's tag must be a decimal string of its index in viewButtons (for example
        // "3" for the fourth day); any other tag throws here.
        this.posSelectedButton = Integer.valueOf((String) view.getTag());
        this.viewButtons[this.posSelectedButton].setSelected(true);

        // listener may still be null; it is passed on as is.
        this.presenter.changeDateWhenDayButtonIsClicked(previousPosSelectedButton, this.posSelectedButton,
                listener);
    }

    // Click listener for calendar button
    @OnClick(R.id.button_calendarweekselector_calendar)
    public void onCalendarButton() {
        this.presenter.calendarButtonIsClicked();
    }

    // Caldroid Listener
    private final CaldroidListener caldroidListener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date selectedDate, View view) {
            // A date picked in the month calendar goes to the presenter with the owner's listener;
            // month changes, long clicks and view creation are ignored.
            presenter.onSelectDateFromCalendar(selectedDate, listener);
        }

        @Override
        public void onChangeMonth(int month, int year) {
        }

        @Override
        public void onLongClickDate(Date date, View view) {
        }

        @Override
        public void onCaldroidViewCreated() {
        }
    };

    public CalendarWeekSelectorListener getListener() {
        return listener;
    }

    public void setListener(CalendarWeekSelectorListener listener) {
        this.listener = listener;
    }

    public LinearLayout getCalendarContainer() {
        return calendarContainer;
    }

    /**
     * Must be called before prepareCalendar, which uses this container's id as the fragment's
     * place.
     */
    public void setCalendarContainer(LinearLayout calendarContainer) {
        this.calendarContainer = calendarContainer;
    }

    /**
     * Implemented by the owner to receive date changes; the view stores it only to hand it to the
     * presenter on each day click or calendar selection.
     */
    public interface CalendarWeekSelectorListener {

        public void onChangeDateWithCalendarWeekSelectorListener(Date newDate);
    }
}
