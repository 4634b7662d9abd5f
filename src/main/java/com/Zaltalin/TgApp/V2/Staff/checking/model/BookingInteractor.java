/*
 * Sends the POST requests for staff booking checks: loading a schedule's bookings for a date,
 * adding a validated booking for a member and room, and validating an existing booking. Each
 * request method stores the caller's listener, removes the cache entry for its URL, builds JSON
 * params and the header from StaffInteractorBase, and posts through WSRequest with a tag. The
 * reply arrives in onResponseJSONObject, where the tag picks the parser and a result of "0" counts
 * as success. The last booking list received is kept so that filterBooking can search it locally.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.model;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checking.model.parser.GetBookingParser;
import com.Zaltalin.TgApp.V2.Staff.common.model.StaffInteractorBase;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds a single listener, so when requests overlap, every reply goes to whichever
 * listener was passed last.
 */
public class BookingInteractor extends StaffInteractorBase implements IBookingInteractor {

    /**
     * These tags tell the three replies apart in onResponseJSONObject. Each one must match a case
     * there, or its response is ignored.
     */
    private static final String TAG_GET_BOOKING_REQUEST = "getBookings";
    private static final String TAG_NEW_VALIDATED_BOOKING_REQUEST = "newValidatedBooking";
    private static final String TAG_VALIDATED_BOOKING_REQUEST = "validatedBooking";

    /**
     * JSON keys used in the request bodies.
     */
    private static final String SCHEDULE_PARAM_KEY = "idSchedule";
    private static final String BOOKING_PARAM_KEY = "idBooking";
    private static final String DATEINIT_PARAM_KEY = "dateInit";
    private static final String DATE_PARAM_KEY = "date";
    private static final String ID_MEMBER_PARAM_KEY = "idMember";
    private static final String ID_ROOM_PARAM_KEY = "idRoom";

    private BookingRequestListener listener;
    /**
     * Holds the list from the last successful get or new-validated reply. It starts empty, so
     * filterBooking returns an empty list until bookings have been loaded.
     */
    private List<Booking> bookingList;
    private String getBookingUrl, newValidatedBookingUrl, validatedBookingUrl;

    public BookingInteractor() {
        // Each endpoint is the shared staff checking base URL plus a path taken from string
        // resources, built once per instance.
        String baseUrl = ClassApplication.getContext().getString(R.string.base_url_staff_checking);
        getBookingUrl = baseUrl + ClassApplication.getContext().getString(R.string.url_get_info_places_staff_checking);
        newValidatedBookingUrl = baseUrl + ClassApplication.getContext().getString(R.string.url_new_validated_booking_staff_checking);
        validatedBookingUrl = baseUrl + ClassApplication.getContext().getString(R.string.url_validated_booking_staff_checking);
        bookingList = new ArrayList<>();
    }

    @Override
    public void getBookingList(BookingRequestListener listener, int idSchedule, String dateInit) {
        try {
            this.listener = listener;
            // Removes whatever the request queue's cache holds under this URL before the request
            // is posted.
            deleteGetBookingsCache();
            JSONObject params = prepareParamsForGetBooking(idSchedule, dateInit);
            JSONObject headerParams = prepareHeader();
            WSRequest postRequest = new WSRequest(this);
            postRequest.RequestPOSTJsonObjectWithCustomHeader(getBookingUrl, params, TAG_GET_BOOKING_REQUEST, headerParams);
        } catch (JSONException e) {
            // If the JSON cannot be built, no request is sent and the listener that was just
            // stored receives onError.
            e.printStackTrace();
            this.listener.onError();
        }
    }

    @Override
    public List<Booking> filterBooking(String text) {
        // Does a case-insensitive substring match over bookingList and keeps its order. For
        // example, "ANA" matches "Mariana", and an empty text matches every booking. Neither the
        // text nor any booking name may be null.
        String nombre = text.toLowerCase();
        List<Booking> bookingList = new ArrayList<>();
        for(Booking booking : this.bookingList){
            String name = booking.getName().toLowerCase();
            if(name.contains(nombre)){
                bookingList.add(booking);
            }
        }
        return bookingList;
    }

    @Override
    public void newValidatedBooking(BookingRequestListener listener, int idSchedule, int idMember, int idRoom, String date) {
        try {
            this.listener = listener;
            deleteNewValidatedBookingCache();
            JSONObject params = prepareParamsForNewValidatedBooking(idSchedule, idMember, idRoom, date);
            JSONObject headerParams = prepareHeader();
            WSRequest postRequest = new WSRequest(this);
            postRequest.RequestPOSTJsonObjectWithCustomHeader(newValidatedBookingUrl, params, TAG_NEW_VALIDATED_BOOKING_REQUEST, headerParams);
        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.onError();
        }
    }

    @Override
    public void validateBooking(BookingRequestListener listener, int idSchedule, int idBooking) {
        try {
            this.listener = listener;
            deleteValidatedBookingCache();
            JSONObject params = prepareParamsForValidatedBooking(idSchedule, idBooking);
            JSONObject headerParams = prepareHeader();
            WSRequest postRequest = new WSRequest(this);
            postRequest.RequestPOSTJsonObjectWithCustomHeader(validatedBookingUrl, params, TAG_VALIDATED_BOOKING_REQUEST, headerParams);
        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.onError();
        }
    }

    @Override
    public void deleteGetBookingsCache() {
        // Any failure while reaching the cache is printed and swallowed, so clearing never stops
        // the request that follows.
        try {
            if (getBookingUrl != null) {
                ClassApplication.getInstance().getRequestQueue().getCache().remove(getBookingUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteNewValidatedBookingCache() {
        try {
            if (newValidatedBookingUrl != null) {
                ClassApplication.getInstance().getRequestQueue().getCache().remove(newValidatedBookingUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteValidatedBookingCache() {
        try {
            if (validatedBookingUrl != null) {
                ClassApplication.getInstance().getRequestQueue().getCache().remove(validatedBookingUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // A tag that matches no case falls through, and the listener gets no callback.
        switch (TAG) {
            case TAG_GET_BOOKING_REQUEST:
                GetBookingParser getBookingParser = new GetBookingParser(response);
                // A parser result code of "0" is the success case, and any other value goes to
                // onError.
                if (getBookingParser.getResult().equals("0")) {
                    bookingList = getBookingParser.getBookingList();
                    listener.onSuccessGetBookingList(bookingList, getBookingParser.getSchedule());
                } else {
                    listener.onError();
                }
                break;
            case TAG_NEW_VALIDATED_BOOKING_REQUEST:
                getBookingParser = new GetBookingParser(response);
                if (getBookingParser.getResult().equals("0")) {
                    bookingList = getBookingParser.getBookingList();
                    listener.onSuccessNewValidatedBooking(bookingList, getBookingParser.getSchedule());
                } else {
                    listener.onError();
                }
                break;
            case TAG_VALIDATED_BOOKING_REQUEST:
                ValidateBookingParser validateBookingParser = new ValidateBookingParser(response);
                // Validation needs both a result of "0" and the parser's success flag. For
                // example, result "0" with isSuccess false still reports onError.
                if (validateBookingParser.getResult().equals("0") && validateBookingParser.isSuccess()) {
                    listener.onSuccessValidatedBooking();
                } else {
                    listener.onError();
                }
                break;
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        // Transport failures reported by WSRequest reach the listener as the same onError used for
        // a bad result code, without the response or code.
        listener.onError();
    }

    private JSONObject prepareParamsForGetBooking(int idSchedule, String dateInit) throws JSONException {
        JSONObject paramsObject = new JSONObject();
        paramsObject.put(SCHEDULE_PARAM_KEY, idSchedule);
        paramsObject.put(DATEINIT_PARAM_KEY, dateInit);
        return paramsObject;
    }

    private JSONObject prepareParamsForNewValidatedBooking(int idSchedule, int idMember, int idRoom, String date) throws JSONException {
        JSONObject paramsObject = new JSONObject();
        paramsObject.put(SCHEDULE_PARAM_KEY, idSchedule);
        paramsObject.put(ID_MEMBER_PARAM_KEY, idMember);
        paramsObject.put(ID_ROOM_PARAM_KEY, idRoom);
        paramsObject.put(DATE_PARAM_KEY, date);
        return paramsObject;
    }

    private JSONObject prepareParamsForValidatedBooking(int idSchedule, int idBooking) throws JSONException {
        JSONObject paramsObject = new JSONObject();
        paramsObject.put(SCHEDULE_PARAM_KEY, idSchedule);
        paramsObject.put(BOOKING_PARAM_KEY, idBooking);
        return paramsObject;
    }
}
