package com.Zaltalin.TgApp.V2.Staff.checking.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a booking validation reply: the outer "d" object with "Result", and in its inner "d" (JSON
 * text) whether the booking is now validated ("Validada").
 */
class ValidateBookingParser {

    private String result = "";
    private boolean success;

    ValidateBookingParser(JSONObject jsonObject) {
        try {
            JSONObject dFather = jsonObject.getJSONObject("d");
            result = dFather.getString("Result");
            if (result.equals("0")) {
                success = new JSONObject(dFather.getString("d")).getBoolean("Validada");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
