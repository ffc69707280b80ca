package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * TypeToken subclass that preserves List<String> for Gson, letting a JSON array become a typed
 * string list.
 */
class ReportStringListTypeB extends TypeToken<List<String>> {
    final ReportActivity activity;
    ReportStringListTypeB(ReportActivity activity) {
        this.activity = activity;
    }
}
