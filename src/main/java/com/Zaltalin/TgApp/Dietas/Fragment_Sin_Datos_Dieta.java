/*
 * Shows the diet section's no-data screen. onCreateView inflates the layout into the view field,
 * then initWidgetPrincipales finds the flag image and the two text views in it and gives both
 * texts the app font through Funciones.setFont.
 */
package com.Zaltalin.TgApp.Dietas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

public class Fragment_Sin_Datos_Dieta extends Fragment
{

	private String titulo, subtitulo;

	private View view;

	private TextView txt_msg_sin_datos_titulo, txt_msg_sin_datos_subtitulo;
	private ImageView img_bandera_msg_sin_datos;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Sets the user-visible hint to true each time state is saved, whatever its value was
		// before.
		setUserVisibleHint(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		view = inflater.inflate(
				R.layout.fragment_vista_sin_datos_dieta,
				container,
				false);
		// Must run after the inflate above, since it searches the view field.
		initWidgetPrincipales();

		return view;
	}


	private void initWidgetPrincipales() {

		// An exception from a lookup or from setFont is printed and dropped, so onCreateView still
		// returns the layout, perhaps without the custom font.
		try{
			img_bandera_msg_sin_datos = (ImageView)
					view.findViewById(R.id.img_bandera_msg_sin_datos);

			txt_msg_sin_datos_titulo = (TextView)
					view.findViewById(R.id.txt_msg_sin_datos_titulo);
			Funciones.setFont(getActivity(), txt_msg_sin_datos_titulo);

			txt_msg_sin_datos_subtitulo = (TextView)
					view.findViewById(R.id.txt_msg_sin_datos_subtitulo);
			Funciones.setFont(getActivity(), txt_msg_sin_datos_subtitulo);

		}catch (Exception e){e.printStackTrace();}

	}




}
