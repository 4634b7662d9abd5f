/*
 * Drives an exercise detail screen by passing work between a view and an interactor it creates
 * itself, with this object as the interactor's listener. onResume asks the interactor for the
 * exercise, and the result arrives in onSuccessGetExerciseRoutine. loadDataChrono asks the
 * interactor to pick a chronometer kind, which is reported back through one of three
 * onSuccessProcessChrono callbacks that swap the visible container. Clicks pause or resume
 * chronometers, and touches hide or show a floating button. onDestroy nulls both references, which
 * is why every method checks them first; calls after it do nothing.
 */
package com.Zaltalin.TgApp.V2.Training.Presenter;

import android.view.MotionEvent;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Model.DetailExerciseInteractorImpl;
import com.Zaltalin.TgApp.V2.Training.Model.IDetailExerciseInteractor;
import com.Zaltalin.TgApp.V2.Training.View.IDetailExercise;

public class DetailExercisePresenterImpl implements IDetailExercisePresenter, IDetailExerciseInteractor.onFinishedListener {

    /**
     * Cleared in onDestroy; each later use is guarded so a late interactor callback becomes a
     * no-op instead of touching a dead view.
     */
    private IDetailExercise iDetailExercise;
    private IDetailExerciseInteractor iDetailExerciseInteractor;

    public DetailExercisePresenterImpl(IDetailExercise iDetailExercise) {
        this.iDetailExercise = iDetailExercise;
        // The interactor is built here, not injected, so this presenter is its only holder and the
        // listener passed to it.
        this.iDetailExerciseInteractor = new DetailExerciseInteractorImpl();
    }

    @Override
    public void onResume(ExercisePhase exercisePhase, int origin) {
        // Passing this as the listener routes the fetched exercise to onSuccessGetExerciseRoutine.
        if (iDetailExerciseInteractor != null)
            iDetailExerciseInteractor.getExercisesRoutineByParts(DetailExercisePresenterImpl.this, exercisePhase, origin);
    }

    @Override
    public void onDestroy() {


        if (iDetailExercise != null) {
            // Only the references are dropped; the interactor is not asked to cancel anything
            // here.
            iDetailExercise = null;
        }

        if (iDetailExerciseInteractor != null) {
            iDetailExerciseInteractor = null;
        }
    }

    @Override
    public void onClickListener(int id, boolean showChronoRest, boolean showChronoExecutionSeriesPerDuration, boolean showChronoDuration, int idTypeWorkout) {

        if (id == R.id.ic_pause) {


            if (iDetailExercise != null) {
                iDetailExercise.showVideo(true);
                iDetailExercise.loadImgExercise();

                // Only one chronometer is paused, checked in the order rest, series-per-duration,
                // duration; with all three flags false, the pause just swaps the view.
                if (showChronoRest)
                    iDetailExercise.pauseChronoRest();
                else if (showChronoExecutionSeriesPerDuration)
                    iDetailExercise.pauseChronoExecutionSeriesPerDuration();
                else if (showChronoDuration)
                    iDetailExercise.pauseChronoExecution();
            }

        } else if (id == R.id.ic_play) {


            if (iDetailExercise != null) {

                // Resume follows the same priority as pause; resuming the rest chronometer does
                // not reload the video, while the other two do.
                if (showChronoRest) {
                    iDetailExercise.showVideo(false);
                    iDetailExercise.resumeChronoRest();
                } else if (showChronoExecutionSeriesPerDuration) {
                    iDetailExercise.showVideo(false);
                    iDetailExercise.resumeChronoExecutionSeriesPerDuration();
                    iDetailExercise.loadVideo();
                } else if (showChronoDuration) {
                    iDetailExercise.showVideo(false);
                    iDetailExercise.resumeChronoExecution();
                    iDetailExercise.loadVideo();
                } else {

                    // With no chronometer flag set, the workout type decides what starts: types 5
                    // and 7 only show and load the video, with no chronometer.
                    if (idTypeWorkout == 5 || idTypeWorkout == 7) { //FUERZA Y FLEXIBILIDAD O CUERPO IMC

                        iDetailExercise.showVideo(false);
                        iDetailExercise.loadVideo();

                    } else if (idTypeWorkout == 6) { //CARDIO

                        if (iDetailExerciseInteractor != null) {
                            // Type 6 uses the overload that also takes the series count, while
                            // every other type falls to the one-argument form below.
                            iDetailExercise.loadChronoExecution(iDetailExerciseInteractor.getDurationExecution(), iDetailExerciseInteractor.getSeries());
                            iDetailExercise.showVideo(false);
                            iDetailExercise.loadVideo();
                        }

                    } else { // SOLOA FUERZA Y OTROS

                        if (iDetailExerciseInteractor != null) {
                            // Both this branch and the type 6 branch also need the interactor, so
                            // with it null nothing happens at all, not even the video.
                            iDetailExercise.loadChronoExecution(iDetailExerciseInteractor.getDurationExecution());
                            iDetailExercise.showVideo(false);
                            iDetailExercise.loadVideo();
                        }

                    }


                }


            }


        }

    }

    @Override
    public void onTouchListener(MotionEvent event) {

        // Down and move both hide the button, so it stays hidden for the whole gesture and only up
        // may bring it back.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                if (iDetailExercise != null)
                    iDetailExercise.hideFloatingButton();
                break;

            case MotionEvent.ACTION_UP:

                if (iDetailExercise != null && iDetailExerciseInteractor != null) {

                    // The button returns on release only when the interactor's origin is 0; any
                    // other origin keeps it hidden.
                    if (iDetailExerciseInteractor.getOrigin() != 0)
                        iDetailExercise.hideFloatingButton();
                    else
                        iDetailExercise.showFloatingButton();
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (iDetailExercise != null)
                    iDetailExercise.hideFloatingButton();

                break;

        }
    }

    @Override
    public void loadFooterRoutine(ExercisePhase exercisePhase) {
        if (iDetailExercise != null) {
            iDetailExercise.loadFooterRoutine(exercisePhase);
        }
    }

    @Override
    public void loadDataChrono() {
        if (iDetailExerciseInteractor != null) {
            // The interactor reports its choice through exactly one of the three
            // onSuccessProcessChrono callbacks below.
            iDetailExerciseInteractor.processTypeChrono(this);
        }
    }


    @Override
    public void onSuccessGetExerciseRoutine(ExercisePhase itemExercise) {
        if (iDetailExercise != null) {
            iDetailExercise.loadDataExercise(itemExercise);
            // The video is shown as soon as the exercise data is loaded, matching the state a
            // pause leaves it in.
            iDetailExercise.showVideo(true);
        }
    }

    @Override
    public void onSuccessProcessChronoDuration(String duration) {

        if (iDetailExercise != null) {
            // The plain-duration result uses container type 1; both series results use container
            // type 2, so each callback sets both flags to keep just one visible.
            iDetailExercise.showContainerType1(true);
            iDetailExercise.showContainerType2(false);
            iDetailExercise.loadChronoDuration(duration);
        }
    }

    @Override
    public void onSuccessProcessChronoSeriesPerRepetitions(int series, String repetitions) {

        if (iDetailExercise != null) {
            iDetailExercise.showContainerType1(false);
            iDetailExercise.showContainerType2(true);
            iDetailExercise.loadChronoSeriesPerRepetitions(series, repetitions);
        }

    }

    @Override
    public void onSuccessProcessChronoSeriesPerDuration(int series, String duration) {

        if (iDetailExercise != null) {
            iDetailExercise.showContainerType1(false);
            iDetailExercise.showContainerType2(true);
            iDetailExercise.loadChronoSeriesPerDuration(series, duration);
        }
        
    }
}
