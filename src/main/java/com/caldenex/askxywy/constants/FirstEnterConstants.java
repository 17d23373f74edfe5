/*
 * Holds the preference key that records whether the app is being launched for the first time.
 */
package com.caldenex.askxywy.constants;

/**
 *  用来判断App是否第一次启动
 */
public class FirstEnterConstants {

    public static String firstEnterKey = "isFirstEnter";
}
