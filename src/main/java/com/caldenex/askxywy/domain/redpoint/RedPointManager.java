/*
 * Keeps the per-user "my question" red dot: a boolean flag stored in preferences, an in-memory
 * count, and EventBus posts that announce changes. getInstance builds the single instance lazily,
 * and the preference key is fixed from the type name and the user id current at that moment.
 * notifyRedPoint sets the flag, and clearRedPoint and hasRedPoint write and read the same key.
 * destroy posts every holder once more and drops the instance, so the next getInstance builds a
 * fresh key.
 */
package com.caldenex.askxywy.domain.redpoint;

import com.caldenex.askxywy.app.AppConfig;
import com.caldenex.askxywy.util.PreferenceUtil;
import com.caldenex.oauth.account2.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class RedPointManager {

    private static RedPointManager instance;

    private Map<RedPointType, Object> holders = new HashMap<>();

    private EventBus eventBus = EventBus.getDefault();

    private int count = 0;

    private String key = "RedPointManagerDefault";

    private RedPointManager() {
        holders.put(RedPointType.MyQuestion, new RedPointPlaceholder());
        // The key is "MyQuestionRedPoint" followed by the user id, so each account keeps its own
        // flag.
        key = RedPointType.MyQuestion.getName() + UserManager.getInstance().getUserId();
    }

    public static synchronized RedPointManager getInstance() {
        if (instance == null) {
            instance = new RedPointManager();
        }
        return instance;
    }

    /**
     * Only MyQuestion persists the flag. The holder object registered for the type is then handed
     * to eventBus.post.
     */
    public void notifyRedPoint(RedPointType type) {
        if (type == RedPointType.MyQuestion) {
            PreferenceUtil.put(key, true);
        }
        eventBus.post(holders.get(type));
    }


    public boolean hasRedPoint() {
        return (boolean) PreferenceUtil.get(key, false);
    }

    public void clearRedPoint() {
        PreferenceUtil.put(key, false);
    }

    public boolean hasAnyRedPoint() {
        // True when the count is nonzero, the stored flag is set, or debug mode is on.
        return count != 0 || (boolean) PreferenceUtil.get(key, false) || AppConfig.debugMode;
    }

    public void destroy() {
        for (Map.Entry<RedPointType, Object> entry: holders.entrySet()) {
            eventBus.post(holders.get(entry.getKey()));
        }
        instance = null;
    }

    public enum RedPointType {
        MyQuestion("MyQuestionRedPoint");

        private String mName;
        RedPointType(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
