/*
 * Carries the values sent when staff validate a lesson, built through Builder. Only the program,
 * the teacher, the attendees and the notes can be set. The constructor fixes the other two fields,
 * so every instance describes a lesson that was given.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_validation;

/**
 * What a lesson validation sends: the programmed lesson, who taught it, how many attended and the
 * notes. A validated lesson is one that was taught, so imparted is true and there is no
 * nullification cause (0).
 */
public class ValidationParams {

    private final int programId;
    private final boolean imparted;
    private final int idStaffWhoImpartsTheLesson;
    private final int attendees;
    private final int nullificationCause;
    private final String notes;

    private ValidationParams(Builder builder) {
        programId = builder.programId;
        // Set here rather than taken from Builder, which has no setter for it.
        imparted = true;
        idStaffWhoImpartsTheLesson = builder.idStaffWhoImpartsTheLesson;
        attendees = builder.attendees;
        nullificationCause = 0;
        notes = builder.notes;
    }

    public int getProgramId() {
        return programId;
    }

    public boolean isImparted() {
        return imparted;
    }

    public int getIdStaffWhoImpartsTheLesson() {
        return idStaffWhoImpartsTheLesson;
    }

    public int getAttendees() {
        return attendees;
    }

    public int getNullificationCause() {
        return nullificationCause;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Any value not set goes out as its default: 0 for the ids and attendees, null for notes.
     */
    public static final class Builder {
        private int programId;
        private int idStaffWhoImpartsTheLesson;
        private int attendees;
        private String notes;

        public Builder withProgramId(int val) {
            programId = val;
            return this;
        }

        public Builder withIdStaffWhoImpartsTheLesson(int val) {
            idStaffWhoImpartsTheLesson = val;
            return this;
        }

        public Builder withAttendees(int val) {
            attendees = val;
            return this;
        }

        public Builder withNotes(String val) {
            notes = val;
            return this;
        }

        /**
         * Returns a new object each time, so later setter calls do not change one already built.
         */
        public ValidationParams build() {
            return new ValidationParams(this);
        }
    }
}
