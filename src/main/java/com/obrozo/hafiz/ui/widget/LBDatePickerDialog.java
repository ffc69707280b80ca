package com.obrozo.hafiz.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.obrozo.hafiz.R;

/**
 * Dialog to set a date.
 */
public class LBDatePickerDialog extends AlertDialog implements
        DatePicker.OnDateChangedListener{

  private static final String YEAR = "year";
  private static final String MONTH = "month";
  private static final String DAY = "day";

  private View dialogView;
  private TextView tv_done;

  /**
   * date set convey date to user when date set
   */
  public interface OnDateSetListener {

    /**
     * @param view The view associated with this listener.
     * @param year The year that was set.
     * @param monthOfYear The month that was set (0-11) for compatibility
     *                    with {@link java.util.Calendar}.
     * @param dayOfMonth The day of the month that was set.
     */
    void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
  }

  DatePicker datePicker;
  OnDateSetListener mCallBack;

  /**
   * re-initialize the picker with the changed date
   */
  @Override public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
      // Re-initialising with a null listener means later changes no longer call back here until
      // init is called with this again, as in onRestoreInstanceState.
      datePicker.init(year, monthOfYear, dayOfMonth, null);
  }


  /**
   * initialization
   * @param context context
   * @param callBack a declared callback object
   * @param year year
   * @param monthOfYear month
   * @param dayOfMonth day
   */
  private LBDatePickerDialog(Context context, OnDateSetListener callBack, int year,
                             int monthOfYear, int dayOfMonth) {
    // Theme 0 lets AlertDialog fall back to the context's default dialog theme.
    this(context, 0, callBack, year, monthOfYear, dayOfMonth);
  }

  /**
   * @param context The context the dialog is to run in.
   * @param theme the theme to apply to this dialog
   * @param callBack how parent is notified.
   * @param year The initial year of the dialog.
   * @param monthOfYear The initial month of the dialog.
   * @param dayOfMonth The initial day of the dialog.
   */
  public LBDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int
      monthOfYear, int dayOfMonth) {
    super(context, theme);
    mCallBack = callBack;

    // inflate from customized dialog
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    dialogView = inflater.inflate(R.layout.dialog_datepicker, null);

    datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
    // This dialog is registered as the change listener; monthOfYear is 0-based, as in Calendar.
    datePicker.init(year, monthOfYear, dayOfMonth, this);

    tv_done = (TextView) dialogView.findViewById(R.id.tv_done);

    setClickListener();


  }

  /**
   * set click listener
   */
  private void setClickListener() {
    tv_done.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v) {
        if(mCallBack != null) {
          // Clearing focus commits any value still being typed into the picker before the fields
          // are read.
          datePicker.clearFocus();
          mCallBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker
              .getDayOfMonth());
        }
        // Dismissed whether or not a callback was given.
        LBDatePickerDialog.this.dismiss();
      }
    });
  }

  /**
   * save data
   */
  @Override public Bundle onSaveInstanceState() {
    Bundle state = super.onSaveInstanceState();
    // Keys must match those read in onRestoreInstanceState; month is stored 0-based.
    state.putInt(YEAR, datePicker.getYear());
    state.putInt(MONTH, datePicker.getMonth());
    state.putInt(DAY, datePicker.getDayOfMonth());
    return state;
  }

  /**
   * restore data
   */
  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // getInt yields 0 for a missing key.
    int year = savedInstanceState.getInt(YEAR);
    int month = savedInstanceState.getInt(MONTH);
    int day = savedInstanceState.getInt(DAY);
    datePicker.init(year, month, day, this);
  }

  /**
   * dialog postion
   * @param gravity gravity
   */
  public void setDisplayPosition(int gravity){
    // Takes a Gravity constant such as Gravity.BOTTOM.
    getWindow().setGravity(gravity);
  }

  /**
   * show customized dialogView
   */
  @Override
  public void show() {
    super.show();
    // Set after super.show() so the custom layout replaces what AlertDialog installs when it is
    // shown.
    setContentView(dialogView);
  }

}
