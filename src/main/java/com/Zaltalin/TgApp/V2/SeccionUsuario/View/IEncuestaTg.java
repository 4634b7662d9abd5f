package com.Zaltalin.TgApp.V2.SeccionUsuario.View;

import java.util.ArrayList;

public interface IEncuestaTg {
    /**
     * nameClass: la clase por la que pregunta la opinión de clase ("" en las demás).
     */
    void showSurvey(String title, String nameClass, String question, ArrayList<String> answers, boolean results);

    void showMessage(int idText);

    void close();
}
