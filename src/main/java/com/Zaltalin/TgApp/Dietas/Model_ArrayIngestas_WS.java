/*
 * Serializable value holder for one intake, storing its id, time, calories and weekday as the
 * strings passed to the constructor and exposing them through plain getters and setters.
 */
package com.Zaltalin.TgApp.Dietas;

import java.io.Serializable;

public class Model_ArrayIngestas_WS implements Serializable
{
	/**
	 * No parsing or checks: calorias and hora are text, so callers convert them as needed.
	 */
	private String idIngesta, hora, calorias, diaSemanaIngesta;

	public Model_ArrayIngestas_WS(String idIngesta, String hora, String calorias, String diaSemanaIngesta) {

		this.idIngesta = idIngesta;
		this.hora = hora;
		this.calorias = calorias;
		this.diaSemanaIngesta = diaSemanaIngesta;
	}

	public String getIdIngesta() {
		return idIngesta;
	}

	public void setIdIngesta(String idIngesta) {
		this.idIngesta = idIngesta;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public String getCalorias() {
		return calorias;
	}

	public void setCalorias(String calorias) {
		this.calorias = calorias;
	}

	public String getDiaSemanaIngesta() {
		return diaSemanaIngesta;
	}

	public void setDiaSemanaIngesta(String diaSemanaIngesta) {
		this.diaSemanaIngesta = diaSemanaIngesta;
	}





}
