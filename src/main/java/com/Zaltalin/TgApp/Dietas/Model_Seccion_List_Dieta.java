package com.Zaltalin.TgApp.Dietas;

/**
 * A section header row in the diet list: the intake's title and a value shown beside it.
 */
public class Model_Seccion_List_Dieta implements Model_Item_List_Dieta
{
	private String titulo, valor;

	public Model_Seccion_List_Dieta(String titulo, String valor)
	{
		this.titulo = titulo;
		this.valor = valor;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getValor() {
		return valor;
	}

	@Override
	public boolean isSecction() {
		return true;
	}
}
