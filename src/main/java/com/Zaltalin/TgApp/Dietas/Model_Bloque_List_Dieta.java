/*
 * One content row of the diet list, which implements Model_Item_List_Dieta and always answers
 * false to isSecction. Besides the dish data shown in a row, such as title, energy, macronutrients
 * and preparation, it carries the context values passed in with it: access token, centre id, date,
 * water glasses, weekday, diet ids and selected day. The constructor fills these in one call, and
 * getters and setters then expose them unchanged. Because the class is Serializable, every field,
 * the token included, is written out whenever an instance is serialized.
 */
package com.Zaltalin.TgApp.Dietas;

import java.io.Serializable;

public class Model_Bloque_List_Dieta implements Model_Item_List_Dieta, Serializable
{

	private int isDeportiva;

	private String titulo, kcal;
	private String proteinas;
	private String carbohidratos;
	private String grasas;
	private String preparacion;

	private String idTipoIngesta;

	/**
	 * Separate from kcal: the constructor takes both, and nothing here links or compares them.
	 */
	private String calorias;

	private String accessToken;
	private String idCentro;
	private String fecha;
	private String vasosAgua;
	private String diaSemanaIngesta;
	private String idDietaGeneral;
	private String idDieta;

	/**
	 * Plain int taken from the constructor's last argument; no range is checked.
	 */
	private int diaSelect;


	/**
	 * Fifteen positional String parameters, in which calorias comes before idTipoIngesta and
	 * idDieta before idDietaGeneral, unlike the field order, so swapped arguments compile without
	 * error.
	 */
	public Model_Bloque_List_Dieta(String titulo, String kcal,
			String proteinas, String carbohidratos, String grasas,
			String preparacion, String calorias, String idTipoIngesta, String accessToken, String idCentro,
			String fecha, String vasosAgua, String diaSemanaIngesta, String idDieta, String idDietaGeneral,
			int diaSelect)
	{
		this.titulo = titulo;
		this.kcal = kcal;
		this.proteinas = proteinas;
		this.carbohidratos = carbohidratos;
		this.grasas = grasas;
		this.preparacion = preparacion;

		this.calorias = calorias;
		this.idTipoIngesta = idTipoIngesta;

		this.accessToken = accessToken;
		this.idCentro = idCentro;
		this.fecha = fecha;
		this.vasosAgua = vasosAgua;
		this.diaSemanaIngesta = diaSemanaIngesta;
		this.idDieta = idDieta;
		this.idDietaGeneral = idDietaGeneral;

		this.diaSelect = diaSelect;
	}



	public int getDiaSelect() {
		return diaSelect;
	}

	public void setDiaSelect(int diaSelect) {
		this.diaSelect = diaSelect;
	}

	public String getIdDietaGeneral() {
		return idDietaGeneral;
	}

	public void setIdDietaGeneral(String idDietaGeneral) {
		this.idDietaGeneral = idDietaGeneral;
	}

	public String getIdDieta() {
		return idDieta;
	}

	public void setIdDieta(String idDieta) {
		this.idDieta = idDieta;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getIdCentro() {
		return idCentro;
	}

	public void setIdCentro(String idCentro) {
		this.idCentro = idCentro;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getVasosAgua() {
		return vasosAgua;
	}

	public void setVasosAgua(String vasosAgua) {
		this.vasosAgua = vasosAgua;
	}

	public String getDiaSemanaIngesta() {
		return diaSemanaIngesta;
	}

	public void setDiaSemanaIngesta(String diaSemanaIngesta) {
		this.diaSemanaIngesta = diaSemanaIngesta;
	}

	public String getIdTipoIngesta() {
		return idTipoIngesta;
	}

	public void setIdTipoIngesta(String idTipoIngesta) {
		this.idTipoIngesta = idTipoIngesta;
	}

	public String getCalorias() {
		return calorias;
	}

	public void setCalorias(String calorias) {
		this.calorias = calorias;
	}

	/**
	 * The same constant for every instance; no field affects it.
	 */
	@Override
	public boolean isSecction()
	{
		// Elemento de la lista no es una sección
		return false;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getKcal() {
		return kcal;
	}

	public void setKcal(String kcal) {
		this.kcal = kcal;
	}

	public String getProteinas() {
		return proteinas;
	}

	public void setProteinas(String proteinas) {
		this.proteinas = proteinas;
	}

	public String getCarbohidratos() {
		return carbohidratos;
	}

	public void setCarbohidratos(String carbohidratos) {
		this.carbohidratos = carbohidratos;
	}

	public String getGrasas() {
		return grasas;
	}

	public void setGrasas(String grasas) {
		this.grasas = grasas;
	}

	public String getPreparacion() {
		return preparacion;
	}

	public void setPreparacion(String preparacion) {
		this.preparacion = preparacion;
	}

}
