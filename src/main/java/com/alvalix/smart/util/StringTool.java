/*
 * Text helpers: isPhone accepts a phone number of 5 to 15 digits (the number without its country
 * code, which is picked separately); formatPwd splits a password into groups of the given size
 * with spaces so it is easy to read out; writeTxtToFile appends to a text file, creating the
 * folder; byteToHexString shows bytes as upper-case hex for the logs.
 */
package com.alvalix.smart.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class StringTool {

    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("\\d{5,15}");
    }

    /**
     * 密码分组显示, 如 formatPwd("12345678", 4) 得到 "1234 5678"
     */
    public static String formatPwd(String password, int groupSize) {
        if (password == null || groupSize <= 0) {
            return password;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < password.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                sb.append(' ');
            }
            sb.append(password.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 将字符串写入文件(追加)
     *
     * @return true 写入成功
     */
    public static boolean writeTxtToFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String byteToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
