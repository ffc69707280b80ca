package com.obrozo.hafiz.ui.activity;

import java.util.List;

// Gson type token for a list of strings
class JournalSearchListTypeAlt extends com.google.gson.b.a_2<List<String>> {
    /**
     * A second List<String> type token.
     */
    final JournalSearchActivity activity;

    JournalSearchListTypeAlt(JournalSearchActivity activity) {
        this.activity = activity;
    }
}
