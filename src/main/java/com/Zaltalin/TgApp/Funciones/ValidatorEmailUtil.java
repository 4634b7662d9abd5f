package com.Zaltalin.TgApp.Funciones;

import java.util.regex.Pattern;

/**
 * Validacion del formato de un e-mail.
 */
public class ValidatorEmailUtil {

    // usuario@dominio.ext, con al menos un punto en el dominio
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    // Método para saber si un texto tiene formato de e-mail
    public static boolean validateEmail(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }
}
