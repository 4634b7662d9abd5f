package com.Zaltalin.TgApp.Model;

/**
 * Row of the activities timetable list: a section header (morning, afternoon, night) or an
 * activity block.
 */
public interface Item_Horario {

    boolean isSecction();
}
