/*
 * Parses a bookings reply in its constructor, and callers read the outcome afterwards through the
 * getters. Only a "0" Result fills the bookings and the schedule, and any JSON error clears Result
 * to an empty string.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.model.parser;

import com.Zaltalin.TgApp.V2.Staff.checking.model.Booking;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Schedule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a lesson's bookings: the outer "d" object with "Result"; when it is "0", the inner "d"
 * (JSON text) holds the bookings under "Reservas" and the lesson's fill under "Horario".
 */
public class GetBookingParser {

    private String result = "";
    /**
     * Starts empty and is never null; an error midway leaves in it the bookings read before the
     * error.
     */
    private List<Booking> bookingList = new ArrayList<>();
    /**
     * Null unless Result is "0" and "Horario" was read without error.
     */
    private Schedule schedule;

    public GetBookingParser(JSONObject jsonObject) {
        try {
            JSONObject dFather = jsonObject.getJSONObject("d");
            result = dFather.getString("Result");
            if (result.equals("0")) {
                // The inner "d" is a string holding JSON, so it is parsed a second time.
                JSONObject dChild = new JSONObject(dFather.getString("d"));
                JSONArray bookings = dChild.getJSONArray("Reservas");
                for (int index = 0; index < bookings.length(); index++) {
                    JSONObject booking = bookings.getJSONObject(index);
                    bookingList.add(new Booking(booking.getInt("IdReserva"), booking.getString("Nombre"),
                            booking.getBoolean("Validada")));
                }
                JSONObject horario = dChild.getJSONObject("Horario");
                schedule = new Schedule(horario.getInt("Reservas"), horario.getInt("Aforo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing Result makes a malformed reply look unlike success, since only "0" counts
            // as success.
            result = "";
        }
    }

    public String getResult() {
        return result;
    }

    public List<Booking> getBookingList() {
        return bookingList;
    }

    public Schedule getSchedule() {
        return schedule;
    }
}
