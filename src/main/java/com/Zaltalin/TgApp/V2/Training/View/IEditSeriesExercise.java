package com.Zaltalin.TgApp.V2.Training.View;

import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;

import java.util.List;

/**
 * Vista de la edicion de las series de un ejercicio: panel de fuerza y flexibilidad (repeticiones,
 * carga, tiempo) o de cardio (distancia, pulso, tiempo), la serie nueva y el listado.
 */
public interface IEditSeriesExercise {

    void createDialogFragmentNumberSelector(int id, EditSeries editSeries);

    void showDurationPicker(int id, EditSeries editSeries);

    void showProgressBar();

    void hideProgressBar();

    void setTextValueLeft(int value);

    void setTextValueCenter(int value);

    void setTextValueRight(int hours, int minutes, int seconds);

    void showPanelStrengthAndFlexiblity();

    void showPanelCardio();

    void loadListView(List<EditSeries> itemsSeries);

    void onError(String message);
}
