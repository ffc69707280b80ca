/*
 * Handles the OkHttp reply for the group list in AddGroupActivity. The JSON body is parsed with
 * the activity's Gson. When the state is 200 and the reply carries exactly one group, that group's
 * four comma-separated tag fields are merged into one list and stored as a JSON array in
 * pendingGroup. selectGroup is then posted to the activity's handler. Every other outcome sends
 * message 10001 to that handler instead.
 */
package com.obrozo.hafiz.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.obrozo.hafiz.modules.cloud.body.response.Group;
import com.obrozo.hafiz.modules.cloud.body.response.GroupListRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class GroupListCallback implements Callback {

    final AddGroupActivity activity;

    GroupListCallback(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // This read sits outside the try, so an IOException while reading the body propagates out
        // of onResponse instead of sending 10001.
        String body = response.body().string();
        Log.d("AddGroupActivity", body);

        try{
            // A parse error, or a null result from an empty body, is caught below and reported as
            // 10001.
            GroupListRes res = activity.gson.fromJson(body, GroupListRes.class);
            if (res.getState() == 200) {
                List<Group> content = res.getContent();
                if (null == content || content.isEmpty()) {
                    activity.handler.sendEmptyMessage(10001);
                    return;
                }

                if (content.size() > 1) {
                    // there are more then 1 groups
                    activity.handler.sendEmptyMessage(10001);
                    return;
                }

                // Exactly one group remains at this point, so the loop body runs once and the
                // break ends it.
                for (Group group : content) {
                    String tag1 = group.getTag1();
                    String tag2 = group.getTag2();
                    String tag3 = group.getTag3();
                    String tag4 = group.getTag4();
                    List<String> groupList = new ArrayList<>();
                    if (!TextUtils.isEmpty(tag1)) {
                        // split drops trailing empty pieces but keeps inner ones, so "a,,b,"
                        // yields a, an empty string and b. Tags are appended in order from tag1 to
                        // tag4; for example, tag1 "a,b" and tag3 "c" give [a, b, c].
                        String[] strings = tag1.split(",");
                        Log.d("AddGroupActivity", "tag1 " + tag1);
                        for (String str : strings) {
                            groupList.add(str);
                            Log.d("AddGroupActivity", "tag1 str: " + str);
                        }
                    }

                    if (!TextUtils.isEmpty(tag2)) {
                        String[] strings = tag2.split(",");
                        for (String str : strings) {
                            groupList.add(str);
                        }
                    }

                    if (!TextUtils.isEmpty(tag3)) {
                        String[] strings = tag3.split(",");
                        for (String str : strings) {
                            groupList.add(str);
                        }
                    }

                    if (!TextUtils.isEmpty(tag4)) {
                        String[] strings = tag4.split(",");
                        for (String str : strings) {
                            groupList.add(str);
                        }
                    }

                    // If all four tags are empty, pendingGroup keeps its earlier value, yet
                    // selectGroup is still posted.
                    if (!groupList.isEmpty()) {
                        activity.pendingGroup = activity.gson.toJson(groupList);
                    }

                    // post makes selectGroup run on the handler's thread rather than on this
                    // OkHttp callback thread.
                    activity.handler.post(new GroupListPostTask(this));
                    break;
                }
            } else {
                Log.d("AddGroupActivity", "get group list failed: " + res.getState());
                activity.handler.sendEmptyMessage(10001);
            }
        }catch(Exception ignored){
            activity.handler.sendEmptyMessage(10001);
        }
    }

    @Override
    public void onFailure(Call call, IOException error) {
        // The join already succeeded; the progress dialog closes with the screen.
        activity.handler.sendEmptyMessage(10001);
    }
}
