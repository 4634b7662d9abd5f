package com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_validation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the service envelope of a validation: an outer "d" object with a "Result" code, "0" when
 * the validation was saved. An unreadable reply leaves the result empty.
 */
class ValidateLessonResponseParser {

    private String result = "";

    public ValidateLessonResponseParser(JSONObject jsonObject) {
        try {
            result = jsonObject.getJSONObject("d").getString("Result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getResult() {
        return result;
    }
}
