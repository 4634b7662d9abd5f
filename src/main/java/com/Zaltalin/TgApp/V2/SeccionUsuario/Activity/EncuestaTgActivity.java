/*
 * Shows one survey question and lets the user pick an answer or read results. The activity hands
 * its two intent extras to the presenter, which calls showSurvey back with the texts and a flag
 * choosing results mode or answer mode. The button reports the checked row to the presenter. The
 * presenter drives showMessage and close, and is told in onDestroy that the activity is going
 * away.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.EncuestaTgPresenterImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.IEncuestaTgPresenter;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IEncuestaTg;

import java.util.ArrayList;

/**
 * Encuestas de TG de la pestaña de usuario (resultados, opinión de clase, genérica y lista de
 * personal): la encuesta llega en ENCUESTA y, en la genérica, el monitor en ID_MONITOR.
 */
public class EncuestaTgActivity extends AppCompatActivity implements IEncuestaTg, View.OnClickListener {

    public static final String SURVEY = "ENCUESTA";
    public static final String ID_MONITOR = "ID_MONITOR";

    private TextView tv_title, tv_class, tv_question;
    private ListView lv_answers;
    private Button btn_survey;
    private IEncuestaTgPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encuesta_tg);
        tv_title = (TextView) findViewById(R.id.toolbar_title);
        tv_class = (TextView) findViewById(R.id.tv_clase_encuesta);
        tv_question = (TextView) findViewById(R.id.tv_pregunta_encuesta);
        lv_answers = (ListView) findViewById(R.id.lv_respuestas_encuesta);
        btn_survey = (Button) findViewById(R.id.btn_encuesta);
        Funciones.setFont(this, tv_title);
        Funciones.setFont(this, tv_class);
        Funciones.setFont(this, tv_question);
        Funciones.setFont(this, btn_survey);
        btn_survey.setOnClickListener(this);
        presenter = new EncuestaTgPresenterImpl(this);
        // Most surveys carry no ID_MONITOR, and getStringExtra returns null for a missing key, so
        // the second value may be null.
        presenter.loadSurvey(getIntent().getStringExtra(SURVEY), getIntent().getStringExtra(ID_MONITOR));
    }

    @Override
    public void showSurvey(String title, String nameClass, String question, ArrayList<String> answers, boolean results) {
        tv_title.setText(title);
        tv_class.setText(nameClass);
        tv_question.setText(question);
        // Only the label depends on the mode; what a click does is decided by the presenter.
        btn_survey.setText(results ? R.string.txt_encuesta_cerrar : R.string.txt_encuesta_enviar);
        if (results) {
            // Results use a plain one-line row with no check box and no choice mode.
            lv_answers.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, answers));
        } else {
            // Se envía cuando hay una respuesta marcada
            btn_survey.setEnabled(false);
            // Single choice mode is what makes getCheckedItemPosition report the picked row when
            // the button is pressed.
            lv_answers.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lv_answers.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, answers));
            lv_answers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    btn_survey.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Passes ListView.INVALID_POSITION (-1) when no row is checked, as in results mode, where
        // no choice mode is set.
        presenter.onClickButton(lv_answers.getCheckedItemPosition());
    }

    @Override
    public void showMessage(int idText) {
        Toast.makeText(this, idText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
