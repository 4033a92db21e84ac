/*
 * Converts between Java objects and JSON text through one shared Gson instance. org.json inputs
 * are turned into strings first, and list reads pass a hand-built List type so Gson knows the
 * element class.
 */
package com.pelvonor.chatlibrary.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtil {
    private JSONUtil() {
    }
    private static final Gson GSON = new GsonBuilder().create();

    public static String toJSON(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJSON(JSONObject jsonObject, Class<T> clazz) {
        return (fromJSON(jsonObject.toString(), clazz));
    }

    public static <T> T fromJSON(String jsonObject, Class<T> clazz) {
        return (GSON.fromJson(jsonObject, clazz));
    }

    /**
     * Wraps the single object in a new one-element JSONArray, so the returned list holds that one
     * element.
     */
    public static <T> List<T> fromJson2List(JSONObject jsonObject, Class<T> clazz) {
        return (fromJson2List(new JSONArray().put(jsonObject).toString(), clazz));
    }

    public static <T> List<T> fromJson2List(String jsonArray, Class<T> clazz) {
        return (GSON.fromJson(jsonArray, new ParameterizedTypeImpl(clazz)));
    }

    /**
     * Describes List<clazz> to Gson so elements are built as the given class; the owner type is
     * null because List is a top-level type.
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {
        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        public Type getRawType() {
            return List.class;
        }

        public Type getOwnerType() {
            return null;
        }

    }
}
