/*
 * A compound view with left and right arrows around a date label. The label text is the only place
 * the selected date is kept: arrow clicks go to the presenter, which reads the text back through
 * this view, computes the neighbouring day, writes the new text and hands the result to the
 * listener. Each constructor inflates the layout and wires the arrows before creating the
 * presenter, because initialize writes today's date into the label.
 */
package com.Zaltalin.TgApp.V2.Staff.common.dateselector;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

import java.util.Date;

public class DateSelector extends ConstraintLayout implements DateSelectorView {


    // MEMBERS
    private ImageView rightSelector;
    private ImageView leftSelector;
    private TextView dateSelectorTextView;
    /**
     * The anonymous listeners read presenter and listener when a click happens, so a listener set
     * after construction is the one passed on.
     */
    private final View.OnClickListener rightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onNextDateClicked(listener);
        }
    };
    private final View.OnClickListener leftOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onPreviousDateClicked(listener);
        }
    };
    private final DateSelectorPresenter presenter;
    /**
     * Set through setListener; the presenter passes it the new date after each arrow step.
     */
    private OnChangeDateListener listener;

    // CONSTRUCTOR
    public DateSelector(Context context) {
        super(context);
        initializeView();
        presenter = new DateSelectorPresenter(this);
        presenter.initialize();
    }

    public DateSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView();
        presenter = new DateSelectorPresenter(this);
        presenter.initialize();
    }

    public DateSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView();
        presenter = new DateSelectorPresenter(this);
        presenter.initialize();
    }

    // PUBLIC METHODS
    @Override
    public DateRepresentation getDateFromSelector() {
        // The Date is rebuilt by parsing the label text, so it has the label's day at midnight
        // rather than any time of day.
        return presenter.getDateFromSelector(dateSelectorTextView.getText().toString());
    }

    @Override
    public void setDate(Date date) {
        // Goes through the presenter so the Date is formatted the same way as arrow steps;
        // setDateInSelector below writes the string unchanged.
        presenter.setDateInSelector(date);
    }

    @Override
    public void setDateInSelector(String date) {
        dateSelectorTextView.setText(date);
    }

    @Override
    public void setMovementLimitToCurrentDate(boolean shouldMovementToBeLimited) {
        // When true, the right arrow does nothing once the label shows today; the left arrow is
        // never limited.
        presenter.setMovementLimitToCurrentDate(shouldMovementToBeLimited);
    }

    public OnChangeDateListener getListener() {
        return listener;
    }

    public void setListener(OnChangeDateListener listener) {
        this.listener = listener;
    }

    // PRIVATE METHODS
    private void initializeView() {
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
        // Attaching to this makes the inflated widgets children of this layout, so they are looked
        // up in the returned view.
        View view = li.inflate(R.layout.date_selector, this, true);
        initializeWidgets(view);
        configureOnClickListener();
    }

    private void initializeWidgets(View view) {
        rightSelector = (ImageView) view.findViewById(R.id.imageview_date_selector_right_arrow);
        leftSelector = (ImageView) view.findViewById(R.id.imageview_date_selector_left_arrow);
        dateSelectorTextView = (TextView) view.findViewById(R.id.textview_date_selector_date);
        Funciones.setFont(getContext(), dateSelectorTextView);
    }

    private void configureOnClickListener() {
        rightSelector.setOnClickListener(rightOnClickListener);
        leftSelector.setOnClickListener(leftOnClickListener);
    }

    /**
     * Writes the label directly, bypassing the presenter's formatting, like setDateInSelector.
     */
    protected void setDateText(String date) {
        this.dateSelectorTextView.setText(date);
    }


    // INTERFACE
    public interface OnChangeDateListener {
        /**
         * Receives both the new Date and the text now shown in the label.
         */
        void onChangedDate(DateRepresentation date);
    }
}
