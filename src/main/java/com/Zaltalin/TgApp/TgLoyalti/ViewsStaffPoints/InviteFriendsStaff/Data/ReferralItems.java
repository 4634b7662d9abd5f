package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data;

/**
 * Una forma de ganar puntos invitando (las paginas de IContainerInviteFriends). Ninguna pantalla
 * del personal la muestra: esa vista no tiene presentador en el arbol.
 */
public class ReferralItems {
}
