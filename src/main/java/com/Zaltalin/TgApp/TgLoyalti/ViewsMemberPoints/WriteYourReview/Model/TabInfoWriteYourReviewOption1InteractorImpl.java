/*
 * Builds the first review tab's data from the first entry of the shared static feedback list, in
 * upper case where text. If the list is empty or a field is null, the exception is printed and the
 * listener still gets the object, with fields from before the failure set and the rest unset.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType2;

public class TabInfoWriteYourReviewOption1InteractorImpl implements ITabInfoWriteYourReviewOption1Interactor {
    @Override
    public void getWSWriteYourReview(onFinishedListener listener) {
        InfoDataViewPagerType2 infoDataViewPagerType2 = new InfoDataViewPagerType2();
        try
        {
            infoDataViewPagerType2.setUrlImgItem1(ContainerWriteYourReviewInteractorImpl.itemsFeedback.get(0).getIcon());
            infoDataViewPagerType2.setTitleItem1(ContainerWriteYourReviewInteractorImpl.itemsFeedback.get(0).getTitle().toUpperCase());
            infoDataViewPagerType2.setValueItem1(ContainerWriteYourReviewInteractorImpl.itemsFeedback.get(0).getPoints().toUpperCase());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Called on every path, so the view gets an object even when nothing was set.
        listener.onSuccessGetDataWriteYourReview(infoDataViewPagerType2);
    }
}
