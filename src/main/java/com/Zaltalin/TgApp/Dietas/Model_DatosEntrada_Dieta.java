/*
 * Serializable record of one diet entry, held as eight strings: date, day, id, intake, kcals,
 * menu, resource URI and general diet id. The constructor copies them in the order given, and the
 * getters and setters pass each value through unchanged, with no parsing or validation.
 */
package com.Zaltalin.TgApp.Dietas;

import java.io.Serializable;

public class Model_DatosEntrada_Dieta implements Serializable
{


	private String date, dia, id, ingesta, kcals, menu, resource_uri, idDietaGeneral;



	/**
	 * All parameters are String and positional, so swapping two of them, such as dia and date,
	 * compiles without error; idDietaGeneral comes last.
	 */
	public Model_DatosEntrada_Dieta(String date, String dia, String id,
			String ingesta, String kcals, String menu, String resource_uri, String idDietaGeneral) {

		this.date = date;
		this.dia = dia;
		this.id = id;
		this.ingesta = ingesta;
		this.kcals = kcals;
		this.menu = menu;
		this.resource_uri = resource_uri;
		this.idDietaGeneral = idDietaGeneral;
	}


	public String getIdDietaGeneral() {
		return idDietaGeneral;
	}


	public void setIdDietaGeneral(String idDietaGeneral) {
		this.idDietaGeneral = idDietaGeneral;
	}


	public String getDate() {
		return date;
	}


	public void setDate(String date) {
		this.date = date;
	}


	public String getDia() {
		return dia;
	}


	public void setDia(String dia) {
		this.dia = dia;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getIngesta() {
		return ingesta;
	}


	public void setIngesta(String ingesta) {
		this.ingesta = ingesta;
	}


	public String getKcals() {
		return kcals;
	}


	public void setKcals(String kcals) {
		this.kcals = kcals;
	}


	public String getMenu() {
		return menu;
	}


	public void setMenu(String menu) {
		this.menu = menu;
	}


	public String getResource_uri() {
		return resource_uri;
	}


	public void setResource_uri(String resource_uri) {
		this.resource_uri = resource_uri;
	}



}
