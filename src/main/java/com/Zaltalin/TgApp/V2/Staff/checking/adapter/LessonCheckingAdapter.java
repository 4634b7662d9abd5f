/*
 * Binds a list of lessons to rows that show the time range, lesson name and staff name, with the
 * list set through the base adapter's updateModelList. Each row's click handler looks up the
 * lesson at the holder's current adapter position and passes it to the listener, if one is set.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.common.BaseRecyclerViewAdapter;
import com.Zaltalin.TgApp.V2.Staff.common.BaseViewHolder;

/**
 * The day's lessons for check-in. A tap on any row reports its lesson to the listener.
 */
public class LessonCheckingAdapter extends BaseRecyclerViewAdapter<Lesson, LessonCheckingAdapter.LessonCheckingViewHolder> {

    /**
     * Null until setOnItemClickListener is called, and taps are dropped until then.
     */
    private OnItemClickListener onItemClickListener;

    public LessonCheckingAdapter(Context context) {
        super(context);
    }

    @Override
    public LessonCheckingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_lesson_checking, parent, false);
        final LessonCheckingViewHolder holder = new LessonCheckingViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is read on each tap, because a full list
                // replacement can rebind this holder to another lesson. NO_POSITION during that
                // rebuild skips the tap.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onLessonItemClicked(getModelList().get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LessonCheckingViewHolder holder, int position) {
        // getItemCount returns 0 while no list is set, so binding never runs before the first
        // updateModelList.
        holder.bindTo(getModelList().get(position), position);
    }

    @Override
    public int getItemCount() {
        return getModelList() != null ? getModelList().size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onLessonItemClicked(Lesson lesson);
    }

    static class LessonCheckingViewHolder extends BaseViewHolder<Lesson> {

        private final TextView timeTextView;
        private final TextView lessonNameTextView;
        private final TextView staffNameTextView;

        LessonCheckingViewHolder(View itemView) {
            super(itemView);
            timeTextView = (TextView) itemView.findViewById(R.id.textview_item_lesson_checking_time);
            lessonNameTextView = (TextView) itemView.findViewById(R.id.textview_item_lesson_checking_lesson_name);
            staffNameTextView = (TextView) itemView.findViewById(R.id.textview_item_lesson_checking_staff_name);
            // Each text view gets the app font once here, when the holder is created, not on every
            // bind.
            Funciones.setFont(itemView.getContext(), timeTextView);
            Funciones.setFont(itemView.getContext(), lessonNameTextView);
            Funciones.setFont(itemView.getContext(), staffNameTextView);
        }

        @Override
        public void bindTo(Lesson lesson, int position) {
            // Joins the two times with a spaced dash: a start of 09:00 and an end of 10:00 show as
            // 09:00 - 10:00.
            timeTextView.setText(lesson.getStartTime() + " - " + lesson.getEndTime());
            lessonNameTextView.setText(lesson.getLessonName());
            staffNameTextView.setText(lesson.getStaffName());
        }
    }
}
