/*
 * Contract for a member search: a request made by schedule id, start date and name filter answers
 * through one of two listener callbacks.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.model;

import java.util.List;

public interface IMemberInteractor {

    interface MemberRequestListener {
        void onSuccessGetMembersList(List<Member> memberList);

        void onGetMemberError();
    }

    void getMemberList(MemberRequestListener listener, int idSchedule, String dateInit, String nameFilter);

    void deleteGetAllMembersCache();
}
