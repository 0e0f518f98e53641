/*
 * Static helpers for the reader's book data. They hash a string to MD5 hex, build and delete temp
 * file paths, and rewrite Chinese chapter numerals as Arabic digits. They also build cache keys
 * and read chapter facts and source URLs. The chapter methods all read the shared
 * PiratedBookRepository instance through its modelList's bookDirectory, and return a neutral value
 * ("", null, false or -1) when the model or directory is missing. getSourceUrl and
 * getCurrentChapterSourceUrl also need the current LiteReaderView, taken from AdUtils, to pick the
 * chapter being read.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import logging.core.api.level.type.LogLevel;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.json.JSONException;
import org.json.JSONObject;
import novel.reader.model.book.type.BookFormat;

/**
 * 数据处理工具类
 */
public abstract class BookDataUtils {
    private static final String TAG = "BookDataUtils";

    // 内容清理规则
    public static String[][] blankLineRules = new String[][]{
            // 3个及以上空格加换行
            {" {3,}\\n", "\n"},
    };

    /**
     * md5编码
     * */
    public static String md5(String string) {
        // Null or empty input yields null rather than the hash of an empty string.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            // The digest covers the bytes from String.getBytes(), so for non-ASCII text the result
            // depends on the platform default charset.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = string.getBytes();
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();
            // Signum 1 makes the digest a positive number, printed as lowercase hex without zero
            // padding, so a digest whose leading bytes are zero prints fewer than 32 characters.
            return new BigInteger(1, bytes).toString(16);
        } catch (NoSuchAlgorithmException e) {
            if (AppLog2.isDebug)
                AppLog2.log(LogLevel.DEBUG, TAG, "md5 encode failed!", e);
        }
        return null;
    }

    /**
     * Uses the same path as getTempFilePath, so key is the bare name without ".txt". A missing
     * file is ignored, and the result of delete is not checked.
     */
    public static void deleteTempFile(String key) {
        String filePath = getTempFilePath(key);
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Example: name "abc" gives the temp directory option's value, then the separator, then
     * "abc.txt".
     */
    public static String getTempFilePath(String fileName) {
        return Paths.TempFilesDirectoryOption().getValue()
                + File.separator
                + fileName
                + ".txt";
    }

    /**
     * 汉字转阿拉伯
     *
     * @param chapterInfoList 章节数据
     */
    public static void convertChineseChapterNumbers(List<String> chapterInfoList) {
        // A null or empty list returns at once; otherwise entries are rewritten in place in the
        // same list.
        if (chapterInfoList == null || chapterInfoList.size() <= 0) {
            return;
        }
        int start = 0;
        int size = chapterInfoList.size();
        while (start < size) {
            String chapterInfo = chapterInfoList.get(start);
            if (TextUtils.isEmpty(chapterInfo)) {
                AppLog2.e(TAG, "chapter info at " + start + " is empty");
                start++;
                continue;
            }
            try {
                // Turns the first literal question mark into a space, so that an entry such as
                // "第三章?标题" splits below into its number token and its name.
                chapterInfo = chapterInfo.replaceFirst("\\?", " ");
            } catch (Exception e) {
                e.printStackTrace();
                AppLog2.e(TAG, "replace ? to space error");
            }
            if (!TextUtils.isEmpty(chapterInfo)) {
                // 数字对应的汉字
                String[] chineseNumberName = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
                // 数字对应的大写汉字
                String[] traditionalChineseNumberName = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
                // 单位对应的汉字
                String[] chineseNumberPostfix = {"十", "百", "千", "万", "亿"};
                // 单位对应的大写汉字
                String[] tradiChineseNumberSuffix = {"拾", "佰", "仟", "万", "亿"};

                // temp[0] is the "第…章" token. An entry with no space is only logged and kept, and
                // the token must have at least 3 characters: 第, one numeral and a trailing
                // character.
                String[] temp = chapterInfo.split(" ");
                if (temp.length < 2) {
                    AppLog2.w(TAG, "temp length < 2");
                } else if (!TextUtils.isEmpty(temp[0]) && temp[0].length() >= 3) {
                    int chapterNamePrefix = temp[0].indexOf("第");
                    if (chapterNamePrefix != -1) {
                        String realChangeString = "";
                        try {
                            // Takes the characters between 第 and the token's last character, e.g.
                            // "第十二章" gives "十二". If 第 is the final character, the result is empty
                            // and the entry is kept.
                            realChangeString = temp[0].substring(chapterNamePrefix + 1, temp[0].length() - 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(realChangeString)) {
                            AppLog2.w(TAG, "realChangeString is empty");
                        } else {
                            realChangeString = realChangeString.trim();
                            // Splitting on "" yields one string per character; empty pieces are
                            // skipped below.
                            String[] array = realChangeString.split("");
                            int originalChapter = 0;
                            int length = array.length;
                            for (int index = 0; index < length; index++) {
                                if (TextUtils.isEmpty(array[index])) {
                                    continue;
                                }
                                // 是否为数字
                                boolean atNumberPosition = false;
                                // 转换成数字
                                int number = 0;
                                // Matches the plain or capital form of a digit, or 两 as 2; number
                                // stays 0 when the character is no digit.
                                for (int i = 0; i < 10; i++) {
                                    if (chineseNumberName[i].equals(array[index]) || traditionalChineseNumberName[i].equals(array[index])) {
                                        atNumberPosition = true;
                                        number = i;
                                        break;
                                    }
                                    if ("两".equals(array[index])) {
                                        atNumberPosition = true;
                                        number = 2;;
                                        break;
                                    }
                                }
                                if (atNumberPosition) {
                                    // After a digit, the index moves to the next character to test
                                    // whether a unit follows it.
                                    index += 1;
                                }
                                // A digit at the end of the text has no unit after it, so it is
                                // added as ones and the scan stops.
                                if (index >= length) {
                                    originalChapter += number;
                                    break;
                                }
                                boolean atUnitPosition = false;
                                for (int i = 0; i < 5; i++) {
                                    if (chineseNumberPostfix[i].equals(array[index]) || tradiChineseNumberSuffix[i].equals(array[index])) {
                                        // A unit with nothing counted before it counts as one of
                                        // that unit. Trace for "十二": 十 adds 10, then 二 is the last
                                        // character and adds 2, giving 12.
                                        if (originalChapter == 0 && number == 0) {
                                            originalChapter += Math.pow(10, i + 1);
                                        }
                                        // Unit index i multiplies the digit by 10^(i+1), so 三百
                                        // gives 3 × 100 = 300.
                                        number *= Math.pow(10, i + 1);
                                        atUnitPosition = true;
                                        break;
                                    }
                                }
                                // 数字后不是单位时回退，下一轮重新处理该字
                                if (atNumberPosition && !atUnitPosition) {
                                    // Trace for "三百零五": 三百 adds 300 and 零 adds 0. 五 is no unit, so
                                    // the index steps back and the loop's increment returns to 五,
                                    // which as the final digit adds 5, for 305.
                                    index -= 1;
                                }
                                AppLog2.d(TAG, "number is: " + number);
                                originalChapter += number;
                            }
                            // A zero result leaves the entry unchanged. The rebuilt entry keeps
                            // everything after the first space.
                            if (originalChapter != 0) {
                                // Example: "第十二章 风起" becomes "第12章 风起".
                                chapterInfo = StringUtils3.builderWith("第", originalChapter, "章 ")
                                        .append(chapterInfo.substring(temp[0].length() + 1)).toString();
                            }
                        }
                    }
                }
            } else {
                AppLog2.d(TAG, "realChangeChineseToArab: empty chapter");
            }
            // Every non-empty entry is written back, including unconverted ones, which may still
            // differ from the input by the question-mark replacement.
            chapterInfoList.set(start, chapterInfo);
            start++;
        }
    }

    /**
     * Joins bookId, the read-type code for bookFormat and chapterIndex with underscores, and
     * appends "_" plus chapterId only when chapterId is non-empty. For example, "b1", index 3 and
     * "c9" give "b1_<code>_3_c9".
     */
    public static String buildCacheKey(BookFormat bookFormat, String bookId, int chapterIndex, String chapterId) {
        String key = StringUtils3.builderOf(bookId, "_")
                .append(BookModel.toReadTypeCode(bookFormat))
                .append("_")
                .append(chapterIndex).toString();
        if (!TextUtils.isEmpty(chapterId)) {
            key = StringUtils3.concat(key, "_", chapterId);
        }
        return key;
    }

    /**
     * 获取原文链接：阅读拓展时取当前章节，否则取首章
     *
     * @return 原文链接
     */
    public static String getSourceUrl() {

        // Returns an empty string when the repository has no model or directory.
        BookModel bookModel = PiratedBookRepository.getInstance().modelList;
        if (bookModel == null) return "";
        ChapterList bookDirectory = bookModel.bookDirectory;
        if (bookDirectory == null) return "";

        Book book = PiratedBookRepository.getInstance().book;
        LiteReaderActivity liteReaderActivity = AdUtils.getLiteReaderActivity();
        LiteReaderView view = null;
        if (liteReaderActivity != null) {
            view = liteReaderActivity.getLiteReaderView();
        }
        //读者阅读拓展，需要取当前章节的信息
        if (view != null && book != null && book.getPiratedWebsiteReadExp()) {
            // In reading-extension mode, the index of the chapter on the current page selects the
            // chapter, and its chapterId is returned as the link.
            CatalogItem chapterInfo = bookDirectory.getChapter(view.getCurrentTextPageChapterIndex());
            if (chapterInfo == null) {
                return "";
            }
            return chapterInfo.chapterId;
        } else {
            // Otherwise the link comes from the "sourceUrl" key of the first chapter's extraInfo
            // JSON. optString gives "" for a missing key, and malformed JSON leaves url as "".
            CatalogItem chapterInfo = bookDirectory.getChapter(0);
            if (chapterInfo == null) {
                return "";
            }
            String extra = chapterInfo.extraInfo;
            if (TextUtils.isEmpty(extra)) {
                return "";
            }

            String url = "";
            try {
                JSONObject json = new JSONObject(extra);
                url = json.optString("sourceUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return url;
        }
    }

    /**
     * 第三方拓展情况下，获取当前章节的sourceUrl
     *
     * @return 获取当前章节的sourceUrl
     */
    public static String getCurrentChapterSourceUrl() {

        BookModel bookModel = PiratedBookRepository.getInstance().modelList;
        if (bookModel == null) return "";
        ChapterList bookDirectory = bookModel.bookDirectory;
        if (bookDirectory == null) return "";

        Book book = PiratedBookRepository.getInstance().book;
        LiteReaderActivity liteReaderActivity = AdUtils.getLiteReaderActivity();
        LiteReaderView view = null;
        if (liteReaderActivity != null) {
            view = liteReaderActivity.getLiteReaderView();
        }
        // Unlike getSourceUrl, this returns null, not "", when the reader view or book is missing
        // or reading extension is off. It returns "" only for a missing model, directory or
        // chapter.
        String originSourceUrl = null;
        //读者阅读拓展，需要取当前章节的信息
        if (view != null && book != null && book.getPiratedWebsiteReadExp()) {
            CatalogItem chapterInfo = bookDirectory.getChapter(view.getCurrentTextPageChapterIndex());
            if (chapterInfo == null) {
                return "";
            }
            originSourceUrl = chapterInfo.chapterId;
        }

        return originSourceUrl;
    }

    /**
     * 判断是否为最后章节
     *
     * @param chapterIndex 章节索引
     * @return true/false
     */
    public static boolean isLastChapter(int chapterIndex) {
        BookModel bookModel = PiratedBookRepository.getInstance().modelList;
        if (bookModel == null) return false;
        ChapterList bookDirectory = bookModel.bookDirectory;
        if (bookDirectory == null) return false;
        // With an empty chapter list, size - 1 is -1, so no valid index counts as last.
        return chapterIndex == bookDirectory.chapterList.size() - 1;
    }

    /** Whether the pirated book's directory holds the chapter at chapterIndex. */
    public static boolean isChapterAvailable(int chapterIndex) {
        BookModel bookModel = PiratedBookRepository.getInstance().modelList;
        if (bookModel == null) return false;
        ChapterList bookDirectory = bookModel.bookDirectory;
        // The range check keeps getChapter from being called outside 0..size-1.
        if (bookDirectory == null || chapterIndex < 0 || chapterIndex >= bookDirectory.chapterList.size()) return false;
        return bookDirectory.getChapter(chapterIndex) != null;
    }

    /**
     * 解析章节请求返回码
     *
     * @return 返回码信息
     */
    public static int parseResponseCode(ResourceSpec resourceSpec) {
        if (resourceSpec == null) {
            return -2;
        }
        // Order of precedence: a non-zero priority is returned as is. Otherwise label is parsed as
        // JSON for "status_code". Failing that, a non-empty fileName gives 0 and anything else
        // gives -2.
        int infoCode = resourceSpec.priority;
        if (infoCode != 0) {
            return infoCode;
        }
        String resultRaw = resourceSpec.label;
        try {
            // A label that is not valid JSON is caught and falls through to the fileName check.
            JSONObject json = new JSONObject(resultRaw);
            String code = json.optString("status_code");
            if (!TextUtils.isEmpty(code)) {
                return Integer.parseInt(code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return !TextUtils.isEmpty(resourceSpec.fileName) ? 0 : -2;
    }

    /**
     * 查找章节索引
     *
     * @param chapterId 章节唯一标识
     * @param onTail    是否直接取最后一章
     * @return 当前章节索引
     */
    public static int findChapterIndex(ChapterList chapterDirectory, String chapterId, boolean onTail) {
        int chapterIndex = -1;
        if (chapterDirectory == null) {
            return chapterIndex;
        }
        if (onTail) {
            // When the list is non-empty, onTail takes precedence over chapterId. An empty list
            // leaves -1, which falls back to the id search.
            chapterIndex = chapterDirectory.chapterList.size() - 1;
        }
        if (chapterIndex < 0 && !TextUtils.isEmpty(chapterId)) {
            for (int i = 0; i < chapterDirectory.chapterList.size(); i++) {
                CatalogItem chapterInfo = chapterDirectory.getChapter(i);
                if (chapterInfo == null) {
                    continue;
                }
                // The first entry whose chapterId matches wins. Null entries are skipped, and no
                // match keeps -1.
                if (chapterId.equals(chapterInfo.chapterId)) {
                    chapterIndex = i;
                    break;
                }
            }
        }
        return chapterIndex;
    }
}
