/*
 * A plain holder of three page flags for the user tutorial. It has only a no-argument constructor
 * and a getter and setter per flag.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Data;

/**
 * Páginas del tutorial de usuario que el centro tiene activas.
 */
public class TutorialsPermissions {

    /**
     * Java defaults make a fresh instance report all three pages as inactive until the setters are
     * called.
     */
    private boolean diets;
    private boolean awards;
    private boolean reservations;

    public TutorialsPermissions() {
    }

    public boolean isDiets() {
        return diets;
    }

    public void setDiets(boolean diets) {
        this.diets = diets;
    }

    public boolean isAwards() {
        return awards;
    }

    public void setAwards(boolean awards) {
        this.awards = awards;
    }

    public boolean isReservations() {
        return reservations;
    }

    public void setReservations(boolean reservations) {
        this.reservations = reservations;
    }
}
