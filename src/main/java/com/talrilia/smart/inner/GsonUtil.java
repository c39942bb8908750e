/*
 * Converts org.json objects and arrays, or arbitrary objects, into typed instances with Gson. Each
 * conversion goes through a JSON text round trip, and a new Gson is created per call.
 */
package com.talrilia.smart.inner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gson解析工具类
 */
public class GsonUtil {


    /**
     * A null response gives null. Otherwise the object's JSON text is deserialised into clazz.
     */
    public static <T> T parseJsonWithGson(JSONObject response, Class<T> clazz) {
        if (response == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(response.toString(), clazz);

    }

    /**
     * Each array element is deserialised on its own into clazz, so the result keeps the array's
     * order and length. A null response gives null rather than an empty list.
     */
    public static <T> ArrayList<T> parseJsonArrayWithGson(JSONArray response, Class<T> clazz) {
        if (response == null) {
            return null;
        }
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray array = parser.parse(response.toString()).getAsJsonArray();
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement elem : array) {
            list.add(gson.fromJson(elem, clazz));
        }
        return list;
    }

    /**
     * Serialises the source and reads it back as clazz, copying fields whose JSON names match.
     * Fields that do not match are left at their defaults.
     */
    public static <T> T translateObject(Object sourceObject, Class<T> clazz) {
        Gson gson = new Gson();
        String jsonObjecStr = gson.toJson(sourceObject);
        gson = new Gson();
        T targetObject = gson.fromJson(jsonObjecStr, clazz);
        return targetObject;
    }

    /**
     * Returns null on any exception, including a source that does not serialise to a JSON array.
     */
    public static <T> List<T> translateArray(List sourceObject, Class<T> clazz) {
        Gson gson = new Gson();
        try {
            String jsonObjecStr = gson.toJson(sourceObject);
            List<T> targetObjects = new ArrayList<>();
            JsonParser parser = new JsonParser();
            JsonArray array = parser.parse(jsonObjecStr).getAsJsonArray();
            for (JsonElement elem : array) {
                targetObjects.add(gson.fromJson(elem, clazz));
            }
            return targetObjects;
        } catch (Exception e) {
            return null;
        }
    }

}
