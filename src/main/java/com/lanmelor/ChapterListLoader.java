package com.lanmelor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

/**
 * Splits a local text book into chapters at its heading lines ("第十二章 ...", "Chapter 3 ...").
 * Each item holds the heading as its name and where the chapter's text lies in the decoded file
 * (offset, size, end in chars). A file without headings is one item; null when it cannot be read.
 * The list is the session's (ReaderSession.chapterItems).
 */
public final class ChapterListLoader {
    public static final Pattern HEADING =
            Pattern.compile("^\\s*(第[0-9零〇一二两三四五六七八九十百千万]+[章节回卷集部篇]|Chapter\\s+\\d+).{0,40}$");

    private ChapterListLoader() {
    }

    public static ItemList load(String bookId, String path, String gid) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        ItemList list = ReaderSession.getInstance().chapterItems;
        list.clear();
        String encoding = ReaderSession.getInstance().getEncoding(AppContext.getContext(), path);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), encoding))) {
            StringBuilder line = new StringBuilder();
            ListItem current = null;
            long position = 0;
            int c;
            do {
                c = reader.read();
                if (c != -1) {
                    line.append((char) c);
                }
                if (c == '\n' || (c == -1 && line.length() > 0)) {
                    String text = line.toString().trim();
                    if (current == null || HEADING.matcher(text).matches()) {
                        if (current != null) {
                            close(current, position);
                        }
                        current = new ListItem();
                        current.index = list.size();
                        current.name = HEADING.matcher(text).matches() ? text : bookId + "_" + current.index;
                        current.content = " ";
                        current.offset = position;
                        list.add(current);
                    }
                    position += line.length();
                    line.setLength(0);
                }
            } while (c != -1);
            if (current != null) {
                close(current, position);
            }
        } catch (Exception e) {
            Logger3.logDebug("ChapterListLoader", "cannot read book " + gid + ": " + e);
            return null;
        }
        return list;
    }

    private static void close(ListItem item, long end) {
        item.size = (int) (end - item.offset);
        item.setEnd((int) end);
    }
}
