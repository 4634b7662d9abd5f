/*
 * Sends a lesson validation to the server as a JSON POST and reports the outcome to a listener.
 * saveValidation stores the listener and clears the cached entry for the save URL. It then nests
 * the ValidationParams fields in one object and sends the request tagged validateLesson. The reply
 * reaches onResponseJSONObject, which checks the result code, or onError. Both report through the
 * stored listener, so it must be set by saveValidation before any reply arrives.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_validation;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.common.model.StaffInteractorBase;
import com.Zaltalin.TgApp.Volley.WSRequest;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffValidateLessonProgramInteractor extends StaffInteractorBase
		implements IStaffValidateLessonProgramInteractor {

	private static final String TAG_VALIDATE_LESSON_REQUEST = "validateLesson";

	/**
	 * Keys of the request body; each sits inside the object stored under VALIDATION_JSON_KEY.
	 */
	public static final String ID_PROGRAM_JSON_KEY = "IdProgramacion";
	public static final String IMPARTED_JSON_KEY = "Impartida";
	public static final String ID_STAFF_JSON_KEY = "IdMonitorImparte";
	public static final String ATTENDEES_JSON_KEY = "Asistentes";
	public static final String ID_CAUSE_NULLIFICATION_JSON_KEY = "IdCausaAnulacion";
	public static final String NOTES_JSON_KEY = "Observaciones";
	public static final String VALIDATION_JSON_KEY = "Validacion";

	private String validatedLessonUrl;
	/**
	 * Set on each saveValidation call; a later call replaces it, so a reply to an earlier request
	 * goes to the newest listener.
	 */
	private LessonValidationListener listener;

	public StaffValidateLessonProgramInteractor() {
		// Built once from the inherited base URL plus the save-program path resource.
		validatedLessonUrl = baseUrl + ClassApplication.getContext().getString(R.string.url_save_program);
	}

	@Override
	public void saveValidation(LessonValidationListener listener, ValidationParams validationParams) {
		try {
			this.listener = listener;
			deleteSaveLessonValidationCache();
			JSONObject params = prepareParamsForValidateLessonProgram(validationParams);
			JSONObject headerParams = prepareHeader();
			WSRequest saveAttendeesRequest = new WSRequest(this);
			saveAttendeesRequest.RequestPOSTJsonObjectWithCustomHeader(
					validatedLessonUrl,
					params,
					TAG_VALIDATE_LESSON_REQUEST,
					headerParams);
		} catch (JSONException e) {
			e.printStackTrace();
			// Only a failure while building the JSON lands here, and the request is then never
			// sent.
			listener.onError();
		}
	}

	@Override
	public void deleteSaveLessonValidationCache() {
		try {
			// Any failure here is printed and swallowed, so saveValidation still goes on to send
			// the request.
			if (baseUrl != null)
				ClassApplication.getInstance().getRequestQueue().getCache().remove(validatedLessonUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponseJSONObject(JSONObject response, String TAG) {
		if (TAG.equals(TAG_VALIDATE_LESSON_REQUEST)) {
			ValidateLessonResponseParser validateLessonResponseParser
					= new ValidateLessonResponseParser(response);
			// A result of "0" means the lesson was validated; any other value is reported as an
			// error.
			if (validateLessonResponseParser.getResult().equals("0"))
				listener.onValidateLesson();
			else
				listener.onError();
		}
	}

	@Override
	public void onResponseJSONArray(JSONArray response, String TAG) {

	}

	@Override
	public void onError(String response, String code) {
		// Request failures reach the listener without the response text or code.
		listener.onError();
	}

	/**
	 * Builds {"Validacion": {IdProgramacion, Impartida, IdMonitorImparte, Asistentes,
	 * IdCausaAnulacion, Observaciones}}, one field per ValidationParams getter.
	 */
	private JSONObject prepareParamsForValidateLessonProgram(ValidationParams validationParams)
			throws JSONException {
		JSONObject validationJsonObject = new JSONObject();

		JSONObject dataValidationJsonObject = new JSONObject();
		dataValidationJsonObject.put(ID_PROGRAM_JSON_KEY, validationParams.getProgramId());
		dataValidationJsonObject.put(IMPARTED_JSON_KEY, validationParams.isImparted());
		dataValidationJsonObject.put(ID_STAFF_JSON_KEY, validationParams.getIdStaffWhoImpartsTheLesson());
		dataValidationJsonObject.put(ATTENDEES_JSON_KEY, validationParams.getAttendees());
		dataValidationJsonObject.put(ID_CAUSE_NULLIFICATION_JSON_KEY, validationParams.getNullificationCause());
		dataValidationJsonObject.put(NOTES_JSON_KEY, validationParams.getNotes());

		validationJsonObject.put(VALIDATION_JSON_KEY, dataValidationJsonObject);

		return validationJsonObject;
	}

}
