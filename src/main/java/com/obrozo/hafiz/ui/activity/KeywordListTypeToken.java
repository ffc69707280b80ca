/*
 * Subclassing TypeToken keeps List<String> available at runtime, so Gson can read a JSON string
 * array.
 */
package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class KeywordListTypeToken extends TypeToken<List<String>> {

    final KeywordsManagerActivity activity;

    KeywordListTypeToken(KeywordsManagerActivity activity) {
        this.activity = activity;
    }
}
