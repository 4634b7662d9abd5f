package com.Zaltalin.TgApp.V2.Common.Data;

/**
 * Fila de un listado con secciones: una cabecera de seccion o un bloque de datos.
 */
public interface Item {

    boolean isSecction();
}
