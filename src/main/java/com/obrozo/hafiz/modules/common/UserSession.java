package com.obrozo.hafiz.modules.common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obrozo.hafiz.HafizApplication;
import com.obrozo.hafiz.modules.cloud.body.response.User;

/**
 * The logged-in user, kept as pref USER (the JSON of the login or registration answer).
 * Nobody logged in: user id and token read "".
 */
public class UserSession {

    public static User getUser() {
        String json = PreferenceStore.getPrefs(HafizApplication.getInstance()).getString("USER", "");
        // Both a missing pref and an empty one mean nobody is logged in.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The pref is parsed again on every call. A parse failure gives null instead of
            // throwing.
            return new Gson().fromJson(json, User.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static User.ContentBean getContent() {
        User user = getUser();
        return user == null ? null : user.getContent();
    }

    /**
     * The user's uuid; rows, logs and uploads are kept under it.
     */
    public static String getUserId() {
        User.ContentBean content = getContent();
        // A missing user, content or uuid all give "", never null.
        return content == null || content.getUuid() == null ? "" : content.getUuid();
    }

    /**
     * The Authorization header value.
     */
    public static String getToken() {
        User.ContentBean content = getContent();
        return content == null || content.getToken() == null ? "" : content.getToken();
    }

    public static String getGroupId() {
        User.ContentBean content = getContent();
        return content == null || content.getGroup_id() == null ? "" : content.getGroup_id();
    }

    public static void setGroupId(String groupId) {
        User user = getUser();
        // Does nothing while logged out, so no partial USER is ever written.
        if (user == null || user.getContent() == null) {
            return;
        }
        user.getContent().setGroup_id(groupId);
        // Rewrites the whole answer, keeping the token and every other field.
        PreferenceStore.putString("USER", new Gson().toJson(user));
    }

    public static boolean isLoggedIn() {
        String token = getToken();
        // "0" is treated as no token, the same as an empty one.
        return !TextUtils.isEmpty(token) && !"0".equals(token);
    }

    public static void clearSession() {
        // Writing an empty value makes getUser return null, so every getter reads as logged out.
        PreferenceStore.putString("USER", "");
    }
}
