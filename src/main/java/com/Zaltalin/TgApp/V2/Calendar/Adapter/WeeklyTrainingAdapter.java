/*
 * Binds a mixed list into three row kinds: GeneralSectionListView items become week headers, and
 * SectionListViewWeeklyTraining items become either day sub-headers or session rows, depending on
 * isSecction. getItemViewType and getView sort items by the same test, so a recycled view comes
 * from a row of the matching kind.
 */
package com.Zaltalin.TgApp.V2.Calendar.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Calendar.Data.SectionListViewWeeklyTraining;
import com.Zaltalin.TgApp.V2.Common.Data.GeneralSectionListView;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

import java.util.ArrayList;

/**
 * Weekly training list: week headers, day rows and session rows with their state icon.
 */
public class WeeklyTrainingAdapter extends ArrayAdapter<ISecctionListView> {

    /**
     * Layout id 0 is never inflated, since getView inflates its own layouts.
     */
    public WeeklyTrainingAdapter(Context context, ArrayList<ISecctionListView> items) {
        super(context, 0, items);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        ISecctionListView item = getItem(position);
        // Returns 0 for headers, 1 for day rows and 2 for session rows. Types 1 and 2 share one
        // layout but stay apart, so day rows and session rows each recycle among themselves.
        return item instanceof GeneralSectionListView ? 0 : item.isSecction() ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ISecctionListView item = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (item instanceof GeneralSectionListView) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_horario_cabecera_v2, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_header)).setText(((GeneralSectionListView) item).getTitle());
            return convertView;
        }
        // Any item that is not a header must be this class, or the cast throws ClassCastException.
        SectionListViewWeeklyTraining row = (SectionListViewWeeklyTraining) item;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_weekly_training_v2, parent, false);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        ImageView iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
        Funciones.setFont(getContext(), tv_title);
        tv_title.setText(row.getTitle());
        // Day rows are sub-headers; session rows show their state
        tv_title.setTextColor(getContext().getResources().getColor(row.isSecction() ? R.color.bg_subtitle_dark_gray : R.color.bg_title_dark_gray));
        iv_state.setImageDrawable(row.getIcon());
        // GONE removes the icon and the space it takes from day rows.
        iv_state.setVisibility(row.isSecction() ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
