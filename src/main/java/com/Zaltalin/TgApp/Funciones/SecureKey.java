package com.Zaltalin.TgApp.Funciones;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cifrado de claves antes de enviarlas a los servicios (el PIN del login de staff).
 */
public class SecureKey {

    // Método para obtener el MD5 de un texto, en hexadecimal en minusculas (32 caracteres)
    public static String md5(String texto) {
        StringBuilder hex = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(texto.getBytes(Charset.forName("UTF-8")));
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hex.toString();
    }
}
