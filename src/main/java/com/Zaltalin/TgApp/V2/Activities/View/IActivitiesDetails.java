/*
 * View contract for the details screen; setDataView receives the AADDProperty the details
 * presenter delivers.
 */
package com.Zaltalin.TgApp.V2.Activities.View;

import com.Zaltalin.TgApp.V2.Activities.Data.AADDProperty;

public interface IActivitiesDetails {

    void initTabHost();

    void setToolbar();

    void setFont();

    void listener();

    void setDataView(AADDProperty aaddProperty);

    void loadDescription(String description);
}
