/*
 * Holds one lesson as read from the lessons response: identifiers, names, image URLs, the date
 * text, start and end times as separate hour and minute numbers, attendance, validation flag,
 * notes, room and capacity. Values are set once through the constructor, usually by way of the
 * nested Builder, and afterwards are only read through getters, since the class has no setters.
 * LessonResponseParser fills one instance per JSON entry and later turns each into a Lesson whose
 * hour and minute pairs are joined into text.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model;

public class LessonDto {
    /**
     * Lesson identifier, filled from the IdActividad key, and distinct from scheduleId and
     * programId, which come from their own keys.
     */
    private int id;
    private String lessonImageUrl;
    private String staffImageUrl;
    private String lessonName;
    private String staffName;
    /**
     * Id of the staff member giving the lesson, read from IdMonitor, the same key the staff
     * entries use for their own ids.
     */
    private int staffId;
    /**
     * Date text as formatted by the server and kept as given; getLessonsList does not copy it into
     * Lesson.
     */
    private String formattedDate;
    /**
     * Times stay as raw numbers, hour and minute apart; LessonResponseParser.getHour later pads
     * each part to two digits, so 9 and 5 become 09:05.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int attendees;
    /**
     * Read back through isValidated() rather than a get-prefixed getter.
     */
    private boolean isValidated;
    private String notes;
    private int scheduleId;
    private int programId;
    private int roomId;
    private String roomName;
    private int capacity;

    /**
     * Takes all nineteen values in a fixed order, and build passes them positionally, so swapping
     * two arguments of the same type, such as startHour and startMinute, would compile and
     * silently mix the values.
     */
    public LessonDto(int id, String lessonImageUrl, String staffImageUrl,
                     String lessonName, String staffName, int staffId,
                     String formattedDate,
                     int startHour, int startMinute, int endHour, int endMinute,
                     int attendees, boolean isValidated, String notes,
                     int scheduleId, int programId, int roomId, String roomName, int capacity) {
        this.id = id;
        this.lessonImageUrl = lessonImageUrl;
        this.staffImageUrl = staffImageUrl;
        this.lessonName = lessonName;
        this.staffName = staffName;
        this.staffId = staffId;
        this.formattedDate = formattedDate;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.attendees = attendees;
        this.isValidated = isValidated;
        this.notes = notes;
        this.scheduleId = scheduleId;
        this.programId = programId;
        this.roomId = roomId;
        this.roomName = roomName;
        this.capacity = capacity;
    }

    public int getId() {
        return id;
    }

    public String getLessonImageUrl() {
        return lessonImageUrl;
    }

    public String getStaffImageUrl() {
        return staffImageUrl;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getStaffName() {
        return staffName;
    }

    public int getStaffId() {
        return staffId;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getAttendees() {
        return attendees;
    }

    public boolean isValidated() {
        return isValidated;
    }

    public String getNotes() {
        return notes;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public int getProgramId() {
        return programId;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getCapacity() {
        return capacity;
    }

    /**
     * Mutable staging copy of the same fields; each with-method stores one value and returns this
     * same builder so calls chain, and any field never set keeps the Java default of 0, false or
     * null.
     */
    public static final class Builder {
        private int id;
        private String lessonImageUrl;
        private String staffImageUrl;
        private String lessonName;
        private String staffName;
        private int staffId;
        private String formattedDate;
        private int startHour;
        private int startMinute;
        private int endHour;
        private int endMinute;
        private int attendees;
        private boolean isValidated;
        private String notes;
        private int scheduleId;
        private int programId;
        private int roomId;
        private String roomName;
        private int capacity;

        public Builder() {
        }

        public Builder withId(int val) {
            id = val;
            return this;
        }

        public Builder withLessonImageUrl(String val) {
            lessonImageUrl = val;
            return this;
        }

        public Builder withStaffImageUrl(String val) {
            staffImageUrl = val;
            return this;
        }

        public Builder withLessonName(String val) {
            lessonName = val;
            return this;
        }

        public Builder withStaffName(String val) {
            staffName = val;
            return this;
        }

        public Builder withStaffId(int val) {
            staffId = val;
            return this;
        }

        public Builder withFormattedDate(String val) {
            formattedDate = val;
            return this;
        }

        public Builder withStartHour(int val) {
            startHour = val;
            return this;
        }

        public Builder withStartMinute(int val) {
            startMinute = val;
            return this;
        }

        public Builder withEndHour(int val) {
            endHour = val;
            return this;
        }

        public Builder withEndMinute(int val) {
            endMinute = val;
            return this;
        }

        public Builder withAttendees(int val) {
            attendees = val;
            return this;
        }

        /**
         * Named like the getter instead of with-prefixed, unlike the other setters.
         */
        public Builder isValidated(boolean val) {
            isValidated = val;
            return this;
        }

        public Builder withNotes(String notes) {
            this.notes = notes;
            return this;
        }

        public Builder withScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
            return this;
        }

        public Builder withProgramId(int programId) {
            this.programId = programId;
            return this;
        }

        public Builder withRoomId(int roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder withRoomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder withCapacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        /**
         * Creates a new LessonDto from the current values each time, so the builder can be reused
         * and later builds see any values set in between.
         */
        public LessonDto build() {
            return new LessonDto(id, lessonImageUrl, staffImageUrl,
                    lessonName, staffName, staffId, formattedDate, startHour,
                    startMinute, endHour, endMinute, attendees, isValidated, notes,
                    scheduleId, programId, roomId, roomName, capacity);
        }
    }

}
