/*
 * Shows a fixed set of 12 tag icons, picking each icon from TagsStore by whether the stored tag
 * state at that index is 1. Tag state is read once in the constructor, not on each bind, and the
 * user id is captured then as sessionKey. Tapping an icon opens a TagsDialog through
 * TagClickListener, which reads context, sessionKey and sessionEnv from this adapter.
 */
package com.obrozo.hafiz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obrozo.hafiz.R;
import com.obrozo.hafiz.modules.common.UserSession;
import com.obrozo.hafiz.modules.model.SessionEnv;
import com.obrozo.hafiz.modules.model.TagsData;
import com.obrozo.hafiz.modules.stats.TagsStore;

public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    private final LayoutInflater inflater;
    SessionEnv sessionEnv;
    String sessionKey;
    private TagsData tags;

    public TagsAdapter(Context context, SessionEnv sessionEnv) {
        this.context = context;
        this.tags = TagsStore.loadTagsData();
        this.inflater = LayoutInflater.from(context);
        this.sessionEnv = sessionEnv;
        this.sessionKey = UserSession.getUserId();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TagsHeaderViewHolder(this, this.inflater.inflate(R.layout.header_layout, parent, false));
        }
        return new TagViewHolder(this, this.inflater.inflate(R.layout.tags_item, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof TagsHeaderViewHolder) && (holder instanceof TagViewHolder)) {
            // A value of 1 picks from tagIconIds, and any other value picks from
            // selectedTagIconIds. Both icon arrays and tags.dataArray are indexed by position, so
            // each needs at least 12 entries.
            if (this.tags.dataArray[position] == 1) {
                ((TagViewHolder) holder).tagIcon.setBackgroundResource(TagsStore.tagIconIds[position]);
            } else {
                ((TagViewHolder) holder).tagIcon.setBackgroundResource(TagsStore.selectedTagIconIds[position]);
            }
            ((TagViewHolder) holder).tagIcon.setOnClickListener(new TagClickListener(this, position));
        }
    }

    public int getItemCount() {
        // This fixed count sets the valid positions to 0 through 11 for every array indexed by
        // position, including sessionEnv.dataArray in the click listener.
        return 12;
    }

    public int getItemViewType(int position) {
        return 2;
    }
}
