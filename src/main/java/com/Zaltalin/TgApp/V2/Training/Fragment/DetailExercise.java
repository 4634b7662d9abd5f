/*
 * Displays one exercise phase of a training routine inside ExerciseVideoActivity: a coloured
 * title, a three-value footer and a chronometer that counts rest or execution time. newInstance
 * packs the phase, its position, the phase list and an origin code into fragment arguments, and
 * onCreate reads them back. onCreateView binds the views and creates a DetailExercisePresenterImpl
 * with this fragment as its view, and touches and play/pause clicks are forwarded to that
 * presenter. Three CountDownTimer fields (rest, series-by-duration and plain duration) each count
 * as running only while non-null. All three write their remaining milliseconds into the shared
 * timeRest, which the resume methods restart from. When a countdown ends the host activity is
 * notified, and hiding the page or destroying the fragment cancels every timer.
 */
package com.Zaltalin.TgApp.V2.Training.Fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Activity.ExerciseVideoActivity;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Presenter.DetailExercisePresenterImpl;
import com.Zaltalin.TgApp.V2.Training.Presenter.IDetailExercisePresenter;
import com.Zaltalin.TgApp.V2.Training.View.IDetailExercise;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as the IDetailExercise view for its presenter and also as its own click and touch listener,
 * so clicks and touches all arrive at onClick and onTouch below.
 */
public class DetailExercise extends Fragment implements IDetailExercise, View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_title3)
    TextView tv_title3;
    @BindView(R.id.tv_value1)
    TextView tv_value1;
    @BindView(R.id.tv_value2)
    TextView tv_value2;
    @BindView(R.id.tv_value3)
    TextView tv_value3;
    @BindView(R.id.tv_titleExercise)
    TextView tv_titleExercise;
    @BindView(R.id.container_footer)
    RelativeLayout container_footer;
    @BindView(R.id.container_details)
    LinearLayout container_details;//Contenedor principal
    @BindView(R.id.container_controlVideo)
    public RelativeLayout container_controlVideo;
    @BindView(R.id.container_type1)
    public RelativeLayout container_type1;
    @BindView(R.id.container_type2)
    public RelativeLayout container_type2;
    @BindView(R.id.ic_pause)
    public ImageView ic_pause;
    @BindView(R.id.ic_play)
    public ImageView ic_play;
    @BindView(R.id.iv_bgChrono)//color del cronometro
    public ImageView iv_bgChrono;
    @BindView(R.id.iv_bgChronoDark)//color de fondo del cronometro
    public ImageView iv_bgChronoDark;
    @BindView(R.id.iv_bgCircleDark)//color de fondo del cronometro
    public ImageView iv_bgCircleDark;
    @BindView(R.id.tv_valueChrono1)//series
    public TextView tv_valueChrono1;
    @BindView(R.id.tv_separadorXChrono)
    public TextView tv_separadorXChrono;
    @BindView(R.id.tv_valueChrono2)//100 repeticiones o 20 segundos
    public TextView tv_valueChrono2;
    @BindView(R.id.tv_chronoDuration)//00:40
    public TextView tv_chronoDuration;
    /**
     * Assigned in onCreateView right after the listeners are attached, in the same call, so it is
     * set before any click or touch can be delivered to onClick or onTouch.
     */
    private IDetailExercisePresenter presenter;

    /**
     * Each of the three timer fields is non-null only while its countdown runs; pause and reset
     * cancel it and set it back to null, and the show and resume methods treat null as meaning
     * nothing is running.
     */
    private CountDownTimer executionTimer;//navegacion entre los intervalos
    private CountDownTimer timer;//tiempo de descanso
    private CountDownTimer executionDurationTimer;//navegacion entre los intervalos

    /**
     * Remaining milliseconds shared by all three timers: whichever timer ticked last leaves its
     * value here, pause leaves it untouched, reset and onFinish set it to 0, and every resume
     * method restarts from it.
     */
    private long timeRest;
    /**
     * Whole seconds taken from timeRest by the resume methods; the sub-second part is dropped, so
     * 12,750 ms becomes 12.
     */
    private int deductTimeRest;
    /**
     * Bundle key for the position; newInstance and onCreate must use the same key strings for
     * every argument.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    private int position;
    private ExercisePhase itemExercisePhase;
    private ArrayList<ExercisePhase> itemsExercisesRoutineByParts;
    private View view;
    /**
     * Passed to the activity together with finalExecutionTimer each time an execution countdown
     * finishes.
     */
    private int counterTimerEndingAnExecution;

    /**
     * parametro que indica desde donde se llama al fragment
     */
    private int origin = 0;
    /**
     * contendra la informacion del cronometro de descanso
     */
    private boolean showChronoRest = false;

    /***
     * indica si mostramos el chronometro con el titulo de series y tiempo de ejecucion(11 series y 00:30)
     */
    private boolean showChronoExecutionSeriesPerDuration = false;

    /****
     * indica si se muestra el cronometro con el tiempo de duracion del ejercicio(00:30)
     */
    private boolean showChronoDuration = false;

    /**
     * indica si hemos llegado al final de la ejecución del chronometro
     */
    private boolean finalExecutionTimer = false;

    /**
     * variables para el cronometro
     **/
    private Date dateTime;
    /**
     * Used only to render the parsed time with zero padding, so "0:1:5" is shown as "00:01:05".
     */
    private DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Parses the unpadded "h:m:s" string built in processChronoTime into a Date that dateFormat
     * then renders.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    private String time = "";
    private long hours, minutes, seconds;
    /**
     * Divisors for processChronoTime: 3,600,000 ms per hour, 60,000 ms per minute and 1,000 ms per
     * second.
     */
    static final long hours_in_millies = 1000 * 60 * 60;
    static final long minutes_in_millies = 1000 * 60;
    static final long seconds_in_millies = 1000;
    /**
     * Serves both as the tick interval of every CountDownTimer (one tick per second) and as the
     * seconds-to-milliseconds factor.
     */
    private static int MILLIS_PER_SECOND = 1000;

    public DetailExercise() {
    }

    /**
     * Builds the fragment with all of its inputs stored as arguments; onCreate reads them back
     * with the same keys, so an instance made with the bare constructor has no arguments.
     */
    public static DetailExercise newInstance(ExercisePhase itemsExercisesRoutine, int position, ArrayList<ExercisePhase> itemsExercisesRoutineByParts, int origin) {
        DetailExercise fragment = new DetailExercise();
        try {
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, position);
            args.putParcelable("EXERCISE_ROUTINE", itemsExercisesRoutine);
            args.putParcelableArrayList("ITEMS_EXERCISES_ROUTINE", itemsExercisesRoutineByParts);
            args.putInt("ORIGIN", origin);
            fragment.setArguments(args);
            // Retained instances keep their fields, including any running timers, across a
            // configuration change of the host activity.
            fragment.setRetainInstance(true);
        } catch (Exception e) {
            // A failure here still returns the fragment, just without (or with partial) arguments.
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getArguments is null when newInstance was not used; the NullPointerException is
            // caught and the phase, list, position and origin keep their defaults (null and 0).
            Bundle args = getArguments();
            itemExercisePhase = args.getParcelable("EXERCISE_ROUTINE");
            position = args.getInt(ARG_SECTION_NUMBER);
            itemsExercisesRoutineByParts = args.getParcelableArrayList("ITEMS_EXERCISES_ROUTINE");
            origin = args.getInt("ORIGIN");
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_detail_exercise_v2, container, false);
        try {
            // Binding must come first: every @BindView field is null until this call, and setFont
            // and listener use them.
            ButterKnife.bind(this, view);
            setFont();
            listener();
            presenter = new DetailExercisePresenterImpl(this);
            // Called on each creation of the view, once fonts and listeners are ready, handing the
            // presenter the phase and the origin read in onCreate.
            presenter.onResume(itemExercisePhase, origin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), tv_titleExercise);
        Funciones.setFont(getActivity(), tv_title1);
        Funciones.setFont(getActivity(), tv_title2);
        Funciones.setFont(getActivity(), tv_title3);
        Funciones.setFont(getActivity(), tv_value1);
        Funciones.setFont(getActivity(), tv_value2);
        Funciones.setFont(getActivity(), tv_value3);
    }

    @Override
    public void listener() {
        ic_play.setOnClickListener(this);
        ic_pause.setOnClickListener(this);
        container_details.setOnTouchListener(this);
        container_footer.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards every MotionEvent from the details and footer containers to the presenter and
        // returns true, so those containers consume all their touches.
        presenter.onTouchListener(event);
        return true;
    }

    @Override
    public void loadDataExercise(ExercisePhase itemExercise) {
        // The null check skips the title when the view is not bound; the footer and chrono
        // requests below are still sent to the presenter.
        if (tv_titleExercise != null) {
            // A non-zero lap count shows, for 3 laps, "-- " plus the uppercased circuit string, "
            // 3 --"; zero shows the uppercased execution name; both branches apply the phase's
            // execution colour.
            if (itemExercise.getCircuitLaps() != 0) {
                tv_titleExercise.setText("-- " + getResources().getString(R.string.txt_circuit).toUpperCase() + " " + String.valueOf(itemExercise.getCircuitLaps()) + " --");
                setTextColorCircuitLaps(itemExercise.getColorExecution());
            } else {
                tv_titleExercise.setText(itemExercise.getExecution().toUpperCase());//ejecucion
                setTextColorCircuitLaps(itemExercise.getColorExecution());
            }
        }
        // Once the title is set, the presenter is asked to fill the footer and then the
        // chronometer.
        presenter.loadFooterRoutine(itemExercise);
        presenter.loadDataChrono();
    }

    /****
     * seteamos el cronometro en el estilo de descanso
     ****/
    @Override
    public void customColorChronoRest() {
        // Each background image is checked for null, so the method does nothing before the views
        // are bound.
        if (iv_bgChrono != null) {
            iv_bgChrono.setColorFilter(ContextCompat.getColor(getActivity(), R.color.bg_gray));
        }
        if (iv_bgChronoDark != null) {
            iv_bgChronoDark.setColorFilter(ContextCompat.getColor(getActivity(), R.color.bg_gray_dark));
        }
        if (iv_bgCircleDark != null) {
            iv_bgCircleDark.setColorFilter(ContextCompat.getColor(getActivity(), R.color.bg_gray_dark));
        }
    }

    /****
     * seteamos el cronometro en un estilo sin ser de descanso
     ****/
    @Override
    public void customColorChrono() {
        // Same three images as customColorChronoRest, tinted with the non-rest colours.
        if (iv_bgChrono != null) {
            iv_bgChrono.setColorFilter(ContextCompat.getColor(getActivity(), R.color.f_Cabecera_tg));
        }
        if (iv_bgChronoDark != null) {
            iv_bgChronoDark.setColorFilter(ContextCompat.getColor(getActivity(), R.color.bg_custom_chrono));
        }
        if (iv_bgCircleDark != null) {
            iv_bgCircleDark.setColorFilter(ContextCompat.getColor(getActivity(), R.color.bg_custom_chrono));
        }
    }

    /****
     * true=mostramos el botón play y ocultamos el boton pause, false=al reves
     ****/
    @Override
    public void showVideo(boolean state) {
        // The two buttons always end up in opposite states.
        if (state) {
            showButtonPlay(true);
            showButtonPause(false);
        } else {
            showButtonPlay(false);
            showButtonPause(true);
        }
    }

    @Override
    public void showButtonPlay(boolean state) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so toggling play and
        // pause does not shift other views.
        if (ic_play != null) {
            if (state) {
                ic_play.setVisibility(View.VISIBLE);
            } else {
                ic_play.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showButtonPause(boolean state) {
        // Same null check and INVISIBLE handling as showButtonPlay.
        if (ic_pause != null) {
            if (state) {
                ic_pause.setVisibility(View.VISIBLE);
            } else {
                ic_pause.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void loadVideo() {
        try {
            // Only a non-empty video URL switches the host activity from image to video and starts
            // playback; a null URL or a host that is not an ExerciseVideoActivity throws, and the
            // exception is printed.
            if (!itemExercisePhase.getUrlExerciseVideo().isEmpty()) {
                ((ExerciseVideoActivity) getActivity()).showImgExercise(false);
                ((ExerciseVideoActivity) getActivity()).showVideoExercise(true);
                ((ExerciseVideoActivity) getActivity()).loadUrlVideo(itemExercisePhase.getUrlExerciseVideo());
                ((ExerciseVideoActivity) getActivity()).playVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadImgExercise() {
        try {
            // The reverse of loadVideo: the host hides the video, shows the image, stops playback
            // and loads the image with the phase's workout type.
            if (!itemExercisePhase.getUrlExercise().isEmpty()) {
                ((ExerciseVideoActivity) getActivity()).showVideoExercise(false);
                ((ExerciseVideoActivity) getActivity()).showImgExercise(true);
                ((ExerciseVideoActivity) getActivity()).stopVideo();
                ((ExerciseVideoActivity) getActivity()).loadImgExercise(itemExercisePhase.getUrlExercise(), itemExercisePhase.getIdTypeWorkout());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadFooterRoutine(ExercisePhase exercisePhase) {
        try {
            // Workout types 5 and 7 get a footer of series, repetitions and weight in kg; every
            // other type gets series, formatted duration and target frequency.
            if (exercisePhase.getIdTypeWorkout() != 5 && exercisePhase.getIdTypeWorkout() != 7) {
                tv_title1.setText(getResources().getString(R.string.txt_series_primer_fragment_entreno_diario));
                tv_title2.setText(getResources().getString(R.string.txt_tiempo));
                tv_title3.setText(getResources().getString(R.string.txt_fc_primer_fragment_entreno_diario));
                tv_value1.setText(String.valueOf(exercisePhase.getNumberSerie()));
                tv_value2.setText(exercisePhase.getTimeDurationFormat());
                tv_value3.setText(String.valueOf(exercisePhase.getFrecuencyObjetive()));
            } else {
                tv_title1.setText(getResources().getString(R.string.txt_series_primer_fragment_entreno_diario));
                tv_title2.setText(getResources().getString(R.string.txt_repeticiones_editar_ejer));
                tv_title3.setText(getResources().getString(R.string.txt_carga_edicion_ejercicio));
                tv_value1.setText(String.valueOf(exercisePhase.getNumberSerie()));
                tv_value2.setText(exercisePhase.getNumberRepetition());
                tv_value3.setText(String.valueOf(exercisePhase.getWeightKg()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cargamos el tiempo de ejecucion del estilo 00:30
     *
     * @param duration
     */
    @Override
    public void loadChronoDuration(String duration) {
        // Shows a preformatted duration string as given; the countdowns later overwrite this label
        // with their own HH:mm:ss text.
        if (tv_chronoDuration != null) {
            tv_chronoDuration.setText(String.valueOf(duration));
        }
    }

    /**
     * cargamos el tiempo de ejecucion del estilo 14x(14 series x 25 repeticiones)
     *
     * @param series
     * @param repetitions
     */
    @Override
    public void loadChronoSeriesPerRepetitions(int series, String repetitions) {
        // Each label is null-checked on its own, so one unbound label does not stop the other from
        // being set.
        if (tv_valueChrono1 != null) {
            tv_valueChrono1.setText(String.valueOf(series));
        }
        if (tv_valueChrono2 != null) {
            tv_valueChrono2.setText(repetitions);
        }
    }

    /**
     * cargamos el tiempo de ejecucion del estilo 3x00:30(tres series de segundo)
     *
     * @param series
     * @param duration
     */
    @Override
    public void loadChronoSeriesPerDuration(int series, String duration) {
        // Writes the same two labels as loadChronoSeriesPerRepetitions; only the meaning of the
        // second value differs.
        if (tv_valueChrono1 != null) {
            tv_valueChrono1.setText(String.valueOf(series));
        }
        if (tv_valueChrono2 != null) {
            tv_valueChrono2.setText(duration);
        }
    }


    /**
     * ocultamos o mostramos el contenedor inicial(serie de segundo)
     *
     * @param state
     */
    @Override
    public void showContainerType1(boolean state) {
        // INVISIBLE keeps the container's space, matching the handling of the buttons.
        if (container_type1 != null) {
            if (state) {
                container_type1.setVisibility(View.VISIBLE);
            } else {
                container_type1.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*
        ocultamos o mostramos el contenedor(repeticiones o series)
     */
    @Override
    public void showContainerType2(boolean state) {
        if (container_type2 != null) {
            if (state) {
                container_type2.setVisibility(View.VISIBLE);
            } else {
                container_type2.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void updateView(String series, String repetitions) {
        // Takes the series as text, unlike the load methods, which take an int and convert it.
        try {
            if (tv_valueChrono2 != null) {
                tv_valueChrono2.setText(repetitions);
            }
            if (tv_valueChrono1 != null) {
                tv_valueChrono1.setText(series);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * lanzamos la  cuenta atras para el  descanso
     */
    @Override
    public void showChronoRest() {
        // The null check stops a second rest countdown from starting while one runs; the flag set
        // here is sent to the presenter on every click.
        if (timer == null) {
            showChronoRest = true;
            try {
                // A 45-second rest becomes 45,000 ms.
                loadRestTime(itemExercisePhase.getTimeRestSeconds() * MILLIS_PER_SECOND);
            } catch (Exception e) {
                e.printStackTrace();
                // If the phase is missing or its getter throws, a 0 ms countdown starts, which
                // goes straight to onFinish and moves on to the next exercise.
                loadRestTime(0 * MILLIS_PER_SECOND);
            }
        }
    }

    @Override
    public void loadRestTime(int duration) {
        // Replaces the timer field without cancelling a previous timer, so its callers first check
        // that timer is null.
        timer = new CountDownTimer(duration, MILLIS_PER_SECOND) {
            public void onTick(long millisUntilFinished) {
                try {
                    // The raw seconds shown here are replaced on the same tick by
                    // processChronoTime; 75,000 ms shows "75" and then "00:01:15".
                    tv_chronoDuration.setText("" + millisUntilFinished / MILLIS_PER_SECOND);
                    // Saved every tick so pauseChronoRest followed by resumeChronoRest can
                    // continue from the last shown value.
                    timeRest = millisUntilFinished;
                    processChronoTime(tv_chronoDuration, timeRest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On completion the rest flag is cleared and the timer field nulled before the
            // activity changes exercise, so a later showChronoRest can start a new countdown.
            public void onFinish() {
                try {
                    timeRest = 0;
                    showChronoRest = false;//dejamos el flag en false
                    resetChronoRest();
                    ((ExerciseVideoActivity) getActivity()).onChangeExercise();//actualizamos el ejercicio
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /***
     * reseteamos el cronometro
     */
    @Override
    public void resetChronoRest() {
        // Unlike pauseChronoRest, this also zeroes timeRest, so a resume after a reset starts a 0
        // ms countdown that finishes at once.
        timeRest = 0;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /***
     * pausamos el cronometro
     */
    @Override
    public void pauseChronoRest() {
        // Cancels without touching timeRest, which keeps the remaining time for resumeChronoRest.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /***
     * resumimos el cronometro
     */
    @Override
    public void resumeChronoRest() {
        if (timer == null) {
            try {
                // The cast applies to timeRest before the division; for 12,750 ms this gives 12 s,
                // and loadRestTime is then given 12,000 ms.
                deductTimeRest = (int) timeRest / MILLIS_PER_SECOND;//transformamos el tiempo a segundos
                loadRestTime(deductTimeRest * MILLIS_PER_SECOND);//carga el tiempo restante en milisegundos
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //********************* CRONO SERIES PER SECONDS****************************************
    //********************* CRONO SERIES PER SECONDS****************************************
    //********************* CRONO SERIES PER SECONDS****************************************

    /**
     * cargamos el tiempo por series a segundos(3x00:30)
     */
    @Override
    public void loadChronoExecution(int duration, int series) {
        try {
            // Set before the timer starts; this flag is cleared only in setUserVisibleHint, not
            // when the countdown finishes.
            showChronoExecutionSeriesPerDuration = true;//muestro el chrono de series por segundos
            // The series count is written once; the countdown updates only the second label.
            tv_valueChrono1.setText(String.valueOf(series));//series
            // The duration arrives in seconds, so 30 becomes a 30,000 ms countdown.
            int executionTime = duration * MILLIS_PER_SECOND;
            executionTimer = new CountDownTimer(executionTime, MILLIS_PER_SECOND) {
                public void onTick(long millisUntilFinished) {
                    try {
                        // Same two-step display as the rest timer: raw seconds, then replaced with
                        // HH:mm:ss by processChronoTime.
                        tv_valueChrono2.setText("" + millisUntilFinished / MILLIS_PER_SECOND);//tiempo de ejecucion en segundos
                        timeRest = millisUntilFinished;
                        processChronoTime(tv_valueChrono2, timeRest);//transformamos el tiempo en milisegundos a 01:40
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onFinish() {
                    try {
                        // Counts completed timed runs. Both timers increment it, and
                        // resetCounterTimerEndingAnExecution sets it back to 0.
                        counterTimerEndingAnExecution = counterTimerEndingAnExecution + 1;
                        // timeRest is zeroed and the timer nulled before the activity is told, so
                        // a resume after completion would start from 0.
                        timeRest = 0;
                        // Stays true after this point; only setUserVisibleHint sets it back to
                        // false.
                        finalExecutionTimer = true;
                        showChronoExecutionSeriesPerDuration = true;
                        resetChronoExecution();//reseteamos el estado del cronometro
                        ((ExerciseVideoActivity) getActivity()).checkFinalExerciseExecution(finalExecutionTimer, counterTimerEndingAnExecution);//actualizamos el ejercicio
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * reseteamos el cronometro de ejecucion
     */
    @Override
    public void resetChronoExecution() {
        // Same as resetChronoRest but for the series-by-duration timer; it also zeroes the shared
        // timeRest.
        timeRest = 0;
        if (executionTimer != null) {
            executionTimer.cancel();
            executionTimer = null;
        }
    }

    @Override
    public void resetCounterTimerEndingAnExecution() {
        // The only place the finish counter goes back to zero; both execution timers only add to
        // it.
        counterTimerEndingAnExecution = 0;
    }

    /***
     * pausamos el cronometro por serie segundos
     */
    @Override
    public void pauseChronoExecutionSeriesPerDuration() {
        // Cancels without touching timeRest, so resumeChronoExecutionSeriesPerDuration can
        // continue.
        if (executionTimer != null) {
            executionTimer.cancel();
            executionTimer = null;
        }
    }

    /***
     * resumimos el cronometro por serie segundos
     */
    @Override
    public void resumeChronoExecutionSeriesPerDuration() {
        if (executionTimer == null) {
            try {
                // The cast applies to timeRest before the division, giving whole seconds; 18,400
                // ms becomes 18.
                deductTimeRest = (int) timeRest / MILLIS_PER_SECOND;//transformamos el tiempo a segundos
                // Resuming keeps the series shown on the label, falling back to getNumberSerie()
                // when the label does not hold a number.
                int series = itemExercisePhase.getNumberSerie();
                try {
                    series = Integer.parseInt(tv_valueChrono1.getText().toString().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // loadChronoExecution takes seconds, so no conversion back to milliseconds is done
                // here, unlike the rest resume.
                loadChronoExecution(deductTimeRest, series);//carga el tiempo restante en segundos
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //********************** CRONO PER DURATION****************************************
    //********************** CRONO PER DURATION****************************************
    //********************** CRONO PER DURATION****************************************

    @Override
    public void loadChronoExecution(int duration) {
        // The single-argument overload drives tv_chronoDuration instead of the series labels, and
        // it uses its own timer field and flag.
        try {
            showChronoDuration = true;//muestro el chrono de series por duration
            int executionTime = duration * MILLIS_PER_SECOND;
            // Assigned without cancelling a previous timer, so resumeChronoExecution only calls
            // this when the field is null.
            executionDurationTimer = new CountDownTimer(executionTime, MILLIS_PER_SECOND) {
                public void onTick(long millisUntilFinished) {
                    try {
                        tv_chronoDuration.setText("" + millisUntilFinished / MILLIS_PER_SECOND);//tiempo de ejecucion en segundos
                        timeRest = millisUntilFinished;
                        // Converts the remaining milliseconds to HH:mm:ss over the raw seconds
                        // written just above.
                        processChronoTime(tv_chronoDuration, timeRest);//transformamos el tiempo en milisegundos a 01:40
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onFinish() {
                    try {
                        // Same completion steps as the series-by-duration timer: count the finish,
                        // zero timeRest, mark the end, clear the timer, then notify the activity.
                        counterTimerEndingAnExecution = counterTimerEndingAnExecution + 1;
                        timeRest = 0;
                        finalExecutionTimer = true;
                        showChronoDuration = true;
                        resetChronoDuration();//reseteamos el estado del cronometro
                        ((ExerciseVideoActivity) getActivity()).checkFinalExerciseExecution(finalExecutionTimer, counterTimerEndingAnExecution);//actualizamos el ejercicio

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reseteamos el cronometro de ejecucion
     */
    @Override
    public void resetChronoDuration() {
        // Zeroes the shared timeRest too, so it also clears any remaining time saved by the other
        // two timers.
        timeRest = 0;
        if (executionDurationTimer != null) {
            executionDurationTimer.cancel();
            executionDurationTimer = null;
        }
    }

    /**
     * pausamos el cronometro de ejecucion
     */
    @Override
    public void pauseChronoExecution() {
        // Cancels without touching timeRest, so resumeChronoExecution can continue from the last
        // tick.
        if (executionDurationTimer != null) {
            executionDurationTimer.cancel();
            executionDurationTimer = null;
        }
    }

    /***
     * resumimos el cronometro
     */
    @Override
    public void resumeChronoExecution() {
        if (executionDurationTimer == null) {
            try {
                deductTimeRest = (int) timeRest / MILLIS_PER_SECOND;//transformamos el tiempo a segundos
                // Restarts with whole seconds; 7,900 ms remaining becomes a 7-second countdown.
                loadChronoExecution(deductTimeRest);//carga el tiempo restante en segundos
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameters shadow the view and timeRest fields, and the hours, minutes, seconds, time
     * and dateTime fields are overwritten on each call.
     */
    @Override
    public void processChronoTime(TextView view, long timeRest) {
        try {
            // For 3,725,000 ms: 1 hour, then 125,000 ms left gives 2 minutes, then 5,000 ms left
            // gives 5 seconds, so "1:2:5" is shown as "01:02:05".
            hours = timeRest / hours_in_millies;
            minutes = (timeRest % hours_in_millies) / minutes_in_millies;
            seconds = ((timeRest % hours_in_millies) % minutes_in_millies) / seconds_in_millies;
            time = hours + ":" + minutes + ":" + seconds;
            dateTime = format.parse(time);//formateamos el tiempo
            view.setText(dateFormat.format(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * mostramos el botón flotante
     */
    @Override
    public void showFloatingButton() {
        ((ExerciseVideoActivity) getActivity()).showFloatingButton();
    }

    /**
     * ocultamos el botón flotante
     */
    @Override
    public void hideFloatingButton() {
        ((ExerciseVideoActivity) getActivity()).hideFloatingButton();
    }

    /**
     * actualizamos el circuito dentro del ejercicio
     */
    @Override
    public void updateCircuitLaps(int laps) {
        // Unlike loadDataExercise, a lap count of 0 hides the title instead of showing the
        // execution name, and the text colour is left as it was.
        if (tv_titleExercise != null) {
            if (laps != 0) {//hay circuito
                tv_titleExercise.setText("-- " + getResources().getString(R.string.txt_circuit).toUpperCase() + " " + String.valueOf(laps) + " --");
                tv_titleExercise.setVisibility(View.VISIBLE);
            } else {
                tv_titleExercise.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * cambiamos el color de la fuente del circuito
     *
     * @param colorExecution
     */
    @Override
    public void setTextColorCircuitLaps(String colorExecution) {//#7BD148
        // Expects six bare hex digits: a leading "#" or other non-hex text makes parseInt throw,
        // and the colour is left unchanged.
        try {
            // Subtracting 16777216 (0x1000000) from a 24-bit value sets the top byte to 0xFF;
            // "7BD148" is 8,114,504 and becomes 0xFF7BD148, an opaque colour.
            int hexColorFont = Integer.parseInt(colorExecution, 16) - 16777216;
            tv_titleExercise.setTextColor(hexColorFont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****
     * en este metodo podremos saber que fragment esta visible al usuario
     *
     * @param isUserVisible
     *****/
    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        // May be called before the view exists; the reset methods handle null timers, so this is
        // safe to run at any point in the lifecycle.
        super.setUserVisibleHint(isUserVisible);
        try {
            // This runs when the page is hidden or before its view exists. All flags are cleared
            // and the rest and execution timers are cancelled.
            if (!isUserVisible || view == null) {
                showChronoRest = false;//dejamos el flag en false
                finalExecutionTimer = false;
                showChronoExecutionSeriesPerDuration = false;
                showChronoDuration = false;
                resetChronoRest();
                resetChronoExecution();
                resetChronoDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Play and pause are the only views with this listener, so the presenter gets one of their
        // ids plus the three started-countdown flags and the workout type.
        presenter.onClickListener(view.getId(), showChronoRest, showChronoExecutionSeriesPerDuration, showChronoDuration, itemExercisePhase.getIdTypeWorkout());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Cancelling all three timers here stops further ticks or onFinish calls from writing to
        // views or reaching the activity after destruction.
        resetChronoRest();
        resetChronoExecution();
        resetChronoDuration();
        super.onDestroy();
    }
}
