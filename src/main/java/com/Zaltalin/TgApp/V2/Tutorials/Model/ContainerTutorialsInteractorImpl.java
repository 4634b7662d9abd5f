/*
 * Marks that the first-access tutorial has been shown by storing true under the key FIRTS_ACCESS,
 * in the private preferences file of the same name, through the application context.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

public class ContainerTutorialsInteractorImpl implements IContainerTutorialsInteractor {

    @Override
    public void saveFirtsAccess() {
        SharedPreferences prefsFirtsAccess = ClassApplication.getContext().getSharedPreferences("FIRTS_ACCESS", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored by the time the method returns.
        prefsFirtsAccess.edit().putBoolean("FIRTS_ACCESS", true).commit();
    }
}
