package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<String> through TypeToken so Gson's getType() gives the full generic type when
 * parsing strings.
 */
class ReportStringListTypeC extends TypeToken<List<String>> {
    final ReportActivity activity;
    ReportStringListTypeC(ReportActivity activity) {
        this.activity = activity;
    }
}
