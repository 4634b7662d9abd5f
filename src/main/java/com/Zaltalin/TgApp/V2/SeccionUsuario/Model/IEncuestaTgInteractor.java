package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import java.util.ArrayList;

/**
 * Encuesta de TG que abre la pestaña de usuario: lee la encuesta guardada por el arranque y envía
 * la respuesta elegida.
 */
public interface IEncuestaTgInteractor {

    interface onFinishedListener {
        /**
         * results: la encuesta de resultados (35), cuyas respuestas llevan ya su resultado.
         */
        void onSuccessSurvey(String title, String nameClass, String question, ArrayList<String> answers, boolean results);

        void onSuccessSendAnswer();

        void onError();
    }

    void processSurvey(onFinishedListener listener, String survey, String idMonitor);

    void sendAnswer(onFinishedListener listener, int positionAnswer);
}
