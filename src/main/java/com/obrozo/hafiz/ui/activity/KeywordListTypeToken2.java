package com.obrozo.hafiz.ui.activity;

import java.util.List;

class KeywordListTypeToken2 extends com.google.gson.b.a_2<List<String>> {

    final KeywordsManagerActivity activity;

    KeywordListTypeToken2(KeywordsManagerActivity activity) {
        this.activity = activity;
    }
}
