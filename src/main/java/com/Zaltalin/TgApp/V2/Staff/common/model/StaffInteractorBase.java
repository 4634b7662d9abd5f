package com.Zaltalin.TgApp.V2.Staff.common.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the staff interactors: the staff session that the login keeps in LOGIN_STAFF gives the
 * base URL of the staff services (BASE_URL) and the header that identifies the session (TOKEN and
 * ID_CENTRO).
 */
public abstract class StaffInteractorBase implements ListenerRequest {

    protected String baseUrl;

    public StaffInteractorBase() {
        baseUrl = getLoginStaffPreferences().getString("BASE_URL", null);
    }

    protected JSONObject prepareHeader() throws JSONException {
        SharedPreferences loginStaff = getLoginStaffPreferences();
        JSONObject header = new JSONObject();
        header.put("Token", loginStaff.getString("TOKEN", ""));
        header.put("IdCentro", loginStaff.getInt("ID_CENTRO", 0));
        return header;
    }

    private SharedPreferences getLoginStaffPreferences() {
        return ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
    }
}
