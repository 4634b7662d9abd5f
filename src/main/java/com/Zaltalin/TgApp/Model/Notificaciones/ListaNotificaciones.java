/*
 * One notifications-list row: title, date and message are set once by the constructor and only
 * read back; the date stays text in whatever format the caller passes.
 */
package com.Zaltalin.TgApp.Model.Notificaciones;

/**
 * Fila del listado de notificaciones.
 */
public class ListaNotificaciones {

    private String titulo;
    private String fecha;
    private String mensaje;

    public ListaNotificaciones(String titulo, String fecha, String mensaje) {
        this.titulo = titulo;
        this.fecha = fecha;
        this.mensaje = mensaje;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getFecha() {
        return fecha;
    }

    public String getMensaje() {
        return mensaje;
    }
}
