package com.Zaltalin.TgApp.V2.Staff.common.dateselector;

import java.util.Date;

/**
 * A date together with the text the date selector shows for it.
 */
public class DateRepresentation {

    private final Date date;
    private final String parsedDate;

    public DateRepresentation(Date date, String parsedDate) {
        this.date = date;
        this.parsedDate = parsedDate;
    }

    public Date getDate() {
        return date;
    }

    public String getParsedDate() {
        return parsedDate;
    }
}
