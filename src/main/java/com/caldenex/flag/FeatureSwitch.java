package com.caldenex.flag;

/**
 * 任务同步/异步任务执行开关类
 * 如果开启同步任务 FeatureSwitch.isEnabled() 返回 true
 * 默认不开启,所有任务会变成异步执行
 */
public class FeatureSwitch {
    /**
     * No method here changes the flag, so isEnabled() returns false.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
