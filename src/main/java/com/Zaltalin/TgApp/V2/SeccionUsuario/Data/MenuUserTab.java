package com.Zaltalin.TgApp.V2.SeccionUsuario.Data;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

/**
 * Opción del menú de la pestaña de usuario. El servidor manda los idOption de las opciones que el
 * centro tiene (tabusuario3 "optionsWorkout"); el botón muestra su título y al pulsarlo el
 * presentador recupera el id con idOptionMenu.
 */
public class MenuUserTab {

    /**
     * idOption del servidor y texto de cada opción, en el orden de UserTabPresenterImpl.
     */
    private static final int[][] OPTIONS = {
            {1, R.string.txt_activities_option},
            {2, R.string.txt_free_training_option},
            {3, R.string.txt_reservations_option},
            {4, R.string.txt_achievements_option},
            {5, R.string.txt_awards_option},
            {6, R.string.txt_calendar_option},
            {7, R.string.txt_devices_option},
            {8, R.string.txt_diets_option},
            {9, R.string.txt_health_option}
    };

    private int idOption;
    private String title;

    private MenuUserTab(int idOption, String title) {
        this.idOption = idOption;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * La opción con ese idOption, o null si la app no la conoce.
     */
    public static MenuUserTab getItem(int idOption) {
        for (int[] option : OPTIONS) {
            if (option[0] == idOption) {
                return new MenuUserTab(idOption, ClassApplication.getContext().getString(option[1]).toUpperCase());
            }
        }
        return null;
    }

    /**
     * El idOption de la opción con ese título, o 0 si ninguna lo tiene.
     */
    public static int idOptionMenu(String title) {
        for (int[] option : OPTIONS) {
            if (ClassApplication.getContext().getString(option[1]).toUpperCase().equals(title)) {
                return option[0];
            }
        }
        return 0;
    }
}
