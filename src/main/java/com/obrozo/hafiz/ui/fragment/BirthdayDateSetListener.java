/*
 * Turns the year, zero-based month and day chosen in LBDatePickerDialog into a yyyy-MM-dd string,
 * then writes it to both the birthday label and the fragment's birthday field so the shown and
 * stored values match.
 */
package com.obrozo.hafiz.ui.fragment;

import android.widget.DatePicker;

import com.obrozo.hafiz.modules.common.DateUtils;
import com.obrozo.hafiz.ui.widget.LBDatePickerDialog;

import java.util.Date;

/**
 *  Listener of Date select
 */
class BirthdayDateSetListener implements LBDatePickerDialog.OnDateSetListener {
    final CreateAccountFragment fragment;

    BirthdayDateSetListener(CreateAccountFragment createaccountfragment) {
        fragment = createaccountfragment;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k) {
        // month is zero-based
        String birthStr = (new StringBuilder()).append(i).append("-").append(j + 1).append("-").append(k).toString();
        // For picker values 2000, 0, 5 the built text is "2000-1-5". Parsing it and formatting it
        // again with the same pattern gives the yyyy-MM-dd text that DateUtils produces.
        Date birthDate = DateUtils.parseDate(birthStr, "yyyy-MM-dd");
        String birthday = DateUtils.formatDate(birthDate, "yyyy-MM-dd");
        fragment.tvBirthday.setText(birthday);
        fragment.birthday = birthday;
    }
}
