/*
 * Holds shared string keys for the paid reward, reward, Q&A and gratuity features, plus a type
 * code.
 */
package com.caldenex.askxywy.constants;

/**
 * 悬赏相关的常量
 */
public final class RewardConstants {
    public static String payRewardKey = "ask_doctor_app_pay_reward";
    public static String rewardKey = "ask_doctor_app_reward";
    public static String qaKey = "ask_doctor_app_qa";
    public static String gratuityKey = "ask_doctor_app_gratuity";

    public static String typeCode = "22";
}
