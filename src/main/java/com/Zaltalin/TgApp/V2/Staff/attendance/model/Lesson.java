/*
 * Read-only record of one lesson as the staff screens use it. It is built field by field through
 * Builder and carried between screens as a Parcel. Builder collects values with chained calls and
 * build hands them to the private constructor, so any field left unset keeps its Java default: 0,
 * false or null. writeToParcel and the Parcel constructor must list all sixteen fields in the same
 * order and with the same types, because a Parcel stores values by position only.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One lesson as the screens show it, with its times already formatted as "HH:mm". Parcelable so that
 * it travels to the validation and check-in screens in an intent.
 */
public class Lesson implements Parcelable {

    private int id;
    private int scheduleId;
    private int programId;
    private String lessonImageUrl;
    private String staffImageUrl;
    private String lessonName;
    private String staffName;
    private int staffId;
    private String startTime;
    private String endTime;
    private boolean validated;
    private String notes;
    private int attendees;
    private int roomId;
    private String roomName;
    /**
     * Compared with attendees on the capacity screen, where it is shown as "attendees / capacity".
     */
    private int capacity;

    private Lesson(Builder builder) {
        id = builder.id;
        scheduleId = builder.scheduleId;
        programId = builder.programId;
        lessonImageUrl = builder.lessonImageUrl;
        staffImageUrl = builder.staffImageUrl;
        lessonName = builder.lessonName;
        staffName = builder.staffName;
        staffId = builder.staffId;
        startTime = builder.startTime;
        endTime = builder.endTime;
        validated = builder.validated;
        notes = builder.notes;
        attendees = builder.attendees;
        roomId = builder.roomId;
        roomName = builder.roomName;
        capacity = builder.capacity;
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A new field must go at
     * the same position in both methods, or every later value is read into the wrong field.
     */
    protected Lesson(Parcel in) {
        id = in.readInt();
        scheduleId = in.readInt();
        programId = in.readInt();
        lessonImageUrl = in.readString();
        staffImageUrl = in.readString();
        lessonName = in.readString();
        staffName = in.readString();
        staffId = in.readInt();
        startTime = in.readString();
        endTime = in.readString();
        // A boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        validated = in.readByte() != 0;
        notes = in.readString();
        attendees = in.readInt();
        roomId = in.readInt();
        roomName = in.readString();
        capacity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(scheduleId);
        dest.writeInt(programId);
        // writeString accepts null, so unset text fields such as notes come back as null after the
        // round trip.
        dest.writeString(lessonImageUrl);
        dest.writeString(staffImageUrl);
        dest.writeString(lessonName);
        dest.writeString(staffName);
        dest.writeInt(staffId);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeByte((byte) (validated ? 1 : 0));
        dest.writeString(notes);
        dest.writeInt(attendees);
        dest.writeInt(roomId);
        dest.writeString(roomName);
        dest.writeInt(capacity);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android uses this to rebuild a Lesson from an intent extra; newArray serves arrays of
     * lessons.
     */
    public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel in) {
            return new Lesson(in);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public int getProgramId() {
        return programId;
    }

    public String getLessonImageUrl() {
        return lessonImageUrl;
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

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isValidated() {
        return validated;
    }

    public String getNotes() {
        return notes;
    }

    public int getAttendees() {
        return attendees;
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
     * Every setter is optional, so a fresh Builder yields a lesson with id 0, validated false and
     * null strings.
     */
    public static final class Builder {
        private int id;
        private int scheduleId;
        private int programId;
        private String lessonImageUrl;
        private String staffImageUrl;
        private String lessonName;
        private String staffName;
        private int staffId;
        private String startTime;
        private String endTime;
        private boolean validated;
        private String notes;
        private int attendees;
        private int roomId;
        private String roomName;
        private int capacity;

        public Builder withId(int val) {
            id = val;
            return this;
        }

        public Builder withScheduleId(int val) {
            scheduleId = val;
            return this;
        }

        public Builder withProgramId(int val) {
            programId = val;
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

        public Builder withStartTime(String val) {
            startTime = val;
            return this;
        }

        public Builder withEndTime(String val) {
            endTime = val;
            return this;
        }

        /**
         * Named like the getter, but it sets the flag and returns the builder for chaining.
         */
        public Builder isValidated(boolean val) {
            validated = val;
            return this;
        }

        public Builder withNotes(String val) {
            notes = val;
            return this;
        }

        public Builder withAttendees(int val) {
            attendees = val;
            return this;
        }

        public Builder withRoomId(int val) {
            roomId = val;
            return this;
        }

        public Builder withRoomName(String val) {
            roomName = val;
            return this;
        }

        public Builder withCapacity(int val) {
            capacity = val;
            return this;
        }

        /**
         * Each call creates a new Lesson from the current values, so one Builder can produce
         * several lessons.
         */
        public Lesson build() {
            return new Lesson(this);
        }
    }
}
