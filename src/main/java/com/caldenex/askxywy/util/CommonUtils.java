/*
 * Static helpers used across the app: relative-time labels for timestamps in seconds, a
 * downsampling bitmap decoder, asset text reading, a SIM state check, compact count formatting,
 * and a TextView setter that skips empty text. The methods keep no state and do not depend on each
 * other, except that absolute dates go through DateUtils2.formatDate and the SIM check reads its
 * context from XywyApp.
 */
package com.caldenex.askxywy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.request.XywyApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Calendar;

public final class CommonUtils {

    /**
     * "刚刚"
     * "1分钟前"
     * "3小时前"
     * "08月05日"
     * "2014-08-05"
     */
    public static String formatTimeAgo(long timeSeconds) {
        // Takes seconds, not milliseconds. The checks run in order, so an earlier calendar year
        // always gives yyyy-MM-dd, even for something only hours old. After that come 7 or more
        // days (month and day), then whole days, hours and minutes. Each difference is truncated:
        // 90000 seconds gives daysDif 1 and "1天前".
        Calendar calendarNow = Calendar.getInstance();
        Long nowSeconds = System.currentTimeMillis() / 1000;
        int yearNow = calendarNow.get(Calendar.YEAR);

        Calendar recentCal = Calendar.getInstance();
        recentCal.setTimeInMillis(timeSeconds * 1000);
        int yearRecent = recentCal.get(Calendar.YEAR);

        // A timestamp in the future makes the difference negative, so every range check fails and
        // "刚刚" is returned.
        Long sencondsDif = nowSeconds - timeSeconds;
        long daysDif = sencondsDif / (60 * 60 * 24);
        long hoursDif = sencondsDif / (60 * 60);
        long minutesDif = sencondsDif / 60;

        if (yearNow > yearRecent) {
            return DateUtils2.formatDate(null, timeSeconds * 1000);
        } else if(daysDif >= 7){
            return DateUtils2.formatDate("MM月dd日", timeSeconds * 1000);
        } else if (daysDif >= 1 && daysDif < 7) {
            return daysDif + "天前";
        } else if (hoursDif >= 1 && hoursDif < 24) {
            return hoursDif + "小时前";
        } else if (minutesDif >= 1 && minutesDif < 60) {
            return minutesDif + "分钟前";
        } else {
            return "刚刚";
        }
    }

    /**
     * 取样并解析出真实解析度的位图
     */
    public static Bitmap decodeSampledBitmap(String picPath) {
        // Decodes in two passes. The first only fills outWidth and outHeight. The second decodes
        // pixels with an integer inSampleSize so the longer side lands near 480 for landscape or
        // 800 for portrait.
        Bitmap bmp;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, options);

        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int xscale = 1;
        int yscale = 1;
        int sampleSize = 1;
        // 默认分辨率
        float hh = 800f;
        float ww = 480f;
        // 缩放的比例
        options.inJustDecodeBounds = false;
        // Example: a 2000x1000 image is landscape and wider than 480, so xscale = (int)(2000/480)
        // = 4 and it decodes at about 500x250. A square image matches neither branch and is
        // decoded at full size, as is any image within the bounds.
        if (outWidth > outHeight && outWidth > ww) {// 如果宽度大的话根据宽度固定大小缩放
            xscale = (int) (options.outWidth / ww);
            sampleSize = xscale;
        } else if (outWidth < outHeight && outHeight > hh) {// 如果高度高的话根据高度固定大小缩放
            yscale = (int) (options.outHeight / hh);
            sampleSize = yscale;
        }
        // Keeps the sample size at least 1, the value that means no downsampling.
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        bmp = BitmapFactory.decodeFile(picPath, options);
        return bmp;
    }

    /**
     * 读取asset文件的方法
     *
     * @param fileName asset文件路径
     * @return 文件内容，文件打开失败时返回null
     */
    public static String readAssetText(String fileName, Context context) {
        // readLine drops line breaks, so each line gets a "\n" appended back. Returns null
        // only when the file cannot be opened; a read error returns what was read so far.
        StringBuffer sb = new StringBuffer();
        InputStream in = null;
        // asset 目录下的文件既可以直接用路径，不需要像raw中的文件那样一定要在R.java里面有定义
        try {
            in = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (in == null) {
            Log.e("fileName err", "fileName 路径有问题");
            return null;
        }
        BufferedReader bufReader = new BufferedReader(new InputStreamReader(
                in));
        String line = "";
        try {

            while ((line = bufReader.readLine()) != null)
                sb.append(line).append('\n');

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the asset stream also covers the reader wrapped around it, and happens
                // whether or not reading failed.
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Compares the TelephonyManager SIM state with the constant 5 and returns false for any other
     * state.
     */
    public static boolean isSimReady() {
        TelephonyManager manager = (TelephonyManager) XywyApp.getAppContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        int isExist = manager.getSimState();
        return isExist == 5;
    }

    /**
     * Null or empty input gives "0". Otherwise the string must parse as an int, or Integer.valueOf
     * throws NumberFormatException. Values of 10000 or more are divided by 10000 and rounded
     * half-up to one decimal, so 12345 becomes "1.2w". Smaller values come back unchanged.
     */
    public static String formatCount(String count) {
        if(TextUtils.isEmpty(count)){
            return "0";
        } else {
            Integer countInt = Integer.valueOf(count);
            if (countInt >= 10000) {
                return new BigDecimal(countInt / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).toString() +
                        "w";
            } else {
                return countInt.toString();
            }
        }

    }

    /**
     * Same rules as formatCount, with the caller's suffix instead of "w". Empty input still gives
     * a bare "0" without the suffix.
     */
    public static String formatCountWithSuffix(String count, String suffix) {
        if(TextUtils.isEmpty(count)){
            return "0";
        } else {
            Integer countInt = Integer.valueOf(count);
            if (countInt >= 10000) {
                return new BigDecimal(countInt / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).toString() +
                        suffix;
            } else {
                return countInt.toString();
            }
        }
    }

    /**
     * Same scaling as formatCount for an Integer. A null count fails on unboxing.
     */
    public static String formatIntCount(Integer count) {
        if (count >= 10000) {
            return new BigDecimal(count / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).toString() +
                    "w";
        } else {
            return count.toString();
        }
    }

    /**
     * Leaves the TextView's current text untouched when text is null or empty, rather than
     * clearing it.
     */
    public static void setTextIfNotEmpty(TextView textView, String text){
        if(isNotEmpty(text)){
            textView.setText(text);
        }
    }

    /**
     * True only for a non-null string of length 1 or more, so whitespace-only text counts as not
     * empty.
     */
    public static boolean isNotEmpty(String text){
        if(text != null && text.length() != 0){
            return true;
        }
        checkDebugFlag();
        return false;
    }

    public static void checkDebugFlag(){
        if(XywyApi.debugMode){
        }
    }

}
