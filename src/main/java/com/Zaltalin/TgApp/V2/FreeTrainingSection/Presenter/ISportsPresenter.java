package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.Exercise;

import java.util.ArrayList;

public interface ISportsPresenter {

    void onResume();

    void onDestroy();

    void onClickListener(int idComponent);

    void recoverAllDataExercises();

    void onOkButtonClickDialogListSports(int position, ArrayList<Exercise> itemsExercises);

    void onCancelButtonClickDialogListSport();

    // idPickerSelect dice si la hora elegida es la hora del deporte o su duracion
    void setHour(int hours, int minutes, int seconds, int idPickerSelect);
}
