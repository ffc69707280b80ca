/*
 * Handles a click on the fixed "get study tips" row of TipsAdapter by showing a TipsDialog with a
 * local tip icon, loaded with the adapter's Glide options, and two localized text blocks.
 */
package com.obrozo.hafiz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrozo.hafiz.R;
import com.obrozo.hafiz.ui.widget.TipsDialog;

class HeaderClickListener implements View.OnClickListener{
    final TipsAdapter adapter;
    HeaderClickListener (final TipsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TipsDialog mTipDialog = new TipsDialog(adapter.context);
        ImageView drawable = mTipDialog.getIvPicView();
        Glide.with(adapter.context).load(R.mipmap.tip_icons_toget).apply(adapter.requestOptions).into(drawable);
        mTipDialog.setTvTitle1(adapter.context.getString(R.string.get_study_tips));
        // The two info strings are joined with a blank line between them.
        mTipDialog.setTvTitle2(adapter.context.getString(R.string.get_study_tips_info) + "\n\n" + adapter.context.getString(R.string.get_study_tips_info2));
        // The bottom view gets a single space and no click listener, so unlike a normal tip it
        // opens no link.
        mTipDialog.getTvBottomView().setText(" ");
        mTipDialog.show();
    }
}
