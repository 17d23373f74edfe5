package com.caldenex.oauth.account.weibo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博用户资料: the fields WeiboAuthHandler sends on to the login request.
 */
public class WeiboUser {
    public String id;
    public String nickname;
    public String avatarUrl;

    /**
     * @return null when the answer is no user object
     */
    public static WeiboUser parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            WeiboUser user = new WeiboUser();
            user.id = object.optString("idstr", object.optString("id"));
            user.nickname = object.optString("screen_name");
            user.avatarUrl = object.optString("avatar_large", object.optString("profile_image_url"));
            return user.id.length() > 0 ? user : null;
        } catch (JSONException e) {
            return null;
        }
    }
}
