/*
 * Backs the user tab by posting the stored access token and centre id to a web service, unpacking
 * the reply into member data, training figures and menu options, and saving them to
 * SharedPreferences before reporting to the listener. A logout request, once answered, clears a
 * set of preference files and sends the user to login. Both requests share the listener and params
 * fields and return through onResponseJSONObject, which routes by task tag.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTabInteractorImpl implements IUserTabInteractor, ListenerRequest{
	private Context context;
	/**
	 * Set by getWSInfoTrain and logout before each request; the latest caller receives the success
	 * and error callbacks for whichever request answers.
	 */
	private onFinishedListener listener;
	private String url = "";
	/**
	 * Tag sent with the training request and matched in onResponseJSONObject to route its reply,
	 * so it must differ from taskLogout.
	 */
	private String taskGetInfoTrain = "getInfoTrain";
	private JSONObject params = null;
	private String accessToken = "";
	private int idCentro = 0;

	/**
	 * Replaced on each processDataWS call, so a second call does not add to the entries left by the first.
	 */
	ArrayList<MenuUserTab> itemMenu = new ArrayList<>();

	private String urlLogout = "", taskLogout = "taskLogout";
	private SharedPreferences prefsDataLogin;

    /**
     * Loads the token and centre id once, with "" and 0 when absent. Both requests send these
     * copies, so later changes to PreferenciaLogin, including the clear done at logout, do not
     * reach an existing instance.
     */
    public UserTabInteractorImpl() {
		prefsDataLogin = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
		accessToken = prefsDataLogin.getString("accessToken", "");
		idCentro = prefsDataLogin.getInt("idCentro", 0);
	}

	@Override
	public void getWSInfoTrain(onFinishedListener listener) {
		try {
		    // Stored before the request starts so the asynchronous reply and any error callback
		    // can reach it.
		    this.listener = listener;
			url = ClassApplication.getContext().getResources().getString(R.string.url_tabusuario3);
			params = new JSONObject();
			params.put("accessToken", accessToken);
			params.put("idCentro", idCentro);
			WSRequest wsGetInfoTrain = new WSRequest(this);
			wsGetInfoTrain.RequestPOSTJsonObject(url, params, taskGetInfoTrain);
		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Routes each reply by the tag given to RequestPOSTJsonObject; a tag matching neither task is
	 * ignored.
	 */
	@Override
	public void onResponseJSONObject(JSONObject response, String TAG) {
		if (TAG.equals(taskGetInfoTrain)){
			processDataWS(response);
		}
		else if (TAG.equals(taskLogout)){
			processLogout(response);
		}
	}

	@Override
	public void onResponseJSONArray(JSONArray response, String TAG) {

	}

	/**
	 * The payload is wrapped twice: the reply's d field holds JSON text whose own d field is again
	 * JSON text, and only that second text is parsed into the object holding socio, infoEntreno
	 * and optionsWorkout.
	 */
	@Override
	public void processDataWS(JSONObject response) {
		try {
			String d = response.getString("d");
			String valD = new JSONObject(d).getString("d");
			JSONObject jsonObject = new JSONObject(valD);

			JSONObject jsonObjSocio = jsonObject.getJSONObject("socio");
			// The member data is saved before the training fields are read. If a later field is
			// missing, that data stays saved and the listener gets onError.
			saveUserInformation(jsonObjSocio);

			// All four training fields must be present; a missing one throws before anything is
			// saved for training and leads to onError.
			JSONObject jsonObjInfoEntreno = jsonObject.getJSONObject("infoEntreno");
			Training training = new Training();
			training.setCaloriesTraining(jsonObjInfoEntreno.getString("caloriasConsumidas"));
			training.setObjetive(jsonObjInfoEntreno.getString("objetivo"));
			training.setImgObjectiveURL(jsonObjInfoEntreno.getString("imagenObjetivoURL"));
			training.setIdObjective(jsonObjInfoEntreno.getString("idObjetivo"));
			savedInformationUserTab(training);

			// Each entry becomes a MenuUserTab through MenuUserTab.getItem with its idOption
			// number, keeping the array's order; an empty array gives an empty menu and still
			// reaches onSuccess.
			JSONArray jsArrayMenu = jsonObject.getJSONArray("optionsWorkout");
			itemMenu = new ArrayList<>();
			for (int i = 0; i<jsArrayMenu.length(); i++){
				JSONObject jsonObj = (JSONObject) jsArrayMenu.get(i);
				itemMenu.add(MenuUserTab.getItem(jsonObj.getInt("idOption")));
			}
			// Because this call sits inside the try, an exception thrown by the listener's
			// onSuccess is also caught and followed by onError.
			listener.onSuccess(training, itemMenu);
		} catch (JSONException e) {
			e.printStackTrace();
			listener.onError();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError();
		}
	}

	/**
	 * Errors that WSRequest reports for either request end here; the response text and code are
	 * dropped and the listener only sees onError.
	 */
	@Override
	public void onError(String response, String code) {
		listener.onError();
	}

	/**
	 * All nine fields are put into the editor before commit, so if any is missing the
	 * JSONException skips commit and none is written; the exception is swallowed here, and
	 * processDataWS goes on to the training data.
	 */
	@Override
	public void saveUserInformation(JSONObject jsonObjSocio) {
		try {
			SharedPreferences prefsUserInformation = ClassApplication.getContext().getSharedPreferences("InfoUsuario", Context.MODE_PRIVATE);
			SharedPreferences.Editor editorUserInformation = prefsUserInformation.edit();
			editorUserInformation.putString("nombre", jsonObjSocio.getString("nombre"));
			editorUserInformation.putString("apellidos", jsonObjSocio.getString("apellidos"));
			editorUserInformation.putString("sexo", jsonObjSocio.getString("sexo"));
			editorUserInformation.putString("altura", jsonObjSocio.getString("altura"));
			editorUserInformation.putString("facebook", jsonObjSocio.getString("facebook"));
			editorUserInformation.putString("idioma", jsonObjSocio.getString("idioma"));
			editorUserInformation.putString("publicarFB", jsonObjSocio.getString("publicarFB"));
			editorUserInformation.putString("URLReserva", jsonObjSocio.getString("URLReserva"));
			editorUserInformation.putString("tipoReserva", jsonObjSocio.getString("tipoReserva"));
			editorUserInformation.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void savedInformationUserTab(Training training) {
		try {
			SharedPreferences prefsTraining = ClassApplication.getContext().getSharedPreferences("PREF_TRAINING_INFORMATION_USER_TAB", Context.MODE_PRIVATE);
			SharedPreferences.Editor editTraining = prefsTraining.edit();
			editTraining.putString("PREF_CALORIES_TRAINING", training.getCaloriesTraining());
			editTraining.putString("PREF_OBJETIVE", training.getObjetive());
			editTraining.putString("PREF_IMG_OBJECTIVE_URL", training.getImgObjectiveURL());
			editTraining.putString("PREF_ID_OBJETIVE", training.getIdObjective());
			editTraining.commit();

		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Returns 0 until saveValidationTermsLOPD stores 1, and returns to 0 after
	 * deletePreferencesApp clears InfoTerminosCondiciones.
	 */
	@Override
	public int getTypeTermLOPD() {
		int ValorSelectTerminos=0;
        SharedPreferences prefsInfoLOPD = ClassApplication.getContext().getSharedPreferences("InfoTerminosCondiciones", Context.MODE_PRIVATE);
		ValorSelectTerminos = prefsInfoLOPD.getInt("ValorSelectTerminos", 0);
        return ValorSelectTerminos;
	}

	@Override
	public String getTextLOPD() {
		String LOPD;
        SharedPreferences prefsInfoLOPD = ClassApplication.getContext().getSharedPreferences("InfoLopd", Context.MODE_PRIVATE);
		LOPD = prefsInfoLOPD.getString("lopd","");
        return LOPD;
	}

	@Override
	public void saveValidationTermsLOPD() {
        SharedPreferences prefsInfoLOPD = ClassApplication.getContext().getSharedPreferences("InfoTerminosCondiciones", Context.MODE_PRIVATE);
        SharedPreferences.Editor editInfoLOPD = prefsInfoLOPD.edit();
		editInfoLOPD.putInt("ValorSelectTerminos", 1);
		editInfoLOPD.commit();
	}

	/**
	 * Sends the same token and centre id as the training request plus the device token, which is
	 * read here before deletePreferencesApp clears the DeviceToken file.
	 */
	@Override
	public void logout(onFinishedListener listener) {
		try{
            this.listener = listener;
            urlLogout = ClassApplication.getContext().getResources().getString(R.string.url_tabusuario3_logout);
			params = new JSONObject();
			params.put("accessToken", accessToken);
			params.put("idCentro", idCentro);
			params.put("token", getDeviceToken());
			WSRequest wsLogout = new WSRequest(this);
			wsLogout.RequestPOSTJsonObject(urlLogout, params, taskLogout);
		}catch (JSONException e1) {
			e1.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The reply body is not examined: any reply tagged taskLogout clears the preferences and
	 * navigates to login, while an error callback leaves them untouched.
	 */
	@Override
	public void processLogout(JSONObject response) {
		deletePreferencesApp();
	}

	@Override
	public boolean getTypeSurvey() {
		boolean valorValidarEncuesta = false;
		SharedPreferences prefsEncuesta = ClassApplication.getContext().getSharedPreferences("Encuesta", Context.MODE_PRIVATE);
		valorValidarEncuesta = prefsEncuesta.getBoolean("TieneEncuesta", false);
		return valorValidarEncuesta;
	}

	/**
	 * Returns the stored survey JSON text that processSurveyTG parses, or an empty string when
	 * none is stored.
	 */
	@Override
	public String getSurvey() {
		String surveyJSONObject;
		SharedPreferences prefsEncuesta = ClassApplication.getContext().getSharedPreferences("Encuesta", Context.MODE_PRIVATE);
		surveyJSONObject = prefsEncuesta.getString("Encuesta", "");
		return surveyJSONObject;
	}

	@Override
	public String getDeviceToken() {
		String deviceToken;
		SharedPreferences prefsDeviceToken = ClassApplication.getContext().getSharedPreferences("DeviceToken", Context.MODE_PRIVATE);
		deviceToken = prefsDeviceToken.getString("ValorDeviceToken", "");
		return deviceToken;
	}

	/**
	 * Each file is cleared in its own try block, so one failure does not stop the rest, and
	 * navigation runs only after all eleven clears. InfoUsuario,
	 * PREF_TRAINING_INFORMATION_USER_TAB, Encuesta and PREFS_USER_PERMISSION_LOYALTY are not in
	 * this list and keep their contents.
	 */
	@Override
	public void deletePreferencesApp() {

		try{
            SharedPreferences prefes2 = ClassApplication.getContext().getSharedPreferences("DeviceToken", Context.MODE_PRIVATE);
			prefes2.edit().clear().commit();

		}catch (Exception e){
			e.printStackTrace();
		}

		try{
            SharedPreferences prefes = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
			prefes.edit().clear().commit();
		}catch (Exception e){
			e.printStackTrace();
		}

        try{
            SharedPreferences prefes3 = ClassApplication.getContext().getSharedPreferences("ArrayTotalesObjetivo", Context.MODE_PRIVATE);
			prefes3.edit().clear().commit();
		}catch (Exception e){
			e.printStackTrace();
		}

        try{
            SharedPreferences prefes4 = ClassApplication.getContext().getSharedPreferences("IdiomaUsuario", Context.MODE_PRIVATE);
			prefes4.edit().clear().commit();
		}catch (Exception e){
			e.printStackTrace();
		}

        try{
            SharedPreferences prefes5 = ClassApplication.getContext().getSharedPreferences("InfoUnidadKg", Context.MODE_PRIVATE);
			prefes5.edit().clear().commit();
		}catch (Exception e){
			e.printStackTrace();
		}

        
        try{
            SharedPreferences prefsGrupoChatIndividual = ClassApplication.getContext().getSharedPreferences("ConversacionGrupoChatIndividual", Context.MODE_PRIVATE);
			prefsGrupoChatIndividual.edit().clear().commit();
		}catch (Exception e){
			e.printStackTrace();
		}

        
        try{
            SharedPreferences prefsFacebook = ClassApplication.getContext().getSharedPreferences("AccesTokenFacebook", Context.MODE_PRIVATE);
			prefsFacebook.edit().clear().commit();
		}catch (Exception e){
			e.printStackTrace();
		}

        
        try{
            SharedPreferences prefsIdChatOponenteNotificacion2 = ClassApplication.getContext().getSharedPreferences("ValorIdChatOponenteNotificacion", Context.MODE_PRIVATE);
			prefsIdChatOponenteNotificacion2.edit().clear().commit();
		}catch (Exception e){
			e.printStackTrace();
		}

        
        try{
            SharedPreferences prefsInfoMenu = ClassApplication.getContext().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE);
			prefsInfoMenu.edit().clear().commit();
		}catch (Exception e){
			e.printStackTrace();
		}

        
        try{
            SharedPreferences prefsInfoTerminosCondiciones = ClassApplication.getContext().getSharedPreferences("InfoTerminosCondiciones", Context.MODE_PRIVATE);
			prefsInfoTerminosCondiciones.edit().clear().commit();
		}catch (Exception e){
			e.printStackTrace();
		}

        
        try{
            SharedPreferences prefsLoginStaff = ClassApplication.getContext().getSharedPreferences("LOGIN_STAFF", Context.MODE_PRIVATE);
			prefsLoginStaff.edit().clear().commit();
		}catch (Exception e){
			e.printStackTrace();
		}

		// Uses the listener stored by the latest request; an exception from this call is printed
		// and does not propagate.
		try{
			listener.navigateToLoginTg();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * True only when both stored values equal exactly 1: agreed terms 1 with survey flag 1 gives
	 * true, while 1 with 0, or 2 with 1, gives false. Missing values default to 0 and so give
	 * false.
	 */
	@Override
	public boolean getLoyaltySurveyShow(){
		boolean show = false;
		if(getAgreedGamificationTerms() == 1){
			if (getExperienceSurveyShow() == 1){
				show=true;
			}else{
				show = false;
			}
		}else{
			show = false;
		}
		return show;
	}

	@Override
	public int getAgreedGamificationTerms() {
		int typeLoyalty = 0;
		SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
		typeLoyalty = prefs.getInt("agreedGamificationTerms", 0);
		return typeLoyalty;
	}

	@Override
	public int getExperienceSurveyShow() {
		int experienceSurvey = 0;
		SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", Context.MODE_PRIVATE);
		experienceSurvey = prefs.getInt("experienceSurveyShow", 0);
		return experienceSurvey;
	}

	/**
	 * Picks one navigation from idTipoEncuesta, with seguirParticipando required to be the text
	 * "true" in every branch: 35 opens poll results, 32 and 33 both open the class opinion poll,
	 * and 0 splits on tipoEncuesta, 0 going to the generic survey with "0" and 1 to the staff
	 * list. Any other combination calls nothing.
	 */
	@Override
	public void processSurveyTG(onFinishedListener listener, String survey) {
		try {
			JSONObject jsonEncuesta = new JSONObject(survey);
			String idTypeSurvey = jsonEncuesta.getString("idTipoEncuesta");
			String continueToParticipate = jsonEncuesta.getString("seguirParticipando");
			// All three fields are read before branching, so a survey lacking tipoEncuesta throws
			// even when idTipoEncuesta is 35, and the caught JSONException means no navigation.
			String typeSurvey = jsonEncuesta.getString("tipoEncuesta");

			if (idTypeSurvey.equals("35") && continueToParticipate.equals("true")) {//PollResults
				listener.navigateToViewPollResults(survey);
			} else if (idTypeSurvey.equals("32") && continueToParticipate.equals("true")) {//PollOpinionClass1
				listener.navigateToViewPollOpinionClass(survey);
			} else if (idTypeSurvey.equals("33") && continueToParticipate.equals("true")) {//PollOpinionClass2
				listener.navigateToViewPollOpinionClass(survey);
			} else if (idTypeSurvey.equals("0") && continueToParticipate.equals("true") && typeSurvey.equals("0")) {//PollGeneric
				listener.navigateToViewGenericSurvey(survey, "0");
			} else if (idTypeSurvey.equals("0") && continueToParticipate.equals("true") && typeSurvey.equals("1")) {//PollListStaff
				listener.navigateToViewPollListStaff(survey);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
