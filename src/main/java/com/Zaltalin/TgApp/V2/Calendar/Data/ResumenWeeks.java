package com.Zaltalin.TgApp.V2.Calendar.Data;

/**
 * Week of the assigned workout, from "resumenWeeks" (Gson).
 */
public class ResumenWeeks {

    private int weekNumber;

    public int getWeekNumber() {
        return weekNumber;
    }
}
