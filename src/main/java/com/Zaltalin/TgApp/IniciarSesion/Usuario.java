/*
 * Holds one signed-in user's data: numeric ids, name, access token, language, text settings and
 * on/off flags. It can be built four ways: with empty defaults, from a JSON object, from explicit
 * arguments, or from an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * same 27 values in the same order and with the same types, so an instance can be passed between
 * Android components. Some fields are public and some private, but every field has a plain getter
 * and setter with no checks.
 */
package com.Zaltalin.TgApp.IniciarSesion;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Usuario implements Parcelable {
    /**
     * Android finds this static CREATOR to rebuild instances. createFromParcel hands the Parcel to
     * the protected constructor. newArray returns an array of the requested size whose slots are
     * all null.
     */
    public static final Creator<Usuario> CREATOR = new Creator<Usuario>() {

        @Override
        public Usuario createFromParcel(Parcel in) {
            return new Usuario(in);
        }

        @Override
        public Usuario[] newArray(int size) {
            return new Usuario[size];
        }
    };
    /**
     * These public fields can be read or assigned directly, with the same effect as calling their
     * getters and setters.
     */
    public int idCentro;
    public String nombre;
    public String accessToken;
    public String nombreWEB;
    public String idioma;
    public boolean propia;
    public int idUnidad;
    public boolean horarioVisible;
    public String customCss;
    public boolean perfilApp;
    public String integracionDieta;
    public String chat;
    public String lopd;
    public String premios;
    /**
     * conEmail is an int flag that the default constructor does not set, so there it keeps Java's
     * default of 0.
     */
    public int conEmail;
    /**
     * The fields from here on are private and can only be reached through their getters and
     * setters.
     */
    private String tipoReserva;
    private String reservas;
    private String lopdDieta;
    private String tokenEvo;
    //Trainingym
    private String tgBand;
    private String nombreTgband;
    private String idSocio;
    private String loyaltyPermission;
    private boolean isQrActive;
    private boolean forzarLoginTG;
    private boolean activateMenuTrainingym;
    private boolean isHideCapacityAndAvailabilityMobile;

    /**
     * Strings start as "" rather than null, so callers can call String methods on a fresh user
     * without null checks. activateMenuTrainingym is the only boolean that defaults to true. The
     * JSON constructor's catch block resets to the same values.
     */
    public Usuario() {
        idCentro = 0;
        nombre = "";
        accessToken = "";
        nombreWEB = "";
        idioma = "";
        propia = false;
        idUnidad = 0;
        horarioVisible = false;
        customCss = "";
        perfilApp = false;
        integracionDieta = "";
        chat = "";
        lopd = "";
        premios = "";
        tipoReserva="";
        reservas = "";
        lopdDieta = "";
        tokenEvo = "";
        tgBand = "";
        nombreTgband = "";
        idSocio = "";
        loyaltyPermission = "";
        isQrActive = false;
        forzarLoginTG = false;
        activateMenuTrainingym = true;
        isHideCapacityAndAvailabilityMobile = false;
    }

    /**
     * Every key is required. A missing or wrongly typed key makes getInt, getString or getBoolean
     * throw JSONException. The catch resets the optional fields and throws it on to the caller, so
     * no half-read user is returned. That includes a null jsonObj.
     */
    public Usuario(JSONObject jsonObj) throws JSONException {
        // super() runs Object's constructor, so every field starts at Java's default (0, null,
        // false) until the try block assigns it.
        super();

        try {
            // Keys are read one at a time in source order, so a failure stops at the first bad
            // key. The fields assigned before it keep their values, but the rethrow below means
            // the object never reaches the caller.
            idCentro = jsonObj.getInt("idCentro");
            nombre = jsonObj.getString("nombre");
            accessToken = jsonObj.getString("accessToken");
            nombreWEB = jsonObj.getString("nombreWEB");
            idioma = jsonObj.getString("idioma");
            propia = jsonObj.getBoolean("propia");
            idUnidad = jsonObj.getInt("idUnidad");
            conEmail = jsonObj.getInt("conEmail");
            horarioVisible = jsonObj.getBoolean("horarioVisible");
            customCss = jsonObj.getString("customCss");
            perfilApp = jsonObj.getBoolean("perfilApp");

            integracionDieta = jsonObj.getString("integracionDieta");
            chat = jsonObj.getString("chat");
            lopd = jsonObj.getString("lopd");
            premios = jsonObj.getString("premios");
            tipoReserva= jsonObj.getString("tipoReserva");
            reservas = jsonObj.getString("tipoReserva");
            lopdDieta = jsonObj.getString("lopdDieta");
            tokenEvo = jsonObj.getString("tokenEvo");

            //Trainingym
            tgBand = jsonObj.getString("tgBand");
            nombreTgband = jsonObj.getString("nombreTgband");
            idSocio = jsonObj.getString("idSocio");
            loyaltyPermission = jsonObj.getString("loyaltyPermission");
            isQrActive = jsonObj.getBoolean("isQrActive");
            forzarLoginTG = jsonObj.getBoolean("forzarLoginTG");
            activateMenuTrainingym = jsonObj.getBoolean("activateMenuTrainingym");
            isHideCapacityAndAvailabilityMobile = jsonObj.getBoolean("isHideCapacityAndAvailabilityMobile");
        } catch (Exception ex) {
            ex.printStackTrace();
            integracionDieta = "";
            chat = "";
            lopd = "";
            premios = "";
            tipoReserva = "";
            reservas = "";
            lopdDieta = "";
            tokenEvo = "";

            //Trainingym
            tgBand = "";
            nombreTgband = "";
            idSocio = "";
            loyaltyPermission = "";
            isQrActive = false;
            forzarLoginTG = false;
            // Resetting to true matches the default constructor, so the defaults stay consistent
            // however the object was built.
            activateMenuTrainingym = true;
            isHideCapacityAndAvailabilityMobile = false;
            throw ex;
        }

    }

    /**
     * Each argument is stored as given, with no null checks and no replacement of null by "",
     * unlike the other constructors.
     */
    public Usuario(int idCentro, String nombre, String accessToken, String nombreWEB, String idioma, boolean propia, int idUnidad, int conEmail, boolean horarioVisible, String customCss, boolean perfilApp, String integracionDieta, String chat, String lopd, String premios, String reservas, String lopdDieta, String tokenEvo, String tgBand, String nombreTgband, String idSocio, String loyaltiPermission, boolean isQrActive, boolean forzarLoginTG, boolean activateMenuTrainingym, boolean isHideCapacityAndAvailabilityMobile) {
        this.idCentro = idCentro;
        this.nombre = nombre;
        this.accessToken = accessToken;
        this.nombreWEB = nombreWEB;
        this.idioma = idioma;
        this.propia = propia;
        this.idUnidad = idUnidad;
        this.conEmail = conEmail;
        this.horarioVisible = horarioVisible;
        this.customCss = customCss;
        this.perfilApp = perfilApp;
        this.integracionDieta = integracionDieta;
        this.chat = chat;
        this.lopd = lopd;
        this.premios = premios;
        this.reservas = reservas;
        this.lopdDieta = lopdDieta;
        this.tokenEvo = tokenEvo;
        this.tgBand = tgBand;
        this.nombreTgband = nombreTgband;
        this.idSocio = idSocio;
        this.loyaltyPermission = loyaltiPermission;
        this.isQrActive = isQrActive;
        this.forzarLoginTG = forzarLoginTG;
        this.activateMenuTrainingym = activateMenuTrainingym;
        this.isHideCapacityAndAvailabilityMobile = isHideCapacityAndAvailabilityMobile;
    }


    /**
     * Reads values back in exactly the order writeToParcel wrote them. Parcel has no field names,
     * only position. Swapping two adjacent string reads on one side silently swaps their contents.
     * Swapping an int read with a string read shifts every later value.
     */
    protected Usuario(Parcel in) {
        idCentro = in.readInt();
        nombre = in.readString();
        accessToken = in.readString();
        nombreWEB = in.readString();
        idioma = in.readString();
        // A boolean comes back as true for any non-zero byte. writeToParcel only ever writes 1 or
        // 0.
        propia = in.readByte() != 0;
        idUnidad = in.readInt();
        conEmail = in.readInt();
        horarioVisible = in.readByte() != 0;
        customCss = in.readString();
        perfilApp = in.readByte() != 0;
        integracionDieta = in.readString();
        chat = in.readString();
        lopd = in.readString();
        premios = in.readString();
        // reservas is read before tipoReserva, even though the fields are declared the other way
        // round. This order must stay matched with writeToParcel.
        reservas = in.readString();
        tipoReserva = in.readString();
        lopdDieta = in.readString();
        tokenEvo = in.readString();
        //Trainingym
        tgBand = in.readString();
        nombreTgband = in.readString();
        idSocio = in.readString();
        loyaltyPermission = in.readString();
        isQrActive = in.readByte() != 0;
        forzarLoginTG = in.readByte() != 0;
        activateMenuTrainingym = in.readByte() != 0;
        isHideCapacityAndAvailabilityMobile = in.readByte() != 0;


    }

    /**
     * Writes 3 ints, 17 strings and 7 boolean bytes, one per field. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idCentro);
        dest.writeString(nombre);
        dest.writeString(accessToken);
        dest.writeString(nombreWEB);
        dest.writeString(idioma);
        // Each boolean is stored as a single byte, 1 for true and 0 for false. The Parcel
        // constructor turns it back with != 0.
        dest.writeByte((byte) (propia ? 1 : 0));
        dest.writeInt(idUnidad);
        dest.writeInt(conEmail);
        dest.writeByte((byte) (horarioVisible ? 1 : 0));
        dest.writeString(customCss);
        dest.writeByte((byte) (perfilApp ? 1 : 0));
        dest.writeString(integracionDieta);
        dest.writeString(chat);
        dest.writeString(lopd);
        dest.writeString(premios);
        // reservas then tipoReserva, mirroring the read order in the Parcel constructor.
        dest.writeString(reservas);
        dest.writeString(tipoReserva);
        dest.writeString(lopdDieta);
        dest.writeString(tokenEvo);
        //Trainingym
        dest.writeString(tgBand);
        dest.writeString(nombreTgband);
        dest.writeString(idSocio);
        dest.writeString(loyaltyPermission);
        dest.writeByte((byte) (isQrActive ? 1 : 0));
        dest.writeByte((byte) (forzarLoginTG ? 1 : 0));
        dest.writeByte((byte) (activateMenuTrainingym ? 1 : 0));
        dest.writeByte((byte) (isHideCapacityAndAvailabilityMobile ? 1 : 0));
    }

    /**
     * Returns 0 because every field is a primitive or a String, so the contents never carry file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    //Trainingym
    public String getTgBand() {
        return tgBand;
    }

    public void setTgBand(String tgBand) {
        this.tgBand = tgBand;
    }

    //Trainingym
    public String getNombreTgband() {
        return nombreTgband;
    }

    public void setNombreTgband(String nombreTgband) {
        this.nombreTgband = nombreTgband;
    }

    /**
     * reservas is a separate field from tipoReserva. Each has its own getter and setter and its
     * own slot in the Parcel.
     */
    public String getReservas() {
        return reservas;
    }

    public void setReservas(String reservas) {
        this.reservas = reservas;
    }

    public String getPremios() {
        return premios;
    }

    public void setPremios(String premios) {
        this.premios = premios;
    }

    public String getLopd() {
        return lopd;
    }

    public void setLopd(String lopd) {
        this.lopd = lopd;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    /**
     * integracionDieta is one of the string settings that the JSON constructor resets to "" when
     * parsing fails.
     */
    public String getIntegracionDieta() {
        return integracionDieta;
    }

    public void setIntegracionDieta(String integracionDieta) {
        this.integracionDieta = integracionDieta;
    }

    /**
     * Same value as the public idCentro field. Code may use either the field or this getter.
     */
    public int getIdCentro() {
        return idCentro;
    }

    public void setIdCentro(int idCentro) {
        this.idCentro = idCentro;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Returns the token exactly as received from JSON, the arguments or the Parcel. It holds ""
     * only after the default constructor.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNombreWEB() {
        return nombreWEB;
    }

    public void setNombreWEB(String nombreWEB) {
        this.nombreWEB = nombreWEB;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public boolean isPropia() {
        return propia;
    }

    public void setPropia(boolean propia) {
        this.propia = propia;
    }

    public int getIdUnidad() {
        return idUnidad;
    }

    public void setIdUnidad(int idUnidad) {
        this.idUnidad = idUnidad;
    }

    /**
     * conEmail is stored as an int, not a boolean, and is passed through unchanged.
     */
    public int getConEmail() {
        return conEmail;
    }

    public void setConEmail(int conEmail) {
        this.conEmail = conEmail;
    }

    public boolean isHorarioVisible() {
        return horarioVisible;
    }

    public void setHorarioVisible(boolean horarioVisible) {
        this.horarioVisible = horarioVisible;
    }

    public String getCustomCss() {
        return customCss;
    }

    public void setCustomCss(String customCss) {
        this.customCss = customCss;
    }

    public boolean isPerfilApp() {
        return perfilApp;
    }

    public void setPerfilApp(boolean perfilApp) {
        this.perfilApp = perfilApp;
    }

    public String getLopdDieta() {
        return lopdDieta;
    }

    public void setLopdDieta(String lopdDieta) {
        this.lopdDieta = lopdDieta;
    }

    public String getTokenEvo() {
        return tokenEvo;
    }

    public void setTokenEvo(String tokenEvo) {
        this.tokenEvo = tokenEvo;
    }

    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }

    /**
     * The getter and setter for loyaltyPermission are separated by the tipoReserva accessors, but
     * both act only on loyaltyPermission.
     */
    public String getLoyaltyPermission() {
        return loyaltyPermission;
    }

    public String getTipoReserva() {
        return tipoReserva;
    }

    /**
     * Among the constructors, tipoReserva is set by the default, JSON and Parcel ones. After
     * building, this setter is the only way to change it.
     */
    public void setTipoReserva(String tipoReserva) {
        this.tipoReserva = tipoReserva;
    }

    public void setLoyaltyPermission(String loyaltyPermission) {
        this.loyaltyPermission = loyaltyPermission;
    }

    /**
     * The getter keeps the field's name, isQrActive, while the setter drops the "is" prefix and is
     * named setQrActive.
     */
    public boolean isQrActive() {
        return isQrActive;
    }

    public void setQrActive(boolean qrActive) {
        isQrActive = qrActive;
    }

    public boolean isForzarLoginTG() {
        return forzarLoginTG;
    }

    /**
     * forzarLoginTG is false by default and after a failed JSON parse. Only a JSON value, an
     * argument or this setter makes it true.
     */
    public void setForzarLoginTG(boolean forzarLoginTG) {
        this.forzarLoginTG = forzarLoginTG;
    }

    public boolean isActivateMenuTrainingym() {
        return activateMenuTrainingym;
    }

    /**
     * This is the only boolean setter whose field defaults to true, so calling it with false is
     * what turns the flag off.
     */
    public void setActivateMenuTrainingym(boolean activateMenuTrainingym) {
        this.activateMenuTrainingym = activateMenuTrainingym;
    }

    public boolean isHideCapacityAndAvailabilityMobile() {
        return isHideCapacityAndAvailabilityMobile;
    }

    /**
     * As with the QR flag, the setter omits the "is" prefix of the field and the getter. It
     * assigns the field directly, without "this.".
     */
    public void setHideCapacityAndAvailabilityMobile(boolean hideCapacityAndAvailabilityMobile) {
        isHideCapacityAndAvailabilityMobile = hideCapacityAndAvailabilityMobile;
    }
}
