/*
 * Fetches the lessons and staff for one day from the web service and reports them through a
 * GetLessonsListener. getLessons stores the listener, clears the cached entry for the previous
 * URL, builds a new URL covering the day and the next one, and posts a JSON body with custom
 * headers through WSRequest, which calls back onResponseJSONObject or onError on this object. The
 * response handler parses with LessonResponseParser and passes lessons and staff on success, or
 * calls onError otherwise. The listener and URL fields are shared between the request and its
 * callbacks, so getLessons must run before any response arrives.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;
import com.Zaltalin.TgApp.V2.Staff.common.model.StaffInteractorBase;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffLessonsInteractor extends StaffInteractorBase implements IStaffLessonsInteractor {
    private static final String IDSTAFF_PARAM_KEY = "IdMonitor";
    /**
     * Value of the Result field that marks a successful reply.
     */
    private static final String SUCCESS = "0";
    /**
     * Tag sent with the request and checked on the reply to recognise it.
     */
    private static final String TAG_REQUEST = "getLessons";
    private String getLessonsUrl;
    /**
     * Lists from the last successful reply, overwritten by each new success and also handed
     * straight to the listener.
     */
    private List<Lesson> lessonList;
    private List<Staff> staffList;
    /**
     * Replaced on every getLessons call, so replies still in flight from an earlier call reach the
     * newest listener.
     */
    private GetLessonsListener listener;

    @Override
    public void getLessons(GetLessonsListener listener, Date date) {
        try {
            this.listener = listener;
            // Runs before prepareUrl, so it removes the entry for the previous request's URL; on
            // the first call the URL is still null and nothing is removed.
            deleteGetLessonsCache();
            prepareUrl(date);
            JSONObject params = prepareParams();
            JSONObject headerParams = prepareHeader();
            WSRequest getLessonsPostRequest = new WSRequest(this);
            getLessonsPostRequest.RequestPOSTJsonObjectWithCustomHeader(
                    getLessonsUrl, params, TAG_REQUEST, headerParams);
        } catch (JSONException e) {
            // A JSON failure while building the body or headers ends the call with no request sent
            // and no listener callback.
            e.printStackTrace();
        }
    }

    @Override
    public void deleteGetLessonsCache() {
        try {
            // Any exception from the cache lookup is printed and swallowed so the caller carries
            // on.
            if (getLessonsUrl != null) {
                ClassApplication.getInstance().getRequestQueue().getCache().remove(getLessonsUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Other tags are ignored, so only replies to the lessons request reach the listener.
        if (TAG.equals(TAG_REQUEST)) {
            LessonResponseParser lessonResponseParser = new LessonResponseParser(response);
            // Comparing from the constant side also covers the null result left by a parse error,
            // which then ends in onError.
            if (SUCCESS.equals(lessonResponseParser.getResult())) {
                lessonList = lessonResponseParser.getLessonsList();
                staffList = lessonResponseParser.getStaffList();
                listener.onSuccessGetLessons(lessonList, staffList);
            } else {
                // Error code but no message from servirce
                listener.onError();
            }
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        // No message from servirce
        listener.onError();
    }


    /**
     * The range runs from the given date to the date returned by addDaysToDate with 1, and both
     * month values get one added before the six numbers are formatted, start first, into the
     * url_get_lessons_staff string appended to baseUrl.
     */
    private void prepareUrl(Date date) {
        Date dateWithOneDayMore = Funciones.addDaysToDate(date, 1);
        int startYear = Funciones.getYearFromDate(date);
        int startMonth = Funciones.getMonthFromDate(date);
        int startDay = Funciones.getDayFromDate(date);
        int endYear = Funciones.getYearFromDate(dateWithOneDayMore);
        int endMonth = Funciones.getMonthFromDate(dateWithOneDayMore);
        int endDay = Funciones.getDayFromDate(dateWithOneDayMore);
        getLessonsUrl = baseUrl + ClassApplication.getContext()
                .getString(R.string.url_get_lessons_staff,
                        startYear, startMonth + 1, startDay,
                        endYear, endMonth + 1, endDay);
    }

    /**
     * Builds the request body with the single IdMonitor entry.
     */
    private JSONObject prepareParams() throws JSONException {
        SharedPreferences sharedPreferences = ClassApplication.getContext()
                .getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
        int idStaff = sharedPreferences.getInt("ID", 0);
        JSONObject params = new JSONObject();
        params.put(IDSTAFF_PARAM_KEY, 0);
        return params;
    }
}
