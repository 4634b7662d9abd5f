/*
 * Connects BookingSelectionActivity's annotated fields to views found by id in a root view, and
 * wires the floating button's click to onSearchActionButtonClicked. The constructor performs every
 * lookup and attaches the click listener. unbind reverses this by nulling the fields and detaching
 * the listener, and may run only once.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class BookingSelectionActivity_ViewBinding implements Unbinder {
    private BookingSelectionActivity target;

    private View searchMemberButtonView;

    @UiThread
    public BookingSelectionActivity_ViewBinding(BookingSelectionActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookingSelectionActivity_ViewBinding(final BookingSelectionActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is missing or the view is not of
        // the expected class.
        target.lessonNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_staff_user_checking_lesson_name, "field 'lessonNameTextView'", TextView.class);
        target.capacityLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_staff_user_checking_capacity_label, "field 'capacityLabelTextView'", TextView.class);
        target.capacityNumber = Utils.findRequiredViewAsType(source, R.id.textview_staff_user_checking_capacity_number, "field 'capacityNumber'", TextView.class);
        target.bookingRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_staff_booking_checking, "field 'bookingRecyclerView'", RecyclerView.class);
        target.membersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_staff_member_checking, "field 'membersRecyclerView'", RecyclerView.class);
        target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_staff_user_checking_progressbar_container, "field 'progressBarContainer'", ConstraintLayout.class);
        target.lessonInfoContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_staff_user_checking_lesson_info_container, "field 'lessonInfoContainer'", ConstraintLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.generic_toolbar, "field 'toolbar'", Toolbar.class);
        target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.generic_searchtoolbar, "field 'searchToolbar'", Toolbar.class);

        // The floating button is kept in searchMemberButtonView as well as the activity field so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.floatingactionbutton_staff_user_checking, "field 'searchMemberButton' and method 'onSearchActionButtonClicked'");
        target.searchMemberButton = Utils.castView(view, R.id.floatingactionbutton_staff_user_checking, "field 'searchMemberButton'", FloatingActionButton.class);
        searchMemberButtonView = view;
        // The debouncing listener drops repeated clicks that arrive before the next frame, so one
        // tap triggers a single presenter call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchActionButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookingSelectionActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lessonNameTextView = null;
        target.capacityLabelTextView = null;
        target.capacityNumber = null;
        target.bookingRecyclerView = null;
        target.membersRecyclerView = null;
        target.progressBarContainer = null;
        target.lessonInfoContainer = null;
        target.toolbar = null;
        target.searchToolbar = null;
        target.searchMemberButton = null;

        // Detaches the click listener so the button no longer calls into the activity.
        searchMemberButtonView.setOnClickListener(null);
        searchMemberButtonView = null;
    }
}
