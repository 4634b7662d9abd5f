/*
 * One entry in a conversation list: display name, photo, last message text, room id, unread count,
 * and the QuickBlox QBDialog it belongs to. It is built only through the six-argument constructor,
 * and setters adjust fields later. The counter flag is stored apart from the unread count.
 */
package com.Zaltalin.TgApp.V2.Chat.Data;

import com.quickblox.chat.model.QBDialog;

import java.io.Serializable;

public class Model_ListadoConversaciones implements Serializable {
    private String nombre;
    private String foto;
    /**
     * Unread message count as an int, set through the constructor or setMsgSinLeer.
     */
    private int msgSinLeer;
    /**
     * Not derived from msgSinLeer. For example, a count of 3 still reads false until
     * setCounterVisible(true) is called.
     */
    private boolean isCounterVisible=false;
    private String msgUltimo;
    private String idSala;
    /**
     * Holds the library's dialog object by reference, as assigned in the constructor or setter.
     */
    private QBDialog dialog;

    /**
     * Argument order is nombre, foto, msgUltimo, idSala, msgSinLeer, dialog. The first four are
     * Strings, so swapping any of them compiles silently.
     */
    public Model_ListadoConversaciones(String nombre, String foto, String msgUltimo,String idSala,int msgSinLeer,QBDialog dialog) {
        this.nombre = nombre;
        this.foto = foto;
        this.msgUltimo=msgUltimo;
        this.idSala=idSala;
        this.msgSinLeer=msgSinLeer;
        this.dialog=dialog;
    }

    public QBDialog getDialog() {
        return dialog;
    }

    public void setDialog(QBDialog dialog) {
        this.dialog = dialog;
    }

    public String getMsgUltimo() {
        return msgUltimo;
    }

    public void setMsgUltimo(String msgUltimo) {
        this.msgUltimo = msgUltimo;
    }

    public String getIdSala() {
        return idSala;
    }

    public void setIdSala(String idSala) {
        this.idSala=idSala;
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

    public int getMsgSinLeer() {
        return msgSinLeer;
    }

    public void setMsgSinLeer(int msgSinLeer) {
        this.msgSinLeer = msgSinLeer;
    }

    public boolean isCounterVisible() {
        return isCounterVisible;
    }

    public void setCounterVisible(boolean counterVisible) {
        isCounterVisible = counterVisible;
    }
}
