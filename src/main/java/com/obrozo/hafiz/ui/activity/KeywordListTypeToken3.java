/*
 * Captures the generic type List<String> as a TypeToken, so Gson can turn a JSON array into
 * strings.
 */
package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class KeywordListTypeToken3 extends TypeToken<List<String>> {

    final KeywordsManagerActivity activity;

    KeywordListTypeToken3(KeywordsManagerActivity activity) {
        this.activity = activity;
    }
}
