/*
 * Empty class that declares no fields or methods and holds no data.
 */
package com.Zaltalin.TgApp.Dietas;

public class Model_ConsultarPaciente_WS
{
}
