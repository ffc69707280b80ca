package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

// Gson type token for a set of strings
class JournalSearchSetType extends TypeToken<HashSet<String>> {
   /**
    * Keeps the generic HashSet<String> type for Gson.
    */
   final JournalSearchActivity activity;

   JournalSearchSetType(JournalSearchActivity activity) {
      this.activity = activity;
   }
}
