package com.obrozo.hafiz.ui.activity;

import java.util.List;

class KeywordListTypeToken extends com.google.gson.b.a_2<List<String>> {

    final KeywordsManagerActivity activity;

    KeywordListTypeToken(KeywordsManagerActivity activity) {
        this.activity = activity;
    }
}
