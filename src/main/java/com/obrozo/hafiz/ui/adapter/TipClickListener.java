/*
 * Opens a TipsDialog with one tip's icon, title and description, whose bottom view opens the tip's
 * link. It then marks the tip read in memory and in the database, refreshes the list so the unread
 * dot goes away, and posts a LogoutEvent on the default EventBus.
 */
package com.obrozo.hafiz.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrozo.hafiz.core.event.LogoutEvent;
import com.obrozo.hafiz.modules.database.calibration.TipDataManager;
import com.obrozo.hafiz.modules.model.TipData;
import com.obrozo.hafiz.ui.widget.TipsDialog;

class TipClickListener implements View.OnClickListener{
    final TipsAdapter adapter;
    final TipData tip;
    /**
     * Adapter row position, which is one more than the tip's index in the list.
     */
    final int position;

    TipClickListener(final TipsAdapter adapter, TipData tip, int position){
        this.adapter = adapter;
        this.tip = tip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TipsDialog mTipDialog = new TipsDialog(adapter.context);
        ImageView drawable = mTipDialog.getIvPicView();
        Glide.with(adapter.context).load(tip.icon).apply(adapter.requestOptions).into(drawable);
        mTipDialog.setTvTitle1(tip.title);
        mTipDialog.setTvTitle2(tip.description);
        mTipDialog.getTvBottomView().setOnClickListener(new TipLinkClickListener(this,mTipDialog));
        mTipDialog.show();
        // Subtracts 1 because row 0 of TipsAdapter is the fixed "get study tips" entry.
        adapter.tips.get(position -1).read = 1;
        // mark the tip as read in the local database
        TipDataManager.markTipRead(adapter.context.getContentResolver(),tip.getId());
        // Rebinding sets the dot of this row to GONE now that read is 1.
        adapter.notifyDataSetChanged();
        org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
    }
}
