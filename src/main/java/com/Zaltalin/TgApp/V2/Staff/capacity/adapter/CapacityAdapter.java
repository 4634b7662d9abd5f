/*
 * Lists lessons in a RecyclerView, one row each with the time span and name, the room, and how
 * full the lesson is. Rows come from BaseRecyclerViewAdapter's model list. onCreateViewHolder
 * inflates item_capacity, and CapacityViewHolder finds and styles its three text views once, so
 * bindTo only has to write text for each position.
 */
package com.Zaltalin.TgApp.V2.Staff.capacity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.common.BaseRecyclerViewAdapter;
import com.Zaltalin.TgApp.V2.Staff.common.BaseViewHolder;

/**
 * One row per lesson: time and name, the room, and "attendees / capacity".
 */
public class CapacityAdapter extends BaseRecyclerViewAdapter<Lesson, CapacityAdapter.CapacityViewHolder> {

    public CapacityAdapter(Context context) {
        super(context);
    }

    @Override
    public CapacityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CapacityViewHolder(getLayoutInflater().inflate(R.layout.item_capacity, parent, false));
    }

    @Override
    public void onBindViewHolder(CapacityViewHolder holder, int position) {
        holder.bindTo(getModelList().get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null model list counts as empty, so no rows appear before data is set.
        return getModelList() != null ? getModelList().size() : 0;
    }

    static class CapacityViewHolder extends BaseViewHolder<Lesson> {

        private final TextView lessonTextView;
        private final TextView roomTextView;
        private final TextView capacityTextView;

        CapacityViewHolder(View itemView) {
            super(itemView);
            lessonTextView = (TextView) itemView.findViewById(R.id.textview_item_capacity_lesson);
            roomTextView = (TextView) itemView.findViewById(R.id.textview_item_capacity_room);
            capacityTextView = (TextView) itemView.findViewById(R.id.textview_item_capacity_number);
            // Fonts are set once per holder, not on every bind, because recycled rows keep them.
            Funciones.setFont(itemView.getContext(), lessonTextView);
            Funciones.setFont(itemView.getContext(), roomTextView);
            Funciones.setFont(itemView.getContext(), capacityTextView);
        }

        @Override
        public void bindTo(Lesson lesson, int position) {
            // e.g. start "09:00", end "10:00" and name "Spinning" give "09:00 - 10:00  Spinning",
            // with two spaces before the name.
            lessonTextView.setText(lesson.getStartTime() + " - " + lesson.getEndTime() + "  " + lesson.getLessonName());
            roomTextView.setText(lesson.getRoomName());
            // Plain int concatenation, e.g. 12 attendees and capacity 20 read "12 / 20".
            capacityTextView.setText(lesson.getAttendees() + " / " + lesson.getCapacity());
        }
    }
}
