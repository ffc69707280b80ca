/*
 * Shows a title-less dialog with an hour picker and a five-minute-step minute picker for choosing
 * a daily goal. The constructor inflates the layout, binds the fields through ButterKnife, then
 * configures both pickers. Both change listeners write into selectedValues, and getGoal turns that
 * array into minutes. The caller attaches its own OK handler with setOKListener and reads getGoal
 * from it.
 */
package com.obrozo.hafiz.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrozo.hafiz.R;

/**
 * Dialogue to for user to set their daily goal
 */

public class PlanTimeDialog extends Dialog {

    /**
     * These fields stay null until ButterKnife.bind fills them in the constructor.
     */
    @Bind(R.id.number_picker1)
    NumberPicker numberPicker1;
    @Bind(R.id.number_picker2)
    NumberPicker numberPicker2;
    @Bind(R.id.tv_ok)
    TextView tvOk;

    private Context context;
    private View dialogView;
    /**
     * Index 0 holds the hour (0-23), index 1 the minute picker's index (0-11), where each step
     * stands for 5 minutes.
     */
    int[] selectedValues;

    /**
     * initialization of dialogue: to set two number picker to adjust daily goal
     *
     * @param context context
     */
    public PlanTimeDialog(Context context) {
        super(context);
        this.context = context;
        //init the  dialogView
        LayoutInflater inflater = LayoutInflater.from(context);
        dialogView = View.inflate(context, R.layout.dialog_plan_time, null);
        Window window = getWindow();

        // requestFeature has to run before setContentView; if it throws, the trace is printed and
        // the dialog is still built.
        try {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        window.setContentView(dialogView);

        // Binding must come before the picker setup below, which dereferences the bound fields.
        ButterKnife.bind(this, dialogView);
        //set number picker

        selectedValues = new int[2];
        //number picker 1 indicates hours
        numberPicker1.setMaxValue(23);
        numberPicker1.setMinValue(0);
        numberPicker1.setValue(0);
        numberPicker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //number picker 2 indicates minutes
        String[] valuesArray = new String[]{"0", "5", "10", "15", "20", "25", "30", "35", "40",
                "45", "50", "55"};
        // Index i displays the label for i*5 minutes, so indices 0-11 cover 0 to 55.
        numberPicker2.setDisplayedValues(valuesArray);
        numberPicker2.setMaxValue(11);
        numberPicker2.setMinValue(0);
        // Index 6 displays 30, so with hour 0 the default goal is 30 minutes.
        numberPicker2.setValue(6);
        numberPicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        selectedValues[0] = 0;
        selectedValues[1] = 6;

        //change listener for number picker 1
        numberPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedValues[0] = newVal;
                // Keeps the goal above zero: setting the hour to 0 while minutes show 0 moves the
                // minute picker to index 1, a 5-minute goal.
                if (newVal == 0 && selectedValues[1] == 0) {
                    numberPicker2.setValue(1);
                    selectedValues[1] = 1;
                }
            }
        });
        //change listener for number picker 2
        numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedValues[1] = newVal;
                // The same rule applied from the minute side: with hour 0, choosing the 0 index is
                // bumped to index 1.
                if (selectedValues[0] == 0 && newVal == 0) {
                    numberPicker2.setValue(1);
                    selectedValues[1] = 1;
                }
            }
        });
    }

    /**
     * get daily goal value
     *
     * @return daily goal
     */
    public int getGoal() {
        // For example, hour 1 and index 6 give 1*60 + 6*5 = 90 minutes.
        return selectedValues[0] * 60 + selectedValues[1] * 5;
    }

    /**
     * set "OK" listener
     * @param l onclick listener
     */
    public void setOKListener(View.OnClickListener l) {
        tvOk.setOnClickListener(l);
    }

}
