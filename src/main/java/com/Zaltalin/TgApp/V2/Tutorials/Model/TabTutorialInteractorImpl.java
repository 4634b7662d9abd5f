/*
 * Builds the content of one tutorial page from resource ids, reading the drawable and the texts
 * through the application context.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Model;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.Zaltalin.TgApp.V2.Common.Data.TutorialsData;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

public class TabTutorialInteractorImpl implements ITabTutorialInteractor {

    @Override
    public TutorialsData getTutorialsData(int imageId, int titleId, int subtitleId, int descriptionId) {
        Context context = ClassApplication.getContext();
        // Only the subtitle id may be 0, and 0 yields an empty string. The image, title and
        // description ids are looked up directly, so they must name existing resources.
        return new TutorialsData(ContextCompat.getDrawable(context, imageId),
                context.getText(titleId),
                subtitleId == 0 ? "" : context.getText(subtitleId),
                context.getText(descriptionId));
    }
}
