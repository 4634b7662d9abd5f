/*
 * Contract for reading the stored login origin tag and menu-position titles.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

public interface IViewContainerInteractor {

    String getMainOrigen();
    String getTitle(int positionOptionMenu);
}
