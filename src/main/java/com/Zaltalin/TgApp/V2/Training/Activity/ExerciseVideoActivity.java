/*
 * Shows one exercise page at a time from a routine, with a video or image and three tabs
 * (exercise, statistics, muscle group), and forwards user actions to an ExerciseVideoPresenterImpl
 * that drives the screen back through the IExerciseVideo methods. onCreate binds views, builds the
 * toolbar and tabs and creates the presenter, and each onResume rereads the intent extras and
 * hands them to presenter.onResume. The pager listener keeps the current page's fragment, its
 * position and the static exercisePhase in step, and the chrono and button methods act on that
 * fragment. Video playback goes through static state in TextureVideoView, which
 * freeVideoViewResources releases.
 */
package com.Zaltalin.TgApp.V2.Training.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Funciones.TextureVideoView;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.Functions;
import com.Zaltalin.TgApp.V2.Common.Component.CustomProgressTab;
import com.Zaltalin.TgApp.V2.Training.Adapter.SmartFragmentStatePagerAdapter;
import com.Zaltalin.TgApp.V2.Training.Adapter.StatisticHistoryAdapter;
import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;
import com.Zaltalin.TgApp.V2.Training.Fragment.DetailExercise;
import com.Zaltalin.TgApp.V2.Training.Graph.GraphController;
import com.Zaltalin.TgApp.V2.Training.Presenter.ExerciseVideoPresenterImpl;
import com.Zaltalin.TgApp.V2.Training.Presenter.IExerciseVideoPresenter;
import com.Zaltalin.TgApp.V2.Training.View.IExerciseVideo;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.List;

/**
 * View half of the presenter pair: most public methods here are IExerciseVideo callbacks, and most
 * of them only change visibility, enabled state or text, or forward the call to the current
 * DetailExercise page.
 */
public class ExerciseVideoActivity extends AppCompatActivity implements

        IExerciseVideo,
        View.OnClickListener,
        FloatingActionsMenu.OnFloatingActionsMenuUpdateListener,
        TabHost.OnTabChangeListener {

    /**
     * Static so that the static listenerTextureVideoView can reach it from its player callbacks;
     * each onCreate replaces it with a presenter bound to the newest activity.
     */
    private static IExerciseVideoPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.player)
    TextureVideoView player;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.actionButton_editRoutine)
    FloatingActionButton actionButton_editRoutine;
    @BindView(R.id.actionButton_finishSession)
    FloatingActionButton actionButton_finishSession;
    @BindView(R.id.actionButton_finishRoutine)
    FloatingActionButton actionButton_finishRoutine;
    @BindView(R.id.actionButton_showDetailsRoutine)
    FloatingActionButton actionButton_showDetailsRoutine;
    @BindView(R.id.pb_sync)
    ProgressBar pb_sync;
    @BindView(R.id.tv_titleHeader)
    TextView tv_titleHeader;
    @BindView(R.id.iv_bodyPart)
    ImageView iv_bodyPart;
    @BindView(R.id.tv_muscle)
    TextView tv_muscle;
    @BindView(R.id.tv_groupMuscle)
    TextView tv_groupMuscle;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.menu_fab)
    FloatingActionsMenu menu_fab;
    @BindView(R.id.lv_statisticsHistory)
    ListView lv_statisticsHistory;
    @BindView(R.id.barchart_statistics)
    BarChart barchart_statistics;
    @BindView(R.id.tabHost)
    TabHost tabHost;
    @BindView(R.id.tv_titleHeaderStatistics)
    TextView tv_titleHeaderStatistics;
    @BindView(R.id.scrollView_Statistics)
    ScrollView scrollView_Statistics;
    @BindView(R.id.tv_titleExerciseHeader)
    TextView tv_titleExerciseHeader;
    @BindView(R.id.img_arrow_exercise)
    ImageView img_arrow_exercise;
    @BindView(R.id.tv_noDataStadistics)
    TextView tv_noDataStadistics;
    @BindView(R.id.tv_noDataGroupMuscle)
    TextView tv_noDataGroupMuscle;
    @BindView(R.id.container_noDataStadistics)
    RelativeLayout container_noDataStadistics;
    @BindView(R.id.container_noDataGroupMuscle)
    RelativeLayout container_noDataGroupMuscle;
    @BindView(R.id.container_groupMuscle)
    LinearLayout container_groupMuscle;
    @BindView(R.id.container_stadistics)
    LinearLayout container_stadistics;
    @BindView(R.id.custom_progress_tab_exercices)
    CustomProgressTab custom_progress_tab_exercices;
    @BindView(R.id.iv_imgExercise)
    ImageView iv_imgExercise;
    /**
     * Phase of the page last selected in the pager, written by onPageSelected; being public and
     * static, it is shared beyond this instance.
     */
    public static ExercisePhase exercisePhase;

    // Instance of Fragment
    private Fragment fragment;
    // Instance of ArrayList
    private ArrayList<ExercisePhase> itemsExercisesRoutineByParts = new ArrayList<>();
    /**
     * Holds the same list object that setupViewPager hands to the adapter, so a pager position
     * indexes both the pages and this list.
     */
    private ArrayList<ExercisePhase> itemsRoutineExercisesProcessed = new ArrayList<>();
    // Typeface
    private Typeface tradeGothic;
    // Instance of PageChangeListener
    private ViewPager.OnPageChangeListener onPageChangeListener;
    // Instance of Session
    private Session itemSession;
    // Position of Exercise
    private int positionSelectExercise;
    /**
     * Current page, updated on every page selection and sent with each button click;
     * positionSelectExercise above is the start page read from the intent.
     */
    private int positionSelectedExercise;
    // Adapter of the exercise pages
    private SectionsPagerAdapter adapter;
    // Summary of the routine
    private SummaryWorkoutRoutine summaryWorkoutRoutine;
    private String itemsExercisesRoutine;
    /**
     * Read from the "ORIGIN" extra in onResume and passed to every DetailExercise that the adapter
     * creates, so it must be set before the pager builds its pages.
     */
    private int origin = 0;

    /**
     * The steps run in order: views are bound first because every later step reads bound fields,
     * the tabs are styled only after they are added, and the presenter is created last, once the
     * listeners that call it are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_video_v2);
        // Fills every @BindView field from the layout set on the previous line; before this call
        // those fields are null.
        ButterKnife.bind(this, this);
        setToolbar();
        setFont();
        listener();
        // Personalization of TabHost Module
        setupTabHost();
        // The tabs can be added only after tabHost.setup() on the previous line, and
        // customStyleTabHost then expects exactly these three tabs to exist.
        initTabHost();
        customStyleTabHost();
        // Sets the pressed color on all four action buttons; the show and hide button methods set
        // it again whenever they change a button's enabled state.
        setCustomColorPressed();
        // Overlay hidden while the menu is collapsed
        frame_layout.getBackground().setAlpha(0);
        // Instance of ExerciseVideoPresenterImpl
        presenter = new ExerciseVideoPresenterImpl(this);
    }

    @Override
    public void setToolbar() {
        // The title is drawn by a custom TextView inside the toolbar layout, so it gets the app
        // font and a size taken from a dimension resource.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(ExerciseVideoActivity.this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_daily_training_option).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        // The built-in title is emptied so that only the custom TextView shows a title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);


        // Get instance of Actionbar from Activity
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the back arrow is set only when an action bar is
        // present; pressing it reaches onOptionsItemSelected as android.R.id.home.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_titleHeader);
        Funciones.setFont(this, tv_muscle);
        Funciones.setFont(this, tv_groupMuscle);
        Funciones.setFont(this, tv_titleHeaderStatistics);
        Funciones.setFont(this, tv_titleExerciseHeader);
        Funciones.setFont(this, tv_noDataStadistics);
        Funciones.setFont(this, tv_noDataGroupMuscle);
    }

    @Override
    public void listener() {
        /*Specific TypeFaces********************************************************************************/
        tradeGothic = Typeface.createFromAsset(this.getAssets(), "fonts/tradegothicltstd_bdcn20.otf");
        // Click buttonFab
        actionButton_editRoutine.setOnClickListener(this);
        actionButton_showDetailsRoutine.setOnClickListener(this);
        actionButton_finishRoutine.setOnClickListener(this);
        actionButton_finishSession.setOnClickListener(this);
        // Expanding and collapsing the button menu calls onMenuExpanded and onMenuCollapsed, which
        // dim or clear the overlay behind it.
        menu_fab.setOnFloatingActionsMenuUpdateListener(this);
        // Advice the TabHost listener event Tab changed
        tabHost.setOnTabChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every action button shares this handler, and the presenter tells them apart by view id;
        // the position sent is the page currently shown, not the start page from the intent.
        presenter.onClickListener(view.getId(), positionSelectedExercise);
    }

    /**
     * Rebuilds the pager from the given list, with one DetailExercise page per entry, then selects
     * the start page read from the intent and makes sure the selection listener runs once for it.
     */
    @Override
    public void setupViewPager(ArrayList<ExercisePhase> itemsExercisesRoutineByParts) {
        // Instance of ArrayList
        this.itemsRoutineExercisesProcessed = itemsExercisesRoutineByParts;
        // Instance of SecctionPagerAdapter
        adapter = new SectionsPagerAdapter(getSupportFragmentManager(), itemsExercisesRoutineByParts);
        // Assign viewPager to SectionsPagerAdapter
        viewPager.setAdapter(adapter);
        // Instance of onPageChangeListener
        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Runs on each page change and keeps three pieces of state in step with the page
            // shown: the position, the page's fragment (used by every chrono and button method)
            // and the static exercisePhase taken from the same index.
            @Override
            public void onPageSelected(int position) {
                // Assign position
                positionSelectedExercise = position;
                // Assign fragment
                fragment = (Fragment) adapter.instantiateItem(viewPager, position);
                // Get exercise phase of the selected position
                exercisePhase = itemsRoutineExercisesProcessed.get(position);

                // The presenter receives the phase and position only after fragment and
                // exercisePhase are updated, so any view call it makes in response reaches the new
                // page.
                presenter.updateViewInformationExercise(exercisePhase, position);

                // Method to move the individual progress range exercises according to the value of selected
                custom_progress_tab_exercices.setPosition(itemsRoutineExercisesProcessed, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        // Removing earlier listeners keeps a repeat call to setupViewPager, for example from a
        // later onResume, from stacking several listeners that would each handle one page change.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(onPageChangeListener);

        // Select exercise
        if (positionSelectExercise != 0) {
            // The page jump is not animated and the pager calls the listener itself; for example,
            // a start position of 3 sets positionSelectedExercise to 3 and exercisePhase to the
            // fourth list entry.
            viewPager.setCurrentItem(positionSelectExercise, false);
        } else {
            // The first page is already current, so the listener is notified directly
            onPageChangeListener.onPageSelected(0);
        }

    }

    @Override
    public void onMenuExpanded() {
        // Alpha runs from 0 to 255, so 240 leaves the overlay almost opaque behind the open menu.
        frame_layout.getBackground().setAlpha(240);
    }

    @Override
    public void onMenuCollapsed() {
        frame_layout.getBackground().setAlpha(0);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Only the second tab, the statistics tab added in initTabHost, notifies the presenter;
        // changing to the exercise or muscle tab does nothing here.
        switch (tabHost.getCurrentTab()) {
            case 1:
                presenter.onTabChanged(1);
                break;
        }
    }

    @Override
    public void setupTabHost() {
        tabHost.setup();
    }

    @Override
    public void initTabHost() {

        // Tabs take their index from the order of the addTab calls below: 0 is the exercise tab, 1
        // statistics, 2 muscle group; onTabChanged relies on index 1.
        TabHost.TabSpec spec1 = tabHost.newTabSpec("TAB 1");
        spec1.setContent(R.id.tabExercise);
        String txtTabExercise = getResources().getString(R.string.txt_tab_exercise);
        spec1.setIndicator(txtTabExercise);

        TabHost.TabSpec spec21 = tabHost.newTabSpec("TAB 2");
        spec21.setContent(R.id.tabStadistics);
        String txtTabStadistics = getResources().getString(R.string.txt_tab_stadistics);
        spec21.setIndicator(txtTabStadistics);

        TabHost.TabSpec spec31 = tabHost.newTabSpec("TAB 3");
        spec31.setContent(R.id.tabMuscle);
        String txtTabMuscle = getResources().getString(R.string.txt_tab_muscle);
        spec31.setIndicator(txtTabMuscle);

        tabHost.addTab(spec1);
        tabHost.addTab(spec21);
        tabHost.addTab(spec31);
    }

    @Override
    public void customStyleTabHost() {
        // Child indexes 0 to 2 are fixed and need the three tabs from initTabHost; with fewer tabs
        // getChildAt returns null and these calls throw.
        tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.style_tab_selector_type_1_v2);
        tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.style_tab_selector_type_1_v2);
        tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.style_tab_selector_type_1_v2);
        tabHost.getTabWidget().setDividerDrawable(R.drawable.divider_tabwidget_entreno_diario);
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            // Personalization of the tabTitle
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            // A size given without a unit is taken in scaled pixels.
            tv.setTextSize(14);
            Funciones.setFont(ExerciseVideoActivity.this, tv);
            // Personalization of color any TextView to selected state
            setTextColor(tv);
        }
    }

    @Override
    public void setTextColor(TextView textView) {
        // The getColorStateList overload that takes a theme exists only from API 23, so older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT < 23) {
            textView.setTextColor(getResources().getColorStateList(R.color.text_tab_indicator));
        } else {
            textView.setTextColor(getResources().getColorStateList(R.color.text_tab_indicator, null));
        }
    }

    @Override
    public void loadUrlVideo(String urlVideo) {
        // Path video online
        player.setDataSource(urlVideo);
    }

    @Override
    public void playVideo() {
        // Uses the static play() of TextureVideoView, which works on the player state held in its
        // static fields, not on the bound player view.
        TextureVideoView.play();
    }

    @Override
    public void pauseVideo() {
        player.pause();
    }

    @Override
    public void stopVideo() {
        player.stop();
    }

    @Override
    public void showButtonPlay(boolean state) {
        // Skips the call when the current page is not a DetailExercise or when its button view is
        // not bound yet; instanceof is also false for a null fragment, for example between
        // onChangeNextExercise and the next page selection.
        if ((fragment instanceof DetailExercise) && ((DetailExercise) fragment).ic_play != null) {
            ((DetailExercise) fragment).showButtonPlay(state);
        }
    }

    @Override
    public void showButtonPause(boolean state) {
        if ((fragment instanceof DetailExercise) && ((DetailExercise) fragment).ic_pause != null) {
            ((DetailExercise) fragment).showButtonPause(state);
        }
    }

    @Override
    public void autoPlay(MediaPlayer mp) {
        // Starts the player handed in directly, without going through TextureVideoView.
        mp.start();
    }

    @Override
    public void freeVideoViewResources() {
        try {
            // If stop() throws, the player is still released and the static field reset.
            // After a full pass the field is null, so a second call
            // does nothing.
            if (TextureVideoView.mMediaPlayer != null) {
                try {
                    // MediaPlayer.stop throws IllegalStateException when the player is not in a
                    // state that can be stopped, such as idle; the exception is logged so that
                    // release still runs.
                    TextureVideoView.mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                TextureVideoView.mMediaPlayer.release();
                TextureVideoView.mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadImgExercise(String imgExercise, final int idTypeWorkout) {
        try {
            // Uses the application-wide Volley ImageLoader, so images are loaded off the main
            // thread and the listener runs on the main thread.
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            imageLoader.get(imgExercise, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Volley can call onResponse with no bitmap yet, for example an immediate call
                    // before the download ends, so only a response that carries a bitmap changes
                    // the view; load errors are ignored and the image keeps its earlier content.
                    if (response.getBitmap() != null) {
                        iv_imgExercise.setImageBitmap(response.getBitmap());
                        // Workout types 5, 6 and 7 keep the image's aspect ratio inside the view;
                        // all other types stretch it to fill the view.
                        if (idTypeWorkout == 5 || idTypeWorkout == 7 || idTypeWorkout == 6)
                            iv_imgExercise.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        else
                            iv_imgExercise.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showImgExercise(boolean state) {
        if (state) {
            iv_imgExercise.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space in the layout, unlike the container methods below,
            // which use GONE.
            iv_imgExercise.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showVideoExercise(boolean state) {
        if (state) {
            player.setVisibility(View.VISIBLE);
        } else {
            player.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setCustomColorPressed() {
        setBackgroundStateActionButton(actionButton_editRoutine);
        setBackgroundStateActionButton(actionButton_showDetailsRoutine);
        setBackgroundStateActionButton(actionButton_finishRoutine);
        setBackgroundStateActionButton(actionButton_finishSession);
    }

    @Override
    public void setBackgroundStateActionButton(FloatingActionButton view) {
        // Color of the pressed state
        view.setColorPressedResId(R.color.f_Cabecera_tg);
    }

    /**
     * Returns the pager to the given page; for example, position 0 while page 2 is shown calls
     * setCurrentItem(0), and the pager's listener then sets fragment again for page 0.
     */
    @Override
    public void onBackToTheBeginningOfTheRoutine(int position) {
        try {
            // Cleared until the new page is selected
            fragment = null;
            // If position is already the current page, the pager does not call onPageSelected,
            // so the listener is notified directly, as setupViewPager does for page 0.
            if (viewPager.getCurrentItem() == position) {
                onPageChangeListener.onPageSelected(position);
            } else {
                viewPager.setCurrentItem(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinishRoutine() {
        try {
            // Errors from finish are only logged.
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadRest() {
        // Shows the rest stopwatch: it recolors it, swaps which container is visible and then
        // shows it, all on the current page.
        if (fragment instanceof DetailExercise) {
            ((DetailExercise) fragment).customColorChronoRest();
            ((DetailExercise) fragment).showContainerType1(true);
            ((DetailExercise) fragment).showContainerType2(false);
            ((DetailExercise) fragment).showChronoRest();
        }
    }

    @Override
    public void updateDateChrono(int series, String repetitions) {
        // The series count is passed on as text, together with the repetitions string.
        if (fragment instanceof DetailExercise) {
            ((DetailExercise) fragment).updateView(String.valueOf(series), repetitions);
        }
    }

    @Override
    public void onChangeExercise() {
        // Check if the exercise is the last
        presenter.checkLastExerciseRoutine();
    }

    @Override
    public void onChangeNextExercise() {
        try {
            // Cleared until the new page is selected
            fragment = null;
            // Moves one page forward with the pager's default scroll; the listener then sets
            // fragment for the new page. At the last page the pager keeps the index within its
            // page count.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToFinishRoutineActivity(String itemsExercisesRoutineByParts) {
        try {
            // Open the finish routine screen
            Intent intent = new Intent(ExerciseVideoActivity.this, FinishRoutineWorkoutActivity.class);
            // Send SummaryWorkoutRoutine to FinishRoutineWorkoutActivity
            intent.putExtra("SUMMARY_WORKOUT_ROUTINE", summaryWorkoutRoutine);
            // Send the exercises of the routine to FinishRoutineWorkoutActivity
            intent.putExtra("ITEMS_EXERCISES_ROUTINE", itemsExercisesRoutineByParts);
            // The routine summary comes from the field read in onResume, while the exercise list
            // is the string passed in, not the itemsExercisesRoutine field.
            startActivity(intent);
            // Animator of Activitys
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void restChrono() {
        // As with the other delegate methods, nothing happens while the current page is not a
        // DetailExercise.
        if (fragment instanceof DetailExercise) {
            ((DetailExercise) fragment).resetChronoRest();
        }
    }

    @Override
    public void resetExecutionChrono() {
        if (fragment instanceof DetailExercise) {
            ((DetailExercise) fragment).resetChronoExecution();
        }
    }

    @Override
    public void customColorChrono() {
        // Recolors only when the page's chrono background view is bound.
        if ((fragment instanceof DetailExercise) && ((DetailExercise) fragment).iv_bgChrono != null) {
            ((DetailExercise) fragment).customColorChrono();
        }
    }

    @Override
    public void processChronoDuration(String duration) {
        // A duration-type exercise shows the first container and hides the second; each step is
        // skipped while its view field is still null.
        if (fragment instanceof DetailExercise) {
            if (((DetailExercise) fragment).container_type1 != null) {
                ((DetailExercise) fragment).showContainerType1(true);
            }
            if (((DetailExercise) fragment).container_type2 != null) {
                ((DetailExercise) fragment).showContainerType2(false);
            }
            if (((DetailExercise) fragment).tv_chronoDuration != null) {
                ((DetailExercise) fragment).loadChronoDuration(duration);
            }
        }
    }

    @Override
    public void processChronoSeriesPerRepetitions(int series, String repetitions) {
        // Series by repetitions shows the second container and hides the first, the reverse of
        // processChronoDuration.
        if (fragment instanceof DetailExercise) {
            if (((DetailExercise) fragment).container_type1 != null) {
                ((DetailExercise) fragment).showContainerType1(false);
            }
            if (((DetailExercise) fragment).container_type2 != null) {
                ((DetailExercise) fragment).showContainerType2(true);
            }
            if (((DetailExercise) fragment).tv_valueChrono1 != null) {
                ((DetailExercise) fragment).loadChronoSeriesPerRepetitions(series, repetitions);
            }
        }
    }

    @Override
    public void processChronoSeriesPerDuration(int series, String duration) {
        // Same container swap as for series by repetitions, but it loads a duration for each
        // series.
        if (fragment instanceof DetailExercise) {
            if (((DetailExercise) fragment).container_type1 != null) {
                ((DetailExercise) fragment).showContainerType1(false);
            }
            if (((DetailExercise) fragment).container_type2 != null) {
                ((DetailExercise) fragment).showContainerType2(true);
            }
            if (((DetailExercise) fragment).tv_valueChrono1 != null) {
                ((DetailExercise) fragment).loadChronoSeriesPerDuration(series, duration);
            }
        }
    }

    @Override
    public void checkFinalExerciseExecution(boolean finalExecutionTimer, int counterTimerEndingAnExecution) {
        try {
            // Attaches the completion and prepared listeners to the shared player and starts its
            // async preparation; errors from that static method end up here and are only logged.
            listenerTextureVideoView(finalExecutionTimer, counterTimerEndingAnExecution);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDataChronoSeriesPerDuration(int duration, int series) {
        if (fragment instanceof DetailExercise) {
            // Loads execution time and series only when the second chrono value view is bound.
            if (((DetailExercise) fragment).tv_valueChrono2 != null) {
                ((DetailExercise) fragment).loadChronoExecution(duration, series);
            }
        }
    }

    @Override
    public void resetCounterTimerEndingAnExecution() {
        if (fragment instanceof DetailExercise) {
            ((DetailExercise) fragment).resetCounterTimerEndingAnExecution();
        }
    }

    @Override
    public void resetChronoDuration() {
        if (fragment instanceof DetailExercise) {
            ((DetailExercise) fragment).resetChronoDuration();
        }
    }

    @Override
    public void navigateToEditSeriesExercise(ExercisePhase exercisePhase, Session itemSession) {
        try {
            // Instance Intent and send of parameter to OtherActivity
            Intent intent = new Intent(ExerciseVideoActivity.this, EditSeriesExerciseActivity.class);
            // Send the Exercise Phase
            intent.putExtra("EXERCISE_PHASE", exercisePhase);
            // Send ItemSession
            intent.putExtra("ITEM_SESSION", itemSession);
            // The phase and session are sent as extras; this activity stays on the back stack and
            // rereads its own intent in onResume when it comes back.
            startActivity(intent);
            // Animator of Activitys
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToShowDetails(ExercisePhase exercisePhase, Session itemSession) {
        try {
            // Instance Intent and send of parameter to OtherActivity
            Intent intent = new Intent(ExerciseVideoActivity.this, ShowDetailsActivity.class);
            // Send the Exercise Phase
            intent.putExtra("EXERCISE_PHASE", exercisePhase);
            // Send ItemSession
            intent.putExtra("ITEM_SESSION", itemSession);
            // Same extras as for the edit screen, but it opens the details screen.
            startActivity(intent);
            // Animator of Activitys
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFloatingButton() {
        menu_fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFloatingButton() {
        menu_fab.setVisibility(View.INVISIBLE);
    }

    @Override
    public void closeFloatingButton() {
        // Collapses the menu with no animation.
        menu_fab.collapseImmediately();
    }

    @Override
    public void loadDataGroupMuscle(int imgGroupMuscle, String groupMuscle, String muscle) {
        // Set image part of body
        iv_bodyPart.setImageDrawable(ContextCompat.getDrawable(ExerciseVideoActivity.this, imgGroupMuscle));
        // Name of muscle
        tv_muscle.setText(muscle.toUpperCase());
        // Group muscle
        tv_groupMuscle.setText(groupMuscle.toUpperCase());
    }

    @Override
    public void onError(String message) {
        try {
            // Empty messages show no toast; a null message throws inside the try and is only
            // logged.
            if (!message.isEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgressDialog() {
        // The dialog is kept in the static Functions.pDialog, which hideProgressDialog and
        // onDestroy read.
        Functions.showProgressDialogBasic(this);
    }

    @Override
    public void hideProgressDialog() {
        try {
            // Dismiss errors are only logged, including when no dialog was ever created.
            Functions.pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadListViewStatistics(List<EditSeries> itemsSeries, int idTypeWorkout) {
        // Instance of StatisticHistoryAdapter and Set data ItemsSeries
        StatisticHistoryAdapter adapter = new StatisticHistoryAdapter(ExerciseVideoActivity.this, itemsSeries, idTypeWorkout);
        // Instance of ListView
        lv_statisticsHistory.setAdapter(adapter);
        // Sets the list's height from its rows so that it shows every row inside the enclosing
        // ScrollView.
        Funciones.justifyListViewHeightBasedOnChildren(lv_statisticsHistory);
        scrollView_Statistics.smoothScrollBy(0, 0);
    }

    @Override
    public void loadGraphStatistics(List<EditSeries> itemsSeries, int idTypeWorkout) {
        // Instance of GraphController
        GraphController graphController = new GraphController(this);
        // Config Graph Statistics
        graphController.initGraph(barchart_statistics, itemsSeries.size());
        // Config Data Graph Statistics
        graphController.setDataGraphStatistics(barchart_statistics, itemsSeries, "", idTypeWorkout);
    }

    @Override
    public void navigateToQRActivity() {
        try {
            // Open the QR screen
            Intent intent = new Intent(ExerciseVideoActivity.this, QRActivity.class);
            // No extras are sent to the QR screen.
            startActivity(intent);
            // Animator of Activitys
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTitleExerciseHeader(String title) {
        tv_titleExerciseHeader.setText(title.toUpperCase());
    }

    @Override
    public void showImgArrow() {
        img_arrow_exercise.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideImgArrow() {
        img_arrow_exercise.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateCircuitLaps(int laps) {
        // Updates the lap count only when the second chrono value view is bound.
        if ((fragment instanceof DetailExercise) && ((DetailExercise) fragment).tv_valueChrono2 != null) {
            ((DetailExercise) fragment).updateCircuitLaps(laps);
        }
    }

    @Override
    public void showFloatingButtonValidateSession() {
        // Enabling the button and setting its pressed color again restores it after
        // hideFloatingButtonValidateSession.
        actionButton_finishRoutine.setEnabled(true);
        setBackgroundStateActionButton(actionButton_finishRoutine);
    }

    @Override
    public void hideFloatingButtonValidateSession() {
        actionButton_finishRoutine.setEnabled(false);
        setBackgroundStateActionButton(actionButton_finishRoutine);
        // Disabled buttons stay visible but use the disabled background color; the three hide
        // methods below follow the same pattern.
        actionButton_finishRoutine.setColorDisabledResId(R.color.bg_btn_disable);
    }

    @Override
    public void showFloatingButtonEditSession() {
        actionButton_editRoutine.setEnabled(true);
        setBackgroundStateActionButton(actionButton_editRoutine);
    }

    @Override
    public void hideFloatingButtonEditSession() {
        actionButton_editRoutine.setEnabled(false);
        setBackgroundStateActionButton(actionButton_editRoutine);
        actionButton_editRoutine.setColorDisabledResId(R.color.bg_btn_disable);
    }

    @Override
    public void showFloatingButtonFinishSession() {
        actionButton_finishSession.setEnabled(true);
        setBackgroundStateActionButton(actionButton_finishSession);
    }

    @Override
    public void hideFloatingButtonFinishSession() {
        actionButton_finishSession.setEnabled(false);
        setBackgroundStateActionButton(actionButton_finishSession);
        actionButton_finishSession.setColorDisabledResId(R.color.bg_btn_disable);
    }

    @Override
    public void showFloatingButtonMoreDetails() {
        actionButton_showDetailsRoutine.setEnabled(true);
        setBackgroundStateActionButton(actionButton_showDetailsRoutine);
    }

    @Override
    public void hideFloatingButtonMoreDetails() {
        actionButton_showDetailsRoutine.setEnabled(false);
        setBackgroundStateActionButton(actionButton_showDetailsRoutine);
        actionButton_showDetailsRoutine.setColorDisabledResId(R.color.bg_btn_disable);
    }

    @Override
    public void updateGraphProgressExercisesValidated(ArrayList<ExercisePhase> itemsRoutineExercisesProcessed, int positionExerciseSelected) {
        // Method to move the individual progress range exercises according to the value of selected
        custom_progress_tab_exercices.setPosition(itemsRoutineExercisesProcessed, positionExerciseSelected);
    }

    @Override
    public boolean showIconQR() {
        // Reads the "isQrActive" flag from the "InfoMenu" preferences; a missing flag counts as
        // false, so the QR icon is hidden by default.
        return ClassApplication.getContext().getSharedPreferences("InfoMenu", 0).getBoolean("isQrActive", false);
    }

    @Override
    public void showContainerNoDataGroupMuscle(boolean state) {
        if (state) {
            container_noDataGroupMuscle.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the container from the layout; the no-data container and the data
            // container are switched by separate calls.
            container_noDataGroupMuscle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContainerGroupMuscle(boolean state) {
        if (state) {
            container_groupMuscle.setVisibility(View.VISIBLE);
        } else {
            container_groupMuscle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContainerNoDataStadistics(boolean state) {
        if (state) {
            container_noDataStadistics.setVisibility(View.VISIBLE);
        } else {
            container_noDataStadistics.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContainerStadistics(boolean state) {
        if (state) {
            container_stadistics.setVisibility(View.VISIBLE);
        } else {
            container_stadistics.setVisibility(View.GONE);
        }
    }

    //============================InnerClass============================//
    public class SectionsPagerAdapter extends SmartFragmentStatePagerAdapter {
        /**
         * Page source list; getCount and getItem both read it, so a position is valid only below
         * its size.
         */
        ArrayList<ExercisePhase> itemsExercisesRoutineByParts;

        public SectionsPagerAdapter(FragmentManager fm, ArrayList<ExercisePhase> itemsExercisesRoutineByParts) {
            super(fm);
            this.itemsExercisesRoutineByParts = itemsExercisesRoutineByParts;
        }

        /**
         * Each call builds a new DetailExercise from the phase at that position, the whole list
         * and the current origin value of the activity.
         */
        @Override
        public Fragment getItem(int position) {
            // Get item by position
            return DetailExercise.newInstance(this.itemsExercisesRoutineByParts.get(position), position, itemsExercisesRoutineByParts, origin);
        }

        @Override
        public int getCount() {
            // Return total number of pages
            return itemsExercisesRoutineByParts.size();
        }
    }

    /**
     * =========================================================================================================
     * ====================================[PLAYER VIDEO TextureVideoView]====================================
     * =========================================================================================================
     **/

    public static void listenerTextureVideoView(final boolean finalExecutionTimer, final int counterTimerEndingAnExecution) {
        // The two listeners capture the passed flag and counter, so each later call replaces them
        // with new values; prepareAsync sends the player into preparation, and its result arrives
        // through the prepared listener.
        try {
            // When the video finishes, the presenter receives the player together with the
            // captured execution flag and counter.
            TextureVideoView.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Check on PlayBack of video
                    presenter.checkPlayback(mp, finalExecutionTimer, counterTimerEndingAnExecution);
                }
            });

            TextureVideoView.mMediaPlayer.prepareAsync();

            TextureVideoView.mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The prepared flag is set before the checks, so a play() called later knows
                    // the player is ready.
                    TextureVideoView.mIsVideoPrepared = true;
                    // Playback starts here only if play() was already requested and the view is
                    // available; otherwise it waits for a later play() call.
                    if (TextureVideoView.mIsPlayCalled && TextureVideoView.mIsViewAvailable) {
                        TextureVideoView.log("Player is prepared and play() was called.");
                        TextureVideoView.play();
                    }
                    // The optional TextureVideoView listener is notified after any autostart.
                    if (TextureVideoView.mListener != null) {
                        TextureVideoView.mListener.onVideoPrepared();
                    }
                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true shows the menu even when the QR item is not inflated, leaving it empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (showIconQR())
            getMenuInflater().inflate(R.menu.icon_qr, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Back in the toolbar closes this screen; the QR item goes to the presenter; any other
        // item goes to the default handler, whose result is returned.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.btn_qr) {
            presenter.actionQRCode();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onResume() {
        try {
            // The flag is cleared once and closes this screen; finish only schedules the close, so
            // the rest of this block still runs.
            if (SummaryWorkoutActivity.accessSummaryWorkoutActivity) {
                SummaryWorkoutActivity.accessSummaryWorkoutActivity = false;
                this.finish();
            }

            // The extras are read again on every resume, including after returning from the edit,
            // details or QR screens, so the presenter always starts from the values in the
            // original intent.
            itemsExercisesRoutineByParts = this.getIntent().getParcelableArrayListExtra("ITEMS_EXERCISES_ROUTINE_BY_PARTS");
            positionSelectExercise = this.getIntent().getIntExtra("POSITION_SELECT_EXERCISE", 0);
            itemSession = this.getIntent().getParcelableExtra("ITEM_SESSION");
            summaryWorkoutRoutine = this.getIntent().getParcelableExtra("SUMMARY_WORKOUT_ROUTINE");
            itemsExercisesRoutine = this.getIntent().getStringExtra("ITEMS_EXERCISES_ROUTINE");
            origin = this.getIntent().getIntExtra("ORIGIN", 0);
            // Position 0 and origin 0 are used when the extras are missing.
            presenter.onResume(itemsExercisesRoutineByParts, itemSession, origin);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onResume runs even when reading the extras or the presenter call throws, since
        // that block only logs its errors.
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            // Closes a progress dialog still showing before the activity is destroyed, and only
            // then lets the presenter clean up.
            if (Functions.pDialog != null && Functions.pDialog.isShowing()) {
                hideProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static presenter is not cleared here; the next onCreate replaces it.
        presenter.onDestroy();
        super.onDestroy();
    }
}
