package com.Zaltalin.TgApp.V2.Tutorials.Model;

import com.Zaltalin.TgApp.V2.Common.Data.TutorialsData;

/**
 * Contenido de las páginas de tutorial, leído de los recursos de la app (0 = sin ese texto).
 */
public interface ITabTutorialInteractor {
    TutorialsData getTutorialsData(int imageId, int titleId, int subtitleId, int descriptionId);
}
