/*
 * Shows the lessons for the date picked in a DateSelector and opens BookingSelectionActivity for a
 * tapped lesson. Views are bound in onCreateView and the presenter is created in onViewCreated.
 * Each onResume, date change and item click is forwarded to the presenter, which calls back
 * through the IStaffCheckingView methods to show or hide the progress overlay, fill the adapter or
 * navigate. onDestroyView unbinds the views and destroys the presenter, and the next onViewCreated
 * builds a fresh presenter.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.StaffLessonsInteractor;
import com.Zaltalin.TgApp.V2.Staff.capacity.adapter.SimpleDividerItemDecoration;
import com.Zaltalin.TgApp.V2.Staff.checking.activity.BookingSelectionActivity;
import com.Zaltalin.TgApp.V2.Staff.checking.adapter.LessonCheckingAdapter;
import com.Zaltalin.TgApp.V2.Staff.checking.presenter.IStaffCheckingPresenter;
import com.Zaltalin.TgApp.V2.Staff.checking.presenter.StaffCheckingPresenter;
import com.Zaltalin.TgApp.V2.Staff.checking.view.IStaffCheckingView;
import com.Zaltalin.TgApp.V2.Staff.common.dateselector.DateRepresentation;
import com.Zaltalin.TgApp.V2.Staff.common.dateselector.DateSelector;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

public class StaffCheckingFragment extends Fragment implements IStaffCheckingView,
        DateSelector.OnChangeDateListener, LessonCheckingAdapter.OnItemClickListener {

    /**
     * Intent extra keys under which goToUserSelectionForChecking passes the selected date string
     * and the chosen lesson to the next activity.
     */
    public static final String SELECTED_LESSON_PARAMS = "SELECTED_LESSON_PARAMS";
    public static final String SELECTED_DATE_PARAMS = "SELECTED_DATE_PARAMS";

    /**
     * ButterKnife fills this from the inflated layout. The binding class assigns the field
     * directly, so it cannot be private, and it is null again after unbind.
     */
    @BindView(R.id.recyclerview_staff_checking_select_lesson)
    RecyclerView lessonRecyclerView;

    @BindView(R.id.constraintLayout_staff_checking_select_lesson_progressbar_container)
    ConstraintLayout progressBarContainer;

    @BindView(R.id.dateselector_staff_checking_select_lesson)
    DateSelector dateSelector;

    private LessonCheckingAdapter lessonCheckingAdapter;
    private IStaffCheckingPresenter presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_staff_checking_select_lesson, container, false);
        initializeButterKnife(rootView);
        setupRecyclerView();
        // The fragment itself receives date changes, and onChangedDate forwards them to the
        // presenter.
        dateSelector.setListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created once the views exist, and onResume runs later in the lifecycle,
        // so its presenter call finds an instance.
        initializePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind throws if it is called twice, so it must run exactly once for each onCreateView.
        // The presenter is destroyed along with the view, because onViewCreated builds a new one.
        unbinder.unbind();
        presenter.destroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Uses reflection to set the support Fragment's private mChildFragmentManager field to
        // null after detaching. If the field is absent or cannot be accessed, the checked
        // exception is rethrown as a RuntimeException.
        try {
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
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, for example on returning from BookingSelectionActivity,
        // lessons are reloaded for whatever date the selector currently shows.
        presenter.onResume(dateSelector.getDateFromSelector().getDate());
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
    public void loadDataInLessonList(List<Lesson> lessonList) {
        // The adapter's whole model is replaced and a full refresh is requested, with no per-item
        // change notifications.
        lessonCheckingAdapter.updateModelList(lessonList);
        lessonCheckingAdapter.notifyDataSetChanged();
    }

    @Override
    public void goToUserSelectionForChecking(Lesson lesson, String selectedDate) {
        Intent goToUserSelectionForCheckingIntent = new Intent(getActivity(), BookingSelectionActivity.class);
        goToUserSelectionForCheckingIntent.putExtra(SELECTED_DATE_PARAMS, selectedDate);
        goToUserSelectionForCheckingIntent.putExtra(SELECTED_LESSON_PARAMS, lesson);
        // getActivity() is used without a null check, so this must only be called while the
        // fragment is attached.
        getActivity().startActivity(goToUserSelectionForCheckingIntent);
        // The slide animation has to follow startActivity directly so that it applies to this
        // transition.
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public Date getDateFromSelector() {
        return dateSelector.getDateFromSelector().getDate();
    }

    @Override
    public void onChangedDate(DateRepresentation dateRepresentation) {
        presenter.onChangeDate(dateRepresentation.getDate());
    }

    @Override
    public void onLessonItemClicked(Lesson lesson) {
        // A tapped lesson goes to the presenter, which decides what happens next.
        presenter.addUserCheckingButtonInListClicked(lesson);
    }

    private void initializeButterKnife(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
    }

    private void setupRecyclerView() {
        lessonCheckingAdapter = new LessonCheckingAdapter(getActivity());
        lessonCheckingAdapter.setOnItemClickListener(this);
        lessonRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size lets the RecyclerView skip re-measuring its own bounds when the adapter
        // contents change.
        lessonRecyclerView.setHasFixedSize(true);
        lessonRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        lessonRecyclerView.setAdapter(lessonCheckingAdapter);
    }

    private void initializePresenter() {
        presenter = new StaffCheckingPresenter(this, new StaffLessonsInteractor());
    }
}
