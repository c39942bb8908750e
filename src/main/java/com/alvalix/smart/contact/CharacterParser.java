/*
 * Spells Chinese text in pinyin for sorting and searching contacts: getSelling turns each Chinese
 * character into its pinyin syllable (lower case, no tone marks, no separators) and keeps other
 * characters as they are, e.g. "王五a" gives "wangwua". It uses the platform's Han-Latin
 * transliteration.
 */
package com.alvalix.smart.contact;

import android.icu.text.Transliterator;

public class CharacterParser {

    private static CharacterParser instance;
    private final Transliterator transliterator;

    private CharacterParser() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String ch = new String(Character.toChars(codePoint));
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                sb.append(transliterator.transliterate(ch).replace(" ", "").toLowerCase());
            } else {
                sb.append(ch);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }
}
