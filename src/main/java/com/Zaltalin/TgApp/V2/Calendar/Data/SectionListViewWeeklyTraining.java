package com.Zaltalin.TgApp.V2.Calendar.Data;

import android.graphics.drawable.Drawable;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

/**
 * Row of the weekly training list: a day (secction) or a session with its state icon. Both carry
 * the session and the workout's general data, which open the session's routine.
 */
public class SectionListViewWeeklyTraining implements ISecctionListView {

    private String title;
    private String subtitle;
    private Session session;
    private boolean secction;
    private Drawable icon;
    private InfoGeneralSession infoGeneralSession;

    public SectionListViewWeeklyTraining(String title, String subtitle, Session session, boolean secction, Drawable icon, InfoGeneralSession infoGeneralSession) {
        this.title = title;
        this.subtitle = subtitle;
        this.session = session;
        this.secction = secction;
        this.icon = icon;
        this.infoGeneralSession = infoGeneralSession;
    }

    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public Session getSession() { return session; }
    public Drawable getIcon() { return icon; }
    public InfoGeneralSession getInfoGeneralSession() { return infoGeneralSession; }

    @Override
    public boolean isSecction() {
        return secction;
    }
}
