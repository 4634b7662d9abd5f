/*
 * Shows the member id stored under idSocio in the PreferenciaLogin preferences, both as text in
 * the app font and as a QR code image. The id is read each time the screen is created. The QR code
 * is drawn by the local qr helper, which converts the encoder's matrix into a bitmap pixel by
 * pixel.
 */
package com.Zaltalin.TgApp.V2.Training.Activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

/**
 * Codigo del socio para identificarse en las maquinas del centro.
 */
public class QRActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_v2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.txt_qr);
        TextView tv_code = (TextView) findViewById(R.id.tv_code);
        Funciones.setFont(this, tv_code);
        // Mode 0 is the private mode. The same string goes to both the text view and the encoder.
        String code = getSharedPreferences("PreferenciaLogin", 0).getString("idSocio", "");
        tv_code.setText(code);
        ((ImageView) findViewById(R.id.iv_qr)).setImageBitmap(qr(code));
    }

    // El codigo QR del socio, un punto negro por modulo
    private static Bitmap qr(String code) {
        try {
            // The bitmap takes the matrix's own width and height rather than the requested 200.
            // RGB_565 is enough for the two opaque colors written.
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            // Every position is written, true as black and false as white, so no pixel keeps the
            // bitmap's initial contents.
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
