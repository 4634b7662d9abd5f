/*
 * Holds the data of a chat push notification: sender name and photo, counterpart chat id, socio
 * and monitor ids, the sending group chat's id, the group name, the message text, an xmmp string
 * and a room photo. Only the ten-argument constructor creates it, and there is no JSON reader
 * here. A caller maps incoming values onto the arguments in order, and setters change them
 * afterwards.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import java.io.Serializable;

public class Model_Push implements Serializable {

    private String nombre;
    private String idChatOponente;
    private String idSocio;
    private String idMonitor;
    private String idChatGrupoSender;
    private String nombreGrupo;
    private String mensaje;
    private String xmmp;
    private String foto;
    private String fotoSala;

    /**
     * Argument order is nombre, foto, idChatOponente, idSocio, idMonitor, idChatGrupoSender,
     * nombreGrupo, mensaje, xmmp, fotoSala. foto is second even though its field is declared near
     * the end. All ten are Strings, so a misordered call compiles and fills the wrong fields.
     */
    public Model_Push(String nombre, String foto, String idChatOponente, String idSocio, String idMonitor, String idChatGrupoSender, String nombreGrupo, String mensaje, String xmmp,String fotoSala) {
        this.nombre = nombre;
        this.idChatOponente = idChatOponente;
        this.idSocio = idSocio;
        this.idMonitor = idMonitor;
        this.idChatGrupoSender = idChatGrupoSender;
        this.nombreGrupo = nombreGrupo;
        this.mensaje = mensaje;
        this.xmmp = xmmp;
        this.foto = foto;
        this.fotoSala=fotoSala;
    }

    public String getFotoSala() {
        return fotoSala;
    }

    public void setFotoSala(String fotoSala) {
        this.fotoSala = fotoSala;
    }

    public String getIdChatOponente() {
        return idChatOponente;
    }

    public void setIdChatOponente(String idChatOponente) {
        this.idChatOponente = idChatOponente;
    }

    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }

    public String getIdMonitor() {
        return idMonitor;
    }

    public void setIdMonitor(String idMonitor) {
        this.idMonitor = idMonitor;
    }

    public String getIdChatGrupoSender() {
        return idChatGrupoSender;
    }

    public void setIdChatGrupoSender(String idChatGrupoSender) {
        this.idChatGrupoSender = idChatGrupoSender;
    }

    public String getNombreGrupo() {
        return nombreGrupo;
    }

    public void setNombreGrupo(String nombreGrupo) {
        this.nombreGrupo = nombreGrupo;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getXmmp() {
        return xmmp;
    }

    public void setXmmp(String xmmp) {
        this.xmmp = xmmp;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }
}
