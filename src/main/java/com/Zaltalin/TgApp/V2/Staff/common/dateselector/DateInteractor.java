/*
 * Converts dates to and from "dd MMM yyyy" text in the device's default locale, pairing each Date
 * with its text in a DateRepresentation. The selector keeps only this text, so stepping a day
 * means parsing the shown text, moving one calendar day and formatting again. Each method builds
 * its own formatter.
 */
package com.Zaltalin.TgApp.V2.Staff.common.dateselector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateInteractor {

    public boolean isCurrentDay(String date) {
        DateRepresentation dateRepresentation = getCurrentDayInHumanReadableString();
        // Compares formatted text, so any time on the same day matches, provided the text was
        // formatted in the same locale.
        return date.equals(dateRepresentation.getParsedDate());
    }

    public DateRepresentation getCurrentDayInHumanReadableString() {
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date currentDate = new Date();
        return new DateRepresentation(currentDate, inputFormatter.format(currentDate));
    }

    public DateRepresentation getDateInHumanReadableString(Date date) {
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        return new DateRepresentation(date, inputFormatter.format(date));
    }

    public DateRepresentation getPreviousDayInHumanReadableStringFromStringDate(String dateInString) {
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = inputFormatter.parse(dateInString);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add rolls over month and year, so the first of a month becomes the last day of
        // the previous month. A parsed date is at midnight local time.
        calendar.add(Calendar.DATE, -1);
        return new DateRepresentation(calendar.getTime(), inputFormatter.format(calendar.getTime()));
    }

    public DateRepresentation getNextDayInHumanReadableStringFromStringDate(String dateInString) {
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = inputFormatter.parse(dateInString);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the step starts from now, so the result is tomorrow.
        calendar.add(Calendar.DATE, 1);
        return new DateRepresentation(calendar.getTime(), inputFormatter.format(calendar.getTime()));
    }


    public DateRepresentation getDateFromString(String currentDate) {
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = inputFormatter.parse(currentDate);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The text is returned as given; on a parse failure the Date is the current time while the
        // text stays the unparsed input.
        return new DateRepresentation(calendar.getTime(), currentDate);
    }
}
