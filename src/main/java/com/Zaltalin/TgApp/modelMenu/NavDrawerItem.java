package com.Zaltalin.TgApp.modelMenu;

/**
 * Opción del menú lateral. El menú se define en XML, así que la app no rellena ninguna.
 */
public class NavDrawerItem {
}
