package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type token for a list of strings
class JournalSearchListType extends TypeToken<List<String>> {
   /**
    * Keeps the generic List<String> type for Gson.
    */
   final JournalSearchActivity activity;

   JournalSearchListType(JournalSearchActivity activity) {
      this.activity = activity;
   }
}
