/*
 * Gives Gson the concrete List<String> type, which plain generics lose at runtime, for JSON array
 * parsing.
 */
package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StudyTrainerTypeToken4 extends TypeToken<List<String>> {
    final StudyTrainerActivity activity;

    StudyTrainerTypeToken4(StudyTrainerActivity studyTrainerActivity) {
        this.activity = studyTrainerActivity;
    }
}
