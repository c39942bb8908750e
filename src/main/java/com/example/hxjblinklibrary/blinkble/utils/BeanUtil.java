/*
 * Turns the brace-wrapped, pipe-separated DNA record of older locks into a JSON object string keyed
 * by DNAInfo_Fields, and maps JSON onto a bean with Gson. A record that is not wrapped in braces
 * or has more sections than keys gives "", which JSONStrToBean turns into null.
 */
package com.example.hxjblinklibrary.blinkble.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class BeanUtil {
    // DNA 字符串中各字段的 json key
    public static final String[] DNAInfo_Fields = {"ver", "SDID", "SPID", "InitTag", "flag", "DNAKey", "AuthorizedRoot", "AuthorizedUser", "temporaryAuthorizedID"};

    public static String stringToJSONStr(String value, String[] keys) {
        if (TextUtils.isEmpty(value) || !value.startsWith("{") || !value.endsWith("}") || value.length() < 3) {
            return "";
        }
        String[] sections = value.substring(1, value.length() - 1).split("\\|");
        if (sections.length > keys.length) {
            return "";
        }
        JsonObject object = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            object.addProperty(keys[i], i < sections.length ? sections[i] : "");
        }
        return object.toString();
    }

    public static <T> T JSONStrToBean(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, classOfT);
    }
}
