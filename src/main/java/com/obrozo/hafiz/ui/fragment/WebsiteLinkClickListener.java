/*
 * Click handler on the guide screen that opens a fixed web page through an ACTION_VIEW intent,
 * started from the guide fragment.
 */
package com.obrozo.hafiz.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteLinkClickListener implements View.OnClickListener {
  final STGuide1Fragment fragment;

  WebsiteLinkClickListener(STGuide1Fragment stGuide1Fragment) {
    fragment = stGuide1Fragment;
  }

  @Override public void onClick(View p1) {
    Uri uri = Uri.parse("http://www.partner-site.example");
    Intent it = new Intent(Intent.ACTION_VIEW, uri);
    fragment.startActivity(it);
  }
}
