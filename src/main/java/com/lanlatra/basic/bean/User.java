package com.lanlatra.basic.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.lanlatra.novel.NovelApplication;

/**
 * The signed-in user. Signing in is outside this code: a sign-in leaves the user as JSON under
 * "user" in the "account" preferences and posts it on the EventBus.
 */
public class User {
    public String userId;
    public String displayId;
    public UserInfo userInfo;

    public static class UserInfo {
        public String nickname;
        public String avatar;
    }

    /** The signed-in user, or null. */
    public static User getInstance() {
        String json = NovelApplication.getInstance().getSharedPreferences("account", Context.MODE_PRIVATE).getString("user", null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static boolean isLogin() {
        return getInstance() != null;
    }
}
