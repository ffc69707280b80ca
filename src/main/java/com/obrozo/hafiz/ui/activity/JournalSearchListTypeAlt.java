package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type token for a list of strings
class JournalSearchListTypeAlt extends TypeToken<List<String>> {
    /**
     * A second List<String> type token.
     */
    final JournalSearchActivity activity;

    JournalSearchListTypeAlt(JournalSearchActivity activity) {
        this.activity = activity;
    }
}
