package com.caldenex.askxywy.util;

import android.content.res.Resources;

/**
 * 单位转换工具。
 * 常用API：
 * {@link #dpToPx(float)}：将dp单位的值转为像素
 * {@link #spToPx(float)}：将sp单位的值转为像素
 *
 */
public final class DimensionUtils {
	/**
	 * dp转成像素
	 * @param dpValue dp值
	 * @return 像素
	 */
	public static int dpToPx(float dpValue){
	    float scale = Resources.getSystem().getDisplayMetrics().density;
	    // Adding 0.5 before truncating rounds to the nearest pixel. With density 1.5, 3dp gives
	    // 4.5 + 0.5, so 5px.
	    return (int)(scale * dpValue + 0.5f);
	}
	
	/**
	 * sp转成像素
	 * @param spValue sp值
	 * @return 像素
	 */
    public static int spToPx(float spValue){
        float fontSacle = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int)(fontSacle * spValue + 0.5f);
    }
}
