package com.lanmelor;

/**
 * Text clean-up for book names and titles.
 */
public class TextHelper {

    /** A book name without surrounding blanks, the book-title marks and line breaks. */
    public static String normalizeName(String name) {
        if (name == null) {
            return "";
        }
        return name.replace("《", "").replace("》", "").replaceAll("[\\r\\n]+", " ").trim();
    }

    public static String normalizeText(String text) {
        return normalizeName(text);
    }

    public static String normalizeTitle(String title) {
        return normalizeName(title);
    }

    /** 6 for a plain text book (a .txt name or text/plain), otherwise 0. */
    public static int classifyType(String title, String mimeType) {
        if ((title != null && title.toLowerCase().endsWith(".txt")) || "text/plain".equals(mimeType)) {
            return 6;
        }
        return 0;
    }
}
