/*
 * Shows the details of one diet food: title, preparation, kcal and three circular gauges for
 * protein, carbohydrates and fat. The food is read from the intent's parcelable list
 * "IngestaDietaSelect". onCreate runs its steps in a fixed order: font and list, ButterKnife
 * binding, toolbar setup, view lookup, then filling the data. Each step relies on the one before
 * it. Any exception is printed and stops the steps that follow, which can leave the screen partly
 * filled. The Up button closes the screen with a slide animation.
 */
package com.Zaltalin.TgApp.Dietas;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.DietasFragment;
import com.Zaltalin.TgApp.Funciones.CircularProgressBar;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Ficha_Detalle_Alimento_Dieta extends AppCompatActivity {

    private Context context;

    /**
     * Raw list; only its first element is read, cast to Model_Bloque_List_Dieta.
     */
    private ArrayList ingestaDietaSelect;
    private Typeface tradeGothicFont;

    private TextView txt_titulo_cabecera;
    private TextView txt_titulo_alimento;
    private TextView txt_val_kcal;

    private CircularProgressBar grafica_proteinas;
    private CircularProgressBar grafica_carbohidratos;
    private CircularProgressBar grafica_grasas;
    private TextView txt_val_grafica_grasas;
    private TextView txt_val_grafica_carbohidratos;
    private TextView txt_val_grafica_proteinas;
    private TextView txt_titulo_grafica_proteinas;
    private TextView txt_titulo_grafica_carbohidratos;
    private TextView txt_titulo_grafica_grasas;
    private TextView txt_titulo_preparacion;
    private TextView txt_descripcion_preparacion;

    /**
     * Set by ButterKnife.bind in onCreate and null before that.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_ficha_detalle_alimento_dieta);
        try {
            context = getApplicationContext();
            // Loaded before initWidgetPrincipales, which applies it to the header title.
            tradeGothicFont = Typeface.createFromAsset(context.getAssets(), "fonts/tradegothicltstd_bdcn20.otf");
            ingestaDietaSelect = getIntent().getParcelableArrayListExtra("IngestaDietaSelect");
            // Must come before cabecera, which reads toolbar.
            ButterKnife.bind(this, this);
            cabecera();
            initWidgetPrincipales();
            cargarDatos(ingestaDietaSelect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void cabecera(){
        TextView titleToolbar;
        titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        // The custom title is upper-cased, and setTitle("") below blanks the default title so only
        // this one shows.
        titleToolbar.setText(getResources().getString(R.string.txt_cabecera_action_bar_dietas).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        // The toolbar is installed first so that getSupportActionBar returns it. The null check
        // covers the case where no action bar is available.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }

    }
    /**
     * Inicializar los componentes graficos
     */
    private void initWidgetPrincipales(){
        try {
            txt_titulo_cabecera = (TextView) findViewById(R.id.txt_titulo_cabecera);
            txt_titulo_cabecera.setTypeface(tradeGothicFont, Typeface.ITALIC);

            txt_titulo_alimento = (TextView) findViewById(R.id.txt_titulo_alimento);
            Funciones.setFont(context,txt_titulo_alimento);
            // Lets a long title scroll inside its own TextView.
            txt_titulo_alimento.setMovementMethod(new ScrollingMovementMethod());

            txt_val_kcal = (TextView) findViewById(R.id.txt_val_kcal);
            Funciones.setFont(context,txt_val_kcal);

            grafica_proteinas = (CircularProgressBar) findViewById(R.id.grafica_proteinas);
            grafica_carbohidratos = (CircularProgressBar) findViewById(R.id.grafica_carbohidratos);
            grafica_grasas = (CircularProgressBar) findViewById(R.id.grafica_grasas);

            txt_val_grafica_grasas = (TextView) findViewById(R.id.txt_val_grafica_grasas);
            Funciones.setFont(context,txt_val_grafica_grasas);
            txt_val_grafica_carbohidratos = (TextView) findViewById(R.id.txt_val_grafica_carbohidratos);
            Funciones.setFont(context,txt_val_grafica_carbohidratos);
            txt_val_grafica_proteinas = (TextView) findViewById(R.id.txt_val_grafica_proteinas);
            Funciones.setFont(context,txt_val_grafica_proteinas);
            txt_titulo_grafica_proteinas = (TextView) findViewById(R.id.txt_titulo_grafica_proteinas);
            Funciones.setFont(context,txt_titulo_grafica_proteinas);
            txt_titulo_grafica_carbohidratos = (TextView) findViewById(R.id.txt_titulo_grafica_carbohidratos);
            Funciones.setFont(context,txt_titulo_grafica_carbohidratos);
            txt_titulo_grafica_grasas = (TextView) findViewById(R.id.txt_titulo_grafica_grasas);
            Funciones.setFont(context,txt_titulo_grafica_grasas);

            txt_titulo_preparacion = (TextView) findViewById(R.id.txt_titulo_preparacion);
            Funciones.setFont(context,txt_titulo_preparacion);
            txt_descripcion_preparacion = (TextView) findViewById(R.id.txt_descripcion_preparacion);
            Funciones.setFont(context,txt_descripcion_preparacion);
            txt_descripcion_preparacion.setMovementMethod(new ScrollingMovementMethod());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void cargarDatos(ArrayList listDatos){
        try {
            // An empty list throws here and the outer catch prints it, so nothing is filled in.
            Model_Bloque_List_Dieta item = (Model_Bloque_List_Dieta) listDatos.get(0);
            // When DietasFragment.cacheDieta is true, the title and preparation go through
            // Funciones.convertTxtUtf8; otherwise they are shown as stored.
            if (DietasFragment.cacheDieta){
                txt_titulo_alimento.setText(Funciones.convertTxtUtf8(item.getTitulo()));
                txt_descripcion_preparacion.setText(Funciones.convertTxtUtf8(item.getPreparacion()));
            }else {
                txt_titulo_alimento.setText(item.getTitulo());
                txt_descripcion_preparacion.setText(item.getPreparacion());
            }
            // The unit is appended with no space, e.g. "250" shows as "250Kcal".
            txt_val_kcal.setText(item.getKcal()+"Kcal");
            try {
                // Each macro value is parsed and multiplied by 10, e.g. "1.5" becomes 15.0 and is
                // shown as "15.0 g". A value that does not parse skips all three labels and gauges
                // through the inner catch, while the title and kcal stay set.
                double proteinas =   (Double.parseDouble(item.getProteinas()))*10 ;
                double hidratos  =   (Double.parseDouble(item.getCarbohidratos()))*10 ;
                double grasas    =   (Double.parseDouble(item.getGrasas()))*10 ;

                txt_val_grafica_proteinas.setText(String.valueOf(proteinas) +" g");
                txt_val_grafica_carbohidratos.setText(String.valueOf(hidratos) +" g");
                txt_val_grafica_grasas.setText(String.valueOf(grasas) +" g");

                // "##" gives a whole-number string using DecimalFormat's default half-even
                // rounding, e.g. 15.0 gives "15" and 12.5 gives "12". That string is what parseInt
                // reads for the gauges.
                DecimalFormat formatter = new DecimalFormat("##");
                String valorProteinas = formatter.format(proteinas);
                String valorCarboHidratos = formatter.format(hidratos);
                String valorGrasas = formatter.format(grasas);

                {
                    // Each block sizes its gauge from dimension resources, then animates it from 0
                    // up to the rounded value with empty listener callbacks.
                    ViewGroup.LayoutParams layoutParams = grafica_proteinas.getLayoutParams();
                    // getDimension returns pixels as a float, which the cast truncates.
                    layoutParams.width = (int) (getResources().getDimension(R.dimen.circularprogressbar_ficha_dietas_width));
                    layoutParams.height = (int) (getResources().getDimension(R.dimen.circularprogressbar_ficha_dietas_height));
                    grafica_proteinas.setLayoutParams(layoutParams);
                    grafica_proteinas.animateProgressTo(0, Integer.parseInt(valorProteinas), new CircularProgressBar.ProgressAnimationListener() {
                        @Override
                        public void onAnimationStart() {}
                        @Override
                        public void onAnimationProgress(int progress) {}
                        @Override
                        public void onAnimationFinish() {}
                    });
                }
                {
                    ViewGroup.LayoutParams layoutParams = grafica_carbohidratos.getLayoutParams();
                    layoutParams.width = (int) (getResources().getDimension(R.dimen.circularprogressbar_ficha_dietas_width));
                    layoutParams.height = (int) (getResources().getDimension(R.dimen.circularprogressbar_ficha_dietas_height));
                    grafica_carbohidratos.setLayoutParams(layoutParams);
                    grafica_carbohidratos.animateProgressTo(0, Integer.parseInt(valorCarboHidratos), new CircularProgressBar.ProgressAnimationListener() {
                        @Override
                        public void onAnimationStart() {}
                        @Override
                        public void onAnimationProgress(int progress) {}
                        @Override
                        public void onAnimationFinish() {}
                    });
                }
                {
                    ViewGroup.LayoutParams layoutParams = grafica_grasas.getLayoutParams();
                    layoutParams.width = (int) (getResources().getDimension(R.dimen.circularprogressbar_ficha_dietas_width));
                    layoutParams.height = (int) (getResources().getDimension(R.dimen.circularprogressbar_ficha_dietas_height));
                    grafica_grasas.setLayoutParams(layoutParams);
                    grafica_grasas.animateProgressTo(0, Integer.parseInt(valorGrasas), new CircularProgressBar.ProgressAnimationListener() {
                        @Override
                        public void onAnimationStart() {}
                        @Override
                        public void onAnimationProgress(int progress) {}
                        @Override
                        public void onAnimationFinish() {}
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //Boton cabecera para volver al activity anterior
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // android.R.id.home is the Up arrow. The screen finishes, then the slide transition is
        // set. Any other item goes to the superclass.
        if (id == android.R.id.home) {
            finish();
            this.overridePendingTransition(R.anim.right_in,R.anim.right_out);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
