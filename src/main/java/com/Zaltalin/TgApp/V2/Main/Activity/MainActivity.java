package com.Zaltalin.TgApp.V2.Main.Activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.DietasFragment;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.PremiosFragment;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.ReservasFragment;
import com.Zaltalin.TgApp.SalirFragment;
import com.Zaltalin.TgApp.SaludFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuTabs.Fragment.MemberPointsFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.MenuTabsStaff.Fragment.StaffPointsFragment;
import com.Zaltalin.TgApp.V2.Activities.Fragment.ActivitiesFragment;
import com.Zaltalin.TgApp.V2.Calendar.Fragment.CalendarFragment;
import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.Zaltalin.TgApp.V2.Chat.Fragment.ChatFragment;
import com.Zaltalin.TgApp.V2.Main.Presenter.IMainActivityPresenter;
import com.Zaltalin.TgApp.V2.Main.Presenter.MainActivityPresenterImpl;
import com.Zaltalin.TgApp.V2.Main.View.IMainActivity;
import com.Zaltalin.TgApp.V2.NavigationView.CustomTypefaceSpan;
import com.Zaltalin.TgApp.V2.NavigationView.NavFontTypeface;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment.HomeFragment;
import com.Zaltalin.TgApp.V2.Staff.attendance.fragment.StaffLessonsFragment;
import com.Zaltalin.TgApp.V2.Staff.capacity.fragment.StaffCapacityFragment;
import com.Zaltalin.TgApp.V2.Staff.checking.fragment.StaffCheckingFragment;
import com.Zaltalin.TgApp.V2.Staff.task_calendar.fragment.StaffCalendarTaskFragment;
import com.Zaltalin.TgApp.V2.Training.Activity.ExercisesRoutineActivity;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.Zaltalin.TgApp.modelMenu.NavHeaderDrawerItem;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.crashlytics.android.Crashlytics;
import com.quickblox.auth.QBAuth;
import com.quickblox.auth.model.QBSession;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.QBSettings;
import com.quickblox.users.model.QBUser;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jivesoftware.smack.SmackException;

/**
 * Main screen with the navigation drawer and the content_frame container. The presenter decides
 * the member or staff role and calls back into the IMainActivity methods to set the language,
 * prune the menu, fill the header and start the chat.
 */
public class MainActivity extends AppCompatActivity implements IMainActivity, ActivityCompat.OnRequestPermissionsResultCallback{

    /***
     * **************** METODOS IMPLEMENTADOS ******************
     * Funciones.setFont()                                  -> setFont
     * selectSectionMain(Bundle savedInstanceState)           -> selectSectionMain
     * ASIGNA COMA FUENTE DE LETRA AL NAVIGATIONVIEW          -> changeTypefaceNavigationView(NavigationView navigationView)
     * DA FORMATO AL MENU DEL NAVIGATIONVIEW                  -> applyFontToItem(MenuItem item, Typeface font)
     * PERMITE REALIZAR ACCIONES DE ACUERDO A LO QUE SEA SELECCIONADO EN EL MENU NAVITION VIEW -> setupDrawerContent(NavigationView navigationView)
     * METODO PARA CARGAR EL IDIOMA DE LA APLICACION                 -> getLanguageApp()
     * INICIALIZA Y DEFINE QUE PERMISOS TENDRA CADA OPCION DEL MENU -> loadMenu()
     * OBTIENE Y CONFIGURA DATOS PROPUIOS DEL STAFF O MEMBER        -> loadHeaderMenu(ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems)
     * CONFIGURA EL DIALOG DEL CHAT                                 -> createDialogChat(QBDialog dialog, ArrayList oponentesGrupoChat, int valIdOponente)
     * LLAMA AL FRAGMENT DEL CHAT                                   -> navigateToPushNotification()
     * INICIALIZA INFORMACION DEL CHAT                              -> initializeChat(String loginChat, String passChat)
     * INICIALIZA EL CHAT                                           -> initQBChat(final String loginChat, final String passChat)
     * INICIALIZA EL LOGIN AL CHAT                                  -> loginChat(final QBUser user, final QBChatService chatService)
     * ESCUCHANDO EVENTOS AL PULSAR ITEM DEL MENU                   -> onOptionsItemSelected(MenuItem item)
     * **********************************************************/
    ///--------------------------------------------------------------------------------------------
    /// ELEMENTOS GRAFICOS
    ///--------------------------------------------------------------------------------------------
    /*** IMAGEVIEW ***/
    private CircleImageView iv_imgUser;
    /*** TEXTVIEW ***/
    private TextView tv_userName;
    private TextView tv_nameCenter;
    //PASAMOS EL HEADER AL TOPBAR
    private TextView titleToolbar;

    /*** VARIABLES ***/
    private String TAG = "";        // ACORDE AL PERMISO LLEGARA ESTA VARIABLE
                                    //    getLoginUser -> USUARIO
                                    //    getLoginStaff -> STAFF
    public static boolean submitPressed;
    ///--------------------------------------------------------------------------------------------
    /// PRESENTER
    ///--------------------------------------------------------------------------------------------
    private IMainActivityPresenter presenter;

    /*** ELEMENTOS GRAFICOS ***/
    public static  DrawerLayout mDrawerLayout;

    /*** VARIABLES ***/
    /*** VARIABLES BLUETOOTH DE LOS DISPOSITIVOS */
    public static BluetoothAdapter bAdapter = null;
    private final static int REQUEST_ENABLE_BT = 1;

    /**
     * Preferences file "InfoBTDispositivo" holds the single boolean "TieneBT" written by modalBT.
     */
    private SharedPreferences prefsBTDispositivo;
    private SharedPreferences.Editor editBTDispositivo;

    /*** VARIABLES PARA GRABAR CLAVE DE PERMISO ***/
    private int REQUEST_READ_PHONE_STATE = 2;

    /*** VARIABLES CHAT ***/
    private String loginChat = "";
    /**
     * Holds the chat password between initializeChat and the permission result, where initQBChat
     * is called with these fields.
     */
    private String passChat = "";
    ///--------------------------------------------------------------------------------------------
    /// INFLATE VIEWS BUTTERKNIFE
    ///--------------------------------------------------------------------------------------------
    /*** BUTTERKNIFE */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view)
    NavigationView nav_view;

    /***
     * INICIALIZA TODOS LOS COMPONENTES QUE INTERACTUARAN EN LA SESSION DE LA ACTIVIDAD
     * @param savedInstanceState ESTE ES EL ESTADO DE LA INSTANCIA GUARDADA PREVIAMENTE
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here. setContentView must precede findViewById and ButterKnife.bind,
        // and bind must precede setToolbar and initHeaderMenu because both read the bound toolbar
        // and nav_view.
        super.onCreate(savedInstanceState);
        /*** PARA EL MANEJO DE CRASH **/
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main_v2);
        ///----------------------------------------------------------------------------------------
        /// ELEMENTOS GRAFICOS
        ///----------------------------------------------------------------------------------------
        /***------------------------------------------------------------------------------------
         * OBJETO PARA MANIPULAR EL DRAWELAYOUT COMO TAL EN EL MAIN
         * -------------------------------------------------------------------------------------*/
        mDrawerLayout  = (DrawerLayout) findViewById(R.id.drawer_layout);
        /*** BUTTERKNIFE */
        ButterKnife.bind(this, this);

        //MEJORAS PARA IMPLEMENTAR LA TOOLBAR EN TODAS LAS VISTAS FUNCIONES
        setToolbar();
        // This must run before setFont, which reads tv_userName and tv_nameCenter. Those fields
        // stay null until this assigns them.
        initHeaderMenu();
        setFont();
        // The handler registered here uses presenter only when an item is tapped, so creating
        // presenter a few lines later is enough.
        listener();
        //METODO PARA CONTROLAR EL BLUETOOTH DENTRO DE LA APLICACION
        modalBT();

        /*** CREACION DE OBJETO PRESENTER **/
        presenter = new MainActivityPresenterImpl(this);

        /*** DEFINIMOS EL IDIOMA DE LA APLICACION */
        presenter.getLanguageApp();

        //VERIFICAMOS LA OPCION SELECCIONADA
        presenter.getTypeLoginSelect();

        // savedInstanceState is passed through so that selectSectionMain can skip loading a
        // fragment on recreation.
        presenter.getSelectSectionMain(savedInstanceState);

    }
    /***
     * PARA COLOCAR LA TOOLBAR EN TODAS LAS VISTAS
     */
    @Override
    public void setToolbar() {
        // The title shows in the custom toolbar_title view. The built-in toolbar title is cleared
        // so only that view shows text, and any failure here is only logged.
        try {
            titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
            titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
            titleToolbar.setText("");
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                // The home-as-up button shows the menu icon. Tapping it reaches
                // onOptionsItemSelected as android.R.id.home, which opens the drawer.
                ab.setHomeAsUpIndicator(R.drawable.ic_menu);
                ab.setDisplayHomeAsUpEnabled(true);
            }
        }catch (Exception c){
            c.printStackTrace();
        }
    }

    /*** DECLARACION DE FUENTES */
    @Override
    public void setFont(){
        // Requires setToolbar and initHeaderMenu to have run, since all three views are null
        // before that.
        Funciones.setFont(this, titleToolbar);
        Funciones.setFont(this, tv_userName);
        Funciones.setFont(this, tv_nameCenter);
    }

    /**
     * LISTENERS DONDE APARECEN LOS ITEMS DEL MENU LATERAL
     */
    @Override
    public void listener() {
        /***------------------------------------------------------------------------------------
         * DEFINCION DE NAVIGATIONVIEW SEGUN LOS IDS ASIGNADO
         * -------------------------------------------------------------------------------------*/
        if (nav_view != null) {
            setupDrawerContent(nav_view);
        }

    }
    /***
     * METODO PARA MANIPULAR LA IMAGEN Y DATOS EN EL NAVDRAWER
     */
    @Override
    public void initHeaderMenu(){
        // The header is a separate view tree inside NavigationView, so its views are looked up
        // from header 0, not from the activity layout.
        View headerLayout = nav_view.getHeaderView(0); // 0-index header
        iv_imgUser = (CircleImageView) headerLayout.findViewById(R.id.iv_imgUser);
        tv_userName = (TextView) headerLayout.findViewById(R.id.tv_userName);
        tv_nameCenter = (TextView) headerLayout.findViewById(R.id.tv_nameCenter);
    }

    /**
     * //DEFINIMOS EL IDIOMA DE LA APLICACION
     * @param language
     *
     */
    @Override
    public void getLanguageApp(String language){
        // Maps a language code to a Locale and applies it both as the JVM default and to the base
        // resources. "br" gives Brazilian Portuguese and "pt" gives European Portuguese. "es" and
        // any unknown code end in Spanish. The code is compared with equals, so a null language
        // throws.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        if (language.equals("es")){
            Configuration config = getBaseContext().getResources().getConfiguration();
            Locale locale = new Locale("es");
            // Locale.setDefault also changes the JVM default used by toUpperCase() on the menu
            // titles and header texts. It affects them only if it runs before
            // changeTypefaceNavigationView and loadHeaderMenu.
            Locale.setDefault(locale);
            config.locale = locale;
            // Only resources read after this call use the new locale. Text already inflated from
            // the layout keeps the old language, while menu titles pick it up because they are
            // read again from resources.
            getBaseContext().getResources().updateConfiguration(config, dm);
        }else if (language.equals("en")){
            Configuration config = getBaseContext().getResources().getConfiguration();
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, dm);
        }else if (language.equals("ca")){
            Configuration config = getBaseContext().getResources().getConfiguration();
            Locale locale = new Locale("ca", "ESP");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, dm);
        }else if (language.equals("pt")){
            Configuration config = getBaseContext().getResources().getConfiguration();
            Locale locale = new Locale("pt", "PT");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, dm);
        }else if (language.equals("de")){
            Configuration config = getBaseContext().getResources().getConfiguration();
            Locale locale = new Locale("de", "DE");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, dm);
        }else if (language.equals("br")){
            Configuration config = getBaseContext().getResources().getConfiguration();
            Locale locale = new Locale("pt", "BR");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, dm);
        }else if (language.equals("eu")){
            Configuration config = getBaseContext().getResources().getConfiguration();
            Locale locale = new Locale("eu", "ESP");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, dm);
        } else if (language.equals("it")){
            Configuration config = getBaseContext().getResources().getConfiguration();
            Locale locale = new Locale("it", "IT");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, dm);
        } else if (language.equals("gl")){
            Configuration config = getBaseContext().getResources().getConfiguration();
            Locale locale = new Locale("gl", "ESP");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, dm);
        }else{
            Configuration config = getBaseContext().getResources().getConfiguration();
            Locale locale = new Locale("es");
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, dm);
        }
    }

    /***
     * MODIFICAMOS LA FUENTE DEL NAVIGATION
     * @param navigationView
     */
    @Override
    public void changeTypefaceNavigationView(NavigationView navigationView){
        new NavFontTypeface(this);
        // The asset path must exist in the APK, or createFromAsset throws and the menu is left
        // unstyled.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/tradegothicltstd_bdcn20.otf");

        // MENSAJE PRINCIPAL - MenuItem
        MenuItem item   = navigationView.getMenu().findItem(R.id.nav_home);
        item.setTitle(getResources().getString(R.string.txt_home_option).toUpperCase());
        applyFontToItem(item,typeface);

        // SALUD
        item = navigationView.getMenu().findItem(R.id.nav_health);
        item.setTitle(getResources().getString(R.string.txt_health_option).toUpperCase());
        applyFontToItem(item, typeface);

        // ENTRENO DIARIO
        item = navigationView.getMenu().findItem(R.id.nav_daily_training);
        item.setTitle(getResources().getString(R.string.txt_daily_training_option).toUpperCase());
        applyFontToItem(item, typeface);

        // CALENDAR
        item = navigationView.getMenu().findItem(R.id.nav_calendar);
        item.setTitle(getResources().getString(R.string.txt_calendar_option).toUpperCase());
        applyFontToItem(item, typeface);

        // ACTIVIDADES
        item = navigationView.getMenu().findItem(R.id.nav_activities);
        item.setTitle(getResources().getString(R.string.txt_activities_option).toUpperCase());
        applyFontToItem(item, typeface);

        // LOGROS
        item = navigationView.getMenu().findItem(R.id.nav_achievements);
        item.setTitle(getResources().getString(R.string.txt_achievements_option).toUpperCase());
        applyFontToItem(item, typeface);

        // CHAT
        item = navigationView.getMenu().findItem(R.id.nav_chat_notification);
        item.setTitle(getResources().getString(R.string.txt_chat_notification_option).toUpperCase());
        applyFontToItem(item, typeface);

        // DIETAS
        item = navigationView.getMenu().findItem(R.id.nav_diets);
        item.setTitle(getResources().getString(R.string.txt_diets_option).toUpperCase());
        applyFontToItem(item, typeface);

        // RESERVAS
        item = navigationView.getMenu().findItem(R.id.nav_reservations);
        item.setTitle(getResources().getString(R.string.txt_reservations_option).toUpperCase());
        applyFontToItem(item, typeface);

        // PREMIOS - MEMCOACH
        item = navigationView.getMenu().findItem(R.id.nav_awards);
        item.setTitle(getResources().getString(R.string.txt_awards_option).toUpperCase());
        applyFontToItem(item, typeface);

        // TAREAS
        item = navigationView.getMenu().findItem(R.id.nav_task);
        item.setTitle(getResources().getString(R.string.txt_task_option).toUpperCase());
        applyFontToItem(item, typeface);

        // CAPACIDADES
        item = navigationView.getMenu().findItem(R.id.nav_capacity);
        item.setTitle(getResources().getString(R.string.txt_capacity_option).toUpperCase());
        applyFontToItem(item, typeface);

        // ATTENDANCE
        item = navigationView.getMenu().findItem(R.id.nav_attendance);
        item.setTitle(getResources().getString(R.string.txt_attendance_option).toUpperCase());
        applyFontToItem(item, typeface);

        // CONTROL ENTRADA - CHEKING
        item = navigationView.getMenu().findItem(R.id.nav_checkin);
        item.setTitle(getResources().getString(R.string.txt_checkin_option).toUpperCase());
        applyFontToItem(item, typeface);

        // PREMIOS
        item = navigationView.getMenu().findItem(R.id.nav_awards_staff);
        item.setTitle(getResources().getString(R.string.txt_awards_option).toUpperCase());
        applyFontToItem(item, typeface);

        // SALIR
        item = navigationView.getMenu().findItem(R.id.nav_log_out);
        item.setTitle(getResources().getString(R.string.txt_exit_option).toUpperCase());
        applyFontToItem(item, typeface);
    }

    /**
     * COLOCAMOS TAMAÑO DE LETRA PROPIO
      * @param item
     * @param font
     */
    @Override
    public void applyFontToItem(final MenuItem item, final Typeface font) {
        // The span covers the whole title, from 0 to its length, for example 0 to 4 for "HOME".
        // INCLUSIVE_INCLUSIVE makes text inserted at either end take the same font.
        SpannableString mNewTitle = new SpannableString(item.getTitle());
        // The dimension comes back in pixels as a float, and the cast drops the fraction. For
        // example, 20.7 becomes a size of 20.
        mNewTitle.setSpan(new CustomTypefaceSpan("" , font, (int) getResources().getDimension(R.dimen.sizeTitleToolbar)),
                0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(mNewTitle);
    }

    /**
     * METODO PARA QUE AL SELECCIONAR LA OPCION SEA LA CORRECTA QUE CONTENGA ESA OPCION
     * @param navigationView
     *
     */
    @Override
    public void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // set item as selected to persist highlight
                        menuItem.setChecked(true);
                        // Fragmento que sera el padre
                        boolean fragmentTransaction = false;
                        // An id outside this switch leaves fragment null, and the flag keeps it
                        // away from replace. Such a tap only checks the item and closes the
                        // drawer.
                        Fragment fragment = null;

                        // MENU PRINCIPAL
                        switch (menuItem.getItemId()) {

                            case R.id.nav_home:
                                fragment = new HomeFragment();
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_health:
                                fragment = new SaludFragment();
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_daily_training:
                                fragment = new ExercisesRoutineActivity();
                                fragmentTransaction = true;
                                break;
                            case R.id.nav_calendar:
                                fragment = new CalendarFragment();
                                fragmentTransaction = true;
                                break;

                                case R.id.nav_activities:
                                fragment = new ActivitiesFragment();
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_achievements:
                                fragment = new PremiosFragment();
                                fragmentTransaction = true;
                                break;

                            // IsPUSH false marks a chat opened from the drawer.
                            // navigateToPushNotification passes true for the push path.
                            case R.id.nav_chat_notification:
                                fragment = new ChatFragment();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("IsPUSH", false);
                                fragment.setArguments(bundle);
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_diets:
                                fragment = new DietasFragment();
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_reservations:
                                fragment = new ReservasFragment();
                                fragmentTransaction = true;
                                break;

                            // The stored member points are cleared each time this entry is picked,
                            // before the new fragment is built.
                            case R.id.nav_awards:
                                //SOLUCION RAPIDA PARA ELIMINAR LOS DATOS ALMACENADOS
                                presenter.deleteCacheMembersPoints();
                                fragment = new MemberPointsFragment();
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_task:
                                fragment = new StaffCalendarTaskFragment();
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_capacity:
                                fragment = new StaffCapacityFragment();
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_attendance:
                                fragment = new StaffLessonsFragment();
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_checkin:
                                fragment = new StaffCheckingFragment();
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_awards_staff:
                                //SOLUCION RAPIDA PARA ELIMINAR LOS DATOS ALMACENADOS
                                presenter.deleteCacheStaffPoints();
                                fragment = new StaffPointsFragment();
                                fragmentTransaction = true;
                                break;

                            case R.id.nav_log_out:
                                fragment = new SalirFragment();
                                fragmentTransaction = true;
                                break;

                        }
                        //CAMBIAMOS DE FRAGMENTO
                        if (fragmentTransaction) {
                            // replace drops whatever fragment is in content_frame, and nothing
                            // goes on the back stack. Back therefore closes the drawer or leaves
                            // the activity, never the previous section.
                            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

                            // CAMBIAMOS LA OPCION Y UBICACION DE LA TOOLBAR PARA SEÑALAR DONDE ESTAMOS SITUADOS
                            menuItem.setChecked(true);

                            // Copies the menu title, which is already the uppercased, styled span
                            // set by applyFontToItem.
                            titleToolbar.setText(menuItem.getTitle());
                        }

                        // CUANDO SE SELECCIONA UNA OPCION SE CIERRA EL DRAWEATIONLLAYOUT
                        mDrawerLayout.closeDrawers();

                        // Returning true tells NavigationView to show the tapped item as selected.
                        return true;
                    }
                });
    }

    /**
     * //NOS CARGA EL MENU ACORDE A QUE PERFIL SEA DE ADMIN O STAFF
     * @param savedInstanceState
     * @param TAG
     */
    @Override
    public void selectSectionMain(Bundle savedInstanceState, String TAG){
        // SECTIONS MAIN
        if (savedInstanceState == null) {
            // Fragments are chosen only on a fresh start. On recreation the fragment manager
            // restores the previous content, and this method does nothing.
            try {
                // SE VERIFICA MEDIANTE LA AYUDA DE LOS PERMISOS SEGUN EL ROL EN LA APLICACION
                // SI ES LA OPCION DE MEMBERS O STAFF.
                if (TAG.equals("getLoginUser")) {
                    // Members start on home and staff on tasks. A TAG with any other value loads
                    // no fragment, and a null TAG throws inside the try and is only logged.
                    titleToolbar.setText(getResources().getString(R.string.txt_home_option));
                    loadFragment(R.id.nav_home);
                }else if(TAG.equals("getLoginStaff")){
                    titleToolbar.setText(getResources().getString(R.string.txt_task_option));
                    loadFragment(R.id.nav_task);
                }
            } catch (Exception c){
                c.printStackTrace();
            }
        }
    }

    /***
     * INICIALIZA Y DEFINE QUE PERMISOS TENDRA CADA OPCION DEL MENU
     */
    @Override
    public void loadMenu(String TAG){
        // The fonts go first because the permission calls below remove entries, and
        // changeTypefaceNavigationView needs every entry present.
        this.TAG = TAG;

        //CARGAMOS LAS FUENTES DEL MENU
        changeTypefaceNavigationView(nav_view);

        // SE VERIFICA MEDIANTE LA AYUDA DE LOS PERMISOS SEGUN EL ROL EN LA APLICACION
        // SI ES LA OPCION DE MEMBERS O STAFF.
        if (TAG.equals("getLoginUser")) {
            //PERMISOS DEL MENU USUARIO
            presenter.getPermissionsUserMenu();
            // INICIALIZAMOS CONFIGURACION DEL PARSE
            presenter.initParseConfiguration();
            // SETEAMOS INFORMACION DE USUARIO AL PARSE
            presenter.getUserInfo();
            //OBTENEMOS EL TOKEN DE CHAT
            presenter.getTokenChat();
            //ACTIVAMOS LAS NOTIFICACIONES PUSH
            presenter.enablePushNotificacion();
        } else if(TAG.equals("getLoginStaff")){
            //PERMISOS DEL MENU STAFF
            presenter.getPermissionsStaffMenu();
            //OBTENEMOS LA INFORMACION DE LA FOTO Y NOMBRE PARA EL DRAWERLAYOUT
            presenter.getStaffHeader();
        }
    }

    //REGISTRA LA INFORMACION DEL USUARIO DENTRO DE LA SECCION DEL NAVIGATION LAYOUT
    @Override
    public void loadHeaderMenu(ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems){
        try{
            // Only the first element is used. An empty list, or a null title or subtitle, throws
            // inside the try, so the header keeps its previous text.
            NavHeaderDrawerItem navHeaderDrawerItem = navHeaderDrawerItems.get(0);
            tv_userName.setText(navHeaderDrawerItem.getTitleHeader().toUpperCase());
            tv_nameCenter.setText(navHeaderDrawerItem.getSubtitleHeader().toUpperCase());
            //asigna la imagen de acuerdo a si es member o staff
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            imageLoader.get(navHeaderDrawerItem.getUrlFoto(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley may call back at once with isImmediate true and no bitmap before the
                    // download finishes, so a null bitmap is skipped. A failed load leaves the
                    // current image in place.
                    if (response.getBitmap() != null) {
                        iv_imgUser.setImageBitmap(response.getBitmap());
                    }
                }
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }catch (Exception c){
            c.printStackTrace();
        }
    }

    /**
     * CREAMOS EL DIALOG
     * @param dialog
     * @param oponentesGrupoChat
     * @param valIdOponente
     */
    @Override
    public void createDialogChat(QBDialog dialog, ArrayList oponentesGrupoChat, int valIdOponente){
        try {
            Bundle bundle = new Bundle();
            // These keys and the GROUP mode form the arguments ChatFragment.newInstance receives
            // for a group conversation.
            bundle.putSerializable("mode", ActivityConversation.Mode.GROUP);
            bundle.putSerializable("dialog", dialog);
            bundle.putStringArrayList("ItemUsuarioConversacion", oponentesGrupoChat);
            bundle.putBoolean("ValChatConversacion", true);

            titleToolbar.setText(getResources().getString(R.string.txt_chat_notification_option));
            nav_view.getMenu().findItem(R.id.nav_chat_notification).setChecked(true);
            Fragment fragment = ChatFragment.newInstance(bundle);
            changeFragment(fragment);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }catch (Exception c){
            c.printStackTrace();
        }
    }

    /**
     * LLAMA AL FRAGMENT DEL CHAT
     */
    @Override
    public void navigateToPushNotification(){
        try {
            Fragment fragment = new ChatFragment();
            Bundle bundle = new Bundle();
            // IsPUSH true marks a chat opened from a push notification rather than from the
            // drawer.
            bundle.putBoolean("IsPUSH", true);
            fragment.setArguments(bundle);
            titleToolbar.setText(getResources().getString(R.string.txt_chat_notification_option));
            nav_view.getMenu().findItem(R.id.nav_chat_notification).setChecked(true);
            changeFragment(fragment);
        }catch (Exception c){
            c.printStackTrace();
        }
    }

    /**
     * inicialización del chat
     * @param loginChat
     * @param passChat
     */
    @Override
    public void initializeChat(String loginChat, String passChat){
        // The credentials are kept in fields because the permission answer arrives later, in a
        // separate callback that has no arguments for them.
        this.loginChat = loginChat;
        this.passChat = passChat;
        QBChatService.setDebugEnabled(true); // enable chat logging
        // inicializamos framework con las credenciales propuestas
        QBSettings.getInstance().fastConfigInit(ClassApplication.getContext().getResources().getString(R.string.APP_ID),
                ClassApplication.getContext().getResources().getString(R.string.AUTH_KEY),
                ClassApplication.getContext().getResources().getString(R.string.AUTH_SECRET));

        // The chat session starts only once READ_PHONE_STATE is granted. It starts right away if
        // already granted, otherwise from onRequestPermissionsResult once the user answers.
        checkReadPhoneStatePermission();
    }

    /**
     * INICIALIZAMOS CHAT
     */
    private void initQBChat(final String loginChat, final String passChat){
        // inicializamos el chat
        // generamos una instancia del servicio chat
        if (!QBChatService.isInitialized()) {
            // QBChatService.init runs once per process. Later sessions reuse the same instance.
            QBChatService.init(ClassApplication.getContext());
        }
        final QBChatService chatService = QBChatService.getInstance();

        // init session
        final QBUser user = new QBUser();
        user.setLogin(loginChat);
        user.setPassword(passChat);

        QBAuth.createSession(user, new QBEntityCallbackImpl<QBSession>() {
            @Override
            public void onSuccess(QBSession session, Bundle params) {
                // iniciamos sesion con el usuario
                try {
                    // The server-assigned id is set on the user before it is stored as current
                    // user and used to log in.
                    user.setId(session.getUserId());

                    ((ClassApplication) getApplication()).setCurrentUser(user);

                    // guardamos idCHat del usuario en Preferences
                    int idChatPropio = session.getUserId();
                    presenter.savePreferencesIdChatOwn(idChatPropio);

                }catch (Exception c){
                    c.printStackTrace();
                }
                // The login runs even if storing the id threw, because it sits outside that try.
                loginChat(user, chatService);

                //ACTIVAMOS LAS NOTIFICACIONES PUSH DEL CHAT
                presenter.enablePushChatNotification();
            }

            @Override
            public void onError(List<String> errors) {
                // si ocurrio error
            }
        });
    }

    public static void openDrawerLayout() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * LOGIN CHAT
     * @param user
     */
    private void loginChat(final QBUser user, final QBChatService chatService){

        chatService.login(user, new QBEntityCallbackImpl() {
            @Override
            public void onSuccess() {
                // inicializado con exito
                try {
                    // Presence is sent automatically on a 30-second interval. This throws only if
                    // the login has not completed.
                    chatService.startAutoSendPresence(30);
                } catch (SmackException.NotLoggedInException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(List errors) {
                // no se inicializo correctamente
            }
        });
    }

    /**
     * ESCUCHA EVENTOS AL PULSAR ITEM DEL MENU
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        try {
                switch (item.getItemId()) {
                    // The home button opens the drawer, and the superclass result is still
                    // returned for every item.
                    case android.R.id.home:
                        // ABRIMOS EL DRAWERLAYOUT
                        mDrawerLayout.openDrawer(GravityCompat.START);
                        break;
                }
        }catch (Exception c){
            c.printStackTrace();
        }

        return super.onOptionsItemSelected(item);
    }

    /***
     * CONFIGURAMOS EL CODIGO PARA LA VALIDACION DEL BLUETOOTH
     */
    @Override
    public void modalBT(){
        // TieneBT is rewritten on every creation of the activity. If opening the preferences
        // fails, the editor stays null, and the writes below throw and are only logged.
        try {
            //ABRIR LA PREFERENCIA
            prefsBTDispositivo = getSharedPreferences("InfoBTDispositivo", Context.MODE_PRIVATE);
            editBTDispositivo = prefsBTDispositivo.edit();
        }catch (Exception c){
            c.printStackTrace();
        }

        //DETERMINAMOS SI POSEE EL DISPOSITIVO BLUETOOTH
        bAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth, so TieneBT is stored as false.
        if (bAdapter==null) {
            //NO TENEMOS BT
            try {
                editBTDispositivo.putBoolean("TieneBT", false);
                // commit writes synchronously, so the value is stored before onCreate continues.
                editBTDispositivo.commit();
            }catch (Exception c){
                c.printStackTrace();
            }
        } else {
            //SI Tenemos BT


            try {
                editBTDispositivo.putBoolean("TieneBT", true);
                editBTDispositivo.commit();
            }catch (Exception c){
                c.printStackTrace();
            }

        }
    }

    /***
     * EVALUAMOS LA OPCION HOME QUE AL SER LA PRINCIPAL LA ESCONDEMOS ALGIN TIPO DE PROFILE
     * @param state
     */
    @Override
    public void showOptionsHome(boolean state){
        // Passing false removes the entry from this menu for good; true leaves the menu as it is,
        // so nothing here adds back an entry that was removed.
        if (!state) nav_view.getMenu().removeItem(R.id.nav_home);
    }

    /***
     * EVALUAMOS PERFIL HEALTH QUE SERA DE USO A CUALQUIER TIPO DE PROFILE
     * @param state
     */
    @Override
    public void showOptionsHealth(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_health);
    }

    /***
     * EVALUAMOS PERFIL CHAT QUE SERA DE USO A CUALQUIER TIPO DE PROFILE
     * @param state
     */
    @Override
    public void showOptionsChatNotification(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_chat_notification);
    }

    /***
     * EVALUAMOS PERFIL TRAINING QUE SERA DE USO A CUALQUIER TIPO DE PROFILE
     * @param state
     */
    @Override
    public void showOptionsDailyTraining(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_daily_training);
    }

    /***
     * EVALUAMOS PERFIL CALENDAR QUE SERA DE USO A CUALQUIER TIPO DE PROFILE
     * @param state
     */
    @Override
    public void showOptionsCalendar(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_calendar);
    }

    /***
     * EVALUAMOS PERFIL ACTIVITIES QUE PUEDE TENER O NO PROFILE
     * @param state
     */
    @Override
    public void showOptionsActivities(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_activities);
    }

    /***
     * EVALUAMOS PERFIL ACHIEVEMENTS QUE PUEDE TENER O NO PROFILE
     * @param state
     */
    @Override
    public void showOptionsAchievements(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_achievements);
    }

    /***
     * EVALUAMOS PERFIL DIETS QUE PUEDE TENER O NO PROFILE
     * @param state
     */
    @Override
    public void showOptionsDiets(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_diets);
    }

    /***
     * EVALUAMOS PERFIL AWARDS QUE PUEDE TENER O NO PROFILE
     * @param state
     */
    @Override
    public void showOptionsAwardsUser(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_awards);
    }

    /***
     * EVALUAMOS PERFIL AWARDS DEL STAFF QUE PUEDE TENER O NO PROFILE
     * @param state
     */
    @Override
    public void showOptionsAwardsStaff(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_awards_staff);
    }

    /***
     * EVALUAMOS PERFIL RESERVATIONS QUE PUEDE TENER O NO PROFILE
     * @param state
     */
    @Override
    public void showOptionsReservations(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_reservations);
    }

    /***
     * EVALUAMOS OPCION TASK DEL STAFF QUE DEPENDERA DEL PERMISO DE LA BD
     * @param state
     */
    @Override
    public void showOptionsTaskStaff(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_task);
    }

    /***
     * EVALUAMOS OPCION CAPACITY DEL STAFF QUE DEPENDERA DEL PERMISO DE LA BD
     * @param state
     */
    @Override
    public void showOptionsCapacityStaff(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_capacity);
    }

    /***
     * EVALUAMOS OPCION ATTENDACE DEL STAFF QUE DEPENDERA DEL PERMISO DE LA BD
     * @param state
     */
    @Override
    public void showOptionsAttendanceStaff(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_attendance);
    }

    /***
     * EVALUAMOS OPCION CHECKIN DEL STAFF QUE DEPENDERA DEL PERMISO DE LA BD
     * @param state
     */
    @Override
    public void showOptionsCheckin(boolean state){
        if (!state) nav_view.getMenu().removeItem(R.id.nav_checkin);
    }

    /**
     * CARGA EL FRAGMENT SEGUN EL PERMISO DE CADA USUARIO
     * @param ItemMenu
     */
    @Override
    public void loadFragment(int ItemMenu){
        boolean fragmentTransaction = false;
        Fragment fragment = null;

        // Only nav_task and nav_home are handled here. Any other id loads nothing.
        switch (ItemMenu){
            case R.id.nav_task:
                fragment = new StaffCalendarTaskFragment();
                fragmentTransaction = true;
                nav_view.getMenu().findItem(R.id.nav_task).setChecked(true);
            break;

            case R.id.nav_home:
                fragment = new HomeFragment();
                fragmentTransaction = true;
                //MARCAMOS EL ELEMENTO DEL MENU
                nav_view.getMenu().findItem(R.id.nav_home).setChecked(true);
                break;
        }
        if (fragmentTransaction) {
            // As in the drawer handler, the replace is not added to the back stack.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    /**
     * VERIFICAMOS EL PERMISO DE READ AL TELEFONO EN RELACION AL CHAT
     */
    @Override
    public void checkReadPhoneStatePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);
        } else {
            initQBChat(loginChat, passChat);
        }
    }

    /***
     * CAMBIA EL FRAGMENT
     * @param fragment
     */
    @Override
    public void changeFragment(Fragment fragment){
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();

        }catch (Exception c){
            c.printStackTrace();
        }
    }

    /***
     * VERIFICAMOS EL PERMISO DE READ AL TELEFONO EN RELACION AL CHAT
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only code 2 belongs to this class. Any other request code goes on to the superclass, so
        // fragments still get their own results.
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            // chequeamos si el permiso fue concedido
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initQBChat(loginChat, passChat);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onResume(){
        super.onResume();

    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onStop(){
        super.onStop();

    }
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first. It only reaches the default back handling when the
        // drawer is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * ELIMINAR PRESENTER
     */
    @Override
    public void onDestroy(){
        // presenter is always set in onCreate, and it is released before the activity's own
        // teardown.
        presenter.onDestroy();
        if (mDrawerLayout != null && mDrawerLayout.getContext() == this) {
            mDrawerLayout = null;
        }
        super.onDestroy();

    }

}
