/*
 * Permission source for the tutorial container: three string reads, plus getTutorialsPermissions,
 * which combines them into flags.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Model;

import com.Zaltalin.TgApp.V2.Tutorials.Data.TutorialsPermissions;

public interface IContainerTutorialsLoginUserInteractor {

    TutorialsPermissions getTutorialsPermissions();

    String getPermissionPointsLoyaltiUser();

    String getPermissionIntegrationDiets();

    String getPermissionReservations();
}
