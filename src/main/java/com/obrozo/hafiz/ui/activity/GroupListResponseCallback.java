/*
 * Handles the group list reply on the OkHttp callback thread. It parses the reply with the
 * activity's Gson and finds the entry whose id equals the group id captured at request time. It
 * then stores that group's tags as a JSON array under GROUP_TAG. Network failures and any parsing
 * or data exception are swallowed, leaving stored tags unchanged.
 */
package com.obrozo.hafiz.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.Group;
import com.obrozo.hafiz.modules.cloud.body.response.GroupListRes;
import com.obrozo.hafiz.modules.common.PreferenceStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class GroupListResponseCallback implements Callback {
    final GroupListFetchTask parent;
    final String groupId;

    GroupListResponseCallback(GroupListFetchTask parent, String groupId) {
        this.parent = parent;
        this.groupId = groupId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // no action needed on failure
    }

    @Override
    public void onResponse(Call call, Response response)
            throws IOException {
        // string() reads the whole body and closes it, so it can be consumed only once.
        String res = response.body().string();
        Log.d(BootActivity.TAG, res);
        try {
            GroupListRes body = parent.activity.gson.fromJson(res, GroupListRes.class);
            // Success is judged by the payload's state field being 200, not by the HTTP status.
            if (body.getState() == 200) {
                List<Group> groups = body.getContent();
                for (Group group : groups) {
                    if (group.getGroupId().equals(groupId)) {
                        String tag1 = group.getTag1();
                        String tag2 = group.getTag2();
                        String tag3 = group.getTag3();
                        String tag4 = group.getTag4();
                        // Each of the four tag fields is comma-split and appended in order tag1 to
                        // tag4; tag1 "a,b" and tag3 "c" give ["a","b","c"]. Pieces are not
                        // trimmed, and split drops trailing empties, so "a,b," yields two items.
                        List<String> tags = new ArrayList<>();
                        if (!TextUtils.isEmpty(tag1)) {
                            String[] tags1 = tag1.split(",");
                            Log.d(BootActivity.TAG, "tag1 " + tag1);
                            for (String tag : tags1) {
                                tags.add(tag);
                                Log.d(BootActivity.TAG, "tag1 str: " + tag);
                            }
                        }
                        if (!TextUtils.isEmpty(tag2)) {
                            String[] tags2 = tag2.split(",");
                            for (String tag : tags2) {
                                tags.add(tag);
                            }
                        }
                        if (!TextUtils.isEmpty(tag3)) {
                            String[] tags3 = tag3.split(",");
                            for (String tag : tags3) {
                                tags.add(tag);
                            }
                        }
                        if (!TextUtils.isEmpty(tag4)) {
                            String[] tags4 = tag4.split(",");
                            for (String tag : tags4) {
                                tags.add(tag);
                            }
                        }

                        // An empty list leaves any previously stored GROUP_TAG in place rather
                        // than overwriting it.
                        if (!tags.isEmpty()) {
                            PreferenceStore.putString("GROUP_TAG", parent.activity.gson.toJson(tags));
                        }
                        // Stops at the first matching group, so later entries with the same id are
                        // ignored.
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
