/*
 * Parses a member search reply in its constructor. A "0" Result fills the member list from the
 * inner JSON text, and a JSON error clears Result to an empty string.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.model.parser;

import com.Zaltalin.TgApp.V2.Staff.checking.model.Member;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a member search: the outer "d" object with "Result"; when it is "0", the inner "d" (JSON
 * text) holds the members under "Socios".
 */
public class GetMemberParser {

    private String result = "";
    /**
     * Never null; it stays empty on a non-"0" Result and keeps the members read before an error.
     */
    private List<Member> memberList = new ArrayList<>();

    public GetMemberParser(JSONObject jsonObject) {
        try {
            JSONObject dFather = jsonObject.getJSONObject("d");
            result = dFather.getString("Result");
            if (result.equals("0")) {
                JSONArray members = new JSONObject(dFather.getString("d")).getJSONArray("Socios");
                for (int index = 0; index < members.length(); index++) {
                    JSONObject member = members.getJSONObject(index);
                    memberList.add(new Member(member.getInt("IdSocio"), member.getString("Nombre")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that fails to parse therefore never reports "0", even if Result was read
            // first.
            result = "";
        }
    }

    public String getResult() {
        return result;
    }

    public List<Member> getMemberList() {
        return memberList;
    }
}
