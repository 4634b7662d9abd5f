package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

/**
 * An item of a list with section headers: headers answer true, rows false.
 */
public interface ISecctionListView {

    boolean isSecction();
}
