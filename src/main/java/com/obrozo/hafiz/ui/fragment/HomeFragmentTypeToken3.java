/*
 * Captures the List<String> type for Gson, since generic types are erased at runtime.
 */
package com.obrozo.hafiz.ui.fragment;

import java.util.List;

class HomeFragmentTypeToken3 extends com.google.gson.reflect.TypeToken<List<String>> {
  final HomeFragment fragment;

  HomeFragmentTypeToken3(HomeFragment fragment) {
    this.fragment = fragment;
  }
}
