/*
 * Records the List<String> type for Gson's fromJson, a type that erasure would otherwise lose at
 * runtime.
 */
package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class KeywordListTypeToken2 extends TypeToken<List<String>> {

    final KeywordsManagerActivity activity;

    KeywordListTypeToken2(KeywordsManagerActivity activity) {
        this.activity = activity;
    }
}
