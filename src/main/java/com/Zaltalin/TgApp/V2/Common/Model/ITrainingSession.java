package com.Zaltalin.TgApp.V2.Common.Model;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lectura de una sesion de entrenamiento: la respuesta del servidor o una sesion ya leida, en
 * el listado por partes (calentamiento, principal, vuelta a la calma) con sus cabeceras.
 */
public interface ITrainingSession {

    void responseTrainingSession(onFinishedListener listener, JSONObject response);

    void loadSession(onFinishedListener listener, Session session, int origin);

    interface onFinishedListener {

        void onSuccessGetCurrentSession(ArrayList<ISecctionListView> itemsExercisesRoutine, Session itemSession,
                                        ArrayList<ExercisePhase> warmUp, ArrayList<ExercisePhase> main,
                                        ArrayList<ExercisePhase> calmDown,
                                        ArrayList<ExercisePhase> itemsExercisesRoutineWithoutSections, int origin);

        void onError();

        void onSuccessGetInfoGeneralSession(InfoGeneralSession infoGeneralSession);
    }
}
