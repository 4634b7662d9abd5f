/*
 * Handles the date selector's arrow steps and date setting on top of DateInteractor, using the
 * view's label text as the current date. Forward steps can be held at today by a flag that starts
 * true. Every step writes the new text to the view and then notifies the listener.
 */
package com.Zaltalin.TgApp.V2.Staff.common.dateselector;

import java.util.Date;

public class DateSelectorPresenter {

    // MEMBERS
    private DateSelectorView view;
    private final DateInteractor interactor;
    /**
     * Starts true, so by default the selector cannot move past today.
     */
    private boolean shouldMovementToBeLimitedCurrentDate;

    // CONSTRUCTOR
    public DateSelectorPresenter(DateSelectorView view) {
        this.view = view;
        interactor = new DateInteractor();
        shouldMovementToBeLimitedCurrentDate = true;
    }

    // PUBLIC METHODS
    public void initialize() {
        if (view != null) {
            DateRepresentation dateRepresentation = interactor.getCurrentDayInHumanReadableString();
            view.setDateInSelector(dateRepresentation.getParsedDate());
        }
    }

    public void onNextDateClicked(DateSelector.OnChangeDateListener listener) {
        if (view != null) {
            String currentSelectedDate = view.getDateFromSelector().getParsedDate();
            if (shouldMovementToBeLimitedCurrentDate) {
                // When the label already shows today nothing changes and the listener is not
                // called.
                if (!interactor.isCurrentDay(currentSelectedDate)) {
                    DateRepresentation dateRepresentation = interactor.getNextDayInHumanReadableStringFromStringDate(currentSelectedDate);
                    view.setDateInSelector(dateRepresentation.getParsedDate());
                    listener.onChangedDate(dateRepresentation);
                }
            } else {
                // Without the limit every click advances one day.
                DateRepresentation dateRepresentation = interactor.getNextDayInHumanReadableStringFromStringDate(currentSelectedDate);
                view.setDateInSelector(dateRepresentation.getParsedDate());
                listener.onChangedDate(dateRepresentation);
            }
        }
    }

    public void onPreviousDateClicked(DateSelector.OnChangeDateListener listener) {
        if (view != null) {
            // Backward steps are never limited and always notify the listener.
            DateRepresentation dateRepresentation = interactor.getPreviousDayInHumanReadableStringFromStringDate(view.getDateFromSelector().getParsedDate());
            view.setDateInSelector(dateRepresentation.getParsedDate());
            listener.onChangedDate(dateRepresentation);
        }
    }

    public DateRepresentation getDateFromSelector(String currentDate) {
        return interactor.getDateFromString(currentDate);
    }

    public void setDateInSelector(Date date) {
        // The text is formatted even when no view is attached; it is only written when one is.
        DateRepresentation dateRepresentation = interactor.getDateInHumanReadableString(date);
        if (view != null) {
            view.setDateInSelector(dateRepresentation.getParsedDate());
        }
    }

    public void setMovementLimitToCurrentDate(boolean shouldMovementToBeLimitedCurrentDate) {
        // Takes effect on the next right-arrow click; the date already shown is left as is.
        this.shouldMovementToBeLimitedCurrentDate = shouldMovementToBeLimitedCurrentDate;
    }
}
