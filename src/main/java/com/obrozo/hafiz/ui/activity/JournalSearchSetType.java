package com.obrozo.hafiz.ui.activity;

import java.util.HashSet;

// Gson type token for a set of strings
class JournalSearchSetType extends com.google.gson.b.a_2<HashSet<String>> {
   /**
    * Keeps the generic HashSet<String> type for Gson.
    */
   final JournalSearchActivity activity;

   JournalSearchSetType(JournalSearchActivity activity) {
      this.activity = activity;
   }
}
