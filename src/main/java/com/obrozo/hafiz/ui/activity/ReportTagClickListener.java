/*
 * Toggles a group tag in the record name field: it rebuilds recordName from the current field
 * text, appends or removes the tapped tag, then writes the result back and moves the cursor to its
 * end.
 */
package com.obrozo.hafiz.ui.activity;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout.OnTagClickListener;

class ReportTagClickListener implements OnTagClickListener {

    final ReportActivity activity;

    ReportTagClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        String tag = activity.groupTags.get(position);
        Log.d(ReportActivity.TAG, "Group onTagClick tag: " + tag);
        activity.recordName = activity.noteNameEt.getText().toString().trim();
        Log.d(ReportActivity.TAG, "Group onTagClick tags init: " + activity.recordName);
        // groupTagSelected picks append or remove; e.g. removing "fast" from "run fast now" builds
        // "run  now " and the final trim gives "run  now", keeping the double space.
        if (activity.groupTagSelected) {
            activity.recordName = activity.recordName + " " + tag;
        } else {
            String[] names = activity.recordName.split(" ");
            activity.recordName = "";
            for (int i = 0; i < names.length; i++) {
                if (names[i].trim().equals(tag)) {
                    names[i] = "";
                }
                activity.recordName = activity.recordName + names[i] + " ";
            }
        }
        activity.recordName = activity.recordName.trim();
       activity.noteNameEt.setText(activity.recordName);
        activity.noteNameEt.setSelection(activity.recordName.length());
        return true;
    }
}
