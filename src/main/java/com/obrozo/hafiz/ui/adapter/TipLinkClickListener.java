/*
 * Opens the tip's url with an ACTION_VIEW intent through the adapter's context, then closes the
 * tip dialog.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obrozo.hafiz.ui.widget.TipsDialog;

class TipLinkClickListener implements View.OnClickListener{
    final TipClickListener tipListener;
    final TipsDialog dialog;
    TipLinkClickListener(final TipClickListener tipListener,TipsDialog dialog){
        this.tipListener = tipListener;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // The url comes from the TipData captured by the TipClickListener that created this
        // listener.
        Uri uri = Uri.parse(tipListener.tip.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        tipListener.adapter.context.startActivity(intent);
        dialog.dismiss();
    }
}
