/*
 * Displays and edits the study trainer settings. onCreate loads one settings object from
 * StudyTrainerSettings.getSettings and renders it. Taps on the on/off pairs change that in-memory
 * object and restyle the pair, and onDestroy writes it back with saveSettings. Nothing is saved
 * earlier, so edits reach storage only when the activity is destroyed.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.model.StudyTrainerSettings;

public class StudyTrainerSettingsActivity extends Activity {

    private static final String TAG = "StudyTrainerSettingsActivity";

    @Bind(R.id.tv_ses_label)
    TextView tvSesLabel;
    @Bind(R.id.tv_ses_off)
    TextView tvSesOff;
    @Bind(R.id.tv_ses_on)
    TextView tvSesOn;
    @Bind(R.id.tv_rm_off)
    TextView tvRmOff;
    @Bind(R.id.tv_rm_on)
    TextView tvRmOn;
    @Bind(R.id.tv_effectiveness)
    TextView tvEffectiveness;
    @Bind(R.id.tv_relaxation)
    TextView tvRelaxation;
    @Bind(R.id.tv_gpl)
    TextView tvGpl;
    @Bind(R.id.tv_mws)
    TextView tvMws;
    @Bind(R.id.tv_mrl)
    TextView tvMrl;
    @Bind(R.id.tv_go_back)
    TextView tvGoBack;

    private Handler handler = new Handler();
    private com.google.gson.Gson gson = new com.google.gson.Gson();

    /**
     * Shared by the render, click and save paths; it must be loaded in onCreate before
     * showSettings, which dereferences it.
     */
    private StudyTrainerSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_trainer_settings);
        ButterKnife.bind(this);

        settings = StudyTrainerSettings.getSettings();

        showSettings();

    }

    /**
     * Each value is concatenated with its unit: a low effectiveness level of 40 shows as "40%" and
     * a grace period of 5 as "5 min", while relaxation level and max work sprint get no unit.
     */
    private void showSettings() {
        updateSprintEndSoundButtons(settings.getSprint_end_sound());
        updateRelaxationMusicButtons(settings.getRelaxation_music());

        tvEffectiveness.setText(settings.getLow_effectiveness_level() + "%");
        tvRelaxation.setText(settings.getRelaxation_level() + "");
        tvGpl.setText(settings.getGrace_period_length() + " min");

        tvMws.setText(settings.getMax_work_sprint() + "");
        tvMrl.setText(settings.getMax_relax_length() + " min");
    }

    /**
     * 0 means off and any other value means on. The selected side gets white text on the pressed
     * drawable and the other side #3F51B5 text on the normal drawable, so one of the pair always
     * looks selected.
     */
    private void updateRelaxationMusicButtons(int relaxation_music) {
        if (relaxation_music == 0) { // off
            tvRmOff.setTextColor(Color.WHITE);
            tvRmOff.setBackgroundResource(R.drawable.gender_press);
            tvRmOn.setTextColor(Color.parseColor("#3F51B5"));
            tvRmOn.setBackgroundResource(R.drawable.gender_normal);
        } else { // on
            tvRmOff.setTextColor(Color.parseColor("#3F51B5"));
            tvRmOff.setBackgroundResource(R.drawable.gender_normal);
            tvRmOn.setTextColor(Color.WHITE);
            tvRmOn.setBackgroundResource(R.drawable.gender_press);
        }
    }

    /**
     * Uses the same two-state styling as updateRelaxationMusicButtons, applied to the sprint end
     * sound pair, where 0 selects off.
     */
    private void updateSprintEndSoundButtons(int sprint_end_sound) {
        if (sprint_end_sound == 0) {  // off
            tvSesOff.setTextColor(Color.WHITE);
            tvSesOff.setBackgroundResource(R.drawable.gender_press);
            tvSesOn.setTextColor(Color.parseColor("#3F51B5"));
            tvSesOn.setBackgroundResource(R.drawable.gender_normal);
        } else { // on
            tvSesOff.setTextColor(Color.parseColor("#3F51B5"));
            tvSesOff.setBackgroundResource(R.drawable.gender_normal);
            tvSesOn.setTextColor(Color.WHITE);
            tvSesOn.setBackgroundResource(R.drawable.gender_press);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Persists whatever the toggles left in settings. Android does not guarantee onDestroy
        // runs before the process is killed, and then edits are lost.
        StudyTrainerSettings.saveSettings(settings);
    }

    @OnClick({R.id.tv_go_back, R.id.tv_rm_off, R.id.tv_rm_on, R.id.tv_ses_off, R.id.tv_ses_on,
            R.id.tv_effectiveness, R.id.tv_relaxation, R.id.tv_gpl, R.id.tv_mws, R.id.tv_mrl})
    public void onViewClicked(View view) {
        // Each toggle tap writes 0 or 1 to settings and then restyles the pair from the same
        // value, so display and stored state stay in step. The five numeric ids have empty cases
        // and change nothing.
        switch (view.getId()) {
            case R.id.tv_go_back:
                finish();
                break;
            case R.id.tv_rm_off:
                settings.setRelaxation_music(0);
                updateRelaxationMusicButtons(0);
                break;
            case R.id.tv_rm_on:
                settings.setRelaxation_music(1);
                updateRelaxationMusicButtons(1);
                break;
            case R.id.tv_ses_off:
                settings.setSprint_end_sound(0);
                updateSprintEndSoundButtons(0);
                break;
            case R.id.tv_ses_on:
                settings.setSprint_end_sound(1);
                updateSprintEndSoundButtons(1);
                break;
            case R.id.tv_effectiveness:
                break;
            case R.id.tv_relaxation:
                break;
            case R.id.tv_gpl:
                break;
            case R.id.tv_mws:
                break;
            case R.id.tv_mrl:
                break;
        }
    }

    /**
     * Back closes the screen, and the settings are still saved later in onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
