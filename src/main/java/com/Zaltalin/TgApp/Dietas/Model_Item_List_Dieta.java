/*
 * Single check shared by diet list entries; Model_Bloque_List_Dieta answers false.
 */
package com.Zaltalin.TgApp.Dietas;

public interface Model_Item_List_Dieta
{
	boolean isSecction();
}
