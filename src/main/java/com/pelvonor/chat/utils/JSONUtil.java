package com.pelvonor.chat.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * 用同一个 Gson 实例在对象和 json 文本之间转换
 */
public class JSONUtil {
    private static final Gson GSON = new Gson();

    public static String toJSON(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJSON(JSONObject json, Class<T> clazz) {
        return fromJSON(json.toString(), clazz);
    }

    public static <T> T fromJSON(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * json 须为数组文本
     */
    public static <T> List<T> fromJson2List(String json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
