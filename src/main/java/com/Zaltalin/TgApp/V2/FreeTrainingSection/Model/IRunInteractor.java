/*
 * Contract for recording a run. addRun sends the parameters and answers through the listener with
 * success or an error message, and cancelTaskAddRun drops the pending request.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;

/**
 * Registra una carrera como entreno libre.
 */
public interface IRunInteractor {

    interface onFinishedListener {
        void onSuccessAddRun();

        void onError(String message);
    }

    void addRun(onFinishedListener listener, ParametersAddActivityAndSport parameters);

    void cancelTaskAddRun();
}
