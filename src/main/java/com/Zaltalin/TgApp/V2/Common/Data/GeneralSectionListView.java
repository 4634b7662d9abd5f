/*
 * Header row for sectioned lists: isSecction always returns true, so FreeTrainingAdapter inflates
 * its header layout for it and casts the row back to this class to read the title.
 */
package com.Zaltalin.TgApp.V2.Common.Data;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

/**
 * Section header of a list: a title and a subtitle.
 */
public class GeneralSectionListView implements ISecctionListView {

    private String title;
    private String subtitle;

    public GeneralSectionListView(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean isSecction() {
        return true;
    }
}
