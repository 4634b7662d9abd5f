package com.Zaltalin.TgApp.Reservas;

/**
 * Una celda de la rejilla de puestos de la sala. numPuesto empieza en 0; puestoSelect es "true"
 * en el puesto elegido para reservar.
 */
public class Model_GridView_Puestos {

    private String aforo;
    private String plazasOnline;
    private String puestosOcupados;
    private String numPuesto;
    private String puestoSelect;

    public Model_GridView_Puestos(String aforo, String plazasOnline, String puestosOcupados, String numPuesto,
                                  String puestoSelect) {
        this.aforo = aforo;
        this.plazasOnline = plazasOnline;
        this.puestosOcupados = puestosOcupados;
        this.numPuesto = numPuesto;
        this.puestoSelect = puestoSelect;
    }

    public String getNumPuesto() {
        return numPuesto;
    }

    public String getPuestoSelect() {
        return puestoSelect;
    }

    public void setPuestoSelect(String puestoSelect) {
        this.puestoSelect = puestoSelect;
    }
}
