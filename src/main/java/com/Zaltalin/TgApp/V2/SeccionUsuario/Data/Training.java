/*
 * Carries the training summary for the user tab: calories, objective text, objective image address
 * and objective id. Every value is a String, calories and id included, so values are shown as
 * received without parsing.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Data;

/**
 * Resumen de entreno de la pestaña de usuario (tabusuario3 "infoEntreno").
 */
public class Training {

    private String caloriesTraining;
    private String objetive;
    private String imgObjectiveURL;
    private String idObjective;

    public String getCaloriesTraining() {
        return caloriesTraining;
    }

    public void setCaloriesTraining(String caloriesTraining) {
        this.caloriesTraining = caloriesTraining;
    }

    public String getObjetive() {
        return objetive;
    }

    public void setObjetive(String objetive) {
        this.objetive = objetive;
    }

    public String getImgObjectiveURL() {
        return imgObjectiveURL;
    }

    public void setImgObjectiveURL(String imgObjectiveURL) {
        this.imgObjectiveURL = imgObjectiveURL;
    }

    public String getIdObjective() {
        return idObjective;
    }

    public void setIdObjective(String idObjective) {
        this.idObjective = idObjective;
    }
}
