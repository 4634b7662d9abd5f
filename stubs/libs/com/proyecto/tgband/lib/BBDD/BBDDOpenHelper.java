// Stand-in for the TgBand library's database helper (the maker's library is not served by any
// registry): the wristband's activity per day, which logout wipes with deleteDatosDB.
package com.proyecto.tgband.lib.BBDD;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BBDDOpenHelper extends SQLiteOpenHelper {

    private static final String TABLE_DATOS = "Datos";

    public BBDDOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_DATOS + " (fecha INTEGER PRIMARY KEY, pasos INTEGER, distancia INTEGER, "
                + "minsActivo INTEGER, calorias INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATOS);
        onCreate(db);
    }

    /**
     * Borra todos los datos guardados de la pulsera.
     */
    public void deleteDatosDB(SQLiteDatabase db) {
        db.delete(TABLE_DATOS, null, null);
    }
}
