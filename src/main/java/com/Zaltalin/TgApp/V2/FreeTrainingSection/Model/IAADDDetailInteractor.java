package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;

import java.util.ArrayList;

/**
 * Clases de hoy (una por actividad, o las horas de una actividad) y el registro de una clase.
 */
public interface IAADDDetailInteractor {

    interface onFinishedListener {
        void onSuccessGetItemsAADD(ArrayList<AADD> itemsAADD);

        void onSuccessGetItemsAADDHours(ArrayList<AADD> itemsAADDHours);

        void onSuccessAddAADD();

        void onError(String message);
    }

    void getItemsAADD(onFinishedListener listener);

    // Las clases de hoy de la actividad idAADD, una por hora
    void getItemsAADDHours(onFinishedListener listener, int idAADD);

    void addAADD(onFinishedListener listener, ParametersAddActivityAndSport parameters);

    void cancelTasks();
}
