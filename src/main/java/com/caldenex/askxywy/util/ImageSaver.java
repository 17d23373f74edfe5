/*
 * Writes a Bitmap as a JPEG into a fixed folder on external storage and returns the absolute path,
 * or null when a file step throws.
 */
package com.caldenex.askxywy.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具。只能在存储卡模式下使用。
 * 常用API：
 * {@link #saveBitmap(android.graphics.Bitmap, String)}：保存bitmap到文件
 *
 */
public final class ImageSaver {
	
	//保存目录
	public static String PHOTO_DIR = Environment
			.getExternalStorageDirectory() + "/Photo_Xywy/";
	
	/**
	 * 保存bitmap到文件
	 * @param bm bitmap
	 * @param picName 文件名
	 * @return 文件路径，保存失败时返回null
	 */
	public static String saveBitmap(Bitmap bm,String picName) {
		// Creates PHOTO_DIR if needed and writes "tmp_" + picName + ".jpg", so picName "a" becomes
		// tmp_a.jpg and an existing file of that name is overwritten. The JPEG quality is 90. The
		// path is set only after the stream closes without an exception.
		String picPathString = null;
		try {
			File f = new File(PHOTO_DIR);
			if (!f.exists()) {
				f.mkdirs();
			}
			f = new File(PHOTO_DIR, "tmp_" + picName + ".jpg") ;
			if (!f.exists()) {
				f.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(f) ;
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 90, out) ;
				out.flush() ;
			} finally {
				out.close() ;
			}
			out = null ;
			picPathString = f.getAbsolutePath() ;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return picPathString;
	}

}
