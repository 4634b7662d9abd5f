/*
 * View side of the training tutorial page; its presenter calls setData on resume and finish on
 * close.
 */
package com.Zaltalin.TgApp.V2.Tutorials.View;

import android.view.View;

import com.Zaltalin.TgApp.V2.Common.Data.TutorialsData;

public interface ITabTutorialTraining {
    void initializeComponents(View view);

    void setFont();

    void listener();

    void setData(TutorialsData tutorialsData);

    void finish();
}
