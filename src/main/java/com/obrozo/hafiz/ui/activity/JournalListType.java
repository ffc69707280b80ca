/*
 * Subclassing TypeToken keeps List<JournalData> at runtime, so Gson can read JSON into a typed
 * list through getType().
 */
package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.obrozo.hafiz.modules.model.JournalData;

import java.util.List;

class JournalListType extends TypeToken<List<JournalData>> {
    final ReportActivity activity;

    JournalListType(ReportActivity activity) {
        this.activity = activity;
    }
}
