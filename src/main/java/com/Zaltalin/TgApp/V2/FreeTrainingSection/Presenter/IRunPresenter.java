package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

public interface IRunPresenter {

    void onResume();

    void onDestroy();

    void onClickListener(int idComponent);

    // idPickerSelect dice si la hora elegida es la hora de la carrera o su duracion
    void setDataDialogPicker(int hours, int minutes, int seconds, int idPickerSelect);
}
