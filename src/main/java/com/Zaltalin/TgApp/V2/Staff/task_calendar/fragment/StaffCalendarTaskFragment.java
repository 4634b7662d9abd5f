/*
 * Lists a day's lessons under a week selector, using the lesson check-in row layout. On creation
 * the list is wired, the selector is set up with the stored first day of the week, and today's
 * lessons are requested. Every date the selector reports triggers another request. Each request
 * shows the progress overlay until one of the two callbacks hides it; these callbacks act only
 * while the fragment is added, and on success they replace the rows.
 */
package com.Zaltalin.TgApp.V2.Staff.task_calendar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.IStaffLessonsInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.StaffLessonsInteractor;
import com.Zaltalin.TgApp.V2.Staff.capacity.adapter.SimpleDividerItemDecoration;
import com.Zaltalin.TgApp.V2.Staff.checking.adapter.LessonCheckingAdapter;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelector;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.FirstDayOfWeek;

import java.util.Date;
import java.util.List;

/**
 * The staff's task calendar (the staff landing section): the week strip and the month calendar
 * pick a day, and the day's lessons from the lessons service are listed as the tasks of that day.
 */
public class StaffCalendarTaskFragment extends Fragment implements
        CalendarWeekSelector.CalendarWeekSelectorListener,
        IStaffLessonsInteractor.GetLessonsListener {

    private CalendarWeekSelector calendarWeekSelector;
    private View progressBarContainer;
    /**
     * No click listener is set on it, so tapping a task row does nothing.
     */
    private LessonCheckingAdapter taskAdapter;
    private IStaffLessonsInteractor staffLessonsInteractor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_staff_task_calendar, container, false);
        progressBarContainer = rootView.findViewById(R.id.constraintLayout_task_calendar_progressbar_container);

        taskAdapter = new LessonCheckingAdapter(getActivity());
        RecyclerView taskRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_task_calendar);
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        taskRecyclerView.setAdapter(taskAdapter);

        // PrimerDia comes from the staff session prefs with a default of 1. A value of 1 means
        // Monday first and any other value means Sunday first, so 0 and 7 both give Sunday.
        int firstDay = getActivity().getSharedPreferences("LOGIN_STAFF", 0).getInt("PrimerDia", 1);
        calendarWeekSelector = (CalendarWeekSelector) rootView.findViewById(R.id.calendarweekselector_task_calendar);
        calendarWeekSelector.setFirstDayOfWeek(firstDay == 1 ? FirstDayOfWeek.Monday : FirstDayOfWeek.Sunday);
        // The listener and the container are set before prepareCalendar, which receives the saved
        // state and the child fragment manager.
        calendarWeekSelector.setListener(this);
        calendarWeekSelector.setCalendarContainer((LinearLayout) rootView.findViewById(R.id.linearLayout_task_calendar_container));
        calendarWeekSelector.prepareCalendar(savedInstanceState, getChildFragmentManager());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so the overlay that loadTasks shows has already
        // been found.
        staffLessonsInteractor = new StaffLessonsInteractor();
        // The first load is always for the current date, whatever date the selector restored.
        loadTasks(new Date());
    }

    private void loadTasks(Date date) {
        progressBarContainer.setVisibility(View.VISIBLE);
        // The overlay stays visible until either callback hides it.
        staffLessonsInteractor.getLessons(this, date);
    }

    @Override
    public void onChangeDateWithCalendarWeekSelectorListener(Date date) {
        loadTasks(date);
    }

    @Override
    public void onSuccessGetLessons(List<Lesson> lessonList, List<Staff> staffList) {
        if (isAdded()) {
            progressBarContainer.setVisibility(View.GONE);
            // The staff list goes unused; the lessons replace every row.
            taskAdapter.updateModelList(lessonList);
        }
    }

    @Override
    public void onError() {
        if (isAdded()) {
            // A failed load leaves the previous day's rows on screen.
            progressBarContainer.setVisibility(View.GONE);
        }
    }
}
