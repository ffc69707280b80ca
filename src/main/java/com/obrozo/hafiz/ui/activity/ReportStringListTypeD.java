package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Preserves the generic type List<String> via TypeToken, so Gson can deserialise a JSON string
 * array.
 */
class ReportStringListTypeD extends TypeToken<List<String>> {
    final ReportActivity activity;
    ReportStringListTypeD(ReportActivity activity) {
        this.activity = activity;
    }
}
