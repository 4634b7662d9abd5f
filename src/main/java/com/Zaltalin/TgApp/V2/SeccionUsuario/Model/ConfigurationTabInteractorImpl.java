/*
 * Builds the three rows of the configuration tab from string resources and hands them to the
 * listener in one synchronous call, before getOptions returns. Each row pairs a title with a
 * subtitle, in a fixed order: data access, privacy policy, then sync.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import com.Zaltalin.TgApp.Model.ListaConfiguracion;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import java.util.ArrayList;

public class ConfigurationTabInteractorImpl implements IConfigurationTabInteractor{

	public ConfigurationTabInteractorImpl() {
	}

	@Override
	public void getOptions(onFinishedListener listener) {
		String titleDataAccess = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuracion_titulo_1);
		String subtitleDataAccess = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuracion_titulo_2);
		String titlePrivacyPolicy = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuracion_titulo_3);
		String subtitlePrivacyPolicy = ClassApplication.getContext().getResources().getString(R.string.txt_item_list_tab_configuracion_titulo_4);
		// Only the sync row is uppercased, using the default locale; the other two rows show their
		// text exactly as stored in the resources.
		String titleSync = ClassApplication.getContext().getResources().getString(R.string.txt_sync_app).toUpperCase();
		String subtitleSync = ClassApplication.getContext().getResources().getString(R.string.txt_sync).toUpperCase();

		// The order in which rows are added is the order the listener receives.
		ArrayList<ListaConfiguracion> items = new ArrayList<ListaConfiguracion>();
		items.add(new ListaConfiguracion(titleDataAccess, subtitleDataAccess));
		items.add(new ListaConfiguracion(titlePrivacyPolicy, subtitlePrivacyPolicy));
		items.add(new ListaConfiguracion(titleSync, subtitleSync));
		listener.onSuccessGetOptions(items);
	}
}
