/*
 * Keeps the exercise and origin of one detail page and decides which chronometer it needs.
 * getExercisesRoutineByParts must run first: it stores both values the other methods read and
 * reports the exercise straight back through the listener, without any request.
 */
package com.Zaltalin.TgApp.V2.Training.Model;

import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

/**
 * Guarda el ejercicio de la pagina y decide su cronometro: series x repeticiones (tipos 5 y 7),
 * series x duracion (tipo 6) o solo duracion (el resto).
 */
public class DetailExerciseInteractorImpl implements IDetailExerciseInteractor {

    private ExercisePhase exercisePhase;
    /**
     * 0 until getExercisesRoutineByParts sets it; it is only stored and handed back by getOrigin.
     */
    private int origin = 0;

    @Override
    public void getExercisesRoutineByParts(onFinishedListener listener, ExercisePhase exercisePhase, int origin) {
        this.exercisePhase = exercisePhase;
        this.origin = origin;
        listener.onSuccessGetExerciseRoutine(exercisePhase);
    }

    @Override
    public void processTypeChrono(onFinishedListener listener) {
        int idTypeWorkout = exercisePhase.getIdTypeWorkout();
        // Types 5 and 7 report series and repetition text, 6 reports series and formatted
        // duration, and any other type reports only the formatted duration; for example, type 6
        // with 3 series of 40 seconds reports 3 and the timer text for 40 seconds.
        if (idTypeWorkout == 5 || idTypeWorkout == 7) {
            listener.onSuccessProcessChronoSeriesPerRepetitions(exercisePhase.getNumberSerie(),
                    exercisePhase.getNumberRepetition());
        } else if (idTypeWorkout == 6) {
            listener.onSuccessProcessChronoSeriesPerDuration(exercisePhase.getNumberSerie(),
                    exercisePhase.getTimeDurationFormat());
        } else {
            listener.onSuccessProcessChronoDuration(exercisePhase.getTimeDurationFormat());
        }
    }

    @Override
    public int getDurationExecution() {
        // Raw seconds, unlike the formatted text sent to the listener.
        return exercisePhase.getTimeDuration();
    }

    @Override
    public int getSeries() {
        return exercisePhase.getNumberSerie();
    }

    @Override
    public int getOrigin() {
        return origin;
    }
}
