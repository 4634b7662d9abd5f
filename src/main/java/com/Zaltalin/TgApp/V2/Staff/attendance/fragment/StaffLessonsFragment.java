/*
 * Shows staff the lessons of one selected day, with a day selector, a week calendar, a progress
 * overlay and the lesson list. onCreateView binds and configures the views, then onViewCreated
 * creates the presenter. The presenter calls back through this class's view methods to fill the
 * list, set dates and show or hide loading. Date changes from either selector and clicks on
 * not-validated lessons go to the presenter. A not-validated lesson opens the validation screen
 * for a result, and a RESULT_OK reply makes the presenter initialize again.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendance.LessonValidationActivity;
import com.Zaltalin.TgApp.V2.Staff.attendance.adapter.LessonAdapter;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.StaffLessonsInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.StaffListInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.presenter.IStaffLessonsPresenter;
import com.Zaltalin.TgApp.V2.Staff.attendance.presenter.StaffLessonPresenter;
import com.Zaltalin.TgApp.V2.Staff.attendance.view.IStaffLessonsView;
import com.Zaltalin.TgApp.V2.Staff.capacity.adapter.SimpleDividerItemDecoration;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelector;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.FirstDayOfWeek;
import com.Zaltalin.TgApp.V2.Staff.common.dateselector.DateRepresentation;
import com.Zaltalin.TgApp.V2.Staff.common.dateselector.DateSelector;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

public class StaffLessonsFragment extends Fragment implements
        IStaffLessonsView,
        DateSelector.OnChangeDateListener,
        CalendarWeekSelector.CalendarWeekSelectorListener,
        LessonAdapter.OnItemClickListener {

    /**
     * Intent extra key under which the clicked lesson is passed to the validation activity.
     */
    public static final String CURRENT_LESSON = "CURRENT_LESSON";

    /**
     * Request code that onActivityResult checks to recognise the validation screen's reply.
     */
    public static final int REQUEST_CODE_LESSON_VALIDATION = 1999;

    @BindView(R.id.recyclerview_lessons)
    RecyclerView lessonsRecyclerview;

    @BindView(R.id.dateselector_lessons_calendar)
    DateSelector dateSelector;

    @BindView(R.id.calendarweekselector_staff_lessons)
    CalendarWeekSelector calendarWeekSelector;

    @BindView(R.id.linearLayout_lessons_task_calendar_container)
    LinearLayout calendarContainer;

    @BindView(R.id.constraintLayout_lessons_task_progressbar_container)
    ConstraintLayout progressBarContainer;

    private IStaffLessonsPresenter presenter;
    private LessonAdapter lessonAdapter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_staff_lessons_v2, container, false);
        // Binding must come first, because the setup calls after it use the bound view fields.
        initializeButterKnife(rootView);
        setFont();
        setupDaySelector();
        setupRecyclerView();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only after onCreateView has bound the views and built the
        // adapter. Any callback it makes into the view methods then finds them ready.
        initializePresenter(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, and then the presenter is destroyed. A recreated
        // view gets a new binding and a new presenter.
        unbinder.unbind();
        presenter.destroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Reset the support library's private child fragment manager via reflection
        try {
            // Sets the Fragment's private mChildFragmentManager to null, so the next
            // getChildFragmentManager call, such as the one that prepares the week calendar,
            // builds a new manager. If the field is missing or access is refused, the error is
            // rethrown as an unchecked exception.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for this request reloads the data. A cancelled return leaves the list as
        // it is.
        if (requestCode == REQUEST_CODE_LESSON_VALIDATION && resultCode == Activity.RESULT_OK) {
            presenter.initialize();
        }
    }

    @Override
    public void setDataInLessonList(List<Lesson> lessonList) {
        lessonAdapter.updateModelList(lessonList);
        // The whole list is replaced, so the adapter is told that the entire data set changed and
        // every row is bound again.
        lessonAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFont() {

    }

    @Override
    public void setupDaySelector() {
        dateSelector.setListener(this);
        dateSelector.setMovementLimitToCurrentDate(false);
    }

    @Override
    public void setupWeekCalendarSelector(Bundle savedInstanceState, FirstDayOfWeek firstDayOfWeek) {
        calendarWeekSelector.setFirstDayOfWeek(firstDayOfWeek);
        calendarWeekSelector.setListener(this);
        calendarWeekSelector.setCalendarContainer(calendarContainer);
        // The saved state and this fragment's child fragment manager, which onDetach resets, are
        // handed to the calendar.
        calendarWeekSelector.prepareCalendar(savedInstanceState, getChildFragmentManager());
    }

    @Override
    public void setDayInSelector(Date date) {
        dateSelector.setDate(date);
    }

    @Override
    public void setDayInWeekCalendarWidget(Date date) {
        calendarWeekSelector.setDate(date);
    }

    @Override
    public Date getDateFromDaySelector() {
        // Unwraps the plain Date from the selector's current DateRepresentation.
        return dateSelector.getDateFromSelector().getDate();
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
    public void goToLessonValidationActivity(Lesson lesson) {
        Intent goToLessonValidation = new Intent(getActivity(), LessonValidationActivity.class);
        goToLessonValidation.putExtra(CURRENT_LESSON, lesson);
        startActivityForResult(goToLessonValidation, REQUEST_CODE_LESSON_VALIDATION);
        // The transition animation is set right after the launch so that it applies to this
        // activity start.
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    private void initializeButterKnife(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    private void initializePresenter(Bundle savedInstanceState) {
        // Each presenter gets its own new interactors for lessons and staff.
        presenter = new StaffLessonPresenter(this, new StaffLessonsInteractor(), new StaffListInteractor());
        presenter.initialize();
        // Runs after initialize and receives the saved state for the week calendar.
        presenter.configureCalendarWeekSelector(savedInstanceState);
    }

    private void setupRecyclerView() {
        lessonAdapter = new LessonAdapter(getActivity());
        lessonAdapter.setOnItemClickListener(this);
        lessonsRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that adapter changes don't alter its own size, so it can skip
        // relayout of itself when rows change.
        lessonsRecyclerview.setHasFixedSize(true);
        lessonsRecyclerview.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        lessonsRecyclerview.setAdapter(lessonAdapter);
    }

    @Override
    public void onChangedDate(DateRepresentation dateRepresentation) {
        // The day selector and the week calendar both feed the same presenter call with a plain
        // Date.
        presenter.onChangedDate(dateRepresentation.getDate());
    }

    @Override
    public void onNotValidatedRowClicked(Lesson lesson) {
        presenter.onNotValidatedButtonClicked(lesson);
    }

    @Override
    public void onChangeDateWithCalendarWeekSelectorListener(Date date) {
        presenter.onChangedDate(date);
    }
}
