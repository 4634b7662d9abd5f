package com.Zaltalin.TgApp.V2.FreeTrainingSection.View;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;

import java.util.ArrayList;

/**
 * Screen contract for picking an AADD item and then one of its hours. Each dialog receives the
 * list it should show. The two parameter methods build or reload the ParametersAddActivityAndSport
 * for the chosen item.
 */
public interface IAADDDetail {

    //Set toolbar view
    void setToolbar();

    //Set font view
    void setFont();

    //Listener view
    void listener();

    //Set data view
    void setDataAADDDetail(AADD aadd);

    //Response recover data AADD
    void recoverAllDataItemsAADD();

    //Response recover data hours AADD
    void recoverDataItemsAADDHours(int idDialogSelect);

    //Show progress dialog
    void showProgressDialog();

    //Hide progress dialog
    void hideProgressDialog();

    //Create dialog fragment AADD
    void createDialogAADD(ArrayList<AADD> itemsAADD);

    //Create dialog fragment Hour
    void createDialogHour(ArrayList<AADD> itemsAADD);

    //Create parameters add activity and sports
    ParametersAddActivityAndSport createParametersAddActivityAndSport(AADD aaddSelected);

    //Load parameters add activity and sports
    ParametersAddActivityAndSport loadParametersAddActivityAndSport();

    //Response error methods class
    void onError(String message);

}
