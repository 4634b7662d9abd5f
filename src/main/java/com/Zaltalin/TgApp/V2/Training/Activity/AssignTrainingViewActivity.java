package com.Zaltalin.TgApp.V2.Training.Activity;

import com.Zaltalin.TgApp.Funciones.Fragment_Sin_Datos_Entreno_Diario;

/**
 * Despite the name this is a Fragment: it takes the place of the routine list when the member
 * has no training assigned (server code 1001), with the daily-training no-data screen.
 */
public class AssignTrainingViewActivity extends Fragment_Sin_Datos_Entreno_Diario {
}
