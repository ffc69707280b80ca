package com.obrozo.hafiz.ui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of a list of strings
 */
class GroupTagListTypeToken extends TypeToken<List<String>> {
    /**
     * Kept but not used; the token only carries the generic list type.
     */
    final STReportOverviewFragment fragment;

    GroupTagListTypeToken(STReportOverviewFragment reportFragment) {
        super();
        fragment = reportFragment;
    }
}
