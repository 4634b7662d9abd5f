/*
 * Lists the lessons of the date chosen in a date selector. Each load shows the progress overlay
 * and asks the lessons interactor for that date. When a callback arrives while the fragment is
 * still added, it hides the overlay and, on success, hands the lessons to the capacity adapter.
 * Loads start on every resume and on every date change, and the interactor they use is created in
 * onResume.
 */
package com.Zaltalin.TgApp.V2.Staff.capacity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.IStaffLessonsInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.StaffLessonsInteractor;
import com.Zaltalin.TgApp.V2.Staff.capacity.adapter.CapacityAdapter;
import com.Zaltalin.TgApp.V2.Staff.capacity.adapter.SimpleDividerItemDecoration;
import com.Zaltalin.TgApp.V2.Staff.common.dateselector.DateRepresentation;
import com.Zaltalin.TgApp.V2.Staff.common.dateselector.DateSelector;

import java.util.List;

/**
 * Capacity of the day's lessons: for the day picked in the date selector, each lesson from the
 * lessons service with its room and its attendees against the room's capacity.
 */
public class StaffCapacityFragment extends Fragment implements DateSelector.OnChangeDateListener,
        IStaffLessonsInteractor.GetLessonsListener {

    private DateSelector dateSelector;
    private View progressBarContainer;
    private CapacityAdapter capacityAdapter;
    /**
     * Created in onResume, and the date listener calls it, so it must exist before a date change
     * arrives.
     */
    private IStaffLessonsInteractor staffLessonsInteractor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_staff_capacity, container, false);
        progressBarContainer = rootView.findViewById(R.id.constraintLayout_capacity_progressbar_container);
        dateSelector = (DateSelector) rootView.findViewById(R.id.dateselector_capacity);
        dateSelector.setListener(this);
        dateSelector.setMovementLimitToCurrentDate(false);

        capacityAdapter = new CapacityAdapter(getActivity());
        RecyclerView capacityRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_capacity);
        capacityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        capacityRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        capacityRecyclerView.setAdapter(capacityAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh interactor is made on every resume, followed by a reload of the selector's
        // current date, so coming back to the screen always refreshes the list.
        staffLessonsInteractor = new StaffLessonsInteractor();
        progressBarContainer.setVisibility(View.VISIBLE);
        staffLessonsInteractor.getLessons(this, dateSelector.getDateFromSelector().getDate());
    }

    @Override
    public void onChangedDate(DateRepresentation dateRepresentation) {
        progressBarContainer.setVisibility(View.VISIBLE);
        // The overlay stays up until onSuccessGetLessons or onError hides it.
        staffLessonsInteractor.getLessons(this, dateRepresentation.getDate());
    }

    @Override
    public void onSuccessGetLessons(List<Lesson> lessonList, List<Staff> staffList) {
        // Replies can arrive after the fragment has left its activity, and then nothing is
        // touched.
        if (isAdded()) {
            progressBarContainer.setVisibility(View.GONE);
            // The staff list is not used here; the adapter replaces its rows with the new lessons
            // and redraws.
            capacityAdapter.updateModelList(lessonList);
        }
    }

    @Override
    public void onError() {
        if (isAdded()) {
            // On failure the list keeps the rows of the last successful load.
            progressBarContainer.setVisibility(View.GONE);
        }
    }
}
