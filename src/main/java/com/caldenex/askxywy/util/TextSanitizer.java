/*
 * Strips every character except ASCII letters, digits and CJK ideographs from U+4E00 to U+9FA5,
 * then trims.
 */
package com.caldenex.askxywy.util;

import java.util.regex.Pattern;

public final class TextSanitizer {

	public static String removeSpecialChars(String orignal){
		return Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]").matcher(orignal).replaceAll("").trim();
	}
}
