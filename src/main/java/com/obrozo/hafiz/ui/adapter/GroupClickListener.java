/*
 * Opens GroupCardActivity for the clicked row, passing the group at the row's bound position as
 * Gson JSON in the GROUP_EXTRA extra.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.obrozo.hafiz.ui.activity.GroupCardActivity;

class GroupClickListener implements View.OnClickListener{
    final GroupAdapter adapter;
    final int position;
    GroupClickListener(final GroupAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent   goGroup= new Intent(adapter.context,GroupCardActivity.class);
        goGroup.putExtra("GROUP_EXTRA", new com.google.gson.Gson().toJson(adapter.groups.get(position)));
        adapter.context.startActivity(goGroup);
    }
}
