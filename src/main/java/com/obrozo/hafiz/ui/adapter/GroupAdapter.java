/*
 * Shows a list of groups as rows with a name, a share icon and an info line built from the group's
 * parent and up to four tag strings. The row for the group whose id matches UserSession's group id
 * gets the blue icon, and its tags, split on commas, are saved as a JSON list under GROUP_TAG in
 * PreferenceStore. Every row gets a GroupClickListener that holds this adapter and the row
 * position, which it uses to open that group's card. getItemViewType always returns 2, so every
 * row is created as a GroupViewHolder.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.cloud.body.response.Group;
import com.obrozo.hafiz.modules.common.PreferenceStore;
import com.obrozo.hafiz.modules.common.UserSession;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final Context context;
    private final LayoutInflater inflater;
    /**
     * Package-visible so GroupClickListener can read the group at its stored position; null is
     * shown as an empty list.
     */
    List<Group> groups=null;

    public GroupAdapter(Context context, List<Group> groups){
        this.context=context;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed at 2, so the viewType 1 header branch in onCreateViewHolder is not reached with
        // this method as written.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new GroupHeaderViewHolder(this,inflater.inflate(R.layout.header_layout, parent, false));
        }
        return new GroupViewHolder(this,inflater.inflate(R.layout.grouplist_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupHeaderViewHolder) {

        } else if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).nameView.setText(groups.get(position).getName());

            // info grows as "parent; tag1; tag2; tag3; tag4", with "; " only between parts that
            // are not empty.
            String info="",group_parent,group_tag1,group_tag2,group_tag3,group_tag4;
            group_parent = groups.get(position).getParent();
            group_tag1   = groups.get(position).getTag1();
            group_tag2   = groups.get(position).getTag2();
            group_tag3   = groups.get(position).getTag3();
            group_tag4   = groups.get(position).getTag4();
            boolean is_own_group=false;
            // Stays null unless this is the user's own group, and is only written to inside
            // is_own_group checks.
            List<String> tags = null;

            // The own group is found by matching the session's group id against this row's group
            // id.
            is_own_group= UserSession.getGroupId().equals(groups.get(position).getGroupId());

            if(is_own_group){
                ((GroupViewHolder) holder).shareIcon.setBackgroundResource(R.mipmap.data_blue);
                tags = new ArrayList<String>();
            }else{
                ((GroupViewHolder) holder).shareIcon.setBackgroundResource(R.mipmap.data_grey);
            }

            if (!TextUtils.isEmpty(group_parent)) {
                info = context.getString(R.string.child_group_of);
                // The parent name is appended directly after the localized prefix, with nothing in
                // between.
                info = info+group_parent;
            }
            if (!TextUtils.isEmpty(group_tag1)) {
                if (!TextUtils.isEmpty(info)) {
                    info += "; "+group_tag1;
                }else{
                    info = group_tag1;
                }
                if(is_own_group){
                    // Each tag string may hold several comma-separated values, e.g. "a,b" adds "a"
                    // and "b"; spaces after commas are kept as part of the value.
                    String[] temp = group_tag1.split(",");
                    for (String s:temp) {
                        tags.add(s);
                    }
                }
            }
            if (!TextUtils.isEmpty(group_tag2)) {
                if (!TextUtils.isEmpty(info)) {
                    info += "; "+group_tag2;
                }else{
                    info = group_tag2;
                }
                if(is_own_group){
                    String[] temp = group_tag2.split(",");
                    for (String s:temp) {
                        tags.add(s);
                    }
                }
            }
            if (!TextUtils.isEmpty(group_tag3)) {
                if (!TextUtils.isEmpty(info)) {
                    info += "; "+group_tag3;
                }else{
                    info = group_tag3;
                }
                if(is_own_group){
                    String[] temp = group_tag3.split(",");
                    for (String s:temp) {
                        tags.add(s);
                    }
                }
            }
            if (!TextUtils.isEmpty(group_tag4)) {
                if (!TextUtils.isEmpty(info)) {
                    info += "; "+group_tag4;
                }else{
                    info = group_tag4;
                }
                if(is_own_group){
                    String[] temp = group_tag4.split(",");
                    for (String s:temp) {
                        tags.add(s);
                    }
                }
            }
            // The stored list is rewritten each time the own group's row is bound, and it holds
            // tags from all four fields in order.
            if(is_own_group){
                //save own group tag
                PreferenceStore.putString("GROUP_TAG",new com.google.gson.Gson().toJson(tags));
            }
            ((GroupViewHolder) holder).infoView.setText(info);

            ((GroupViewHolder) holder).groupLayout.setOnClickListener(new GroupClickListener(this,position));
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when no list was given.
        return groups==null? 0 : groups.size();
    }
}
