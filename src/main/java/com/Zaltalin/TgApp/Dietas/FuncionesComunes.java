/*
 * Keeps the diet settings in the private SharedPreferences file INFO_CONTROL_DIETAS: a sports-day
 * calorie string, a rest-day calorie string and an int flag that chooses between them.
 * guardarControlDietas writes all three and actualizarControlDietaDeportiva writes only the flag,
 * while getKcal and isDeportiva read them back. Every method repeats the same file name and keys,
 * so a change to one must be made in all. Errors are printed and swallowed, and the readers then
 * return their defaults.
 */
package com.Zaltalin.TgApp.Dietas;

import android.content.Context;
import android.content.SharedPreferences;

public class FuncionesComunes {



	// Método para guardar los control/datos iniciales para la vista Dieta.
	public static void guardarControlDietas(Context context, String kcalDeportiva, String kcalDescanso,
										   int isDeportiva)
	{
		try
		{
			SharedPreferences prefsDietas = context.getSharedPreferences("INFO_CONTROL_DIETAS", Context.MODE_PRIVATE);
			SharedPreferences.Editor editDietas = prefsDietas.edit();
			editDietas.putString("KCAL_DEPORTIVA", kcalDeportiva);
			editDietas.putString("KCAL_DESCANSO", kcalDescanso);
			editDietas.putInt("IS_DEPORTIVA", isDeportiva);
			// commit writes synchronously on the calling thread, and its boolean result is not
			// checked.
			editDietas.commit();

		}catch(Exception e){e.printStackTrace();}
	}

	// Método para Actualizar el valor de la Dieta deportiva.
	public static void actualizarControlDietaDeportiva(Context context, int isDeportiva)
	{
		try
		{
			SharedPreferences prefsDietas = context.getSharedPreferences("INFO_CONTROL_DIETAS", Context.MODE_PRIVATE);
			SharedPreferences.Editor editDietas = prefsDietas.edit();

			editDietas.putInt("IS_DEPORTIVA", isDeportiva);
			editDietas.commit();

		}catch(Exception e){e.printStackTrace();}
	}


	// Método para Obtener las Kcal guardadas.
	public static String getKcal(Context context )
	{
		String kcal = "";
		try
		{
			SharedPreferences prefsDietas = context.getSharedPreferences("INFO_CONTROL_DIETAS", Context.MODE_PRIVATE);

			// Before any save the flag reads as 1, so this looks up KCAL_DEPORTIVA; that key is
			// absent too, so the result is the empty string.
			int isDeportiva =  prefsDietas.getInt("IS_DEPORTIVA", 1); //Por default 1.
			// Only 1 selects the sports value; any other number, such as 0 or 2, selects
			// KCAL_DESCANSO.
			if(isDeportiva == 1)
				kcal = prefsDietas.getString("KCAL_DEPORTIVA", "");
			else
				kcal = prefsDietas.getString("KCAL_DESCANSO", "");

		}catch(Exception e){e.printStackTrace();}
		return kcal;
	}


	// Método para Obtener las Kcal según el parametro ;)
	public static String getKcal(Context context, boolean isDeportiva )
	{
		String kcal = "";
		try
		{
			SharedPreferences prefsDietas = context.getSharedPreferences("INFO_CONTROL_DIETAS", Context.MODE_PRIVATE);

			// The stored IS_DEPORTIVA flag is not read here; the caller's boolean alone decides
			// the key.
			if(isDeportiva)
				kcal = prefsDietas.getString("KCAL_DEPORTIVA", "");
			else
				kcal = prefsDietas.getString("KCAL_DESCANSO", "");

		}catch(Exception e){e.printStackTrace();}
		return kcal;
	}

	// Método para consultar el tipo de dieta guardado.
	public static int isDeportiva(Context context)
	{
		// Stays 1 if reading fails, which matches the default used when nothing was saved.
		int isDeportiva = 1;
		try
		{
			SharedPreferences prefsDietas = context.getSharedPreferences("INFO_CONTROL_DIETAS", Context.MODE_PRIVATE);
			isDeportiva = prefsDietas.getInt("IS_DEPORTIVA", 1);
		}catch(Exception e){e.printStackTrace();}

		return isDeportiva;
	}



}
