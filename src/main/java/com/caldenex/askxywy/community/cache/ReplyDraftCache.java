/*
 * Stores, reads and clears reply drafts in preferences. Every entry is keyed by the caller's key,
 * the draft key and the current user id, so drafts saved under one user id are not read back under
 * another. One shared instance serves all callers.
 */
package com.caldenex.askxywy.community.cache;

import com.caldenex.askxywy.util.PreferenceUtil;
import com.caldenex.oauth.account2.UserManager;

/**
 * 草稿缓存，按当前用户区分
 */
public final class ReplyDraftCache {
    static ReplyDraftCache instance = new ReplyDraftCache();

    private ReplyDraftCache() {
    }

    public static ReplyDraftCache getInstance() {
        return instance;
    }

    /**
     * 保存草稿
     *
     * @param draftKey 草稿的key
     * @param value    草稿
     */
    public void saveValue(String key, String draftKey, String value) {
        // Example: key "reply", draftKey "42" and user id 7 give the preference key "reply_42_7".
        PreferenceUtil.put(key + "_" + draftKey + "_" + UserManager.getInstance().getUserId(), value);
    }

    /**
     * 清除草稿缓存
     *
     * @param draftKey 草稿的key
     */
    public void removeValue(String key, String draftKey) {
        PreferenceUtil.remove(key + "_" + draftKey + "_" + UserManager.getInstance().getUserId());
    }

    /**
     * 获取草稿缓存
     *
     * @param draftKey 草稿的key
     */
    public String getValue(String key, String draftKey) {
        // A missing entry yields the default "", so callers get an empty string rather than null.
        return PreferenceUtil.get(key + "_" + draftKey + "_" + UserManager.getInstance().getUserId(), "").toString();
    }

}
