/*
 * Feeds a ListView with three kinds of row: a fixed header, section titles and exercise rows.
 * Every row except the header comes from the caller's itemsExercisesRoutine list, and the one-row
 * shift appears alike in getItem, getItemViewType, getView and insert. Only exercise rows are
 * enabled for the list's own item clicks. Taps on the header and its QR icon, and checkbox changes
 * on exercises, are reported through the optional customActionListener. The list is held rather
 * than copied, so changes made through remove, insert or by the caller show on the next redraw.
 */
package com.Zaltalin.TgApp.V2.Training.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Data.GeneralSectionListView;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import java.util.ArrayList;

/**
 * Listado de la rutina. La fila 0 es la cabecera del entreno libre (con el icono QR si el menu lo
 * tiene activo); despues van las partes con sus ejercicios, de modo que la fila N es el elemento
 * N - 1 de la lista. Con origen 0 (rutina del dia) cada ejercicio se puede marcar.
 */
public class ExercisesRoutineAdapter extends BaseAdapter {

    /**
     * Values run from 0 to 2, within the count of 3 returned by getViewTypeCount, as ListView
     * needs for recycling rows by type.
     */
    private static final int TYPE_HEADER_FREE_TRAINING = 0, TYPE_SECTION = 1, TYPE_EXERCISE = 2;

    private Context context;
    private ArrayList<ISecctionListView> itemsExercisesRoutine;
    /**
     * Only 0 shows the selection checkbox on exercise rows; any other value hides it.
     */
    private int origin;
    /**
     * Null until setCustomActionListener is called. Every callback site checks for null, so taps
     * are ignored until then.
     */
    private customActionListener customActionListener;

    public interface customActionListener {

        void onToggleButtonClickListener(int position, boolean isChecked, ExercisePhase exercisePhase);

        void onClickContainerHeaderFreeTraining(int id);

        void onClickQRButton(int id);
    }

    public ExercisesRoutineAdapter(Context context, ArrayList<ISecctionListView> itemsExercisesRoutine, int origin) {
        this.context = context;
        this.itemsExercisesRoutine = itemsExercisesRoutine;
        this.origin = origin;
    }

    public void setCustomActionListener(customActionListener customActionListener) {
        this.customActionListener = customActionListener;
    }

    @Override
    public int getCount() {
        // One more than the list for the header, so an empty list still yields the header row.
        return itemsExercisesRoutine.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The header has no backing item and returns null. For example, position 3 returns list
        // element 2.
        return position == 0 ? null : itemsExercisesRoutine.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes by equality through List.remove(Object). An absent item changes nothing, but the
     * list is still refreshed.
     */
    public void remove(Object item) {
        itemsExercisesRoutine.remove(item);
        notifyDataSetChanged();
    }

    public void insert(Object item, int position) {
        // Position is an adapter position; it is shifted down by one and clamped to a valid index.
        // With 4 items, position 3 inserts at index 2, position 0 or 1 at index 0, and position 9
        // appends at index 4. An item that is not an ISecctionListView fails the cast.
        itemsExercisesRoutine.add(Math.max(0, Math.min(position - 1, itemsExercisesRoutine.size())), (ISecctionListView) item);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER_FREE_TRAINING;
        }
        return itemsExercisesRoutine.get(position - 1).isSecction() ? TYPE_SECTION : TYPE_EXERCISE;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header and section rows are disabled, so the list's item click listener fires only for
        // exercise rows.
        return getItemViewType(position) == TYPE_EXERCISE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ListView passes back only a convertView of the same type, so a recycled header, section
        // or exercise layout is never rebound as another kind.
        LayoutInflater inflater = LayoutInflater.from(context);
        int type = getItemViewType(position);
        if (type == TYPE_HEADER_FREE_TRAINING) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_header_free_training_v2, parent, false);
            // One listener serves both the header container and the QR icon and tells them apart
            // by view id. The id forwarded is the id of the view that was clicked.
            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customActionListener == null) {
                        return;
                    }
                    if (v.getId() == R.id.iv_iconQR) {
                        customActionListener.onClickQRButton(v.getId());
                    } else {
                        customActionListener.onClickContainerHeaderFreeTraining(v.getId());
                    }
                }
            };
            view.findViewById(R.id.container_headerFreeTraining).setOnClickListener(onClick);
            View qr = view.findViewById(R.id.iv_iconQR);
            qr.setOnClickListener(onClick);
            // Read from the InfoMenu preferences on every header bind, so a change there shows on
            // the next redraw. GONE frees the icon's space when it is inactive.
            qr.setVisibility(ClassApplication.getContext().getSharedPreferences("InfoMenu", 0)
                    .getBoolean("isQrActive", false) ? View.VISIBLE : View.GONE);
            return view;
        }
        if (type == TYPE_SECTION) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_section_routine_v2, parent, false);
            ((TextView) view.findViewById(R.id.tv_section)).setText(
                    ((GeneralSectionListView) itemsExercisesRoutine.get(position - 1)).getTitle().toUpperCase());
            return view;
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_exercise_routine_v2, parent, false);
        final ExercisePhase exercisePhase = (ExercisePhase) itemsExercisesRoutine.get(position - 1);
        ((TextView) view.findViewById(R.id.tv_exercise)).setText(exercisePhase.getExercise());
        String detail;
        // Workout types 5 and 7 show series by repetitions, for example 3 x 12; every other type
        // shows series by formatted duration.
        if (exercisePhase.getIdTypeWorkout() == 5 || exercisePhase.getIdTypeWorkout() == 7) {
            detail = exercisePhase.getNumberSerie() + " x " + exercisePhase.getNumberRepetition();
        } else {
            detail = exercisePhase.getNumberSerie() + " x " + exercisePhase.getTimeDurationFormat();
        }
        ((TextView) view.findViewById(R.id.tv_detail)).setText(detail);
        TextView completed = (TextView) view.findViewById(R.id.tv_completed);
        completed.setVisibility(exercisePhase.isCompleted() ? View.VISIBLE : View.INVISIBLE);
        try {
            // The stored color has no leading hash, so one is prepended. If parseColor cannot read
            // the value, the strip falls back to transparent.
            view.findViewById(R.id.v_colorExecution).setBackgroundColor(Color.parseColor("#" + exercisePhase.getColorExecution()));
        } catch (Exception e) {
            view.findViewById(R.id.v_colorExecution).setBackgroundColor(Color.TRANSPARENT);
        }
        CheckBox select = (CheckBox) view.findViewById(R.id.cb_select);
        // The old listener is detached before setChecked. Otherwise, on a recycled row, the
        // previous exercise's listener would fire and change that exercise's selection.
        select.setOnCheckedChangeListener(null);
        select.setChecked(exercisePhase.isSelect());
        select.setVisibility(origin == 0 ? View.VISIBLE : View.GONE);
        select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is stored on the item itself, so it survives scrolling and is restored
                // by setChecked on the next bind.
                exercisePhase.setSelect(isChecked);
                if (customActionListener != null) {
                    // Position is the adapter position, one more than the item's index in the
                    // list.
                    customActionListener.onToggleButtonClickListener(position, isChecked, exercisePhase);
                }
            }
        });
        return view;
    }
}
