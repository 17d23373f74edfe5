/*
 * Converts dp to pixels and reads a text asset into a String.
 */
package com.caldenex.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtils {

	/**
	 * 像素和DP转换
	 */
	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive results: density 2.0 and dp 10.3 give
		// 21.1, which is cast to 21.
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	/**
	 * 读取asset文件夹中的文本文件内容
	 * 
	 * @param fileName
	 *            文件名，不应该包含“assets/”
	 */
	public static String readAssetText(String fileName, Context mContext) {
		StringBuffer bf = new StringBuffer();
		InputStream is = null;
		try {
			is = mContext.getAssets().open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (is == null) {
			Log.e("fileName err", "fileName 路径有问题");
			// Null means the asset could not be opened; an empty asset gives an empty string
			// instead.
			return null;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line = null;
		StringBuilder response = new StringBuilder();
		try {
			while ((line = reader.readLine()) != null) {
				// readLine drops line breaks, so each line gets a "\n" appended back.
				response.append(line).append('\n');
			}
		} catch (IOException e) {
			// A read error partway through is only printed, and the text read so far is still
			// returned.
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return response.toString();
	}
}
