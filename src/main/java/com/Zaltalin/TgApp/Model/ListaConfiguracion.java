package com.Zaltalin.TgApp.Model;

/**
 * Opción de la lista de configuración: título y subtítulo.
 */
public class ListaConfiguracion {

    private String titulo;
    private String subtitulo;

    public ListaConfiguracion(String titulo, String subtitulo) {
        this.titulo = titulo;
        this.subtitulo = subtitulo;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getSubtitulo() {
        return subtitulo;
    }
}
