/*
 * Builds the header tab's data from the first entry of the shared static feedback list. The title
 * comes from getSubtitle and the subtitle from getPageDescription, with both and the points
 * upper-cased. An empty list or a null field is printed, and the partly filled object is still
 * delivered.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public class TabInfoWriteYourReviewOption2InteractorImpl implements ITabInfoWriteYourReviewOption2Interactor{
    @Override
    public void getData(onFinishedListener listener) {
        DataInfoFrameworkType1 viewpagerPos1 = new DataInfoFrameworkType1();
        try
        {
            viewpagerPos1.setUrlImgActivity(ContainerWriteYourReviewInteractorImpl.itemsFeedback.get(0).getIcon());
            viewpagerPos1.setTitle(ContainerWriteYourReviewInteractorImpl.itemsFeedback.get(0).getSubtitle().toUpperCase());
            viewpagerPos1.setSubtitule(ContainerWriteYourReviewInteractorImpl.itemsFeedback.get(0).getPageDescription().toUpperCase());

            viewpagerPos1.setValue(ContainerWriteYourReviewInteractorImpl.itemsFeedback.get(0).getPoints().toUpperCase());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reached whether or not the copy above succeeded.
        listener.onSuccessData(viewpagerPos1);

    }
}
