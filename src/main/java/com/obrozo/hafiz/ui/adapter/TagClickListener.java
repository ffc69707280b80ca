/*
 * Opens a TagsDialog for the tapped tag slot. It passes the session key, the slot index, and that
 * slot's value from the session environment formatted as a duration.
 */
package com.obrozo.hafiz.ui.adapter;

import android.view.View;

import com.obrozo.hafiz.modules.common.NetworkUtils;
import com.obrozo.hafiz.ui.widget.TagsDialog;

class TagClickListener implements View.OnClickListener {
    final TagsAdapter adapter;
    final int position;

    TagClickListener(TagsAdapter tagsAdapter, int i) {
        this.adapter = tagsAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        new TagsDialog(this.adapter.context, this.adapter.sessionKey, this.position, NetworkUtils.formatDuration(this.adapter.sessionEnv.dataArray[this.position])).show();
    }
}
