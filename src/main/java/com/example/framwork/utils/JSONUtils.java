package com.example.framwork.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers on Gson. Lists are mutable ArrayLists; anything that does not parse gives null.
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    /** json parsed into c; null when empty or unparsable. */
    public static <T> T jsonString2Bean(String json, Class<T> c) {
        try {
            return GSON.fromJson(json, c);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> c) {
        return jsonString2Bean(json, c);
    }

    /** A JSON array parsed into a list of c; null when empty or unparsable. */
    public static <T> List<T> jsonString2Beans(String jsonArray, Class<T> c) {
        try {
            return toList(JsonParser.parseString(jsonArray).getAsJsonArray(), c);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The array under key of a JSON object (e.g. a page's "records"); null when there is none. */
    public static <T> List<T> parserArray(String json, String key, Class<T> c) {
        try {
            JsonElement e = JsonParser.parseString(json).getAsJsonObject().get(key);
            return e != null && e.isJsonArray() ? toList(e.getAsJsonArray(), c) : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Text of one node of a JSON object: a string node unquoted, an object/array/number as JSON text,
     * "" when missing, null or unparsable.
     */
    public static String getNoteJson(String json, String key) {
        try {
            JsonElement e = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                return e.getAsString();
            }
            return e.toString();
        } catch (RuntimeException ex) {
            return "";
        }
    }

    public static String toJsonStr(Object o) {
        return GSON.toJson(o);
    }

    private static <T> List<T> toList(JsonArray array, Class<T> c) {
        List<T> list = new ArrayList<>();
        for (JsonElement item : array) {
            list.add(GSON.fromJson(item, c));
        }
        return list;
    }
}
