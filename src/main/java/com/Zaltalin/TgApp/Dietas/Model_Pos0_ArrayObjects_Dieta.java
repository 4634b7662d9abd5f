/*
 * Serializable holder for eight strings: a date, an id and a resource URI, the entradas and
 * ingestas values, and the fat, carbohydrate and protein percentages. The constructor stores them
 * as given, and each getter and setter passes one value through unchanged.
 */
package com.Zaltalin.TgApp.Dietas;

import java.io.Serializable;

public class Model_Pos0_ArrayObjects_Dieta implements Serializable
{

	/**
	 * The percentage fields are text; nothing converts them to numbers or checks that they add up
	 * to 100. entradas and ingestas stay single strings that this class never parses.
	 */
	private String date, entradas, grasas_porciento, hidratos_porciento, id, ingestas, proteinas_porciento, resource_uri;



	/**
	 * The protein percentage comes seventh, after id and ingestas, not next to the other two
	 * percentages, and all eight parameters are String, so misordered arguments still compile.
	 */
	public Model_Pos0_ArrayObjects_Dieta(String date, String entradas,
			String grasas_porciento, String hidratos_porciento, String id,
			String ingestas, String proteinas_porciento, String resource_uri) {


		this.date = date;
		this.entradas = entradas;
		this.grasas_porciento = grasas_porciento;
		this.hidratos_porciento = hidratos_porciento;
		this.id = id;
		this.ingestas = ingestas;
		this.proteinas_porciento = proteinas_porciento;
		this.resource_uri = resource_uri;
	}



	public String getDate() {
		return date;
	}



	public void setDate(String date) {
		this.date = date;
	}



	public String getEntradas() {
		return entradas;
	}



	public void setEntradas(String entradas) {
		this.entradas = entradas;
	}



	public String getGrasas_porciento() {
		return grasas_porciento;
	}



	public void setGrasas_porciento(String grasas_porciento) {
		this.grasas_porciento = grasas_porciento;
	}



	public String getHidratos_porciento() {
		return hidratos_porciento;
	}



	public void setHidratos_porciento(String hidratos_porciento) {
		this.hidratos_porciento = hidratos_porciento;
	}



	public String getId() {
		return id;
	}



	public void setId(String id) {
		this.id = id;
	}



	public String getIngestas() {
		return ingestas;
	}



	public void setIngestas(String ingestas) {
		this.ingestas = ingestas;
	}



	public String getProteinas_porciento() {
		return proteinas_porciento;
	}



	public void setProteinas_porciento(String proteinas_porciento) {
		this.proteinas_porciento = proteinas_porciento;
	}



	public String getResource_uri() {
		return resource_uri;
	}



	public void setResource_uri(String resource_uri) {
		this.resource_uri = resource_uri;
	}




}
