/*
 * Fragment that shows a workout routine as a list of section headers and exercises. The user can
 * reorder exercises by dragging, delete one by swiping and confirming a dialog, and open related
 * screens. It is the passive side of a presenter: clicks on menu buttons, list items,
 * free-training headers and QR buttons are forwarded to the presenter, which calls back into the
 * load, show/hide and navigate methods here. onCreateView binds views and wires listeners, and
 * onResume asks the presenter for data. A swipe stores its positions in a field that the dialog's
 * OK callback later reads to mark and delete that exercise.
 */
package com.Zaltalin.TgApp.V2.Training.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Component.SwipeListViewTouchListener;
import com.Zaltalin.TgApp.V2.Common.DIalog.DialogFragmentQuestionType1;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity;
import com.Zaltalin.TgApp.V2.Training.Adapter.ExercisesRoutineAdapter;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;
import com.Zaltalin.TgApp.V2.Training.Presenter.ExercisesRoutinePresenterImpl;
import com.Zaltalin.TgApp.V2.Training.Presenter.IExercisesRoutinePresenter;
import com.Zaltalin.TgApp.V2.Training.View.IExercisesRoutine;
import com.commonsware.cwac.tlv.TouchListView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Serves as the view for the presenter and as the listener for adapter actions, button clicks,
 * menu expand/collapse, list item clicks and the confirmation dialog, so every callback lands on
 * this one instance.
 */
public class ExercisesRoutineActivity extends Fragment implements
        IExercisesRoutine, ExercisesRoutineAdapter.customActionListener,
        View.OnClickListener, FloatingActionsMenu.OnFloatingActionsMenuUpdateListener, AdapterView.OnItemClickListener, DialogFragmentQuestionType1.onDialogFragmentQuestionType1 {

    // Layout
    @BindView(R.id.frame_layout)
    FrameLayout               frame_layout;
    // ListView
    @BindView(R.id.lv_generic)
    TouchListView             lv_generic;
    // ProgressBar
    @BindView(R.id.pb_sync)
    ProgressBar               pb_sync;
    // FloatingActionMenu
    @BindView(R.id.menu_fab)
    FloatingActionsMenu       menu_fab;
    // FloatingActionButtons
    @BindView(R.id.actionButton_deleteExercises)
    FloatingActionButton      actionButton_deleteExercises;
    @BindView(R.id.actionButton_addExercises)
    FloatingActionButton      actionButton_addExercises;
    @BindView(R.id.actionButton_markAll)
    FloatingActionButton      actionButton_markAll;
    @BindView(R.id.actionButton_replaceExercises)
    FloatingActionButton      actionButton_replaceExercises;
    @BindView(R.id.actionButton_finishRoutine)
    FloatingActionButton      actionButton_finishRoutine;
    private FragmentManager   fragmentManager;
    private View              rootView;
    private ExercisesRoutineAdapter adapter;
    private IExercisesRoutinePresenter presenter;
    private SwipeListViewTouchListener touchListener;
    /**
     * Positions from the last confirmed-worthy swipe, held until the dialog's OK handler passes
     * them to processPositionDeleteItem; null until a swipe has opened the dialog.
     */
    private int[]             reverseSortedPositionsCopy;
    /**
     * Scratch state for a single drop: overwritten on every drop and read only inside it.
     */
    private ISecctionListView iSecctionListViewFrom;
    private ISecctionListView iSecctionListViewTo;
    private ExercisePhase     itemExercisePhaseFrom, itemExercisePhaseTo;

    /**
     * Sent as the OPTION_MENU extra when setIntent opens the container activity.
     */
    private int FREE_TRAINING_POSITION = 15;
    /**
     * The list currently shown; loadListViewExercisesRoutine replaces it, and drop hands it to
     * presenter.orderRoutine after moving an item.
     */
    private ArrayList<ISecctionListView> itemsExercisesRoutine = new ArrayList<ISecctionListView>();

    /**
     * ORIGIN extra from the hosting activity's intent, 0 when absent; onResume sets it before
     * asking the presenter for data, and each adapter built afterwards receives it.
     */
    private int origin = 0;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.activity_exercise_routine_v2, container, false);
        // Must run before anything below, because each following step dereferences the bound view
        // fields.
        ButterKnife.bind(this, rootView);
        setFont();
        // The background starts fully transparent; onMenuExpanded raises its alpha to 240 to dim
        // the list while the menu is open, and onMenuCollapsed resets it to 0.
        frame_layout.getBackground().setAlpha(0);
        fragmentManager = getFragmentManager();
        // Created before listeners are attached, since onClick and the menu callbacks forward
        // straight to the presenter.
        presenter = new ExercisesRoutinePresenterImpl(this);
        // Swipe-to-delete is not installed here; it only takes effect once
        // permissionToSlideListviewItemToDelete is called.
        listener();
        // Drag-and-drop reordering is on from the start; blockActionMoveExercises turns it off by
        // clearing both listeners.
        permissionMoveExercises();
        // The floating menu stays hidden until the no-argument showFloatingButtonEditRoutine is
        // called.
        hideFloatingButtonEditRoutine();
        return rootView;
    }

    @Override
    public void setFont () {
    }

    @Override
    public void onError (String message) {
        try {
            // An empty message shows no toast; a null message throws inside the try and is only
            // logged.
            if (!message.isEmpty()) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void listener () {
        actionButton_deleteExercises.setOnClickListener(this);
        actionButton_addExercises.setOnClickListener(this);
        actionButton_markAll.setOnClickListener(this);
        actionButton_replaceExercises.setOnClickListener(this);
        actionButton_finishRoutine.setOnClickListener(this);
        menu_fab.setOnFloatingActionsMenuUpdateListener(this);
        lv_generic.setOnItemClickListener(this);
    }

    @Override
    public void showProgressBar () {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar () {
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadListViewExercisesRoutine (ArrayList<ISecctionListView> itemsExercisesRoutine) {
        try {
            // Keeps the caller's list by reference, not a copy, and builds a fresh adapter on
            // every load using the current origin.
            this.itemsExercisesRoutine = itemsExercisesRoutine;
            adapter = new ExercisesRoutineAdapter(getActivity(),
                this.itemsExercisesRoutine, origin);
            lv_generic.setAdapter(adapter);
            // Routes the adapter's custom actions, such as header and QR clicks, back to this
            // fragment.
            adapter.setCustomActionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFloatingButtonEditRoutine (boolean permissionEditRoutine) {
        // With edit permission, add and mark-all are enabled while delete and replace are
        // disabled; finish is enabled either way. Passing false leaves the first four buttons as
        // they were and only enables finish.
        if (permissionEditRoutine) {
            hideButtonDeleteExercises();
            showButtonAddExercises();
            showButtonMarkAll();
            hideButtonReplaceExercises();
        }
        showButtonFinishRoutine();
    }

    /**
     * The per-button show/hide pairs change only the enabled state, not visibility; the hide path
     * also sets the disabled background colour.
     */
    @Override
    public void showButtonDeleteExercises () {
        actionButton_deleteExercises.setEnabled(true);
        setBackgroundStateActionButton(actionButton_deleteExercises);
    }

    @Override
    public void hideButtonDeleteExercises () {
        actionButton_deleteExercises.setEnabled(false);
        setBackgroundStateActionButton(actionButton_deleteExercises);
        actionButton_deleteExercises.setColorDisabledResId(R.color.bg_btn_disable); // background cuando esta desactivado
    }

    @Override
    public void showButtonAddExercises () {
        actionButton_addExercises.setEnabled(true);
        setBackgroundStateActionButton(actionButton_addExercises);
    }

    @Override
    public void hideButtonAddExercises () {
        actionButton_addExercises.setEnabled(false);
        setBackgroundStateActionButton(actionButton_addExercises);
        actionButton_addExercises.setColorDisabledResId(R.color.bg_btn_disable);
    }

    @Override
    public void showButtonMarkAll () {
        actionButton_markAll.setEnabled(true);
        setBackgroundStateActionButton(actionButton_markAll);
    }

    @Override
    public void hideButtonMarkAll () {
        actionButton_markAll.setEnabled(false);
        setBackgroundStateActionButton(actionButton_markAll);
        actionButton_markAll.setColorDisabledResId(R.color.bg_btn_disable); // background cuando esta desactivado
    }

    @Override
    public void showButtonReplaceExercises () {
        actionButton_replaceExercises.setEnabled(true);
        setBackgroundStateActionButton(actionButton_replaceExercises);
    }

    @Override
    public void hideButtonReplaceExercises () {
        actionButton_replaceExercises.setEnabled(false);
        setBackgroundStateActionButton(actionButton_replaceExercises);
        actionButton_replaceExercises.setColorDisabledResId(R.color.bg_btn_disable);
    }

    @Override
    public void showButtonFinishRoutine () {
        actionButton_finishRoutine.setEnabled(true);
        setBackgroundStateActionButton(actionButton_finishRoutine);
    }

    @Override
    public void hideButtonFinishRoutine () {
        actionButton_finishRoutine.setEnabled(false);
        setBackgroundStateActionButton(actionButton_finishRoutine);
        actionButton_finishRoutine.setColorDisabledResId(R.color.bg_btn_disable);
    }

    /**
     * Unlike the boolean overload, which only enables buttons, this one makes the whole menu
     * visible.
     */
    @Override
    public void showFloatingButtonEditRoutine () {
        menu_fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFloatingButtonEditRoutine () {
        // INVISIBLE hides the menu but keeps its layout space.
        menu_fab.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setBackgroundStateActionButton (FloatingActionButton view) {
        // color del boton al pulsarlo
        view.setColorPressedResId(R.color.f_Cabecera_tg);
    }

	@Override
	public void navigateToFilterExercises(Session itemSession) {
		try{
			Intent intent = new Intent(getActivity(), FilterExercisesActivity.class);
			// The receiving activity must read the same string key.
			intent.putExtra("ITEM_ROUTINE_SESSION", itemSession);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void navigateToReplaceExercisesActivity(ExercisePhase itemExercisePhase, Session itemSession) {
		try{
			Intent intent = new Intent(getActivity(), ReplaceExercisesActivity.class);
			intent.putExtra("ITEM_EXERCISE_PHASE", itemExercisePhase);
			// The session is keyed ITEM_ROUTINES_SESSION here, not the ITEM_ROUTINE_SESSION used
			// for the filter screen.
			intent.putExtra("ITEM_ROUTINES_SESSION", itemSession);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

    @Override
    public void closeFloatingButton () {
        // Collapses without animation.
        menu_fab.collapseImmediately();
    }

    @Override
    public void permissionToSlideListviewItemToDelete () {

        // Both swipe directions behave the same way. A swipe whose last position is non-zero
        // stores the positions and opens the confirmation dialog, and nothing is deleted until OK
        // is pressed.
        touchListener = new SwipeListViewTouchListener
                (
                        lv_generic,
                        new SwipeListViewTouchListener.OnSwipeCallback() {

                            @Override
                            public void onSwipeLeft(ListView listView,
                                                    int[] reverseSortedPositions) {

                                int position = calculateExercisePositionToDelete(reverseSortedPositions);
                                // Position 0 is never offered for deletion. For example, positions
                                // {0} are ignored, while {3} open the dialog.
                                if(position != 0){
                                    reverseSortedPositionsCopy = new int[reverseSortedPositions.length];
                                    reverseSortedPositionsCopy = reverseSortedPositions;
                                    createToDialogFragmentQuestionType1();
                                }
                            }

                            @Override
                            public void onSwipeRight(ListView listView,
                                                     int[] reverseSortedPositions) {

                                int position = calculateExercisePositionToDelete(reverseSortedPositions);
                                if(position != 0){
                                    reverseSortedPositionsCopy = new int[reverseSortedPositions.length];
                                    reverseSortedPositionsCopy = reverseSortedPositions;
                                    createToDialogFragmentQuestionType1();
                                }
                            }

                        },
                        true,
                        false
                );

        lv_generic.setOnTouchListener(touchListener);
        // Scroll events also go to the swipe helper, through the scroll listener it builds.
        lv_generic.setOnScrollListener(touchListener.makeScrollListener());
    }

    @Override
    public int calculateExercisePositionToDelete (int[] reverseSortedPositions) {

        // Returns the array's last element, or 0 for an empty array. For example, {5, 2} gives 2,
        // and {} gives 0, which the swipe callbacks then ignore.
        int positionDeleteItem = 0;
        for (int i = 0; i < reverseSortedPositions.length; i++)
            positionDeleteItem = reverseSortedPositions[i];
        return positionDeleteItem;
    }

    @Override
    public void changeLayout () {
        try {
            // Swaps the activity's content_frame for the assign-training fragment, using the
            // activity's fragment manager. commit() only schedules the change, so it hasn't
            // happened yet when this returns.
            Fragment fragment = new AssignTrainingViewActivity();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.commit();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void processPositionDeleteItem (int[] reverseSortedPositions) {
        try{
            // Reads the item at the last swiped position. Section headers are ignored; an exercise
            // is only flagged as selected, and deleteExercise takes no argument. A null array
            // throws inside the try and is only logged.
            ISecctionListView iSecctionListView = (ISecctionListView) lv_generic
                    .getAdapter().getItem(calculateExercisePositionToDelete(reverseSortedPositions));
            if (!iSecctionListView.isSecction()) {
                ExercisePhase exercisePhase = ((ExercisePhase) iSecctionListView);
                exercisePhase.setSelect(true);
                presenter.deleteExercise();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void permissionMoveExercises () {
        // onDrop and onRemove are instance fields initialised at construction, so they are already
        // set when onCreateView calls this.
        lv_generic.setDropListener(onDrop);
        lv_generic.setRemoveListener(onRemove);
    }

    @Override
    public void blockActionMoveExercises () {
        lv_generic.setDropListener(null);
        lv_generic.setRemoveListener(null);
    }

    /**
     * A drop within the same workout part onto a different exercise detail moves the item to the
     * target index and sends the list to the presenter. A drop onto the same exercise detail does
     * nothing. A drop across parts puts the item back at its original index. For example, 4 to 2
     * within one part moves it and reorders, while 4 to 9 in another part reinserts it at 4. Both
     * items are cast to ExercisePhase, so a header at either end throws inside the try and is only
     * logged.
     */
    TouchListView.DropListener onDrop = new TouchListView.DropListener() {
        @Override
        public void drop (int from, int to) {
            try {
                iSecctionListViewFrom = (ISecctionListView) adapter.getItem(from);
                itemExercisePhaseFrom = (ExercisePhase) iSecctionListViewFrom;
                iSecctionListViewTo = (ISecctionListView) adapter.getItem(to);
                itemExercisePhaseTo = (ExercisePhase) iSecctionListViewTo;
                if (itemExercisePhaseFrom.getIdPartWorkout() == itemExercisePhaseTo.getIdPartWorkout()) { // esta en el mismo IdParteWorkout
                    if (itemExercisePhaseFrom.getIdExerciseDetail() != itemExercisePhaseTo.getIdExerciseDetail()) {
                        adapter.remove(iSecctionListViewFrom);
                        adapter.insert(iSecctionListViewFrom, to);
                        presenter.orderRoutine(itemsExercisesRoutine);
                    }
                } else { // no esta en el mismo IdParteWorkout
                    adapter.remove(iSecctionListViewFrom);
                    // Reinserting at from keeps each exercise inside its own part; the presenter
                    // is not told.
                    adapter.insert(iSecctionListViewFrom, from);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    TouchListView.RemoveListener onRemove = new TouchListView.RemoveListener() {
        @Override
        public void remove (int which) {
            try {
                // Removes the item from the adapter only; the presenter is not told.
                adapter.remove(adapter.getItem(which));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void navigateToExerciseVideoActivity(ArrayList<ExercisePhase> itemsExercisesRoutineByParts,
                                                int position, Session itemSession, SummaryWorkoutRoutine summaryWorkoutRoutine, String itemsExercisesRoutine, int origin) {
        try{
            Intent intent = new Intent(getActivity(), ExerciseVideoActivity.class);
            // A parcelable list extra, so its elements go through Parcelable; the full routine
            // travels separately as a String.
            intent.putParcelableArrayListExtra("ITEMS_EXERCISES_ROUTINE_BY_PARTS", itemsExercisesRoutineByParts);
            intent.putExtra("POSITION_SELECT_EXERCISE", position);
            intent.putExtra("ITEM_SESSION", itemSession);
            intent.putExtra("SUMMARY_WORKOUT_ROUTINE", summaryWorkoutRoutine);
            intent.putExtra("ITEMS_EXERCISES_ROUTINE", itemsExercisesRoutine);
            intent.putExtra("ORIGIN", origin);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try{
            ISecctionListView iSecctionListView = (ISecctionListView) lv_generic
                    .getAdapter().getItem(position);
            // Clicks on section headers and on exercises whose workout type is 0 are ignored. The
            // presenter gets the part id and the position minus one, so a tap at adapter position
            // 3 passes 2.
            if (!iSecctionListView.isSecction()) {
                ExercisePhase exercisePhase = ((ExercisePhase) iSecctionListView);
                if(exercisePhase.getIdTypeWorkout() != 0)
                    presenter.onItemClickListener(exercisePhase.getIdPartWorkout(), position - 1);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onToggleButtonClickListener (int position, boolean isChecked, ExercisePhase exercisePhase) {
    }

    @Override
    public void onClickContainerHeaderFreeTraining(int id) {
        presenter.onClickHeaderFreeTraining(id);
    }

    @Override
    public void onClickQRButton(int id) { presenter.onClickQRButton(id); }

    @Override
    public void onMenuExpanded () {
        frame_layout.getBackground().setAlpha(240);
        // Each time the menu opens, the presenter decides which buttons to enable.
        presenter.checkOptionFloatingButton();
    }

    @Override
    public void onMenuCollapsed () {
        frame_layout.getBackground().setAlpha(0);
    }

    /**
     * All five menu buttons share this handler; the presenter tells them apart by view id.
     */
    @Override
    public void onClick(View view) { presenter.onClickListener(view.getId()); }

    @Override
    public void navigateToQRActivity() {
        try{
            Intent intent = new Intent(getActivity(), QRActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setIntent() {
        try{
            Intent intent = new Intent(getActivity(), ViewContainerActivity.class);
            // Passes FREE_TRAINING_POSITION, 15, to the container activity.
            intent.putExtra("OPTION_MENU", FREE_TRAINING_POSITION);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadHeaderTrainingData (SummaryWorkoutRoutine summaryWorkoutRoutine) {
    }

    @Override
    public void navigateToTheAssignTrainingView () {
        try {
            // changeLayout catches its own exceptions, so this outer catch only covers the call
            // itself.
            changeLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToFinishRoutineWorkout(SummaryWorkoutRoutine summaryWorkoutRoutine,
                                               String itemsExercisesRoutine) {
        try{
            Intent intent = new Intent(getActivity(), FinishRoutineWorkoutActivity.class);
            intent.putExtra("SUMMARY_WORKOUT_ROUTINE", summaryWorkoutRoutine);
            intent.putExtra("ITEMS_EXERCISES_ROUTINE", itemsExercisesRoutine);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void createToDialogFragmentQuestionType1 () {
        try {
            Bundle args = new Bundle();
            args.putString("TITLE", getResources().getString(R.string.txt_routine));
            // The question is upper-cased with the default locale.
            args.putString("QUESTION_TYPE_1", getResources().getString(R.string.txt_question_delete_routine).toUpperCase());
            // The dialog gets this fragment as its callback, so OK leads to
            // onOkButtonClickDialogQuestionType1 and cancel to
            // onCancelButtonClickDialogQuestionType1.
            DialogFragmentQuestionType1 dialogFragmentQuestionType1 = new DialogFragmentQuestionType1(this);
            dialogFragmentQuestionType1.setArguments(args);
            dialogFragmentQuestionType1.show(fragmentManager, "Dialog Fragment With Titles");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOkButtonClickDialogQuestionType1 () {
        // Uses the positions stored by the swipe that opened this dialog.
        processPositionDeleteItem(reverseSortedPositionsCopy);
    }

    @Override
    public void onCancelButtonClickDialogQuestionType1 () {
    }

    @Override
    public void onResume () {
        try {
            // Read on every resume, so the presenter is asked for data each time the screen
            // returns. A non-zero ORIGIN loads the session and info from the activity's extras,
            // passing null for any that are missing; otherwise the presenter loads the current
            // session.
            origin = getActivity().getIntent().getIntExtra("ORIGIN", 0);
            if(origin != 0){
                Session sessionsTraining = getActivity().getIntent().getParcelableExtra("SESSIONS_TRAINING");
                InfoGeneralSession infoGeneralSession = getActivity().getIntent().getParcelableExtra("INFO_GENERAL_SESSION");
                presenter.sessionsTraining(sessionsTraining, infoGeneralSession, origin);
            }else
                presenter.getCurrentSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }



    @Override
    public void onStop () {
        super.onStop();
    }

    @Override
    public void onDestroyView () {
        // The presenter is released before the view is torn down by super.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach () {
        super.onDetach();
        // se limpia el FragmentManager hijo por reflexion al desacoplar el fragmento
        try {
            // If the support Fragment class has no field with this name, detaching fails with a
            // RuntimeException instead of continuing.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
