/*
 * Turns the JSON reply of the lessons request into lists: it reads a status code and, only when
 * that code is "0", decodes the nested payload into LessonDto and Staff lists. All parsing happens
 * in the constructor, so the getters just hand back what it left, and after any JSON error the
 * status and both lists are null together. getLessonsList then maps the stored LessonDto list to
 * Lesson objects, joining each hour and minute pair into HH:mm text. StaffLessonsInteractor
 * creates one parser per response and checks getResult before reading the lists.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.LessonDto;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LessonResponseParser {
    /**
     * Status text from the Result key; "0" means success, and it is null after a parse failure.
     */
    private String result;
    private List<LessonDto> lessonDtoList;
    private List<Staff> staffList;


    /**
     * Expects an outer object whose d key holds Result and, on success, a second d whose value is
     * a string of JSON text rather than an object, so it is parsed again with new JSONObject;
     * lessons come from Programacion and staff from Monitores.
     */
    public LessonResponseParser(JSONObject jsonObject) {
        JSONObject dChildJsonObject;
        try {
            JSONObject dFatherJsonObject = jsonObject.getJSONObject("d");
            result = dFatherJsonObject.getString("Result");
            // Any other Result leaves both lists null while result keeps the returned code.
            if (result.equals("0")) {
                String dChildString = dFatherJsonObject.getString("d");
                dChildJsonObject = new JSONObject(dChildString);
                JSONArray lessonsJsonArray = dChildJsonObject.getJSONArray("Programacion");
                JSONArray staffJsonArray = dChildJsonObject.getJSONArray("Monitores");
                initializeLessonList(lessonsJsonArray);
                initializeStaffList(staffJsonArray);
            }
        } catch (JSONException e) {
            // One missing key or wrong type anywhere, even in a single array entry, discards the
            // whole response instead of keeping the entries parsed so far.
            e.printStackTrace();
            result = null;
            lessonDtoList = null;
            staffList = null;
        }
    }


    public String getResult() {
        return result;
    }

    public List<LessonDto> getLessonDtoList() {
        return lessonDtoList;
    }

    public List<Staff> getStaffList() {
        return staffList;
    }

    /**
     * Every key read here must be present in every entry, because getInt, getString and getBoolean
     * throw JSONException when a key is missing or can't be converted.
     */
    private void initializeLessonList(JSONArray lessonJsonArray) throws JSONException {
        JSONObject currentObject;
        LessonDto lessonDto;
        lessonDtoList = new ArrayList<>();
        for (int index = 0; index < lessonJsonArray.length(); index++) {
            currentObject = lessonJsonArray.getJSONObject(index);
            lessonDto = new LessonDto.Builder()
                    .withId(currentObject.getInt("IdActividad"))
                    .withScheduleId(currentObject.getInt("IdHorario"))
                    .withProgramId(currentObject.getInt("IdProgramacion"))
                    .withLessonImageUrl(currentObject.getString("FotoAct"))
                    .withStaffImageUrl(currentObject.getString("FotoM"))
                    .withLessonName(currentObject.getString("Actividad"))
                    .withStaffName(currentObject.getString("Monitor"))
                    .withStaffId(currentObject.getInt("IdMonitor"))
                    .withFormattedDate(currentObject.getString("FechaFormat"))
                    .withStartHour(currentObject.getInt("HEntrada"))
                    .withStartMinute(currentObject.getInt("MEntrada"))
                    .withEndHour(currentObject.getInt("HSalida"))
                    .withEndMinute(currentObject.getInt("MSalida"))
                    .withAttendees(currentObject.getInt("Asistentes"))
                    .isValidated(currentObject.getBoolean("Validada"))
                    .withNotes(currentObject.getString("Observaciones"))
                    .withRoomId(currentObject.getInt("IdSala"))
                    .withRoomName(currentObject.getString("Sala"))
                    .withCapacity(currentObject.getInt("Aforo"))
                    .build();
            lessonDtoList.add(lessonDto);
        }
    }

    /**
     * Each entry needs IdMonitor and Nombre; array order is kept, so list positions match those in
     * the response.
     */
    private void initializeStaffList(JSONArray staffJsonArray) throws JSONException {
        JSONObject currentObject;
        Staff staff;
        staffList = new ArrayList<>();
        for (int index = 0; index < staffJsonArray.length(); index++) {
            currentObject = staffJsonArray.getJSONObject(index);
            staff = new Staff(
                    currentObject.getInt("IdMonitor"),
                    currentObject.getString("Nombre"));
            staffList.add(staff);
        }
    }

    /**
     * Builds a new list on each call instead of caching it, iterating lessonDtoList directly, so
     * it relies on a successful parse having filled that list.
     */
    public List<Lesson> getLessonsList() {
        List<Lesson> lessonList = new ArrayList<>();
        Lesson lesson;
        String startTime;
        String endTime;
        for (LessonDto lessonDto : lessonDtoList) {
            startTime = getHour(lessonDto.getStartHour(), lessonDto.getStartMinute());
            endTime = getHour(lessonDto.getEndHour(), lessonDto.getEndMinute());
            lesson = new Lesson.Builder()
                    .withId(lessonDto.getId())
                    .withScheduleId(lessonDto.getScheduleId())
                    .withProgramId(lessonDto.getProgramId())
                    .withLessonImageUrl(lessonDto.getLessonImageUrl())
                    .withStaffImageUrl(lessonDto.getStaffImageUrl())
                    .withLessonName(lessonDto.getLessonName())
                    .withStaffName(lessonDto.getStaffName())
                    .withStaffId(lessonDto.getStaffId())
                    .withStartTime(startTime)
                    .withEndTime(endTime)
                    .isValidated(lessonDto.isValidated())
                    .withNotes(lessonDto.getNotes())
                    .withAttendees(lessonDto.getAttendees())
                    .withRoomId(lessonDto.getRoomId())
                    .withRoomName(lessonDto.getRoomName())
                    .withCapacity(lessonDto.getCapacity())
                    .build();
            lessonList.add(lesson);
        }
        return lessonList;
    }

    /**
     * Zero-pads each part below 10 to two digits: hour 7 and minute 5 give 07:05, hour 14 and
     * minute 30 give 14:30; despite the parameter names it also formats end times.
     */
    private String getHour(int startHour, int startMinute) {
        String startHourStr = String.valueOf(startHour);
        String startMinuteStr = String.valueOf(startMinute);
        if (startHour < 10) startHourStr = "0" + startHourStr;
        if (startMinute < 10) startMinuteStr = "0" + startMinuteStr;
        return startHourStr + ":" + startMinuteStr;
    }
}
