/*
 * Gson TypeToken subclass that captures List<String> as a generic type, so JSON can be read into a
 * list of strings. The fragment it holds plays no part in that.
 */
package com.obrozo.hafiz.ui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
  final STReportOverviewFragment fragment;

  StringListTypeToken(STReportOverviewFragment stReportOverviewFragment) {
    fragment = stReportOverviewFragment;
  }
}
