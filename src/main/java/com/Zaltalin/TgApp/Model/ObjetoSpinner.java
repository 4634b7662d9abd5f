package com.Zaltalin.TgApp.Model;

/**
 * Una opcion de un Spinner: el id que se envia y el texto que se muestra (toString, que es lo que
 * pinta el ArrayAdapter).
 */
public class ObjetoSpinner {

    private int id;
    private String texto;

    public ObjetoSpinner(int id, String texto) {
        this.id = id;
        this.texto = texto;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return texto;
    }
}
