/*
 * View callbacks for a level-up detail screen: action bar, fonts, and showing a Details entry,
 * points and date strings.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;

public interface ILevelUpDetail {
    void actionBar();

    void setFont();

    void setDataMemberInfoLevel(Details detail);

    void setPoints(String points);

    void setDate(String date);
}
