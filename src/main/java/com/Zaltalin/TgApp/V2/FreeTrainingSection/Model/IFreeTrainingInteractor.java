package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import java.util.ArrayList;

/**
 * Carga la pantalla de entreno libre: opciones, clases de hoy, objetivos de entreno y lo
 * registrado por el socio.
 */
public interface IFreeTrainingInteractor {

    interface onFinishedListener {
        void onSuccessGetFreeTraining(ArrayList<ISecctionListView> items);

        void onError(String message);
    }

    void getFreeTraining(onFinishedListener listener);

    void cancelTaskGetFreeTraining();
}
