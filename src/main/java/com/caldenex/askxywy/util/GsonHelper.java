package com.caldenex.askxywy.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson工具(支持Map)。
 * 常用API：
 * {@link #getInstance()}：单例获取
 * {@link #fromJson(String, Class)}：json转为对象
 * {@link #toJson(Object)}：对象转为json
 * {@link #toJsonMap(Map)}：Map转为json
 * {@link #fromJsonMap(String)}：json转为Map
 * 
 */

public final class GsonHelper {
	/** 单例实例 */
	private volatile static GsonHelper instance = new GsonHelper();
	
	/** GSON实例 */
	private static Gson gson = new Gson();
	
	/** 单例访问方法 */
	public static GsonHelper getInstance() {
		// Created eagerly, so no lazy-init locking is needed.
		return instance;
	}
	
	/** 单例构造方法 */
	private GsonHelper() {

	}
	
	/**
	 * 将Json串解析得到实体类
	 *
	 * @param json
	 *            需要解析的Json串
	 * @param cls
	 *            需要解析到的实体类
	 * @return 返回类型的对象
	 */
	public <T> T fromJson(String json,Class<T> cls){
		// One Gson is shared by all callers; a Gson instance can be used from several threads.
		return gson.fromJson(json, cls);
	}
	
	/**
	 * 将实体类对象转换成Json串
	 *
	 * @param obj
	 *            需要被转换的实体类对象
	 * @return 对象的Json串
	 */
	public String toJson(Object obj){
		return gson.toJson(obj);
	}

    /**
     * 将Map对象转换成json
     * @param map 对象
     * @param <T> 类型
     * @return json串
     */
    public <T> String toJsonMap(Map<String,T> map){
        Gson g = new Gson();
        String json = g.toJson(map);
        return json;
    }

    /**
     * json转为Map
     * @param json json串
     * @return Map对象
     */
    public Map<String,String> fromJsonMap(String json){
        Gson gson = new GsonBuilder().create();
        // The TypeToken keeps the Map<String, String> generic type, which a Class cannot express.
        // Values that are JSON objects or arrays fail to parse as String.
        Map<String,String> map = gson.fromJson(json,
                new TypeToken<Map<String, String>>(){}.getType());
        return map;
    }


}
