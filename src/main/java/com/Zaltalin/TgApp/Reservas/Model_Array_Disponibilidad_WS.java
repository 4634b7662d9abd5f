package com.Zaltalin.TgApp.Reservas;

/**
 * Disponibilidad de reservas tal como llega del servicio web. Tab_Fragment_Reservas_Diarias solo
 * declara una lista de este tipo; las filas se leen en Model_Bloque_Reservas_Diarias.
 */
public class Model_Array_Disponibilidad_WS {
}
