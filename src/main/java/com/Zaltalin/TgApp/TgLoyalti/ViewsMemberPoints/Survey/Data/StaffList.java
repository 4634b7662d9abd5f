package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data;

/**
 * Un monitor que se puede elegir en la pregunta positiva 1 (staffList). Gson lo rellena.
 */
public class StaffList {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
