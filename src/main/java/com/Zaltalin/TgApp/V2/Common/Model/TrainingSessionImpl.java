/*
 * Turns a training session into the lists its listener needs. responseTrainingSession parses the
 * server JSON, reports the general info, then passes the parsed Session to loadSession with origin
 * 0. loadSession can also be called directly with a Session that was already parsed. It splits the
 * exercises by part, builds a list with a header before each non-empty part, and returns
 * everything in one onSuccessGetCurrentSession call.
 */
package com.Zaltalin.TgApp.V2.Common.Model;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Data.GeneralSectionListView;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Convierte la sesion actual que envia el servidor ({datos generales..., "session": {...}}) en
 * las listas que usan el listado de la rutina y el reproductor de ejercicios.
 */
public class TrainingSessionImpl implements ITrainingSession {

    // Partes del entrenamiento (idPartWorkout)
    private static final int WARM_UP = 0, MAIN = 1, CALM_DOWN = 2;

    @Override
    public void responseTrainingSession(onFinishedListener listener, JSONObject response) {
        Session session;
        try {
            // The general info goes to the listener before the "session" object is read, so if
            // that read fails the listener has already had onSuccessGetInfoGeneralSession and then
            // gets onError.
            listener.onSuccessGetInfoGeneralSession(new InfoGeneralSession(response));
            session = new Session(response.getJSONObject("session"));
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
            return;
        }
        // loadSession runs outside the try, so an exception while building the lists is not
        // reported through onError.
        loadSession(listener, session, 0);
    }

    /**
     * Reparte los ejercicios por partes, en el orden de la sesion; cada parte con ejercicios
     * lleva delante su cabecera.
     */
    @Override
    public void loadSession(onFinishedListener listener, Session session, int origin) {
        ArrayList<ExercisePhase> warmUp = new ArrayList<>();
        ArrayList<ExercisePhase> main = new ArrayList<>();
        ArrayList<ExercisePhase> calmDown = new ArrayList<>();
        // Exercises keep their session order inside each part; one whose idPartWorkout is not 0, 1
        // or 2 goes into no list at all.
        for (ExercisePhase exercisePhase : session.getExercises()) {
            if (exercisePhase.getIdPartWorkout() == WARM_UP) {
                warmUp.add(exercisePhase);
            } else if (exercisePhase.getIdPartWorkout() == MAIN) {
                main.add(exercisePhase);
            } else if (exercisePhase.getIdPartWorkout() == CALM_DOWN) {
                calmDown.add(exercisePhase);
            }
        }
        ArrayList<ISecctionListView> items = new ArrayList<>();
        ArrayList<ExercisePhase> withoutSections = new ArrayList<>();
        // The call order fixes the section order. Example: parts 1,0,1,2 give header, warm-up
        // exercise, header, two main exercises, header, calm-down exercise (7 items), while
        // withoutSections holds the 4 exercises in that same order.
        addPart(items, withoutSections, R.string.txt_warm_up, warmUp);
        addPart(items, withoutSections, R.string.txt_main_part, main);
        addPart(items, withoutSections, R.string.txt_calm_down, calmDown);
        listener.onSuccessGetCurrentSession(items, session, warmUp, main, calmDown, withoutSections, origin);
    }

    private void addPart(ArrayList<ISecctionListView> items, ArrayList<ExercisePhase> withoutSections,
                         int title, ArrayList<ExercisePhase> part) {
        // An empty part adds nothing, not even its header; the header's title comes from the
        // string resource and its subtitle is always empty.
        if (!part.isEmpty()) {
            items.add(new GeneralSectionListView(ClassApplication.getContext().getString(title), ""));
            items.addAll(part);
            withoutSections.addAll(part);
        }
    }
}
