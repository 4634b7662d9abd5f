/*
 * Holds one staff account: its center, personal and chat data, and the token and base address tied
 * to it. It has getters only and no setters, so values are fixed once the object is filled.
 */
package com.Zaltalin.TgApp.V2.Login.Data;

/**
 * Cuenta de personal de un centro, tal como llega en "Monitor" del login de staff. Gson la rellena
 * por nombre de campo, así que cada campo se llama igual que su clave JSON.
 */
public class LoginStaff {

    /**
     * When a key is absent, numeric fields stay 0 and Chat stays false, while every String field
     * stays null, so callers should check strings before use.
     */
    private int IdIdioma;
    private int Id;
    private int Sexo;
    private int IdCentro;
    private int TiempoModalAcceso;
    private boolean Chat;
    private String Centro;
    private String Foto;
    private String Foto1;
    private String Nombre;
    private String Apellidos;
    private String Email;
    private String Apodo;
    private String IdChat;
    private String URLPersonal;
    private String LoginChat;
    private String PassChat;
    private String Token;
    private String BaseURL;

    public int getIdIdioma() {
        return IdIdioma;
    }

    public int getId() {
        return Id;
    }

    public int getSexo() {
        return Sexo;
    }

    public int getIdCentro() {
        return IdCentro;
    }

    public int getTiempoModalAcceso() {
        return TiempoModalAcceso;
    }

    public boolean isChat() {
        return Chat;
    }

    public String getCentro() {
        return Centro;
    }

    public String getFoto() {
        return Foto;
    }

    public String getFoto1() {
        return Foto1;
    }

    public String getNombre() {
        return Nombre;
    }

    public String getApellidos() {
        return Apellidos;
    }

    public String getEmail() {
        return Email;
    }

    public String getApodo() {
        return Apodo;
    }

    public String getIdChat() {
        return IdChat;
    }

    public String getURLPersonal() {
        return URLPersonal;
    }

    public String getLoginChat() {
        return LoginChat;
    }

    public String getPassChat() {
        return PassChat;
    }

    public String getToken() {
        return Token;
    }

    public String getBaseURL() {
        return BaseURL;
    }
}
