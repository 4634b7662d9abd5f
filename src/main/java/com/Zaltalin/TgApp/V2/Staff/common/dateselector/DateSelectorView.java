/*
 * The contract the date selector presenter uses to read and write the shown date; DateSelector
 * implements it.
 */
package com.Zaltalin.TgApp.V2.Staff.common.dateselector;

import java.util.Date;

public interface DateSelectorView {

    public abstract DateRepresentation getDateFromSelector();

    public abstract void setDate(Date date);

    public abstract void setDateInSelector(String date);

    public abstract void setMovementLimitToCurrentDate(boolean shouldMovementToBeLimited);
}
