/*
 * Builds a JSON object string from a brace-wrapped, pipe-separated record by pairing each section
 * with a caller-supplied key, and parses JSON into a bean with Gson. Output of stringToJSONStr is
 * meant to feed JSONStrToBean, whose type must have fields matching the keys.
 */
package com.talrilia.smart.ble.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * description：对象转换工具类
 */
public class BeanUtil {
    // DNA info 字符串中各字段的json key值
    public static final String[] DNAInfo_Fields = {"ver", "SDID", "SPID", "InitTag", "flag", "DNAKey", "AuthorizedRoot", "AuthorizedUser", "temporaryAuthorizedID"};

    // 以竖线为分割，将字符串转换成json格式，并根据keys参数动态添加key值进入转换后的字符串
    public static String stringToJSONStr(String value, String[] keys) {
        String result = "{";
        // Input not wrapped in braces yields an empty string, which JSONStrToBean then turns into
        // null.
        if (TextUtils.isEmpty(value) || !value.startsWith("{") || !value.endsWith("}")) {
            return "";
        }

        if (TextUtils.isEmpty(removeBrackets(value))) {
            return "";
        }

        // More sections than keys is rejected; fewer is allowed and missing keys get empty values,
        // e.g. "{1|x}" with keys a, b, c gives {"a":"1","b":"x","c":""}.
        if (getSplitCount(removeBrackets(value)) > keys.length) {
            return "";
        }
        for (int i = 0; i < keys.length; i++) {

            String v = getSection(removeBrackets(value), i);

            if (result.length() == 1) {
                result += "\"" + keys[i] + "\":\"" + v + "\"";
            } else {
                result += ",\"" + keys[i] + "\":\"" + v + "\"";
            }
        }

        result += "}";
        return result;
    }

    private static int getSplitCount(String value) {
        // String.split drops trailing empty sections, so "a||" counts as one section.
        String[] sps = value.split("\\|");
        return sps.length;
    }

    private static String getSection(String value, int index) {
        String section = "";
        String[] sps = value.split("\\|");
        if (index < sps.length) {
            section = sps[index];
        }
        return section;
    }

    private static String removeBrackets(String value) {
        String result = value.substring(1, (value.length() - 1));
        return result;
    }

    // json转换成对象
    public static <T> T JSONStrToBean(String json, Class<T> classOfT) throws JsonSyntaxException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, classOfT);
    }
}
