/*
 * Reports two flags read from private SharedPreferences: whether Bluetooth is marked present and
 * whether TG band access is set. getTabInfo reads both and passes them to the listener
 * synchronously, and each flag can also be read on its own.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

public class HomeInteractorImpl implements IHomeInteractor{
	private onFinishedListener listener;
	public HomeInteractorImpl(){
	}

	@Override
	public void getTabInfo(onFinishedListener listener) {
		this.listener = listener;
		this.listener.onSuccessGetTabInfo(isBluetooth(), isTGBand());
	}

	@Override
	public boolean isBluetooth() {
		boolean isBluetooth;
		SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("InfoBTDispositivo", Context.MODE_PRIVATE);
		isBluetooth = prefs.getBoolean("TieneBT", false);
		return isBluetooth;
	}

	@Override
	public boolean isTGBand() {
		boolean activeTGBand = false;
		SharedPreferences accessInfoTGBand = ClassApplication.getContext().getSharedPreferences("InfoAccesoTgBand", Context.MODE_PRIVATE);
		// The flag is stored as text, so only the exact string "true" counts; a missing key
		// defaults to "false".
		String activeTGBand2 = accessInfoTGBand.getString("TgBand", "false");
		if (activeTGBand2.equals("true"))
			activeTGBand = true;
		else
			activeTGBand = false;
		return activeTGBand;
	}
}
