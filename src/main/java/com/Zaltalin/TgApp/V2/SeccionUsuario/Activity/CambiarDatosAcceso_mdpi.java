package com.Zaltalin.TgApp.V2.SeccionUsuario.Activity;

/**
 * Cambiar datos de acceso en pantallas de 160 dpi: la misma pantalla.
 */
public class CambiarDatosAcceso_mdpi extends CambiarDatosAcceso {
}
