/*
 * Debug screen for editing nine threshold integers stored in PreferenceStore, plus a raw-data
 * switch and buttons whose actions live in separate listener classes. bindViews looks up the views
 * and fills each threshold field from preferences, using the same defaults as onPause, then wires
 * the listeners. onPause writes every field back, keeping the stored value for any field that does
 * not parse. showWaitingDialog opens a wait dialog the user cannot dismiss and runs
 * SampleDataRunnable on a new thread.
 */
package com.obrozo.hafiz.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.PreferenceStore;

public class DebugActivity extends Activity {
    ContentResolver contentResolver;

    private Button aescButton;
    /**
     * Package-private rather than private, so other classes in this package can reach these
     * fields.
     */
    EditText contentEdit;
    MaterialDialog waitingDialog;
    TextView resultView;

    private Switch rawDataSwitch;

    private Button logButton;

    private EditText bgThreshold;
    private EditText bgAttThreshold;
    private EditText bgApThreshold;
    private EditText greenThreshold;
    private EditText greenAttThreshold;
    private EditText greenApThreshold;
    private EditText ygThreshold;
    private EditText yellowThreshold;
    private EditText orangeThreshold;

    private Button insertTestButton;

    DebugHandler debugLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);


        contentResolver = getContentResolver();
        // Created before bindViews, so it exists before any listener can fire.
        debugLogger = new DebugHandler(this);
        bindViews();


    }

    /**
     * Saves every threshold field on pause; a field that holds no number keeps its stored value.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // These defaults must match bindViews. For example, an unparsable BG field with nothing
        // stored saves 80.
        int bgt = thresholdIn(bgThreshold, "BG_THRESHOLDS", 80);
        PreferenceStore.putInt("BG_THRESHOLDS", bgt);

        int bgatt = thresholdIn(bgAttThreshold, "BG_ATT_THRESHOLDS", 50);
        PreferenceStore.putInt("BG_ATT_THRESHOLDS", bgatt);

        int bgap = thresholdIn(bgApThreshold, "BG_AP_THRESHOLDS", 50);
        PreferenceStore.putInt("BG_AP_THRESHOLDS", bgap);

        int gt = thresholdIn(greenThreshold, "GREEN_THRESHOLDS", 60);
        PreferenceStore.putInt("GREEN_THRESHOLDS", gt);

        int gatt = thresholdIn(greenAttThreshold, "GREEN_ATT_THRESHOLDS", 50);
        PreferenceStore.putInt("GREEN_ATT_THRESHOLDS", gatt);

        int gap = thresholdIn(greenApThreshold, "GREEN_AP_THRESHOLDS", 50);
        PreferenceStore.putInt("GREEN_AP_THRESHOLDS", gap);

        int ygt = thresholdIn(ygThreshold, "YG_THRESHOLDS", 50);
        PreferenceStore.putInt("YG_THRESHOLDS", ygt);

        int yt = thresholdIn(yellowThreshold, "YELLOW_THRESHOLDS", 40);
        PreferenceStore.putInt("YELLOW_THRESHOLDS", yt);

        int ot = thresholdIn(orangeThreshold, "ORANGE_THRESHOLDS", 30);
        PreferenceStore.putInt("ORANGE_THRESHOLDS", ot);
    }

    /** The number in a threshold field, or the stored value while the field holds none. */
    private int thresholdIn(EditText field, String key, int defaultValue) {
        try {
            // Integer.valueOf throws NumberFormatException for empty text, for text like "8a", and
            // for values outside int range such as 3000000000; all of these fall back. A negative
            // value such as -5 parses and is saved as it is.
            return Integer.valueOf(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return PreferenceStore.getPrefs(this).getInt(key, defaultValue);
        }
    }


    /**
     * Must run after setContentView, since every lookup searches the inflated layout. An id
     * missing from the layout gives null, and the setText calls would then throw.
     */
    private void bindViews() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        aescButton = (Button) findViewById(R.id.bt_aesc);
        resultView = (TextView) findViewById(R.id.tv_result);
        aescButton.setOnClickListener(new DebugEncryptClickListener(this));

        bgThreshold = (EditText) findViewById(R.id.bg_edit);
        bgAttThreshold = (EditText) findViewById(R.id.bg_att_edit);
        bgApThreshold = (EditText) findViewById(R.id.bg_ap_edit);
        greenThreshold = (EditText) findViewById(R.id.green_edit);
        greenAttThreshold = (EditText) findViewById(R.id.green_att_edit);
        greenApThreshold = (EditText) findViewById(R.id.green_ap_edit);
        ygThreshold = (EditText) findViewById(R.id.yg_edit);
        yellowThreshold = (EditText) findViewById(R.id.yellow_edit);
        orangeThreshold = (EditText) findViewById(R.id.orange_edit);

        // The defaults mirror onPause, so an untouched field shows exactly the value that would be
        // saved.
        SharedPreferences pref = PreferenceStore.getPrefs(this);
        int bgt = pref.getInt("BG_THRESHOLDS", 80);
        int bgatt = pref.getInt("BG_ATT_THRESHOLDS", 50);
        int bgap = pref.getInt("BG_AP_THRESHOLDS", 50);

        int gt = pref.getInt("GREEN_THRESHOLDS", 60);
        int gatt = pref.getInt("GREEN_ATT_THRESHOLDS", 50);
        int gap = pref.getInt("GREEN_AP_THRESHOLDS", 50);

        int ygt = pref.getInt("YG_THRESHOLDS", 50);

        int yt = pref.getInt("YELLOW_THRESHOLDS", 40);

        int ot = pref.getInt("ORANGE_THRESHOLDS", 30);


        bgThreshold.setText(String.valueOf(bgt));
        bgAttThreshold.setText(String.valueOf(bgatt));
        bgApThreshold.setText(String.valueOf(bgap));

        greenThreshold.setText(String.valueOf(gt));
        greenAttThreshold.setText(String.valueOf(gatt));
        greenApThreshold.setText(String.valueOf(gap));

        ygThreshold.setText(String.valueOf(ygt));

        yellowThreshold.setText(String.valueOf(yt));

        orangeThreshold.setText(String.valueOf(ot));

        rawDataSwitch = (Switch) findViewById(R.id.debug_raw_data_switch);
        // SHOW_RAW_DATA_DEBUG defaults to false. What a toggle changes is decided by
        // DebugRawDataToggleListener.
        rawDataSwitch.setChecked(pref.getBoolean("SHOW_RAW_DATA_DEBUG", false));
        rawDataSwitch.setOnCheckedChangeListener(new DebugRawDataToggleListener(this));

        logButton = (Button) findViewById(R.id.log_bt);
        // Each button's listener gets this activity. The action a click triggers lives in that
        // listener class.
        logButton.setOnClickListener(new DatabaseCopyClickListener(DebugActivity.this));


        insertTestButton = (Button)findViewById( R.id.insert_test_bt );
        insertTestButton.setOnClickListener(new DevWarningClickListener(DebugActivity.this));


    }



    /**
     * The dialog is indeterminate and ignores Back, so it stays until code dismisses
     * waitingDialog. SampleDataRunnable runs on its own thread so its work stays off the main
     * thread.
     */
    final void showWaitingDialog() {
        waitingDialog = new MaterialDialog.Builder(this)
                .content("waiting")
                .progress(true, 0)
                .cancelable(false)
                .show();

        Thread sampleThread = new Thread(new SampleDataRunnable(DebugActivity.this));
        sampleThread.start();
    }

}
