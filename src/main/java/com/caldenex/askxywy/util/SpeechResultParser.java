/*
 * Concatenates words from a JSON result object into one string.
 */
package com.caldenex.askxywy.util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechResultParser {


	/**
	 * Takes the first candidate "w" of each "cw" array under "ws", in order; on any parse error it
	 * returns whatever was appended before the failure, possibly an empty string.
	 */
	public static String parseSpeechResult(String json){
		StringBuffer ret = new StringBuffer();  
		  
	    try {  
	        JSONTokener tokener = new JSONTokener(json);  
	        JSONObject joResult = new JSONObject(tokener);  
	  
	        JSONArray words = joResult.getJSONArray("ws");  
	        for (int i = 0; i < words.length(); i++) {  
	            // 转写结果词，默认使用第一个结果  
	            JSONArray items = words.getJSONObject(i).getJSONArray("cw");  
	            JSONObject obj = items.getJSONObject(0);  
	            ret.append(obj.getString("w"));  
	        }  
	    } catch (Exception e) {  
	        e.printStackTrace();  
	    }  
	    return ret.toString();  
    }
}
