/*
 * Dialog that shows a NumberPicker bounded by the given minimum and maximum, starting at the given
 * value. The picker's change listener keeps selectedValue current, and tapping the done view
 * reports that value to the ValueSelectionListener and then dismisses the dialog. Closing the
 * dialog any other way reports nothing. The content view is inflated in the constructor but
 * attached only in show().
 */
package com.obrozo.hafiz.modules.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obrozo.hafiz.R;

public class NumberPickerDialog extends AlertDialog{

        private NumberPicker numberPicker;
        private View contentView;
        private TextView doneView;
        /**
         * Starts as the initial value, so confirming without scrolling reports that value.
         */
        int selectedValue;
        ValueSelectionListener listener;

        public NumberPickerDialog(Context context, int theme,ValueSelectionListener listener, int maxValue, int minValue, int value) {

            super(context, theme);
            this.listener = listener;
            selectedValue = value;
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.dialog_numberpicker, null);
            numberPicker = (NumberPicker) contentView.findViewById(R.id.number_picker);
            numberPicker.setMaxValue(maxValue);
            numberPicker.setMinValue(minValue);
            numberPicker.setValue(value);
            // Stops the picker's inner text field from taking focus, so the value can only be
            // changed by scrolling, not typed.
            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selectedValue = newVal;
                }
            });
            doneView = (TextView)contentView.findViewById(R.id.tv_done);
            doneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NumberPickerDialog.this.listener.onValueSelected(selectedValue);
                    dismiss();
                }
            });
        }

        /**
         * NumberPicker needs at least one label per value from the minimum to the maximum, or it
         * throws.
         */
        public void setDisplayedValues(String[] values){
            numberPicker.setDisplayedValues(values);
        }

        public void setGravity(int gravity){
            getWindow().setGravity(gravity);
        }

        @Override
        public void show() {
            super.show();
            // The content is set after super.show(), so it replaces the view AlertDialog sets up
            // while showing.
            setContentView(contentView);
        }
    }
