package com.obrozo.hafiz.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type token for a list of strings
class ReportTagListToken1 extends TypeToken<List<String>> {
    /**
     * Holds a reference to the activity but does not use it.
     */
    final StudyTrainerReportActivity activity;

    ReportTagListToken1(StudyTrainerReportActivity studyTrainerReportActivity) {
        this.activity = studyTrainerReportActivity;
    }
}
