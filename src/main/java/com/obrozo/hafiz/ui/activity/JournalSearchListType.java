package com.obrozo.hafiz.ui.activity;

import java.util.List;

// Gson type token for a list of strings
class JournalSearchListType extends com.google.gson.b.a_2<List<String>> {
   /**
    * Keeps the generic List<String> type for Gson.
    */
   final JournalSearchActivity activity;

   JournalSearchListType(JournalSearchActivity activity) {
      this.activity = activity;
   }
}
