/*
 * Contract for loading one day's lessons together with the staff list, with the result or a
 * failure delivered through the nested GetLessonsListener instead of returned.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;

import java.util.Date;
import java.util.List;

public interface IStaffLessonsInteractor {
    void getLessons(GetLessonsListener listener, Date date);

    void deleteGetLessonsCache();

    interface GetLessonsListener {
        void onSuccessGetLessons(List<Lesson> response, List<Staff> staffList);

        void onError();
    }
}
