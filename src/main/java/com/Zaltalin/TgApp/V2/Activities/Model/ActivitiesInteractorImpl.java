/*
 * Loads a centre's weekly activity schedule from a web service and turns it into list rows for one
 * day. getActivities builds a URL from the credentials read at construction and posts it through
 * WSRequest. The answer arrives in onResponseJSONObject, and proccessActivities parses it into
 * ObjetoAADD items kept in itemsActivities before notifying the listener.
 * createListActivitiesPerDay then splits that day's items into morning, afternoon and night
 * sections using the HT and HN thresholds from the same response. Listener, selected date,
 * thresholds and both lists are shared fields, so getActivities or getChangeDate must run before
 * the processing and week methods.
 */
package com.Zaltalin.TgApp.V2.Activities.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Model.BloqueActividades;
import com.Zaltalin.TgApp.Model.Cabecera_ActividadesHorario;
import com.Zaltalin.TgApp.Model.Item_Horario;
import com.Zaltalin.TgApp.Model.ObjetoAADD;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesInteractorImpl implements IActivitiesInteractor, ListenerRequest {

    /**
     * Set by getActivities and getChangeDate; proccessActivities, createListActivitiesPerDay and
     * onError all report to it, so it is null before either call.
     */
    private onFinishedListener listener;
    private String urlActivities = "";
    /**
     * Tag for the schedule request, used both to route the response and to cancel it.
     */
    private String taskGetActivities = "taskGetActivities";
    private String accessToken = "";
    /**
     * Zero means the login preferences held no centre, and getActivities then tries a fallback.
     */
    private int idCentro = 0;
    private String idSocio = "";
    private Date dateSelect;
    /**
     * Date-interval label from the last response; it stays empty until one has been parsed.
     */
    private String fechaString = "";

    // Variables procesamiento de actividades AADD
    private int valorHM;
    /**
     * Afternoon starts at valorHT and night at valorHN, both compared with
     * ObjetoAADD.gethInicioInt().
     */
    private int valorHT;
    private int valorHN;
    private String MORNING = "Morning";
    private String AFTERNOON = "Afternoon";
    private String NIGTH = "Night";
    private String colorFont;
    private int hexColorFont;
    /**
     * Raw list of ObjetoAADD from the last response. This same instance is handed to the listener,
     * so a later clear also empties what the listener holds.
     */
    private ArrayList itemsActivities;
    /**
     * Reused on every call: cleared, refilled and passed to the listener by reference.
     */
    private ArrayList<Item_Horario> itemsProcessedActivities;

    public ActivitiesInteractorImpl() {
        // Credentials are read once here, so later changes to PreferenciaLogin are not seen by
        // this instance.
        SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        accessToken = prefsDataLogin.getString("accessToken", "");
        idCentro = prefsDataLogin.getInt("idCentro",0);
        idSocio = prefsDataLogin.getString("idSocio","");
        itemsActivities = new ArrayList();
        itemsProcessedActivities = new ArrayList<>();

    }

    @Override
    public void getActivities(onFinishedListener listener, Date date) {
        try{
            this.listener = listener;
            dateSelect = date;

            // Only when the login data had no centre is the first entry from DatosCentro used.
            if(idCentro == 0){
                idCentro = ClassApplication.getContext().getSharedPreferences("DatosCentro", Context.MODE_PRIVATE).getInt("idArrayCentros", 0);
            }
            // Kept in a field because deleteCacheGetActivities removes the cache entry by this
            // exact URL. The month is shifted by one, so a zero-based 0 for January is sent as
            // monthStart=1.
            urlActivities = ClassApplication.getContext().getResources().getString(R.string.url_horario) + "?accessToken=" + accessToken + "&idCentro=" + idCentro + "&dayStart=" + Funciones.getDayFromDate(date) +
                    "&monthStart=" + (Funciones.getMonthFromDate(date) + 1)
                    + "&yearStart=" + Funciones.getYearFromDate(date);
            JSONObject jsonObjParams = new JSONObject();
            jsonObjParams.put("idCentro", idCentro);
            WSRequest wsGetActivities = new WSRequest(this);
            // Asynchronous: the result comes back later through onResponseJSONObject or onError
            // with this tag.
            wsGetActivities.RequestPOSTJsonObject(urlActivities, jsonObjParams, taskGetActivities);

        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.onError("");
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError("");
        }

    }

    @Override
    public void getChangeDate(onFinishedListener listener, Date date) {
        this.listener = listener;
        dateSelect = date;
        // No request is made: the items of the last response are reused and only dateSelect
        // changes. Because filtering is by weekday only, a date outside the loaded week shows that
        // week's items for the same weekday.
        if (!itemsActivities.isEmpty()) {
            this.listener.onSuccessGetActivities(itemsActivities, dateSelect);
        } else {
            this.listener.onShowViewWithoutData();
        }
    }
    @Override
    public void proccessActivities(JSONObject response) {
        try {
            // The body is nested twice: the top "d" field is JSON text whose own "d" field is
            // again JSON text holding the schedule, as in {"d":"{\"d\":\"{...}\"}"}.
            String d = response.getString("d");
            JSONObject jsonObjD = new JSONObject(d);
            String valD = jsonObjD.getString("d");
            JSONObject jsonObjHorarios = new JSONObject(valD);

            this.fechaString = jsonObjHorarios.getString("fechaString");
            this.valorHM = jsonObjHorarios.getInt("HM");
            this.valorHT = jsonObjHorarios.getInt("HT");
            this.valorHN = jsonObjHorarios.getInt("HN");
            JSONArray jsonArrayItemsHorarioAADD = jsonObjHorarios.getJSONArray("itemsHorarioAADD");
            // Only the latest response is kept. On any parse error the exception is logged
            // and the listener's onError fires.
            itemsActivities.clear();
            for(int i = 0; i < jsonArrayItemsHorarioAADD.length(); i++){
                JSONObject jsonObjAADD = jsonArrayItemsHorarioAADD.getJSONObject(i);
                // Each item's "fecha" field is itself JSON text, parsed here before both objects
                // go to ObjetoAADD.
                JSONObject json = new JSONObject(jsonObjAADD.getString("fecha"));
                ObjetoAADD objetoAADD = new ObjetoAADD(jsonObjAADD, json);
                itemsActivities.add(objetoAADD);
            }

            // An empty itemsHorarioAADD array leads to the no-data view instead of a success
            // callback.
            if (!itemsActivities.isEmpty()) {
                listener.onSuccessGetActivities(itemsActivities, dateSelect);
            } else {
                listener.onShowViewWithoutData();
            }



        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("");
        }
    }

    @Override
    public void createListActivitiesPerDay(ArrayList itemsActivities,Date dateSelect) {

        try {
            // Limpia los items de la listView
            itemsProcessedActivities.clear();

            // Each section header is added before its items, even when the section stays empty.
            // The full item list is scanned once per section, three passes in all.
            itemsProcessedActivities.add(new Cabecera_ActividadesHorario(ClassApplication.getContext().getResources().getString(R.string.txt_list_cabecera_horario_manana)));
            for (int i = 0; i < itemsActivities.size(); i++) {
                ObjetoAADD objAADD = (ObjetoAADD) itemsActivities.get(i);
                processSectionActivities(objAADD, itemsProcessedActivities, valorHM, valorHT, valorHN, Funciones.getDayWeek(this.dateSelect), MORNING);
            }

            itemsProcessedActivities.add(new Cabecera_ActividadesHorario(ClassApplication.getContext().getResources().getString(R.string.txt_list_cabecera_horario_tarde)));
            for (int i = 0; i < itemsActivities.size(); i++) {
                ObjetoAADD objAADD = (ObjetoAADD) itemsActivities.get(i);
                processSectionActivities(objAADD, itemsProcessedActivities, valorHM, valorHT, valorHN, Funciones.getDayWeek(this.dateSelect), AFTERNOON);
            }

            itemsProcessedActivities.add(new Cabecera_ActividadesHorario(ClassApplication.getContext().getResources().getString(R.string.txt_list_cabecera_horario_noche)));
            for (int i = 0; i < itemsActivities.size(); i++) {
                ObjetoAADD objAADD = (ObjetoAADD) itemsActivities.get(i);
                processSectionActivities(objAADD, itemsProcessedActivities, valorHM, valorHT, valorHN, Funciones.getDayWeek(this.dateSelect), NIGTH);
            }
            // The listener receives the shared list instance, which the next call clears.
            listener.onSuccessProcessedActivities(itemsProcessedActivities,dateSelect);

        } catch (Exception e) {
            // Failures here are only logged, and the listener gets no callback at all.
            e.printStackTrace();
        }

    }

    @Override
    public void processSectionActivities(ObjetoAADD objAADD, ArrayList itemsProcessedActivities, int valorHM, int valorHT, int valorHN, int day, String sectionDay) {
        // A getDayWeek value of 0 is compared as 7, so items with getDia() of 7 match it; other
        // values are compared unchanged.
        day = day == 0 ? 7 : day;
        if (objAADD.getDia() == day) {
            // The ranges do not overlap, so each item lands in at most one section. With valorHT
            // 15 and valorHN 21, a start of 14 is morning, 15 is afternoon and 21 is night.
            if (sectionDay.equals(MORNING))
                if (objAADD.gethInicioInt() < valorHT)
                    addObjectAADD(objAADD, itemsProcessedActivities);
            if (sectionDay.equals(AFTERNOON))
                if (objAADD.gethInicioInt() >= valorHT && objAADD.gethInicioInt() < valorHN)
                    addObjectAADD(objAADD, itemsProcessedActivities);
            if (sectionDay.equals(NIGTH))
                if (objAADD.gethInicioInt() >= valorHN)
                    addObjectAADD(objAADD, itemsProcessedActivities);
        }
    }

    @Override
    public void addObjectAADD(ObjetoAADD objAADD, ArrayList itemsProcessedActivities) {
        try {
            colorFont = objAADD.getColor();
            // Subtracting 16777216 (2^24) from a six-digit hex value sets the top 8 bits, giving
            // an opaque ARGB int. For example, "FF0000" gives 16711680 − 16777216 = −65536, which
            // is 0xFFFF0000. If the colour is null or not hex, the exception is logged and the
            // item is skipped.
            hexColorFont = Integer.parseInt(colorFont, 16) - 16777216;
            itemsProcessedActivities.add(new BloqueActividades(
                    objAADD.gethInicio(), objAADD.gethFin(),
                    objAADD.getActividad().toUpperCase(),
                    objAADD.getUrlAADD(),
                    hexColorFont, objAADD, objAADD.getSala(),
                    objAADD.getIdEscalaDificultad(), objAADD.getIdEscalaBorg(),
                    objAADD.getUrlDificultad(), objAADD.getMonitor(), objAADD.getApellidos()
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDateInterval() {
        return fechaString;
    }

    @Override
    public Date calculatePreviousWeek() {
        // Both week methods move dateSelect by seven days, so getActivities or getChangeDate must
        // have set it first.
        return Funciones.addDaysToDate(dateSelect, -7);
    }

    @Override
    public Date calculateNextWeek() {
        return Funciones.addDaysToDate(dateSelect, 7);
    }

    @Override
    public void deleteCacheGetActivities() {
        try {
            // Removes the request-queue cache entry keyed by the last built URL; before
            // getActivities runs, that key is the empty string.
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlActivities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelTaskGetActivities() {
        try {
            // Cancels the queued requests whose tag equals taskGetActivities.
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetActivities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {
        // Responses with any other tag are ignored.
        if (TAG.equals(taskGetActivities)) {
            proccessActivities(response);
        }
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

    }

    @Override
    public void onError(String response, String code) {
        // The error text goes to the listener unchanged, and the code is dropped.
        listener.onError(response);
    }
}
