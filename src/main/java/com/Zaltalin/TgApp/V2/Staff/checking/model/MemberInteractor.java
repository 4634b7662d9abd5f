/*
 * Fetches the members for a schedule and date, filtered by name, through one tagged POST request.
 * getMemberList stores the listener, asks the application to cancel pending requests under the
 * same tag, removes the cache entry for the URL, and posts JSON params with the header from
 * StaffInteractorBase. onResponseJSONObject parses the reply and reports the member list when the
 * result is "0", and onGetMemberError otherwise.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.model;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.checking.model.parser.GetMemberParser;
import com.Zaltalin.TgApp.V2.Staff.common.model.StaffInteractorBase;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberInteractor extends StaffInteractorBase implements IMemberInteractor {

    private static final String TAG_GET_ALL_MEMBERS_REQUEST = "getAllMembers";

    private static final String SCHEDULE_PARAM_KEY = "idSchedule";
    private static final String DATEINIT_PARAM_KEY = "dateInit";
    private static final String NAME_PARAM_KEY = "name";

    private MemberRequestListener listener;
    private String getMembersUrl;

    public MemberInteractor() {
        String baseUrl = ClassApplication.getContext().getString(R.string.base_url_staff_checking);
        getMembersUrl = baseUrl + ClassApplication.getContext().getString(R.string.url_get_members_staff_checking);
    }

    @Override
    public void getMemberList(MemberRequestListener listener, int idSchedule, String dateInit, String nameFilter) {
        try {
            this.listener = listener;
            // Requests still pending under this tag are asked to cancel before the new one is
            // posted, which leaves the latest name filter as the one expected to answer.
            ClassApplication.getInstance().cancelPendingRequests(TAG_GET_ALL_MEMBERS_REQUEST);
            deleteGetAllMembersCache();
            JSONObject params = prepareParamsForGetMembers(idSchedule, dateInit, nameFilter);
            JSONObject headerParams = prepareHeader();
            WSRequest getAttendeesPostRequest = new WSRequest(this);
            getAttendeesPostRequest.RequestPOSTJsonObjectWithCustomHeader(getMembersUrl, params, TAG_GET_ALL_MEMBERS_REQUEST, headerParams);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON cannot be built, nothing is posted and the listener that was just stored
            // receives onGetMemberError.
            this.listener.onGetMemberError();
        }
    }

    @Override
    public void deleteGetAllMembersCache() {
        try {
            if (getMembersUrl != null) {
                ClassApplication.getInstance().getRequestQueue().getCache().remove(getMembersUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Replies that arrive with any other tag are ignored.
        if (TAG.equals(TAG_GET_ALL_MEMBERS_REQUEST)) {
            GetMemberParser getMemberParser = new GetMemberParser(response);
            if (getMemberParser.getResult().equals("0")) {
                listener.onSuccessGetMembersList(getMemberParser.getMemberList());
            } else {
                listener.onGetMemberError();
            }
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        // Network failures reach the listener through the same callback as a result other than
        // "0".
        listener.onGetMemberError();
    }

    private JSONObject prepareParamsForGetMembers(int idSchedule, String dateInit, String name) throws JSONException {
        JSONObject paramsObject = new JSONObject();
        paramsObject.put(SCHEDULE_PARAM_KEY, idSchedule);
        paramsObject.put(DATEINIT_PARAM_KEY, dateInit);
        // JSONObject.put with a null value removes the key, so a null nameFilter leaves the name
        // out of the request body.
        paramsObject.put(NAME_PARAM_KEY, name);
        return paramsObject;
    }
}
