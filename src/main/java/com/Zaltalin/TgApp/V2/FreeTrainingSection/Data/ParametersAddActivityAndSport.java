package com.Zaltalin.TgApp.V2.FreeTrainingSection.Data;

/**
 * Lo que se envia al registrar una carrera, un deporte o una clase: id del deporte o de la clase
 * (0 al correr), duracion en segundos, hora de realizacion "HH:mm:ss", tipo de entreno y
 * distancia en km.
 */
public class ParametersAddActivityAndSport {

    private int id;
    private int duration;
    private String dateCompleted;
    private int idTypeWorkout;
    private int distance;

    public void setId(int id) { this.id = id; }
    public void setDuration(int duration) { this.duration = duration; }
    public void setDateCompleted(String dateCompleted) { this.dateCompleted = dateCompleted; }
    public void setIdTypeWorkout(int idTypeWorkout) { this.idTypeWorkout = idTypeWorkout; }
    public void setDistance(int distance) { this.distance = distance; }
}
