/*
 * Thin wrappers around one shared Gson instance for turning objects into JSON and back.
 */
package com.norbeto.tourism.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String getJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> List<T> getList2(String json, Class<T> cls) {
        // A raw List.class would give maps as elements; the parameterized type makes each element
        // a cls.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
