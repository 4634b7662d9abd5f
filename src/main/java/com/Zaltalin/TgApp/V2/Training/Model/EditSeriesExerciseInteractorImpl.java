package com.Zaltalin.TgApp.V2.Training.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modelo de la pantalla añadir series a ejercicio
 */
public class EditSeriesExerciseInteractorImpl implements IEditSeriesExerciseInteractor, ListenerRequest {

    private ExercisePhase exercisePhase; // Fase del ejercicio con detalles del ejercicio
    private Session itemSession; // Cabecera de la sesión
    private String urlAddSeries = ""; // URL petición nueva serie
    private String taskAddSeries = "taskAddSeries"; // TAG petición nueva serie
    private String urlGetSeries = ""; // URL petición obtener series
    private String taskGetSeries = "taskGetSeries"; // TAG petición obtener series
    private String urlDeleteSerie = ""; // URL petición borrar serie
    private String taskDeleteSerie = "taskDeleteSerie"; // TAG petición borrar serie
    private String urlEditSerie = ""; // URL petición editar serie
    private String taskEditSerie = "taskEditSerie"; // TAG petición editar serie
    private String accessToken = ""; // Access Token
    private int idCentro = 0; // ID del centro
    private String idSocio = ""; // ID del socio
    private Gson gson; // Objeto Gson para convertir JSON en Objetos y viceversa
    private List<EditSeries> itemsSeries; // Lista que contiene las series
    private Type listType; // Objeto Genérico para deserializar a objetos
    private IEditSeriesExerciseInteractor.onFinishedListener listener; // Instancia del listener

    /**
     * Constructor
     */
    public EditSeriesExerciseInteractorImpl() {

        gson = new Gson();
        // Credentials are read once, when the object is built. A later login change is not seen by
        // this instance. A missing token falls back to "valor_por_defecto", and a missing centre
        // falls back to 0.
        SharedPreferences prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        accessToken = prefsDataLogin.getString("accessToken", "valor_por_defecto");
        idCentro = prefsDataLogin.getInt("idCentro", 0);
        idSocio = prefsDataLogin.getString("idSocio", "");
    }

    /**
     * Obtenemos los detalles de la fase del ejercicio seleccionado
     *
     * @param listener      : instancia del listener
     * @param exercisePhase : fase del ejercicio con los detalles
     * @param itemSession   : cabecera de la sesión que contiene el ejercicio
     */
    @Override
    public void getExercisePhase(IEditSeriesExerciseInteractor.onFinishedListener listener, ExercisePhase exercisePhase, Session itemSession) {

        this.exercisePhase = exercisePhase;
        this.itemSession = itemSession;
        // The phase is returned synchronously with no network call. The stored phase and session
        // are reused by every later request.
        listener.onSuccessGetExercisePhase(this.exercisePhase);
    }

    /**
     * Añadir una nueva serie al ejercicio actual
     *
     * @param listener                        : instancia del listener
     * @param editSeries                      : datos de la serie
     * @param showPanelStrengthAndFlexiblity : si es TRUE el panel es Flexibilidad y Resistencia, si es FALSE es Cardiovascular
     */
    @Override
    public void addSeries(IEditSeriesExerciseInteractor.onFinishedListener listener, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity) {

        try {
            // The listener is stored before anything that can throw, so the catch blocks and later
            // network callbacks report to this caller.
            this.listener = listener;
            // Asignamos la URL y borramos su caché correspondiente
            urlAddSeries = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev)
                    + idSocio
                    + ClassApplication.getContext().getResources().getString(R.string.url_sessions)
                    + String.valueOf(itemSession.getIdWorkoutHeader()) + "/serie/" + exercisePhase.getIdExerciseDetail();
            // The cached response for this URL is removed before the request. Add, get and edit
            // share the same URL, so a stale list cannot be served afterwards.
            deleteCacheTaskAddSeries();
            // Creamos los parametros Headers
            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);
            // Creamos una instancia de WSRequest y realizamos la petición
            WSRequest wsAddSeries = new WSRequest(this);
            wsAddSeries.RequestGenericJsonArrayHeader(urlAddSeries, taskAddSeries, paramsHeader,
                    createBodyParamsAddSeries("nueva", editSeries, showPanelStrengthAndFlexiblity),
                    Request.Method.POST);

        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.onError("");
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError("");
        }
    }

    /**
     * Creamos el json con el body para la petición añadir nueva serie
     *
     * @param origen                          : origen para definir si es una nueva serie o una edición
     * @param editSeries                      : datos de la serie
     * @param showPanelStrengthAndFlexiblity : si es TRUE el panel es Flexibilidad y Resistencia, si es FALSE es Cardiovascular
     * @return : jsArrayParams
     */
    @Override
    public JSONArray createBodyParamsAddSeries(String origen, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity) {

        JSONArray jsArrayParams = new JSONArray();
        try {

            JSONObject params = new JSONObject();
            // Only "editar" sends the existing id and keeps the stored date and rhythm. Any other
            // value, "nueva" included, builds a new-series body. A null origen throws here and is
            // caught below, leaving an empty array.
            if (origen.equals("editar")) {

                params.put("id", editSeries.getId());
                params.put("datePerformed", editSeries.getDateCompleted());
                params.put("numberSeries", editSeries.getNumberSeries());
                params.put("rhythm", editSeries.getRhythm());

            } else {

                params.put("datePerformed", Funciones.convertUTCDate(Funciones.getCurrentDate()));
                // A new series is numbered one past the series passed in. If it carries
                // numberSeries 3, the body sends 4. The date is the current time converted to UTC,
                // and rhythm starts empty.
                params.put("numberSeries", editSeries.getNumberSeries() + 1);
                params.put("rhythm", "");
            }

            if (showPanelStrengthAndFlexiblity) {

                params.put("load", editSeries.getLoad());
                params.put("numberRepetition", editSeries.getNumberRepetition());
                params.put("duration", editSeries.getDuration());
                // Fields that do not belong to the active panel are sent as 0, so the body always
                // carries the same set of keys.
                params.put("distance", 0);
                params.put("pulse", 0);
                params.put("rest", 0);

            } else {

                params.put("load", 0);
                params.put("numberRepetition", 0);
                params.put("duration", 0);
                params.put("distance", editSeries.getDistance());
                params.put("pulse", editSeries.getPulse());
                // In the cardiovascular panel the duration the user edits is sent as "rest".
                // changeObjectEditSeries stores both panels' time into the duration field, so this
                // line is what maps it to rest here.
                params.put("rest", editSeries.getDuration());
            }

            params.put("idDetail", editSeries.getIdDetail());
            // The object is added to the array only after every put succeeds. A failure anywhere
            // above therefore returns an empty array, not a partial one, and the request is still
            // sent.
            jsArrayParams.put(params);

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsArrayParams;
    }

    /**
     * Deserializamos la respuesta en la lista de series y la enviamos al listener, en caso de error de deserialización
     * enviamos al listener un mensaje de error
     */
    @Override
    public void processSeries(JSONArray response) {

        try {
            listType = new TypeToken<List<EditSeries>>() {
            }.getType();
            // The TypeToken keeps the generic element type, so Gson builds EditSeries objects
            // rather than maps. Any parse failure goes to onError with an empty message.
            itemsSeries = gson.fromJson(response.toString(), listType);
            listener.onSuccessAddSeries(itemsSeries);

        } catch (Exception e) {
            e.printStackTrace();
            listener.onError("");
        }
    }

    /**
     * Obtenemos las series del ejercicio seleccionado
     *
     * @param listener : instancia del listener
     */
    @Override
    public void getSeries(IEditSeriesExerciseInteractor.onFinishedListener listener) {

        try {
            this.listener = listener;
            // Asignamos la URL y borramos su caché correspondiente
            urlGetSeries = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev)
                    + idSocio
                    + ClassApplication.getContext().getResources().getString(R.string.url_sessions)
                    + String.valueOf(itemSession.getIdWorkoutHeader()) + "/serie/" + exercisePhase.getIdExerciseDetail();
            deleteCacheTaskGetSeries();
            // Creamos los parametros Headers
            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);
            // Creamos el bloque de JSONArray params vacío
            JSONArray jsArrayParams = new JSONArray();
            // Creamos una instancia de WSRequest y realizamos la petición
            WSRequest wsAddSeries = new WSRequest(this);
            // The get request goes out as GET with an empty body array. Only the headers carry the
            // token and centre.
            wsAddSeries.RequestGenericJsonArrayHeader(urlGetSeries, taskGetSeries, paramsHeader,
                    jsArrayParams, Request.Method.GET);

        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.onError("");
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError("");
        }
    }

    /**
     * Borramos la serie actual
     *
     * @param listener    : instancia del listener
     * @param editSeries : series del ejercicio
     */
    @Override
    public void deleteSerie(IEditSeriesExerciseInteractor.onFinishedListener listener, EditSeries editSeries) {

        try {
            this.listener = listener;
            // Asignamos la URL y borramos su caché correspondiente
            urlDeleteSerie = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev)
                    + idSocio
                    + ClassApplication.getContext().getResources().getString(R.string.url_sessions)
                    + String.valueOf(itemSession.getIdWorkoutHeader()) + "/serie/" + exercisePhase.getIdExerciseDetail() + "/delete";
            deleteCacheDeleteSerie();
            // Creamos los parametros Headers
            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);
            // Creamos una instancia de WSRequest y realizamos la petición
            WSRequest wsDeleteSerie = new WSRequest(this);
            wsDeleteSerie.RequestGenericJsonArrayHeader(urlDeleteSerie, taskDeleteSerie, paramsHeader,
                    paramsBodyDeleteSerie(editSeries), Request.Method.POST);

        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.onError("");
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError("");
        }
    }

    /**
     * Creamos el Json para el Body de la llamada
     *
     * @return : jsArrayParams
     */
    @Override
    public JSONArray paramsBodyDeleteSerie(EditSeries editSeries) {

        JSONArray jsArrayParams = new JSONArray();
        JSONObject params = new JSONObject();
        try {

            // On any exception the method returns an empty array, because the object is appended
            // only at the end.
            params.put("id", editSeries.getId());
            params.put("idDetail", editSeries.getIdDetail());
            jsArrayParams.put(params);

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsArrayParams;
    }

    /**
     * Editamos la serie actual
     *
     * @param listener                        : instancia del listener
     * @param editSeries                      : series del ejercicio
     * @param showPanelStrengthAndFlexiblity : si es TRUE el panel es Flexibilidad y Resistencia, si es FALSE es Cardiovascular
     */
    @Override
    public void editSeries(IEditSeriesExerciseInteractor.onFinishedListener listener, EditSeries editSeries, boolean showPanelStrengthAndFlexiblity) {

        try {
            this.listener = listener;
            // Asignamos la URL y borramos su caché correspondiente
            urlEditSerie = ClassApplication.getContext().getResources().getString(R.string.url_base_tg_dev)
                    + idSocio
                    + ClassApplication.getContext().getResources().getString(R.string.url_sessions)
                    + String.valueOf(itemSession.getIdWorkoutHeader()) + "/serie/" + exercisePhase.getIdExerciseDetail();
            deleteCacheEditSerie();
            // Creamos los parametros Headers
            JSONObject paramsHeader = new JSONObject();
            paramsHeader.put("accessToken", accessToken);
            paramsHeader.put("idCentro", idCentro);
            // Creamos una instancia de WSRequest y realizamos la petición
            WSRequest wsEditSeries = new WSRequest(this);
            wsEditSeries.RequestGenericJsonArrayHeader(urlEditSerie, taskEditSerie, paramsHeader,
                    createBodyParamsAddSeries("editar", editSeries, showPanelStrengthAndFlexiblity),
                    Request.Method.PUT);

        } catch (JSONException e) {
            e.printStackTrace();
            this.listener.onError("");
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError("");
        }
    }

    /**
     * Borrar la caché de añadir una nueva serie
     */
    @Override
    public void deleteCacheTaskAddSeries() {

        try {
            // The Volley cache is keyed by the URL built in the matching request method. That URL
            // must be assigned before this is called, or the removal targets the wrong key.
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlAddSeries);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Borrar la caché de obtener las series
     */
    @Override
    public void deleteCacheTaskGetSeries() {

        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlGetSeries);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Borrar la caché de eliminar una serie
     */
    @Override
    public void deleteCacheDeleteSerie() {

        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlDeleteSerie);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Borrar la caché de editar serie
     */
    @Override
    public void deleteCacheEditSerie() {

        try {
            ClassApplication.getInstance().getRequestQueue().getCache().remove(urlEditSerie);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelamos la llamada añadir serie
     */
    @Override
    public void cancelTaskAddSeries() {
        try {
            // cancelAll matches by tag on the shared application queue. It cancels every pending
            // request with this tag string, not only the ones started here.
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskAddSeries);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelamos la llamada obtener series
     */
    @Override
    public void cancelTaskGetSeries() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskGetSeries);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelamos la llamada eliminar serie
     */
    @Override
    public void cancelTaskDeleteSerie() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskDeleteSerie);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelamos la llamada editar serie
     */
    @Override
    public void cancelTaskEditSerie() {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(taskEditSerie);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método para editar la propiedad del objeto editSeries ya sea por ser nueva serie o por editar una serie, tanto para la
     * vista de Fuerza y Resistencia como para Cardiovascular
     *
     * @param listener                        : instancia del listener
     * @param origen                          : origen para definir si es una nueva serie o una edición
     * @param id                              : id de la view
     * @param value                           : valor actual de la view
     * @param editDuration                    : si es TRUE, se edita la duración a partir de horas, minutos y segundos
     * @param hours                           : horas
     * @param minutes                         : minutos
     * @param seconds                         : segundos
     * @param editSeries                      : series del ejercicio
     * @param showPanelStrengthAndFlexiblity : si es TRUE el panel es Flexibilidad y Resistencia, si es FALSE es Cardiovascular
     */
    @Override
    public void changeObjectEditSeries(IEditSeriesExerciseInteractor.onFinishedListener listener, String origen, int id,
                                       int value, boolean editDuration, int hours, int minutes, int seconds,
                                       EditSeries editSeries, boolean showPanelStrengthAndFlexiblity) {

        // Both panels follow the same pattern. When editDuration is true, hours, minutes and
        // seconds replace the duration. Otherwise tv_valueLeft selects the first field and any
        // other view id selects the second.
        if (showPanelStrengthAndFlexiblity) {

            if (editDuration) {
                editSeries.setDuration(Funciones.processDuration(hours, minutes, seconds));
            } else {
                if (id == R.id.tv_valueLeft) {
                    // Repetitions are stored as text while load is stored as a number. This
                    // follows the EditSeries setters.
                    editSeries.setNumberRepetition(String.valueOf(value));
                } else {
                    editSeries.setLoad(value);
                }
            }

            // Every value change is sent to the server at once. An origen other than "nueva" or
            // "editar" changes the object but sends nothing.
            if (origen.equals("nueva")) {
                addSeries(listener, editSeries, showPanelStrengthAndFlexiblity);
            } else if (origen.equals("editar")) {
                editSeries(listener, editSeries, showPanelStrengthAndFlexiblity);
            }

        } else {

            if (editDuration) {
                editSeries.setDuration(Funciones.processDuration(hours, minutes, seconds));
            } else {
                if (id == R.id.tv_valueLeft) {
                    editSeries.setDistance(value);
                } else {
                    editSeries.setPulse(value);
                }
            }

            if (origen.equals("nueva")) {
                addSeries(listener, editSeries, showPanelStrengthAndFlexiblity);
            } else if (origen.equals("editar")) {
                editSeries(listener, editSeries, showPanelStrengthAndFlexiblity);
            }
        }
    }

    /**
     * Responses from these requests arrive as arrays, so object responses are not used.
     */
    @Override
    public void onResponseJSONObject(JSONObject response, String TAG) {

    }

    @Override
    public void onResponseJSONArray(JSONArray response, String TAG) {

        // All four operations answer with the full list of series for the exercise. Each one is
        // deserialized the same way and reported through onSuccessAddSeries. A tag not listed here
        // is ignored.
        if (TAG.equals(taskAddSeries)) {
            processSeries(response);
        } else if (TAG.equals(taskGetSeries)) {
            processSeries(response);
        } else if (TAG.equals(taskDeleteSerie)) {
            processSeries(response);
        } else if (TAG.equals(taskEditSerie)) {
            processSeries(response);
        }
    }

    @Override
    public void onError(String response, String code) {

        // Errors go to the listener stored by the most recent request, whichever operation failed.
        listener.onError(response);
    }
}
