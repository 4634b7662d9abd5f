package com.Zaltalin.TgApp.Funciones;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Funciones comunes de la app: fuentes, fechas de la semana, horas y duraciones. Todos los
 * metodos son estaticos.
 */
public class Funciones {

    /**
     * Fuente de la app, dentro de assets.
     */
    private static final String FUENTE = "fonts/tradegothicltstd_bdcn20.otf";

    /**
     * Formato de los dias que devuelven getDiasSemana, getDiasSemanaPrev y getDiasSemanaNext.
     */
    private static final String FORMATO_DIA = "yyyy-MM-dd";

    /**
     * Desplazamiento en semanas respecto a la semana actual. getDiasSemanaPrev lo baja y
     * getDiasSemanaNext lo sube antes de usarlo; Tab_Fragment_Horario_Reservas lo pone a 0 al
     * destruirse.
     */
    public static int weekDaysCount = 0;

    /*******************************************************************************************
     * Fuentes y vistas
     *******************************************************************************************/

    // Método para asignar la fuente de la app a un TextView (o Button, EditText...)
    public static void setFont(Context context, TextView textView) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), FUENTE);
        textView.setTypeface(typeface);
    }

    // Método para asignar la fuente de textos largos. La app solo trae una fuente en assets.
    public static void setFont_HelveticaNeue(Context context, TextView textView) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), FUENTE);
        textView.setTypeface(typeface);
    }

    // Método para pintar las lineas de seleccion del NumberPicker con el color de acento del tema
    public static void setDividerColor(NumberPicker picker) {
        TypedValue typedValue = new TypedValue();
        picker.getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, typedValue, true);

        try {
            // El divisor es un campo privado de NumberPicker; no hay metodo publico para su color.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(typedValue.data));
            picker.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Método para dar al ListView la altura de todas sus filas (cuando va dentro de un ScrollView)
    public static void justifyListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
            // Un divisor entre cada dos filas
            if (i > 0) {
                totalHeight += listView.getDividerHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /*******************************************************************************************
     * Dias de la semana ("yyyy-MM-dd", de lunes a domingo)
     *******************************************************************************************/

    // Método para obtener los 7 dias (lunes a domingo) de la semana actual
    public static String[] getDiasSemana() {
        return diasSemana(0);
    }

    // Método para obtener los dias de la semana anterior a la ultima mostrada
    public static String[] getDiasSemanaPrev() {
        weekDaysCount--;
        return diasSemana(weekDaysCount);
    }

    // Método para obtener los dias de la semana siguiente a la ultima mostrada
    public static String[] getDiasSemanaNext() {
        weekDaysCount++;
        return diasSemana(weekDaysCount);
    }

    // Dias de la semana desplazada numSemanas desde la actual, empezando en lunes
    private static String[] diasSemana(int numSemanas) {
        SimpleDateFormat formato = new SimpleDateFormat(FORMATO_DIA, Locale.getDefault());
        String[] dias = new String[7];

        Calendar cal = Calendar.getInstance();
        // SUNDAY es 1 y MONDAY es 2: el domingo pertenece a la semana que empezo el lunes anterior.
        int delta = Calendar.MONDAY - cal.get(Calendar.DAY_OF_WEEK);
        if (delta > 0) {
            delta = -6;
        }
        cal.add(Calendar.DAY_OF_MONTH, delta);
        cal.add(Calendar.WEEK_OF_YEAR, numSemanas);

        for (int i = 0; i < 7; i++) {
            dias[i] = formato.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dias;
    }

    // Método para obtener el dia ("dd") de una fecha "yyyy-MM-dd"
    public static String obtenerDiaSemana(String fecha) {
        return fecha.split("-")[2];
    }

    // Método para obtener el mes ("MM") de una fecha "yyyy-MM-dd"
    public static String obtenerFechaMes(String fecha) {
        return fecha.split("-")[1];
    }

    // Método para obtener el año ("yyyy") de una fecha "yyyy-MM-dd"
    public static String obtenerFechaYear(String fecha) {
        return fecha.split("-")[0];
    }

    // Método para obtener el dia de la semana de Calendar: 1 domingo, 2 lunes ... 7 sabado
    public static int diaSemana(Date fecha) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    // Método para obtener el dia de la semana empezando en 0: 0 domingo, 1 lunes ... 6 sabado
    public static int getDayWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /*******************************************************************************************
     * Fechas
     *******************************************************************************************/

    // Método para obtener la fecha y hora actual
    public static Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }

    // Método para sumar (o restar, si es negativo) dias a una fecha
    public static Date addDaysToDate(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    // Método para obtener el dia del mes (1 a 31)
    public static int getDayFromDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    // Método para obtener el mes empezando en 0 (enero = 0), como Calendar.MONTH
    public static int getMonthFromDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH);
    }

    // Método para obtener el año
    public static int getYearFromDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    // Método para pasar una fecha a texto en UTC, "yyyy-MM-dd'T'HH:mm:ss"
    public static String convertUTCDate(Date date) {
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        formato.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formato.format(date);
    }

    // Método para pasar una fecha al formato de los servicios de checking, "yyyy-MM-dd"
    public static String getDateStringFromDatewithCheckingFormat(Date date) {
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formato.format(date);
    }

    // Método para obtener los dias que faltan desde hoy hasta una fecha "dd/MM/yyyy"
    public static String subtractDate(String fecha) {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        long dias = 0;
        try {
            Date fechaFin = formato.parse(fecha);
            // Se compara con hoy a las 00:00 para contar dias enteros.
            Date hoy = formato.parse(formato.format(new Date()));
            dias = Math.round((fechaFin.getTime() - hoy.getTime()) / (1000d * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(dias);
    }

    /*******************************************************************************************
     * Horas y duraciones
     *******************************************************************************************/

    // Método para quedarse con "HH:mm" de una hora "HH:mm" o "HH:mm:ss"
    public static String getHourEnd(String hora) {
        String[] partes = hora.split(":");
        return partes[0] + ":" + partes[1];
    }

    // Método para obtener la hora de un texto "HH:mm"
    public static int getHour(String hora) {
        return Integer.parseInt(hora.split(":")[0].trim());
    }

    // Método para obtener los minutos de un texto "HH:mm"
    public static int getMinute(String hora) {
        return Integer.parseInt(hora.split(":")[1].trim());
    }

    // Método para formatear horas, minutos y segundos como "HH:mm:ss"
    public static String formatTimer(int hours, int minutes, int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    // Método para formatear una duracion en segundos como "HH:mm:ss"
    public static String formatTimer(int seconds) {
        return formatTimer(seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    // Método para pasar horas, minutos y segundos a segundos
    public static int processDuration(int hours, int minutes, int seconds) {
        return hours * 3600 + minutes * 60 + seconds;
    }

    // Método para pasar un texto "HH:mm:ss" a segundos
    public static int calculateSeconds(String time) {
        String[] partes = time.split(":");
        return processDuration(Integer.parseInt(partes[0]), Integer.parseInt(partes[1]), Integer.parseInt(partes[2]));
    }

    /*******************************************************************************************
     * Texto y sistema
     *******************************************************************************************/

    // Método para volver a leer como UTF-8 un texto que se decodifico como ISO-8859-1
    // (la cache de Volley de la dieta se lee en ISO-8859-1)
    public static String convertTxtUtf8(String texto) {
        return new String(texto.getBytes(Charset.forName("ISO-8859-1")), Charset.forName("UTF-8"));
    }

    // Método para saber si hay conexion a internet
    public static boolean verificaConexion(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // Método para obtener el sistema operativo y su version, p. ej. "Android 9"
    public static String getAndroidVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
