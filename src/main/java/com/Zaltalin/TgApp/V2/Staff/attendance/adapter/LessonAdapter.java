/*
 * Shows a list of lessons as rows, each with a time range, a lesson name, a staff name, a remote
 * image and a validated or not-validated status. The base adapter holds the model list.
 * onBindViewHolder reads that list by position and hands each lesson to its view holder, which
 * fills the views. A row click reads the list again at the holder's current position. Only a
 * lesson that is not validated is reported, through the listener given to setOnItemClickListener,
 * which must be set before any row is clicked.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.common.BaseRecyclerViewAdapter;
import com.Zaltalin.TgApp.V2.Staff.common.BaseViewHolder;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class LessonAdapter extends BaseRecyclerViewAdapter<Lesson, LessonAdapter.LessonViewHolder> {

    /**
     * Receives clicks on not-validated rows. It stays null until setOnItemClickListener is called,
     * and the click handler calls it without checking.
     */
    private OnItemClickListener onItemClickListener;

    public LessonAdapter(Context context) {
        super(context);
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LessonViewHolder lessonViewHolder = createViewHolder(parent);
        // One click listener is attached when the holder is created, not on each bind, so a
        // recycled row keeps a single listener that looks up its lesson at click time.
        lessonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because a recycled holder shows different
                // lessons over its life. NO_POSITION is returned while a row is being removed or
                // the data has changed and is not yet laid out, and such clicks are ignored.
                int selectedPos = lessonViewHolder.getAdapterPosition();

                if (selectedPos != RecyclerView.NO_POSITION) {
                    Lesson selectedLesson = getModelList().get(selectedPos);
                    // Clicks on validated rows are dropped here, so they never reach the listener.
                    if (!selectedLesson.isValidated()) {
                        onItemClickListener.onNotValidatedRowClicked(selectedLesson);
                    }
                }
            }
        });
        return lessonViewHolder;
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {
        Lesson lesson = getModelList().get(position);
        holder.bindTo(lesson, position);
    }

    @Override
    public int getItemCount() {
        // A null model list counts as zero rows, so the adapter can be attached before any data is
        // set.
        return getModelList() != null ? getModelList().size() : 0;
    }

    private LessonViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = getLayoutInflater().inflate(R.layout.item_room_lessons_fragment_v2, parent, false);
        return new LessonViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the host, and only lessons that are not validated reach it.
     */
    public interface OnItemClickListener {

        void onNotValidatedRowClicked(Lesson lesson);
    }

    static class LessonViewHolder extends BaseViewHolder<Lesson> {

        @BindView(R.id.textview_item_lesson_time)
        TextView timeTextView;

        @BindView(R.id.textview_item_lesson_lesson_name)
        TextView lessonNameTextView;

        @BindView(R.id.constraintLayout_item_lesson_status_validated_container)
        ConstraintLayout validatedStatusButtonContainer;

        @BindView(R.id.constraintLayout_item_lesson_status_not_validated_container)
        ConstraintLayout notValidatedStatusButtonContainer;

        @BindView(R.id.textview_item_lesson_people_number)
        TextView peopleNumberTextView;

        @BindView(R.id.constraintLayout_item_lesson_people_number_container)
        ConstraintLayout peopleNumberContainer;

        @BindView(R.id.imageview_item_lesson)
        ImageView lessonImageView;

        @BindView(R.id.textview_item_lesson_staff_name)
        TextView staffnameTextView;

        @BindView(R.id.textview_item_lesson_people_label)
        TextView peopleTextView;

        /**
         * Holds the image request of the lesson currently bound, so that the next bind can cancel
         * it.
         */
        private ImageLoader.ImageContainer imageContainer;

        LessonViewHolder(View itemView) {
            super(itemView);
            // Fonts are set once per holder because they don't depend on the lesson.
            configureFonts();
        }

        @Override
        public void bindTo(Lesson lesson, int position) {
            // For example, a start of "09:00" and an end of "10:00" give "09:00 - 10:00".
            String schedule = lesson.getStartTime() + " - " + lesson.getEndTime();
            timeTextView.setText(schedule);
            lessonNameTextView.setText(lesson.getLessonName());
            staffnameTextView.setText(lesson.getStaffName());

            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            // The image arrives asynchronously. The request of the row shown before is cancelled
            // and the image view shows the placeholder until a bitmap is delivered, and on error.
            if (imageContainer != null) {
                imageContainer.cancelRequest();
            }
            lessonImageView.setImageResource(R.drawable.ic_lesson_placeholder);
            imageContainer = imageLoader.get(lesson.getLessonImageUrl(), new ImageLoader.ImageListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isCached) {

                    try {
                        // Volley's ImageLoader can call onResponse at once with a null bitmap when
                        // the image isn't cached. Only a non-null bitmap replaces the placeholder.
                        if (response.getBitmap() != null) {
                            lessonImageView.setImageBitmap(response.getBitmap());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

            // A validated lesson shows the attendee count and the validated badge. A not-validated
            // lesson hides the count with GONE, which frees its space, and shows the not-validated
            // badge. Its validated badge is INVISIBLE, so it still takes up layout space. Each
            // bind sets all three containers, so a recycled row never keeps the previous lesson's
            // state.
            if (lesson.isValidated()) {
                peopleNumberContainer.setVisibility(View.VISIBLE);
                peopleNumberTextView.setText(String.valueOf(lesson.getAttendees()));
                validatedStatusButtonContainer.setVisibility(View.VISIBLE);
                notValidatedStatusButtonContainer.setVisibility(View.GONE);
            } else {
                peopleNumberContainer.setVisibility(View.GONE);
                validatedStatusButtonContainer.setVisibility(View.INVISIBLE);
                notValidatedStatusButtonContainer.setVisibility(View.VISIBLE);
            }
        }

        private void configureFonts() {
            Funciones.setFont(itemView.getContext(), timeTextView);
            Funciones.setFont(itemView.getContext(), lessonNameTextView);
            Funciones.setFont(itemView.getContext(), staffnameTextView);
            Funciones.setFont(itemView.getContext(), peopleNumberTextView);
            Funciones.setFont(itemView.getContext(), peopleTextView);
        }
    }
}
